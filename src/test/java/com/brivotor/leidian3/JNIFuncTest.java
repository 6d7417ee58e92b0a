/*
 * Starts the game the way the app does, then calls JNIFunc's static methods directly. It checks
 * their results on files in a work folder under files, on storage and network state set through
 * Robolectric shadows, and on the intent they start. Methods that return strings give an empty
 * string on failure, such as a missing folder or file or unmounted storage.
 */
package com.brivotor.leidian3;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class JNIFuncTest {

	private Leidian3 game;
	private File dir;

	/**
	 * Every test needs a running Leidian3, since JNIFunc acts through it; openUrl's intent, for
	 * one, is read back from this activity.
	 */
	@Before
	public void launch() throws Exception {
		game = Launch.startGame();
		dir = new File(game.getFilesDir(), "work");
		dir.mkdirs();
	}

	private File write(String name, byte[] data) throws Exception {
		File file = new File(dir, name);
		Files.write(file.toPath(), data);
		return file;
	}

	@Test
	public void listJoinsLocalNames() throws Exception {
		write("a.png", new byte[0]);
		write("b.png", new byte[0]);
		// list joins entry names with ';' in no fixed order, hence the split and sort before
		// comparing.
		String[] names = JNIFunc.list(dir.getPath()).split(";");
		Arrays.sort(names);
		assertArrayEquals(new String[] {"a.png", "b.png"}, names);
		assertEquals("", JNIFunc.list(new File(dir, "missing").getPath()));
	}

	@Test
	public void converGifToJpgWritesDecodedImage() throws Exception {
		// Left half red and right half blue, so checking two opposite corners shows the decoded
		// picture keeps its size and orientation.
		BufferedImage image = new BufferedImage(16, 8, BufferedImage.TYPE_INT_RGB);
		for (int x = 0; x < 16; x++)
			for (int y = 0; y < 8; y++)
				image.setRGB(x, y, x < 8 ? 0xff0000 : 0x0000ff);
		File gif = new File(dir, "pic.gif");
		ImageIO.write(image, "gif", gif);

		JNIFunc.converGifToJpg(gif.getPath());

		byte[] jpg = Files.readAllBytes(new File(dir, "pic.jpg").toPath());
		// Despite the .jpg name the output is PNG data: bytes 1 to 3 of a PNG header spell PNG.
		assertEquals("PNG", new String(jpg, 1, 3));
		BufferedImage png = ImageIO.read(new File(dir, "pic.jpg"));
		assertEquals(0xff0000, png.getRGB(0, 0) & 0xffffff);
		assertEquals(0x0000ff, png.getRGB(15, 7) & 0xffffff);
	}

	@Test
	public void fileServices() throws Exception {
		// The known MD5 of the three bytes abc, as 32 lowercase hex digits.
		assertEquals("900150983cd24fb0d6963f7d28e17f72", JNIFunc.getFileMD5(write("abc", "abc".getBytes()).getPath()));
		assertEquals("", JNIFunc.getFileMD5(new File(dir, "missing").getPath()));

		File file = new File(dir, "a/b/c.txt");
		// createDirForFile makes all missing parents of the path, here a and b.
		JNIFunc.createDirForFile(file.getPath());
		assertTrue(file.getParentFile().isDirectory());
		file.createNewFile();
		JNIFunc.deleteFileOnExist(file.getPath());
		assertFalse(file.exists());
	}

	@Test
	public void copyGameScreenPicNeedsMountedStorage() throws Exception {
		File pic = write("screen.png", new byte[] {1, 2, 3});
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		String copy = JNIFunc.CopyGameScreenPic(pic.getPath(), "shot.png");
		// The copy goes to <external storage>/mnt/sdcard/<name>, and the returned path is that
		// location.
		assertEquals(Environment.getExternalStorageDirectory() + "/mnt/sdcard/shot.png", copy);
		assertArrayEquals(new byte[] {1, 2, 3}, Files.readAllBytes(new File(copy).toPath()));

		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		assertEquals("", JNIFunc.CopyGameScreenPic(pic.getPath(), "shot.png"));
	}

	@Test
	public void networkStateForWifiAndNone() {
		ConnectivityManager cm = (ConnectivityManager) game.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		// An active Wi-Fi connection maps to state 1 and no active network to 0, each with its own
		// name string.
		assertEquals(1, JNIFunc.getNetworkState());
		assertEquals("WIFI网络", JNIFunc.getNetworkStateName());

		shadowOf(cm).setActiveNetworkInfo(null);
		assertEquals(0, JNIFunc.getNetworkState());
		assertEquals("无网络", JNIFunc.getNetworkStateName());
	}

	@Test
	public void deviceIdIsStableUuid() {
		String id = JNIFunc.getDeviceId();
		assertEquals(id, JNIFunc.getDeviceId());
		// The device id is the UUID from getUUID with the prefix androidid, and repeat calls give
		// the same value.
		assertEquals("androidid" + JNIFunc.getUUID(game), id);
	}

	@Test
	public void uuidIsKeptInGivenContext() {
		Context other = game.createDeviceProtectedStorageContext();
		String uuid = JNIFunc.getUUID(other);
		// getUUID stores its value in the cola_uuid preferences of the context it is given, under
		// the key uuid.
		assertEquals(uuid, other.getSharedPreferences("cola_uuid", Context.MODE_PRIVATE).getString("uuid", ""));
	}

	@Test
	public void openUrlStartsBrowsableView() {
		JNIFunc.openUrl("http://localhost/help");
		Intent intent = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertTrue(intent.hasCategory(Intent.CATEGORY_BROWSABLE));
		assertEquals(Uri.parse("http://localhost/help"), intent.getData());
	}
}
