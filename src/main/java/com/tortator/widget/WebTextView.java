/*
 * Fetches images over HTTP with a local file as cache and hands the decoded result to a game
 * sprite or to this ImageView. All three entry points follow one path: create the file's parent
 * directory, decode the cached file synchronously when it is non-empty, and otherwise download on
 * a ThreadPoolFactory worker. If the directory still does not exist after mkdirs, the image is
 * decoded straight from the stream without caching. Otherwise it is written to the file first and
 * decoded from there. Sprite results are set from the worker thread, while setImageUrl posts its
 * drawable to GameApp's handler.
 */
package com.tortator.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

import com.tortator.GameApp;
import com.tortator.surface.scene.Sprite;
import com.tortator.util.IOUtils;
import com.tortator.util.LogUtil;
import com.tortator.util.ThreadPoolFactory;
import com.belvavia.zjh.game.widget.IconSprite;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Despite the name, this is an ImageView; the constructors only pass through to the superclass.
 */
public class WebTextView extends ImageView {
	public WebTextView(Context context) {
		super(context);
	}

	public WebTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public WebTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Sprite variant: each decoded bitmap is scaled to 88 by 88 pixels before sprite.setBitmap.
	 * That runs on the caller's thread when the file is cached and on a worker thread after a
	 * download.
	 */
	public static void getNetImage(final String url, final File file, final Sprite sprite) {
		if (url != null) {
			File dir = file.getParentFile();
			if (!dir.exists()) {
				dir.mkdirs();
			}
			// A zero-length file counts as missing, so an empty leftover from a failed copy
			// triggers a new download.
			if (file.exists() && file.length() > 0) {
				Bitmap b = BitmapFactory.decodeFile(file.getAbsolutePath());
				if (b != null) {
					b = Bitmap.createScaledBitmap(b, 88, 88, true);
					sprite.setBitmap(b);
				}
			} else {
				File parent = file.getParentFile();
				// A parent that is still missing means mkdirs above did not create it, so nothing
				// can be cached. The bitmap goes straight from the stream to the sprite.
				if (!parent.exists()) {
					ThreadPoolFactory.getInstance().execute(new Runnable() {
						// -----ThreadPool Task
						@Override
						public void run() {
							InputStream is = null;
							try {
								URL urlLink = new URL(url);
								HttpURLConnection httpConnection = (HttpURLConnection) urlLink.openConnection();

								int length = httpConnection.getContentLength();
								// Here the size is checked before the stream is opened. Bodies of
								// 61440 bytes (60 * 1024) or more are skipped, while an unknown
								// length of -1 passes.
								if (length < 60 * 1024) {
									is = httpConnection.getInputStream();
									Bitmap b = BitmapFactory.decodeStream(is);
									b = Bitmap.createScaledBitmap(b, 88, 88, true);
									sprite.setBitmap(b); // 现在就绪
									LogUtil.i("WebImageView", "draw able ");
								}
							} catch (Exception e) {
								Log.e("WebImageView", "setImageUrl error", e);
							} finally {
								IOUtils.closeQuietly(is);
							}
						}
					});
				} else {
					ThreadPoolFactory.getInstance().execute(new Runnable() {
						// ThreadPool Task
						@SuppressWarnings("resource")
						@Override
						public void run() {
							int length = -1;
							InputStream is = null;
							try {

								URL urlLink = new URL(url);
								HttpURLConnection httpConnection = (HttpURLConnection) urlLink.openConnection();

								length = httpConnection.getContentLength();

								is = httpConnection.getInputStream();
								if (length < 60 * 1024) {
									IOUtils.copy(is, new FileOutputStream(file));
									if (file.length() > 0) {
										Bitmap b = BitmapFactory.decodeFile(file.getAbsolutePath());
										b = Bitmap.createScaledBitmap(b, 88, 88, true);
										sprite.setBitmap(b);
									}
								}
							} catch (Exception e) {
								Log.e("WebImageView", "setImageUrl error", e);
								// Deletes the file only when the length was known and the bytes on
								// disk differ, e.g. a 40000-byte response cut off at 12000. With
								// length -1 a partial file is kept and, if non-empty, later
								// treated as cached.
								if (length != -1 && file.length() != length) {
									file.delete();
								}
							} finally {
								IOUtils.closeQuietly(is);
							}
						}
					});
				}
			}
		}
	}
	
	
	/**
	 * Same flow as the Sprite variant, but bitmaps go to the IconSprite at their decoded size,
	 * without scaling.
	 */
	public static void getNetImage(final String url, final File file, final IconSprite sprite) {
		if (url != null) {
			File dir = file.getParentFile();
			if (!dir.exists()) {
				dir.mkdirs();
			}
			if (file.exists() && file.length() > 0) {
				Bitmap b = BitmapFactory.decodeFile(file.getAbsolutePath());
				sprite.setBitmap(b);
			} else {
				File parent = file.getParentFile();
				if (!parent.exists()) {
					ThreadPoolFactory.getInstance().execute(new Runnable() {
						// -----ThreadPool Task
						@Override
						public void run() {
							InputStream is = null;
							try {
								URL urlLink = new URL(url);
								HttpURLConnection httpConnection = (HttpURLConnection) urlLink.openConnection();

								int length = httpConnection.getContentLength();
								if (length < 60 * 1024) {
									is = httpConnection.getInputStream();
									Bitmap b = BitmapFactory.decodeStream(is);
									sprite.setBitmap(b); // 现在就绪
									LogUtil.i("WebImageView", "draw able ");
								}
							} catch (Exception e) {
								Log.e("WebImageView", "setImageUrl error", e);
							} finally {
								IOUtils.closeQuietly(is);
							}
						}
					});
				} else {
					ThreadPoolFactory.getInstance().execute(new Runnable() {
						// ThreadPool Task
						@SuppressWarnings("resource")
						@Override
						public void run() {
							int length = -1;
							InputStream is = null;
							try {

								URL urlLink = new URL(url);
								HttpURLConnection httpConnection = (HttpURLConnection) urlLink.openConnection();

								length = httpConnection.getContentLength();

								is = httpConnection.getInputStream();
								if (length < 60 * 1024) {
									IOUtils.copy(is, new FileOutputStream(file));
									if (file.length() > 0) {
										Bitmap b = BitmapFactory.decodeFile(file.getAbsolutePath());
										sprite.setBitmap(b);
									}
								}
							} catch (Exception e) {
								Log.e("WebImageView", "setImageUrl error", e);
								if (length != -1 && file.length() != length) {
									file.delete();
								}
							} finally {
								IOUtils.closeQuietly(is);
							}
						}
					});
				}
			}
		}
	}

