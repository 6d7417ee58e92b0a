/*
 * Builds the file layout an installed app would have and drives the real activities through
 * Robolectric; the other tests reuse its static helpers. installGameLib and copyGameLib place the
 * built library, and launchEntry runs GameEntry once. startGame chains both and then runs Leidian3
 * with the intent GameEntry produced.
 */
package com.brivotor.leidian3;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: does the Android host's part, installing the app's native library where an installer
 * puts it, then launches GameEntry and the activity that it started, and prints what happened.
 * Run it with: mvn -B -ntp test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

	/** Copies the built libgame.so into dir/libgame.so. */
	static File copyGameLib(File dir) throws IOException {
		dir.mkdirs();
		File lib = new File(dir, "libgame.so");
		// java.library.path is taken as one folder that holds the built libgame.so;
		// REPLACE_EXISTING lets a test copy over an earlier copy.
		Files.copy(new File(System.getProperty("java.library.path"), "libgame.so").toPath(), lib.toPath(),
				StandardCopyOption.REPLACE_EXISTING);
		return lib;
	}

	/** Installs the app's native library into <data dir>/lib, as the installer does. */
	static void installGameLib() throws IOException {
		Context app = RuntimeEnvironment.getApplication();
		// The folder above files is the app's data folder, so the library lands in <data dir>/lib,
		// where GameEntry copies it from.
		copyGameLib(new File(app.getFilesDir().getParentFile(), "lib"));
	}

	/** Launches GameEntry and returns the intent of the activity that it started, or null. */
	static Intent launchEntry() {
		GameEntry entry = Robolectric.buildActivity(GameEntry.class).setup().get();
		// getNextStartedActivity takes the intent off the shadow's queue, so a second call would
		// not return it again.
		return shadowOf(entry).getNextStartedActivity();
	}

	/** Installs, launches GameEntry, and runs the game activity that it started. */
	static Leidian3 startGame() throws IOException {
		installGameLib();
		// Installing first makes GameEntry's copy and version record happen, so the game runs on
		// the state a real launch leaves.
		return Robolectric.buildActivity(Leidian3.class, launchEntry()).setup().get();
	}

	@Test
	public void start() throws IOException {
		installGameLib();
		Intent intent = launchEntry();
		System.out.println("GameEntry started " + intent.getComponent().getClassName());
		File files = RuntimeEnvironment.getApplication().getFilesDir();
		System.out.println("files/A5Config.ini: "
				+ new String(Files.readAllBytes(new File(files, "A5Config.ini").toPath())));
		System.out.println("files/libs: " + Arrays.toString(new File(files, "libs").list()));
		Leidian3 game = Robolectric.buildActivity(Leidian3.class, intent).setup().get();
		System.out.println("Leidian3 runs: " + !game.isFinishing() + ", version " + JNIFunc.getVersion()
				+ " (" + JNIFunc.getApplicationVersion() + ")");
	}
}
