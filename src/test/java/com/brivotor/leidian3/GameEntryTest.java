/*
 * Runs GameEntry under Robolectric against the app's data folder and checks its launch work. It
 * copies libgame.so from <data dir>/lib into files/libs, writes the package versionCode to
 * files/A5Config.ini, starts Leidian3 and finishes. A pending update in files/client_so ends up
 * emptied whether the recorded version matches or differs. Later tests cover a launch with no
 * library, a copy that fails, and the game's exit dialog.
 */
package com.brivotor.leidian3;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class GameEntryTest {

	private final Context app = RuntimeEnvironment.getApplication();
	private final File files = app.getFilesDir();

	/**
	 * Read from the package manager, so the tests compare against whatever versionCode the build
	 * sets rather than a fixed number.
	 */
	private int versionCode() throws Exception {
		return app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode;
	}

	/**
	 * Reads the whole file as text, so the comparisons require A5Config.ini to hold just the
	 * decimal version with no line break.
	 */
	private String localVersion() throws Exception {
		return new String(Files.readAllBytes(new File(files, "A5Config.ini").toPath()));
	}

	/** Leaves an update in files/client_so, after a launch that recorded the given version. */
	private File prepareUpdate(int recordedVersion) throws Exception {
		Launch.installGameLib();
		Files.write(new File(files, "A5Config.ini").toPath(), ("" + recordedVersion).getBytes());
		File update = new File(files, "client_so");
		Launch.copyGameLib(update);
		new File(update, "update.ini").createNewFile();
		return update;
	}

	@Test
	public void launchCopiesLibsRecordsVersionAndStartsGame() throws Exception {
		Launch.installGameLib();
		GameEntry entry = Robolectric.buildActivity(GameEntry.class).setup().get();
		Intent intent = shadowOf(entry).getNextStartedActivity();

		assertEquals(Leidian3.class.getName(), intent.getComponent().getClassName());
		assertTrue(entry.isFinishing());
		assertEquals("" + versionCode(), localVersion());
		assertArrayEquals(new String[] {"libgame.so"}, new File(files, "libs").list());

		Leidian3 game = Robolectric.buildActivity(Leidian3.class, intent).setup().get();
		assertFalse(game.isFinishing());
		assertEquals(versionCode(), JNIFunc.getVersion());
		assertTrue(versionCode() != 100);
	}

	@Test
	public void sameVersionMovesClientUpdateIntoLibs() throws Exception {
		File update = prepareUpdate(versionCode());

		assertNotNull(Launch.launchEntry());
		assertArrayEquals(new String[0], update.list());
		assertArrayEquals(new String[] {"libgame.so"}, new File(files, "libs").list());
	}

	@Test
	public void newVersionEmptiesClientUpdate() throws Exception {
		// Recording versionCode - 1 makes the recorded version older than the running one; for a
		// build at 5 the file says 4.
		File update = prepareUpdate(versionCode() - 1);

		assertNotNull(Launch.launchEntry());
		assertArrayEquals(new String[0], update.list());
		assertEquals("" + versionCode(), localVersion());
		assertArrayEquals(new String[] {"libgame.so"}, new File(files, "libs").list());
	}

	@Test
	public void launchWithoutInstalledLibsStillStartsGame() throws Exception {
		// Nothing was installed into <data dir>/lib, yet files/libs must exist, since File.list()
		// on a missing folder gives null rather than an empty array.
		assertEquals(Leidian3.class.getName(), Launch.launchEntry().getComponent().getClassName());
		assertArrayEquals(new String[0], new File(files, "libs").list());
	}

	@Test
	public void failedUpgradeCopyIsRetriedAtNextLaunch() throws Exception {
		File lib = new File(files.getParentFile(), "lib");
		File installed = new File(files.getParentFile(), "installed");
		lib.mkdirs();
		// A dangling symbolic link: lib/libgame.so exists as a name, but its target under
		// installed is not there, so reading it fails.
		Files.createSymbolicLink(new File(lib, "libgame.so").toPath(), new File(installed, "libgame.so").toPath());
		assertNotNull(Launch.launchEntry());
		// The failed copy still lets GameEntry start the game but leaves no version recorded,
		// which is what makes the next launch try again.
		assertFalse(new File(files, "A5Config.ini").exists());

		Launch.copyGameLib(installed);
		assertNotNull(Launch.launchEntry());
		assertEquals("" + versionCode(), localVersion());
		assertArrayEquals(new String[] {"libgame.so"}, new File(files, "libs").list());
	}

	@Test
	public void exitDialogBackOnlyClosesIt() throws Exception {
		Leidian3 game = Launch.startGame();
		Leidian3.addExitDialog();
		AlertDialog dialog = null;
		// addExitDialog does not show the dialog at once, so this runs the main looper every 10
		// ms, up to 500 times or about 5 seconds, until a dialog appears.
		for (int i = 0; i < 500 && dialog == null; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
			dialog = ShadowAlertDialog.getLatestAlertDialog();
		}

		assertNotNull(dialog);
		assertTrue(dialog.isShowing());
		assertEquals("提示", shadowOf(dialog).getTitle().toString());
		assertEquals("确定退出游戏？", shadowOf(dialog).getMessage().toString());
		assertEquals("退出", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("返回", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
		assertFalse(dialog.isShowing());
		assertFalse(game.isFinishing());
	}
}