	/**
	 * Instance variant for this view. The cached branch sets the drawable directly, so it expects
	 * to be called on the UI thread.
	 */
	public void setImageUrl(final String url,final File file) {
		if (url != null) {
			File dir = file.getParentFile();
			if (!dir.exists()) {
				dir.mkdirs();
			}
			if (file.exists() && file.length() > 0) {
				Drawable d = BitmapDrawable.createFromPath(file.getAbsolutePath());
				setImageDrawable(d);
			} else {
				File parent = file.getParentFile();
				if (!parent.exists()) {
					LogUtil.d("", "web image url  " + url);
					ThreadPoolFactory.getInstance().execute(new Runnable() {
						// -----ThreadPool Task
						@Override
						public void run() {
							InputStream is = null;
							try {
								URL urlLink = new URL(url);
								HttpURLConnection httpConnection = (HttpURLConnection) urlLink.openConnection();
								is = httpConnection.getInputStream();

								// This branch has no size cap and no caching; the whole stream is
								// decoded.
								final Drawable dr = BitmapDrawable.createFromStream(is, "src");
								LogUtil.i("WebImageView", "draw able ");
								// Views may only be changed on their UI thread, hence the post
								// instead of a direct setImageDrawable call from the worker.
								GameApp.instance().handler.post(new Runnable() { // finish UI Thread
													@Override
													public void run() {
														setImageDrawable(dr);
													}
												});
							} catch (Exception e) {
								Log.e("WebImageView", "setImageUrl error", e);
							} finally {
								IOUtils.closeQuietly(is);
							}
						}
					});
				} else {
					ThreadPoolFactory.getInstance().execute(new Runnable() {
						// ThreadPool Task
						@SuppressWarnings("resource")
						@Override
						public void run() {
							int length = -1;
							InputStream is = null;
							try {
								URL urlLink = new URL(url);
								HttpURLConnection httpConnection = (HttpURLConnection) urlLink.openConnection();
								length = httpConnection.getContentLength();
								is = httpConnection.getInputStream();
								if (length < 60 * 1024) {
									IOUtils.copy(is, new FileOutputStream(file));
									if (file.length() > 0) {
										final Drawable dr = BitmapDrawable.createFromPath(file.getAbsolutePath());
										GameApp.instance().handler.post(new Runnable() {
															@Override
															public void run() {
																setImageDrawable(dr);
															}
														});
									}
								}
							} catch (Exception e) {
								// Same partial-download rule as the static variants, but no error
								// is logged here.
								if (length != -1 && file.length() != length) {
										file.delete();
								}
							} finally {
								IOUtils.closeQuietly(is);
							}
						}
					});
				}
			}
		}
	}
}
