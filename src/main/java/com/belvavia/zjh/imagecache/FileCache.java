/*
 * Picks a directory for cached downloads and maps each URL to a file in that directory, named by
 * the URL's hash code.
 */
package com.belvavia.zjh.imagecache;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class FileCache {

	private File cacheDir;

	public FileCache(Context context) {
		// 如果有SD卡则在SD卡中建一个urlimages的目录存放缓存的图片
		// 没有SD卡就放在系统的缓存目录中
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			cacheDir = new File(Environment.getExternalStorageDirectory(), "urlimages");
		} else {
			cacheDir = context.getCacheDir();
		}
		if (!cacheDir.exists()){
			cacheDir.mkdirs();	
		}	
	}

	public void clear() {
		// listFiles returns null if the directory is missing or cannot be read. Only its direct
		// entries are deleted.
		File[] files = cacheDir.listFiles();
		if (files == null) {
			return;
		}
		for (File f : files) {
			f.delete();
		}
	}

	public File getFile(String url) {
		// 将url的hashCode作为缓存的文件名
		String filename = String.valueOf(url.hashCode());
		File f = new File(cacheDir, filename);
		return f;
	}

}
