/*
 * Prepares and loads the game's native libraries at launch. The app's versionCode is compared with
 * a number stored in A5Config.ini in the files directory. On a mismatch, files/libs and
 * files/client_so are cleared, every .so in the app's lib directory is copied into files/libs, and
 * the new version is recorded only if all copies succeeded. Otherwise, if client_so/update.ini
 * exists, the other files in client_so are moved into libs. init must run before loadSharedLib,
 * because every helper reads the static activity.
 */
package com.brivotor.leidian3;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 共享库加载类。
 * 该类将会自动检查libs目录是否需要替换，然后加载正确的共享库。
 */
public class A5SharedLibLoader {
	
	/**
	 * The final loop loads matching files in this array order, not in directory order. Files in
	 * libs that end with none of these names are never loaded.
	 */
	static final String[] soFile = {
		"libcocos2d.so",
		"libextension.so",
		"libgame.so"
	};
	
	// 客户端从哪个文件夹得到库文件
	static final String updateDirName = "client_so";
	
	// 客户端更新信息文件名
	static final String updateInfoFileName = "update.ini";
	
	// 本地版本文件名
	static final String versionFileName = "A5Config.ini";
	
	// 本地共享库文件夹名(相对Files目录而言)
	static final String libsDirName = "libs";
	
	/**
	 * Set by init. Only loadSharedLib checks it for null; the other helpers dereference it
	 * directly.
	 */
	static private Activity activity = null;

	/**
	 * Copies in 8192-byte chunks after deleting and recreating the destination. It returns false
	 * if the destination exists without overwrite, the source is missing or unreadable, or any I/O
	 * step throws.
	 */
	protected static boolean copyFile(String srcFileName, String dstFileName, boolean overwrite)
	{	
		File srcFile = new File(srcFileName);
		File dstFile = new File(dstFileName);

		if (dstFile.exists() && !overwrite)
			return false;
		
		if (srcFile.exists() && srcFile.canRead()) {
            dstFile.delete();
			try {
				dstFile.createNewFile();
			} catch (IOException e) {
				return false;
			}
		} else {
			return false;
		}
		
		InputStream in = null;
        OutputStream out = null;
        try {
          in = new FileInputStream(srcFile);
          out = new FileOutputStream(dstFile);

          byte[] buffer = new byte[8192];
          int read;
          while ((read = in.read(buffer)) > 0) {
            out.write(buffer, 0, read);
          }
        } catch (Exception e) {
          return false;
        } finally {
          // The output is closed before the input so that written data is flushed first.
          if (out != null) { // first to be flushed
            try {
              out.close();
            } catch (IOException ignore) {}
          }
          if (in != null) {
            try {
              in.close();
            } catch (IOException ignore) {}
          }
        }
		
		return true;
	}
	
	/**
	 * 获得客户端本地版本。
	 * 
	 * @return 返回本地版本，解析错误返回-1。
	 */
	protected static int getLocalVersion() {
		File versionFile = new File(activity.getFilesDir().getAbsolutePath() + File.separator + versionFileName);
		int ret = -1;

		if (versionFile.exists())
		{
			FileReader fr = null;
			BufferedReader br = null;
		
			try {

				fr = new FileReader(versionFile);
			
				br = new BufferedReader(fr);
			
				// Only the first line is parsed. An empty file gives a null line, and parseInt
				// then throws, so a missing or corrupt file yields -1.
				ret = Integer.parseInt(br.readLine());
			
			} catch (Exception e) {
				ret = -1;
			} finally
			{
				if (br != null)
				{
					try {
						br.close();
					} catch (IOException e) {}
				}
				if (fr != null)
				{
					try {
						fr.close();
					} catch (IOException e) {}
				}
			}
		}
		
		return ret;
	}
	
