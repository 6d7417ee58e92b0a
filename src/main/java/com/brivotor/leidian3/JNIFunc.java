/*
 * Static helpers for text measurement, file and asset listing, MD5 hashing, GIF conversion,
 * package version, device and network details, CPU and memory figures, opening a URL and ending
 * the process. The Activity passed to init is kept in a static field, along with its AssetManager.
 * list and converGifToJpg do nothing useful until init has set the AssetManager. The version,
 * device-id, available-memory, URL and restart helpers read the stored Activity. The device id is
 * built on a random UUID kept in SharedPreferences, so it stays the same across launches.
 */
package com.brivotor.leidian3;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.math.BigInteger;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Description:该类为工具类，实现对文件的一些常用操作
 */
public class JNIFunc {

    /**
     * Shared by getTextHeight and getTextWidth; each call sets the text size on it before
     * measuring, so a size from an earlier call never carries over.
     */
    private static Paint paint = new Paint();
    /**
     * Font metrics from the latest getTextHeight call, refreshed just before they are read.
     */
    private static Paint.FontMetricsInt fontM;
    /**
     * Set only by init. getVersion, getDeviceId, getAvailMemory, openUrl and restartApp
     * dereference it, so init must run before any of them.
     */
    private static Activity mainActivity = null;

    /**
     * Activity的必要调用
     * @param activity
     */
	static public void init(Activity activity){
		// A null activity leaves any earlier Activity and AssetManager in place.
		if(activity != null){
		    mainActivity = activity;		
		    assetManager = mainActivity.getAssets();
			Log.i("JNIFunc", "init");
		}
	}
	
    public static float getTextHeight(String str,float textSize)
    {
    	// The height is the distance from the lowest to the highest glyph extent, in whole pixels,
    	// at the given size.
    	paint.setTextSize(textSize);  
        fontM = paint.getFontMetricsInt();
        return fontM.bottom - fontM.top;               
    }

    public static float getTextWidth(String str,float textSize)
    {
    	paint.setTextSize(textSize);  
        return paint.measureText(str);           
    }
    

