/*
 * Static helpers that load Bitmaps from app resources, from a server image path, or from files,
 * some scaled or in a lower-memory format.
 */
package com.belvavia.zjh.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.belvavia.zjh.net.http.HttpConfig;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class BitmapUtil {

	public static Bitmap getBitmap(Context context, int resId, int w, int h) {
		Bitmap tempBitmap = BitmapFactory.decodeResource(context.getResources(),
				resId);
		// createScaledBitmap may return its input when the size already matches, so the source is
		// recycled only when a new bitmap was made.
		Bitmap bitmap = Bitmap.createScaledBitmap(tempBitmap, w, h, true);
		if (bitmap != tempBitmap) {
			tempBitmap.recycle();
		}
		return bitmap;
	}

	public static Bitmap getBitmapURL(String url) {
		try {
			// The path is appended to the configured server address after "/image", so it should
			// begin with "/".
			URL puc = new URL(HttpConfig.WALLET_ADDR + "/image" + url);
			HttpURLConnection conn = (HttpURLConnection) puc
					.openConnection();
			conn.setRequestMethod("GET");
			conn.setConnectTimeout(5 * 1000);
			// Any status other than 200, or any exception, ends in a null return.
			if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
				InputStream inputStream = conn.getInputStream();
				BufferedInputStream bis = new BufferedInputStream(inputStream);
				int length = bis.available();
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				byte[] buffer = new byte[1024];
				int len = -1;
				while ((len = inputStream.read(buffer)) != -1) {
					baos.write(buffer, 0, len);
				}
				baos.close();
				inputStream.close();
				byte[] data = baos.toByteArray();
				// Returns null if the fetched bytes are not a decodable image.
				return BitmapFactory.decodeByteArray(data, 0, data.length);
			}
		} catch (Exception e) {
		}
		return null;
	}
	
	/**
	 * 读取本地图片
	 */
	public static Bitmap getNativeImage(String imgsrc) {  
		
		int default_size = 200;//图片大小  
		
        BitmapFactory.Options newOpts = new BitmapFactory.Options();  
        // The first pass reads only the image's size, without allocating pixels.
        newOpts.inJustDecodeBounds = true;  
        BitmapFactory.decodeFile(imgsrc, newOpts);  
        
        // Sample size is the height divided by 200, rounded to nearest: a height of 700 gives 3.5,
        // truncated to 3, and the remainder 100/200 = 0.5 rounds it up to 4.
        float scale = newOpts.outHeight /(float) default_size;  
          
        int scaleInt = (int) scale ;  
        if (newOpts.outHeight % default_size / (float) default_size >= 0.5) {  
            scaleInt++;  
        }  
          
        // Images under 100 pixels high give 0 and are decoded at full size; BitmapFactory also
        // rounds the value down to a power of two.
        newOpts.inSampleSize = scaleInt  > 0 ? scaleInt : 1;  
        newOpts.inJustDecodeBounds = false;  
          
        return BitmapFactory.decodeFile(imgsrc, newOpts);  
    }  

	public static Bitmap getSDCardImg(String path) {
		Bitmap bitmap = null;
		BitmapFactory.Options options = new BitmapFactory.Options();
		// RGB_565 uses two bytes per pixel and has no alpha channel.
		options.inPreferredConfig = Bitmap.Config.RGB_565;
		options.inPurgeable = true;
		options.inInputShareable = true;
		bitmap = BitmapFactory.decodeFile(path, options);
		return bitmap;
	}

	public static Bitmap readBitMap(Context context, int resId) {
		Bitmap bitmap = null;
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPreferredConfig = Bitmap.Config.RGB_565;
		options.inPurgeable = true;
		options.inInputShareable = true;
		InputStream is = context.getResources().openRawResource(resId);
		bitmap = BitmapFactory.decodeStream(is, null, options);
		return bitmap;
	}

}
