/*
 * Sends a string body as an HTTP POST through one shared, lazily built HttpClient and returns the
 * response body as a string. Both entry points hold the same lock for the whole request, so calls
 * run one at a time and the static client, request and response fields are never used by two
 * callers at once. post runs the request bytes through RC4Http before sending and the response
 * bytes through it again after receiving, while noRc4Post sends and returns plain bytes. destroy
 * shuts the client down, and the next call builds a fresh one.
 */
package com.tortator.net.http;

import com.tortator.util.LogUtil;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

public class HttpSender {
	public static final int TIMEOUT = 10000;
	public static final String TAG = HttpSender.class.getSimpleName();
	
	/**
	 * 销毁
	 */
	public static void destroy() {
		// Shuts down the client's connections and drops the reference, so the next request
		// rebuilds the client with its construction parameters.
		if (httpClient!=null) {
			httpClient.getConnectionManager().shutdown();
			httpClient = null;
		}
	}
	
	
	private static HttpClient httpClient = null;
	private static HttpPost httpPost = null;
	private static HttpResponse httpResponse = null;
    private static byte[] lock = new byte[0];
    
	/**
	 * Returns the body for status 200, the text "responseCode  * " plus the code for any other
	 * status, and null when one of the caught exceptions occurs; body must not be null and every
	 * key and value in params must be a String.
	 */
	public static String noRc4Post(String url, Map params, String body) {
		String retStr = null;
		synchronized (lock) {
			// The client is built on first use and reused by every later request until destroy
			// clears it.
			if (httpClient==null) {
			     HttpParams pamras = new BasicHttpParams(); 
			     // 超时设置
			     HttpConnectionParams.setConnectionTimeout(pamras, 20*1000);// 连接超时
			     HttpConnectionParams.setSoTimeout(pamras, 20*1000);// 请求超时 
			     HttpConnectionParams.setSocketBufferSize(pamras, 8192);
			     // 设置是否延迟发送 
			     HttpConnectionParams.setTcpNoDelay(pamras, false); 
			     HttpConnectionParams.setStaleCheckingEnabled(pamras, false);
			     // 设置重定向 
			     HttpClientParams.setRedirecting(pamras, false); 
			     // Redirects are off, so a 3xx reply is not followed and comes back as, for
			     // example, "responseCode  * 302".
			     httpClient = new DefaultHttpClient(pamras);
			  }
			
			httpPost = null;
			httpResponse = null;
			try {
                // The 20-second values set at construction are overwritten on every call, so
                // requests actually run with a 10-second connect and read timeout.
                httpClient.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 10000);
	            httpClient.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, 10000);
	            //创建HttpPost对象
	            httpPost = new HttpPost(url);
	            //添加需要设置的Header消息
                Set<Entry<String, String>> sets;
	            if(params!=null){
	                sets =  params.entrySet();  
	                for(Entry<String, String> entry:sets){
	                    // Each map entry becomes one request header; a null map sends no extra
	                    // headers.
	                    httpPost.addHeader(entry.getKey(), entry.getValue());
	                }
	            }
	            
	            
	          //创建字节数据，设置为发送内容
                LogUtil.i(TAG, "请求参数："+url+"*"+body);
		    	// The body is encoded with the platform default charset, and the response is
		    	// decoded the same way below.
		    	byte[] data = body.getBytes();
		    
		    	
                ByteArrayEntity entity = new ByteArrayEntity(data);
	            httpPost.setEntity(entity);
	            //执行HttpPost请求
	            httpResponse = httpClient.execute(httpPost);
	            //接收HTTP响应的内容
	            int responseCode = httpResponse.getStatusLine().getStatusCode();
	            if(responseCode==200){
	            	    byte[] returnData = EntityUtils.toByteArray(httpResponse.getEntity());
	            	    retStr = new String(returnData);
	            	    LogUtil.i(TAG, "result len "+returnData.length+" : "+retStr);
	            	    System.out.println("retStr："+retStr);
	            }else{
	                retStr = "responseCode  * " + responseCode;
	                LogUtil.i(TAG, retStr);
	            }
	        } catch (MalformedURLException e) {
	           	LogUtil.e(TAG, e);
	        	e.printStackTrace();
	        } catch (ProtocolException e) {
	        	LogUtil.e(TAG, e);
	        } catch (ConnectTimeoutException e) {
	        	LogUtil.e(TAG, e);
	        } catch (IOException e) {
	        	LogUtil.e(TAG, e);
	        } finally{
	            if(httpPost!=null){
	                // Aborting in finally releases the shared client's connection whether the
	                // request succeeded, got an error status or threw, so the next serialized call
	                // starts clean.
	                httpPost.abort();
	            }
	        }
	    }
	    return retStr;
	}

	
	/**
	 * Same contract as noRc4Post, except that the encoded body is transformed in place by RC4Http
	 * before it is wrapped in the entity, and a 200 response is transformed back before it becomes
	 * a string.
	 */
	public static String post(String url, Map params, String body) {
		String retStr = null;
		synchronized (lock) {
			if (httpClient==null) {
			     HttpParams pamras = new BasicHttpParams(); 
			     // 超时设置
			     HttpConnectionParams.setConnectionTimeout(pamras, 20*1000);// 连接超时
			     HttpConnectionParams.setSoTimeout(pamras, 20*1000);// 请求超时 
			     HttpConnectionParams.setSocketBufferSize(pamras, 8192);
			     // 设置是否延迟发送 
			     HttpConnectionParams.setTcpNoDelay(pamras, false); 
			     HttpConnectionParams.setStaleCheckingEnabled(pamras, false);
			     // 设置重定向 
			     HttpClientParams.setRedirecting(pamras, false); 
			     httpClient = new DefaultHttpClient(pamras);
			  }
			
			httpPost = null;
			httpResponse = null;
			try {
                httpClient.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, TIMEOUT);
	            httpClient.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, TIMEOUT);
	            //创建HttpPost对象
	            httpPost = new HttpPost(url);
	            //添加需要设置的Header消息
                Set<Entry<String, String>> sets;
	            if(params!=null){
	                sets =  params.entrySet();  
	                for(Entry<String, String> entry:sets){
	                    httpPost.addHeader(entry.getKey(), entry.getValue());
	                }
	            }
	            
	            
	          //创建字节数据，设置为发送内容
                LogUtil.i(TAG, "请求参数："+url+"*"+body);
		    	byte[] data = body.getBytes();
		    	
		    	
		    	// RC4加密请求体
		    	RC4Http.RC4Base(data, 0, data.length);  	
                // RC4Base has already rewritten data in place, so the entity carries the
                // transformed bytes, not the logged body text.
                ByteArrayEntity entity = new ByteArrayEntity(data);
	            httpPost.setEntity(entity);
	            //执行HttpPost请求
	            httpResponse = httpClient.execute(httpPost);
	            //接收HTTP响应的内容
	            int responseCode = httpResponse.getStatusLine().getStatusCode();
	            if(responseCode==200){
	            	    byte[] returnData = EntityUtils.toByteArray(httpResponse.getEntity());
	        	        // RC4解密响应内容
	            	    RC4Http.RC4Base(returnData, 0, returnData.length);
	            	    // RC4Base restarts its keystream from the cached schedule on every call,
	            	    // so the response is XORed with the same stream as the request was,
	            	    // starting from its first byte.
	            	    retStr = new String(returnData);
	            	    LogUtil.i(TAG, "----------result len "+returnData.length+" : "+retStr);
	            }else{
	                // A non-200 status, e.g. 404, yields "responseCode  * 404" rather than null,
	                // and its body is never read or transformed.
	                retStr = "responseCode  * " + responseCode;
	                LogUtil.i(TAG, retStr);
	            }
	        } catch (MalformedURLException e) {
	           	LogUtil.e(TAG, e);
	        	e.printStackTrace();
	        } catch (ProtocolException e) {
	        	LogUtil.e(TAG, e);
	        } catch (ConnectTimeoutException e) {
	        	LogUtil.e(TAG, e);
	        } catch (IOException e) {
	        	LogUtil.e(TAG, e);
	        } finally{
	            if(httpPost!=null){
	                httpPost.abort();
	            }
	        }
	    }
	    return retStr;
	}

	


}