    /**
     * Marker cut from paths that fall back to the APK assets, since AssetManager paths are
     * relative to the assets root.
     */
    static private String assetsStr = "assets/";
    static private AssetManager assetManager = null;
	/**
     * 列出目录内容，以";"分隔；本地目录不存在时从assets中读取
     */
	static public String list(String path){
		// assetManager is set only by init; without it nothing is listed, even for a real
		// directory.
		if (assetManager != null) {
			String []fileStrings = null;
			try {
				File file=new File(path);
				if(file.exists()){
					fileStrings=file.list();
				}else{
					// For example, a missing "/sdcard/game/assets/img" becomes "img" before the
					// asset lookup; a path without the marker is passed on as it is.
					if(path.contains(assetsStr)){
						path = path.substring(path.indexOf(assetsStr)+assetsStr.length(), path.length());
					}
					fileStrings=assetManager.list(path);
				}
				// Names are joined with ";" and no trailing separator, so [a.png, b.png] gives
				// "a.png;b.png"; an empty or unreadable directory gives "".
				if (fileStrings != null && fileStrings.length > 0) {
					String fileString = "";
					for (int i = 0; i < fileStrings.length; i++) {
						if (i != 0) {
							fileString += ";";
						}
						fileString += fileStrings[i];
					}
					return fileString;
				} else {
					Log.e("JNIFunc", "list fileStrings.length == 0! dir:" + path);
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}else{
			Log.e("JNIFunc", "list assetManager null!");
		}
		return "";
	}
	
    public static void deleteFileOnExist(String path) {
    	File file = new File(path);
    	if (file.exists()) {
    		file.delete();
    	}
    }

    /**
     * Creates each missing parent directory of the path; the file itself is not created.
     */
    public static void createDirForFile(String path) {
    	new File(path).getAbsoluteFile().getParentFile().mkdirs();
    }

    /**
     * 文件MD5码（32位小写十六进制），文件无法读取时返回空字符串
     * @param s
     * @return
     */
    public static String getFileMD5(String s) {
    	try {
    		FileInputStream input = new FileInputStream(s);
    		MessageDigest md5 = MessageDigest.getInstance("MD5");
    		byte[] buffer = new byte[8192];
    		for (int read; (read = input.read(buffer)) != -1;) {
    			md5.update(buffer, 0, read);
    		}
    		input.close();
    		// BigInteger with signum 1 reads the digest as a positive number, and %032x pads
    		// leading zeros, so the result is always 32 characters.
    		return String.format("%032x", new BigInteger(1, md5.digest()));
    	} catch (Exception e) {
    		return "";
    	}
    }

    /**
     * 把gif解码后以同名.jpg文件保存（数据为PNG格式）
     * @param gif
     */
	public static void converGifToJpg(String gif)
	{
		// Runs only after init has set assetManager; otherwise it just logs.
		if (assetManager != null) {
			try {
				File file = new File(gif);
				if (file.exists()) {
					FileInputStream input = new FileInputStream(file);
					ByteArrayOutputStream bout = new ByteArrayOutputStream();
					byte [] bin = null;
					try{
						// Copies the whole file into memory one byte at a time before decoding.
						for(int rt; (rt = input.read()) != -1;){
							bout.write(rt);
						}
						bin = bout.toByteArray();
						bout.close();
						input.close();
					}catch(IOException e){
						e.printStackTrace();
					}
					Bitmap bitmap = new GIFEncoder(bin).decodeImage();
					// The output name replaces the text after the last dot, so "pics/a.gif"
					// becomes "pics/a.jpg".
					String jpg = gif.substring(0, gif.lastIndexOf(".")) + ".jpg";
					Log.v("[JNIFunc]", "JNIFunc" + jpg);
					FileOutputStream out = new FileOutputStream(jpg);
					bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
					out.flush();
					out.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		} else {
			Log.e("JNIFunc", "assetManager null!");
		}
	}
	
	public static int getVersion() {   
		// 100 is returned when the lookup fails, including when init has not run and mainActivity
		// is null, since that exception is caught too.
		int versionCode = 100;
		try {
			// ---get the package info---
			PackageManager pm = mainActivity.getPackageManager();
			PackageInfo pi;
			pi = pm.getPackageInfo(mainActivity.getPackageName(), PackageManager.GET_CONFIGURATIONS);
			versionCode = pi.versionCode;
			Log.v("A5GameLib", "VersionCode: " + versionCode);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return versionCode;
	}
	
	public static String getApplicationVersion() {   
        // "100" is the fallback name on any failure, as in getVersion.
        String versionName = "100";  
        try {  
            // ---get the package info---  
            PackageManager pm = mainActivity.getPackageManager();
            PackageInfo pi;
            pi = pm.getPackageInfo(mainActivity.getPackageName(), PackageManager.GET_CONFIGURATIONS);  
            versionName = pi.versionName;  
            Log.v("A5GameLib", "versionName: " + versionName);
        } catch (Exception e) {  
            e.printStackTrace();
        }  
        return versionName;  
    }
	
	public static String CopyGameScreenPic(String aFilePath, String aNewName)
		   						throws IOException {
		  // The copy goes under the external storage root plus "/mnt/sdcard/", so the root
		  // "/storage/emulated/0" gives "/storage/emulated/0/mnt/sdcard/".
		  if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
		   File aFile=new File(aFilePath);
		  
		   String newFilePath = Environment.getExternalStorageDirectory()+"/mnt/sdcard/";
		   File newFileDir=new File(newFilePath);
		  
		   //如果目录不存在，创建目录
		   if(!newFileDir.exists()){
		    newFileDir.mkdirs();
		   }
		   File newFile = new File(newFilePath + aNewName);
		  
		   // Any earlier file of that name is replaced by a new empty one; an IOException from
		   // createNewFile propagates to the caller.
		   if(newFile.exists()){
		    newFile.delete();
		   }
		   newFile.createNewFile();
		  
		   try {  
		    FileInputStream fosfrom = new FileInputStream(aFile);  
		    FileChannel iFromChannel=fosfrom.getChannel();
		   
		    FileOutputStream fosto = new FileOutputStream(newFile);  
		    FileChannel iToChannel=fosto.getChannel();
		   
		    // Copies the source's full size from position 0 into the new file; if opening or
		    // copying fails, "" is returned and the empty target file remains.
		    iToChannel.transferFrom(iFromChannel, 0, iFromChannel.size()); 
		   
		    fosfrom.close();  
		    fosto.close();  
		   } catch (FileNotFoundException e) {  
		    e.printStackTrace();  
		    return "";
		   } catch (IOException e) {  
		    e.printStackTrace();  
		    return "";
		   }
		  
		   return newFilePath + aNewName;
		  }else{
             // This is also the result when external storage is not mounted.
             return "";
          }
	}

	/**
     * 获取网络状态
     * 
     * @return int 0:无网络, 1:wifi, 2:其他网络
     */
    public static int getNetworkState() {
    	// Without init, or with no active and available network, the result is 0; any non-Wi-Fi
    	// type, such as mobile, gives 2.
    	if(mainActivity != null){
            ConnectivityManager connectivity = (ConnectivityManager)mainActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = connectivity.getActiveNetworkInfo();
            if (info!=null && info.isAvailable()) {
                switch (info.getType()) {
                case ConnectivityManager.TYPE_WIFI: return 1;
                default: return 2;
                }
            }
    	}
        return 0;
    }
    
    public static String getNetworkStateName() {
        // Same checks as getNetworkState, but it returns a label instead of a code.
        if(mainActivity != null){
            ConnectivityManager cm = (ConnectivityManager) mainActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetInfo = cm.getActiveNetworkInfo();
            if (activeNetInfo != null && activeNetInfo.isAvailable()) {
                switch (activeNetInfo.getType()) {
                case ConnectivityManager.TYPE_WIFI: return "WIFI网络";
                default: return "WWAN网络";
                }
            }
        }
        return "无网络";
    }
    public static String getDeviceId() {

        // The id is cached under "device_id" in its own preferences file; a stored non-empty value
        // is returned unchanged.
        SharedPreferences settings = mainActivity.getSharedPreferences("cola_device_id", Context.MODE_PRIVATE);  
        SharedPreferences.Editor setting_editor = settings.edit();
        String strDeviceID = settings.getString("device_id", "");
    	if (strDeviceID.length() == 0) 
        {
    	
    		StringBuilder deviceId = new StringBuilder();  
    		deviceId.append("android");  
       	
	        try{
		       String sUUID = getUUID(mainActivity);
	           // With a non-empty UUID the result is "androidid" plus the UUID, returned early
	           // without writing device_id; getUUID stores the UUID itself, so repeat calls give
	           // the same string.
	           if(sUUID.length() != 0){
	        	   deviceId.append("id").append(sUUID);  
	        	   Log.v("getDeviceId : ", deviceId.toString());
	               return deviceId.toString();
	           }
	        }catch(Exception exception){
	        	exception.printStackTrace();
	        	// After an exception the id becomes "android" + "uuid" + a second getUUID result;
	        	// this path and an empty UUID are the ones that reach the save below.
	        	deviceId.append("uuid").append(getUUID(mainActivity));
	        }
	        
	        //保存这个唯一码避免重复获取
	        strDeviceID = deviceId.toString();
	        setting_editor.putString("device_id", strDeviceID);
	        // commit writes synchronously before returning.
	        setting_editor.commit();
	        Log.v("JNIFunc","getDeviceID:"+strDeviceID);
	        
		    return deviceId.toString();
        }
        //已存在，将其返回
        Log.v("JNIFunc","getDeviceID:"+strDeviceID);
        
	    return strDeviceID;
    }
    
    /**
     * 生成并保存的唯一ID，已存在时直接返回
     * @param context
     * @return
     */
    public static String getUUID(Context context){ 		
  		SharedPreferences setting = context.getSharedPreferences("cola_uuid", Context.MODE_PRIVATE);  
  		SharedPreferences.Editor setting_editor = setting.edit();
    	String uuid = "";
    	if(setting != null){
    		uuid = setting.getString("uuid", "");
    	}
    	// A new random UUID is made only when none is stored, then saved with commit so later
    	// calls and getDeviceId reuse it.
    	if(uuid.length() == 0){
       		uuid = UUID.randomUUID().toString(); 
       		setting_editor.putString("uuid", uuid);  
    		setting_editor.commit();
    	}
    	Log.v("getUUID",uuid);
       	return uuid;
    } 

    /**
     * 获取设备型号
     * @return
     */
	public static String getDeviceSystemInfo() 
	{
		return Build.MODEL;
	}
	
	/**
     * 获取设备系统版本
     * @return
     */
	public static String getDeviceSystemVersion() 
	{
		return Build.VERSION.RELEASE;
	}
	
	/**
     * 这里就返回空字符串
     * @return
     */
	public static String getDeviceName() 
	{
		return "";
	}
	
	/**
     * 运营商名字，固定返回"移动"
     * @return
     */
    public static String getOperator()
    {
        return "移动";
    }
    
	private static int getNumCores() {
	    //Private Class to display only CPU devices in the directory listing
	    class CpuFilter implements FileFilter {
	        @Override
	        public boolean accept(File pathname) {
	            //Check if filename is "cpu", followed by a single digit number
	            if(Pattern.matches("cpu[0-9]", pathname.getName())) {
	                return true;
	            }
	            return false;
	        }      
	    }
	 
	    try {
	        //Get directory containing CPU info
	        File dir = new File("/sys/devices/system/cpu/");
	        //Filter to only list the devices we care about
	        File[] files = dir.listFiles(new CpuFilter());
	        //Return the number of cores (virtual CPU devices)
	        return files.length;
	    } catch(Exception e) {
	        //Print exception
	        e.printStackTrace();
	        // If the listing fails, including a null result from listFiles, one core is assumed.
	        return 1;
	    }
	}
	public static String getCpuString(){
		// x86设备返回"Intel"，否则返回/proc/cpuinfo的内容
		String cpu = "";
		// x86 devices skip reading /proc/cpuinfo and return "Intel", which getCpuData maps to x86.
		if (Build.CPU_ABI.equalsIgnoreCase("x86")) {
			cpu = "Intel";
		} else {
			try {
				byte[] buffer = new byte[1024];
				RandomAccessFile r = new RandomAccessFile("/proc/cpuinfo", "r");
				// Only the first 1024 bytes are read; the buffer starts zero-filled, so a shorter
				// file is cut at the first zero byte below.
				r.read(buffer);
				r.close();
				cpu = new String(buffer);
				int term = cpu.indexOf((char) 0);
				if(term != -1){
					cpu = cpu.substring(0,term);
				}				
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return cpu;
	}
	public static String getCpuData(){
		//1st,cpu info,
		String cpudata = "";
		String str = getCpuString();
		// The result has three comma-separated fields: architecture with float feature, current
		// speed of cpu0, and core count. For example, cpuinfo with ARMv7 and neon, a frequency of
		// 1200000 and four cores gives "armv7_neon,1200000,4".
		if(str.contains("ARMv5")){
			cpudata = "armv5";
		} else if(str.contains("ARMv6")){
			cpudata = "armv6";
		} else if(str.contains("ARMv7")){
			cpudata = "armv7";		
		} else if(str.contains("Intel")){
			cpudata = "x86";
		} else{
			cpudata = "unknown";
		}
		// The checks run in order, so neon wins over vfpv3 and vfpv3 wins over vfp.
		if (str.contains("neon")) {
			cpudata = cpudata + "_neon";
		} else if(str.contains("vfpv3")){
			cpudata = cpudata + "_vfpv3";			
		} else if (str.contains(" vfp")){
			cpudata = cpudata + "_vfp";
		} else{
			cpudata = cpudata + "_none";
		}
		cpudata = cpudata + ",";
		//2st,cpu speed
		try {
			// If the frequency file is missing, the field stays empty, giving for example
			// "armv7_neon,,4".
			FileReader fr = new FileReader(
					"/sys/devices/system/cpu/cpu0/cpufreq/scaling_cur_freq");
			BufferedReader br = new BufferedReader(fr);
			str = "";
			try {
				str = br.readLine();
				br.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			cpudata = cpudata + str.trim();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		cpudata = cpudata + ",";
		//4st,cpu num
		cpudata = cpudata + getNumCores();
		return cpudata;
	}
	
	private static String getNumber(String content) {
		// Removes every non-digit, so "MemTotal:  2048000 kB" becomes "2048000"; digits anywhere
		// in the line are joined together.
		Pattern pattern = Pattern.compile("[^0-9]");
		Matcher matcher = pattern.matcher(content);
		return matcher.replaceAll("").trim();
	}
	/**
	 * 获取系统总内存
	 * 
	 * @return
	 */
	public static long getTotalMemory() {
		String path = "/proc/meminfo";// 系统内存信息文件
		String firstLine = null;
		long totalRet = 0;
		try {
			FileReader fileReader = new FileReader(path);
			BufferedReader localBufferedReader = new BufferedReader(fileReader, 8192);
			firstLine = localBufferedReader.readLine();// meminfo第一行是系统总内存大小
			firstLine = getNumber(firstLine);//处理字符串, 获取第一行的数字

			// meminfo reports kB, so 2048000 becomes 2097152000 bytes; on an IOException the
			// result stays 0.
			totalRet = Long.valueOf(firstLine) * 1024;
			localBufferedReader.close();

			Log.i("getTotalMemory", firstLine + " -> " + totalRet);
		} catch (IOException e) {
		}

		return totalRet;
	}
	
	/**
	 * 获取当前可用内存
	 * 
	 * @return
	 */
	public static long getAvailMemory() {
		// Needs init; the system reports available memory in bytes.
		ActivityManager am = (ActivityManager) mainActivity
				.getSystemService(Context.ACTIVITY_SERVICE);
		ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
		am.getMemoryInfo(mi);
		return mi.availMem;
	}

	public static void openUrl(String url){
        // Builds an ACTION_VIEW intent with the BROWSABLE category and starts it from the stored
        // Activity; if no app can handle it, startActivity throws.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);   
        Uri content_url = Uri.parse(url);   
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setData(content_url);   
        mainActivity.startActivity(intent);  
	}

	public static void restartApp(){
		// Finishes the Activity unless it is already finishing, then kills the current process;
		// System.exit runs only if killProcess returns.
		if (!mainActivity.isFinishing()) {  
	        try {
				mainActivity.finish();
			} catch (Exception e) {
				e.printStackTrace();
			}
	    }
		android.os.Process.killProcess(android.os.Process.myPid());
		System.exit(0);
	}
	
}
