/*
 * Static HTTP helpers built on HttpURLConnection. getInputStream opens a GET and returns its body
 * stream only on a 200 reply. CopyStream uses it to save a URL's body into a file, and readStream
 * reads any stream into a byte array. getResponseStr sends a form-encoded POST and reads a 200
 * reply as UTF-8 text through readToString. All methods except readStream print failures and turn
 * them into null, an empty string or an early return instead of throwing.
 */
package com.belvavia.zjh.imagecache;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.Set;

public class HttpUtil {

	/**
	 * 将InputStream复制到File中
	 * 
	 * @param imageUrl
	 *            图片的URL
	 * @param file
	 *            保存在本地的File
	 */
	public static void CopyStream(String imageUrl, File file) {
		InputStream isTemp = null;
		FileOutputStream fosTemp = null;
		try {
			isTemp = getInputStream(imageUrl);
			// A null stream means the request failed or did not return 200. Returning before the
			// FileOutputStream is opened leaves the file untouched.
			if (isTemp == null) {
				return;
			}
			byte[] buffer = new byte[1024];
			int count = 0;
			fosTemp = new FileOutputStream(file);
			// Copies 1024 bytes at a time until read returns -1. If a read fails partway, the
			// bytes already written stay in the file.
			while ((count = isTemp.read(buffer)) != -1) {
				fosTemp.write(buffer, 0, count);
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// Each stream is closed in its own try, so a failure closing one still lets the other
			// close.
			if (isTemp != null) {
				try {
					isTemp.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (fosTemp != null) {
				try {
					fosTemp.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

	}

	private static String readToString(InputStream is) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int len = 0;
		try {
			// A null stream and a read error both give an empty string, not null.
			if (is == null) {
				return "";
			}
			while ((len = is.read(buffer)) != -1) {
				baos.write(buffer, 0, len);
			}
			String content = new String(baos.toByteArray(), "UTF-8");
			return content;
		} catch (IOException e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * 获取图片的InputStream对象
	 * 
	 * @param urlString
	 *            图片的URL
	 * @return 请求成功时返回输入流，否则返回null
	 */
	public static InputStream getInputStream(String urlString) {
		HttpURLConnection urlConnection = null;
		try {
			URL imageUrl = new URL(urlString);
			urlConnection = (HttpURLConnection) imageUrl.openConnection();
			// Only the connect step is bounded, at 3000 milliseconds.
			urlConnection.setConnectTimeout(3000);
			urlConnection.setRequestMethod("GET");
			urlConnection.setDoInput(true);
			urlConnection.connect();
			// Any other code, including other 2xx codes, falls through to null. The caller owns
			// the returned stream and must close it.
			if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
				return urlConnection.getInputStream();// 此处调用urlConnection.getInputStream()就可以使用输入流了
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * http请求返回文本字符串
	 * 
	 * @param url
	 *            需要请求的地址
	 * @param params
	 *            需要传递的参数
	 * @return String 如果请求成功则返回文本字符串 否则返回null
	 */
	public static String getResponseStr(String url, Map params) {
		int time_out = 3;// 超时时间 3秒
		HttpURLConnection conn = null;
		InputStream input = null;
		StringBuffer sb2 = new StringBuffer();
		String result = null;
		byte[] b = null;
		try {
			// 参数拼接成表单数据
			if (params != null) {
				if (!params.isEmpty()) {
					// Keys and values must be Strings. Only values are URL-encoded, so {name: "a
					// b"} adds "name=a+b&", and the last "&" is removed afterwards.
					for (Map.Entry entry : (Set<Map.Entry>) params.entrySet()) {
						sb2.append((String) entry.getKey()).append("=").append(URLEncoder.encode((String) entry.getValue(), "UTF-8")).append("&");
					}
					sb2.deleteCharAt(sb2.length() - 1);
				}
			}

			URL urlCon = new URL(url);
			conn = (HttpURLConnection) urlCon.openConnection();
			// 3 连接超时
			conn.setConnectTimeout(time_out * 1000);
			// 设置请求类型为POST类型
			conn.setRequestMethod("POST");
			// 设置是否从HttpUrlConnection读入，默认情况下是true
			conn.setDoInput(true);
			// 设置是否向conn输出，因为这个是post请求，参数要放在http正文内，因此需要设为true
			conn.setDoOutput(true);

			// With null or empty params, the body is empty and Content-Length is 0.
			b = sb2.toString().getBytes();
			// 置请求属性
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			conn.setRequestProperty("Content-Length", String.valueOf(b.length));
			// 获得输出流
			OutputStream outStrm = conn.getOutputStream();
			// 写入参数数据
			outStrm.write(b, 0, b.length);
			outStrm.close();

			// 连接响应
			if (conn.getResponseCode() == 200) {
				input = conn.getInputStream();
				return readToString(input);
			}
			// result is never assigned, so a non-200 reply and every caught exception both return
			// null.
			return result;
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (ProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 该方法返回inputStream的字节数组，并关闭输入流。
	 * 
	 * @param inputStream
	 * @return 读取到的字节数组
	 * @throws IOException
	 *             读取失败时抛出
	 */
	public static byte[] readStream(InputStream inputStream) throws IOException {
		byte[] buffer = new byte[1024];
		int len = -1;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// Unlike the other methods here, read errors are passed on to the caller. The input stream
		// is closed only after a full read.
		while ((len = inputStream.read(buffer)) != -1) {
			baos.write(buffer, 0, len);
		}
		baos.close();
		inputStream.close();
		return baos.toByteArray();
	}
}