	/**
	 * 设置本地版本。
	 * 
	 * @param ver 设置版本号。
	 * @return 成功返回true。
	 */
	protected static boolean setLocalVersion(int ver) {
		File versionFile = new File(activity.getFilesDir().getAbsolutePath() + File.separator + versionFileName);
		
		// The file is recreated and holds decimal text, so 12 is written as "12", which
		// getLocalVersion parses back.
		versionFile.delete();
		
		try {
			versionFile.createNewFile();
		} catch (IOException e) {
			return false;
		}
		
		FileWriter fw = null;
		BufferedWriter bw = null;
		boolean ret = true;
		
		try {
			fw = new FileWriter(versionFile);
		
			bw = new BufferedWriter(fw);
		
			bw.write("" + ver);
		
		} catch (Exception e) {
			ret = false;
		} finally
		{
			if (bw != null)
			{
				try {
					bw.close();
				} catch (IOException e) {}
			}
			if (fw != null)
			{
				try {
					fw.close();
				} catch (IOException e) {}
			}
		}
		
		return ret;	
	}

	/**
	 * 得到程序的版本值
	 * 
	 * @return 程序的版本号(versionCode)，获取失败返回0
	 */
	protected static int getVersion() {
		PackageManager pm = activity.getPackageManager();

		int ver = 0;
		try {
			PackageInfo info = pm.getPackageInfo(activity.getPackageName(),0);

			// Stays 0 if the package lookup fails.
			ver = info.versionCode;
		} catch (PackageManager.NameNotFoundException e) {

		}
		
		return ver;
	}
	
	/**
	 * 初始化该类
	 * 
	 * @param activity 用于设置的Activity
	 */
	public static void init(Activity activity) {
		A5SharedLibLoader.activity = activity;
	}	
	
	/**
	 * 加载共享库。
	 * 该函数会自动检查替换libs目录下的共享库，并最终加载共享库。
	 * 
	 * @return 成功返回true，否则false。
	 */
	public static boolean loadSharedLib()
	{
		// 没有初始化？
		if (activity == null)
		{
			Log.e("A5SharedLibLoader", "Must call init(Activity) first.");
			return false;
		}
		
		boolean upgrade = false;
		// Any difference counts as an upgrade, including a downgrade or a first run where the
		// stored value is -1.
		int curVer = getVersion();
		
		// 升级了
		if (curVer != getLocalVersion())
		{
			upgrade = true;
		}
				

		File filesDir = activity.getFilesDir();
				
		// The lib directory is a sibling of the files directory under the app's data directory.
		File phoneLibsDir = new File(filesDir.getParentFile().getAbsoluteFile() + File.separator + "lib");
		
		File localLibsDir = new File(filesDir.getPath() + File.separator + libsDirName);
		
		File tempDir = new File(filesDir.getAbsoluteFile() + File.separator + updateDirName);
		
		if (!localLibsDir.exists() || !localLibsDir.isDirectory())
			localLibsDir.mkdirs();

		if (upgrade)
		{
			// 删除所有文件
			File[] files = localLibsDir.listFiles();
			
			for (File file : files)
				file.delete();
			
			// The upgrade path takes precedence, so any pending client_so update is discarded.
			if (tempDir.exists())
			{
				files = tempDir.listFiles();
				
				for (File file : files)
					file.delete();
			}

			files = phoneLibsDir.listFiles();
			boolean copied = true;
			
			// 拷贝文件，全部成功后才记录新版本，否则下次启动重试
			if (files != null)
				for (File file : files)
					if (file.getAbsolutePath().endsWith(".so"))
						copied &= copyFile(file.getAbsolutePath(), localLibsDir.getAbsolutePath() + File.separator + file.getName(), true);
			if (copied)
				setLocalVersion(curVer);

		} else
		{
			// 检查是否需要更新
			File updateInfoFile = new File(tempDir.getAbsoluteFile() + File.separator + updateInfoFileName);
			
			if (updateInfoFile.exists())
			{
				// The marker is deleted first, so it is not moved into libs along with the
				// libraries.
				updateInfoFile.delete();
				
				// 移动so文件
				File[] updateFileList = tempDir.listFiles();
				
				for (File file : updateFileList)
					file.renameTo(new File(localLibsDir.getAbsolutePath() + File.separator + file.getName()));
			} 
		}
		
		File[] files = localLibsDir.listFiles();
			
		// Matching uses endsWith, so for example "xlibgame.so" also matches "libgame.so".
		for (int i = 0; i < soFile.length; ++i)
			for (File file : files)
				if (file.getAbsolutePath().endsWith(soFile[i]))
				{
					System.load(file.getAbsolutePath());
				}
		
		// Returns true whenever init was called, even if no library was loaded.
		return true;
	}
}
