package com.belvavia.zjh.utils;

import android.content.Context;

import com.tortator.util.LogUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import org.apache.http.util.EncodingUtils;

/**
 * init must run before getFilePath, because the files live in appContext's private directory.
 */
public class FileUtilForSD {

	private static Context appContext;

	/**
	 * The app's private files directory, not shared storage: the stored account and password
	 * stay unreadable to other apps.
	 */
	public static String getFilePath() {
		String filePath = appContext.getFilesDir().toString();
		return filePath;
	}

	public static void init(Context applicationContext) {
		FileUtilForSD.appContext = applicationContext;
	}

	/**
	 * 读取 ledian 目录中指定文件的内容
	 * 
	 * @param name
	 *            文件名
	 * @return 文件的内容，文件不存在或读取失败时为 null
	 */
	public static String readSdCard(String name) {
		String res = null;
		// Files live under "<root>/ledian/", the same folder writeSdcard uses.
		String filePath = FileUtilForSD.getFilePath() + "/" + "ledian" + "/";
		try {
			File ff = new File(filePath + name);
			// A missing file or any read error yields null instead of an exception.
			if (ff.exists()) {
				FileInputStream fin = new FileInputStream(ff);
				int length = fin.available();
				byte[] buffer = new byte[length];
				fin.read(buffer);
				fin.close();
				res = EncodingUtils.getString(buffer, "UTF-8");
				LogUtil.d("action", "从文件中读取的数据:" + res);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return res;
	}

	public static void writeSdcard(String filename, String content)
			throws IOException {
		FileOutputStream fos = null;
		try {
			String filePath = getFilePath() + "/ledian";
			File file = new File(filePath);
			if (!file.exists())
				file.mkdirs();
			File ctegoryFile = new File(filePath, filename);
			// Opening without append replaces any existing file with the same name.
			fos = new FileOutputStream(ctegoryFile);
			fos.write(content.getBytes());
			fos.flush();

		} catch (Throwable th) {
			if (fos != null)
				fos.close();
			throw th;
		}
		fos.close();
	}

}
