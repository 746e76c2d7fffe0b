/*
 * Static helpers for external and app-private storage. They build cache, log, icon and audio paths
 * under the external-storage root, create files and directories, prune cached files, and read or
 * write whole private files as text. The root-based path helpers return null when external storage
 * is not mounted. readExchange and writeExchange are instance methods that pass IOException to the
 * caller.
 */
package com.tortator.util;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.tortator.GameApp;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;

public class FileUtils {
	public static final String zjhRoot = "/.zjh/";
	public static String oggPath = "miusc/";
	/**
	 * Computed once at class load from the external storage directory, and getIconPath builds its
	 * paths under it.
	 */
	public static final String ICON_CACHE = Environment.getExternalStorageDirectory() + "/union/";

	/**
	 * 清除本地log日志
	 * @param context
	 */
	public static void clearLog(Context context) {
		String path = getRootCache(context) + File.separator+ "/zhajinhua";
		try {
			File root = new File(path);
			if(root.exists() && root.isDirectory()){
				File[] files = root.listFiles();
				for (File file : files) {
					file.delete();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 写成文件
	 * @param filePath
	 */
	public static void createFile(String filePath) throws IOException{
		File file = new File(filePath);
		if (!file.exists()) {
			file.createNewFile();
		}
	}

	/**
	 * Writes data to the file, replacing any existing content; errors are printed and swallowed,
	 * so the caller cannot tell whether the write succeeded.
	 */
	public static void createFile(String file, byte[] data) {
		try {

			FileOutputStream fout = new FileOutputStream(file);
			fout.write(data);
			fout.close();

		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 在SD卡上创建文件
	 * 
	 * @throws IOException
	 */
	public static boolean createFile(String path, String namestr) throws IOException {
		// Returns false for an empty argument or when the directory cannot be created. It returns
		// true when the file already exists, and otherwise whatever createNewFile reports.
		if ((TextUtils.isEmpty(path) || TextUtils.isEmpty(namestr))) { return false; }
		File file;
		boolean bret = true;
		file = new File(path);
		bret = file.isDirectory();
		if (!bret) {
			bret = file.mkdirs();
			if (!bret) { return false; }// 目录创建失败
		}
		String filePath = path + "/" + namestr;
		file = new File(filePath);
		if (file.exists()) {
			return true;
		}
		return file.createNewFile();
	}
	
	public static void deleteIcons(String path) {
		boolean ret = isSDCardMounted();
		try {
			if (ret) {
				File file = new File(path);
				File[] files = file.listFiles();
				int len = files.length;
				// Pruning starts only past 300 entries, and deleteOnExit only schedules each
				// regular file, so the files remain until the VM exits.
				if (files != null && len > 300) {
					for (int i = 0; i < len; i++) {
						if (files[i].isFile())
							files[i].deleteOnExit();
					}
				}
			}
		}
		catch (Exception e) {
			LogUtil.e("FileUtil deleteIcons", e);
		}
	}

	
	
	

	public static int getCurrTime() {
		Calendar ca = Calendar.getInstance();
		int year = ca.get(Calendar.YEAR);// 获取年份
		int month = ca.get(Calendar.MONTH) + 1;// 获取月份
		int day = ca.get(Calendar.DATE);// 获取日

		// Padding month and day to two digits yields an eight-digit year-month-day number, so a
		// later day always gives a larger value.
		String m = (month >= 10) ? "" + month : "0" + month;
		String d = (day >= 10) ? "" + day : "0" + day;
		String strcurrime = "" + year + m + d;
		int time = 0;
		try {
			time = Integer.parseInt(strcurrime);
		}
		catch (Exception e) {
			LogUtil.e("getCurrTime", e);
			time = year + month + day;
		}
		return time;
	}



	public static String getIconPath(String url) {

		String path = "";
		try {
			// Keeps the text between the last slash and the last dot, so "a/b/pic.png" maps to
			// ICON_CACHE + "pic.img". When the last dot comes before the last slash, or there is
			// none, substring throws and an empty string is returned.
			path = url.substring(url.lastIndexOf("/") + 1, url.lastIndexOf("."));
			path = ICON_CACHE + path + ".img";
		}
		catch (Exception e) {
		}

		return path;

	}
	public static String getLogPath(Context context){
		String path = getRootCache(context) + File.separator+ "/zhajinhua";
		try {
			// Ensures the directory and log.txt exist, but returns the directory path, not the
			// file path.
			createFile(path,"log.txt");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return path;
	}

	public static final String getOggPath() {
		String path = null;
		if (isSDCardMounted()) {
			path = getRoot() + FileUtils.zjhRoot + oggPath;
		}
		return path;
	}

	public static String getRoot() {
		if (isSDCardMounted()) { return Environment.getExternalStorageDirectory().getAbsolutePath(); }
		return null;
	}

	public static String getRootCache(Context context) {
		if (isSDCardMounted()) { return getRoot() + "/00cloud/" + context.getPackageName(); }
		return null;
	}

	/**
	 * 判断SD卡是否可用
	 * 
	 * @return
	 */
	public static boolean isSDCardMounted() {
		return android.os.Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());

	}

	public static String readPrivateContent(String pathname){
		String result = null;
		try {
			// Reads a file from the app's private storage as UTF-8, and any failure, including a
			// missing file, yields null.
			FileInputStream in = GameApp.instance().openFileInput(pathname); 
			result = IOUtils.toString(in, "UTF-8");
			in.close();
			
			LogUtil.d("FileUtils readPrivateContent", result);
		}  catch (Exception e) {
			e.printStackTrace();
			result = null;
		}
		
		return result;
	}
	public static void writePrivateContent(String pathname,String content){
        try
        {      
        	LogUtil.d("FileUtils writePrivateContent", content);
            // MODE_PRIVATE replaces existing content, and getBytes uses the platform default
            // charset, UTF-8 on Android, which matches readPrivateContent.
            FileOutputStream out = GameApp.instance().openFileOutput(pathname, Context.MODE_PRIVATE); 
            out.write(content.getBytes());
            out.close(); 
        }
		catch (Exception e) {
			e.printStackTrace();
		}
	}
	public String readExchange(String path) throws IOException{
		FileInputStream inputStream = GameApp.instance().openFileInput(path);
		
		ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
		int len = 0;
		byte[] buffer = new byte[1024];
		
		while((len = inputStream.read(buffer)) != -1){
			outputStream.write(buffer, 0, len);
		}
		outputStream.close();
		inputStream.close();
		return outputStream.toString();
	}
	public void writeExchange(String path, String content) throws IOException{
		FileOutputStream outputStream = null;
		try {
			outputStream = GameApp.instance().openFileOutput(path, Context.MODE_PRIVATE);
			outputStream.write(content.getBytes());
		}
		finally{
			// Closing in finally releases the stream even when write throws, and the exception
			// still reaches the caller.
			if(outputStream != null) outputStream.close();
		}
	}

	
}
