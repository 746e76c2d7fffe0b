/*
 * Resolves a sound file under the local ogg directory, starting a background download from downDir
 * when it is not cached yet.
 */
package com.tortator.widget;

import com.tortator.util.FileUtils;
import com.tortator.util.IOUtils;
import com.tortator.util.ThreadPoolFactory;
import com.belvavia.zjh.sound.SoundManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class OggDownUtil {
	
	public final static String downDir = "http://cdn.example/miusc/";
	
	/**
	 * Returns the file only when it already exists with content. Otherwise, or when the ogg path
	 * is null, it returns null, so a caller gets the file on a later call after the download
	 * finishes.
	 */
	public static File getOggFile(final String fpath) {

		String oggPath = FileUtils.getOggPath();
		if (oggPath != null) {
			final File file = new File(oggPath + fpath);
			File dir = file.getParentFile();
			if (!dir.exists()) {
				dir.mkdirs();
			}

			if (file.exists() && file.length() > 0) {
				return file;
			} else {
				final String url = downDir + fpath;

				ThreadPoolFactory.getInstance().execute(
						new Runnable() {
							// -----ThreadPool Task
							@Override
							public void run() {

								int length = -1;
								InputStream is = null;
								try {

									URL urlLink = new URL(url);
									HttpURLConnection httpConnection = (HttpURLConnection) urlLink.openConnection();

									length = httpConnection.getContentLength();

									is = httpConnection.getInputStream();
									// Accepts only bodies under 60 * 1024 = 61440 bytes. An
									// unknown length is reported as -1 and also passes.
									if (length < 60 * 1024) {
										IOUtils.copy(is, new FileOutputStream(file));

										if (file.length() > 0) {
											// SoundManager is told only when bytes were written;
											// any exception deletes the partial file.
											SoundManager.checkFile(fpath);
										}
									}
								} catch (Exception e) {
									file.delete();
								} finally {
									IOUtils.closeQuietly(is);
								}
							}
						});
			}
		}
		return null;
	}
}
