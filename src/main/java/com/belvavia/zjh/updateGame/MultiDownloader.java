/*
 * Downloads one URL into a local file over several threads and shuts the owning service down once
 * every part has arrived. download waits one second on a Timer, requests the URL once to learn its
 * length, presizes the file, then starts one DownloadThread per byte range. Each thread requests
 * its range, writes it at its offset through its own RandomAccessFile and adds to the static byte
 * counter. The counters are static and reset by the constructor, so they are shared by every
 * instance. The last thread to finish posts to the handler, which calls the service's onDestroy.
 */
package com.belvavia.zjh.updateGame;

import android.os.Handler;

import com.belvavia.zjh.DownloadService;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DecimalFormat;
import java.util.Timer;
import java.util.TimerTask;

public class MultiDownloader {
	
	/**
	 * Receives onDestroy, via the handler, after every download thread has finished.
	 */
	public DownloadService act;
	String url;
	File file;
	int threadCount;
	/**
	 * Number of download threads still running; shared across instances and only changed under the
	 * class lock.
	 */
	static int activeThreads;
	
	/** 显示的未处理单位 (Byte)*/  
	public static float downloaderLenght = 0 ;
	
    /**
     * Picks the largest unit that is at least 1: 1572864 gives "1.50M", 2048 gives "2.00K", and
     * 500 falls through to "500.0B" without the two-decimal format.
     */
    public static String getUnitSize(float size) {  
        DecimalFormat df = new DecimalFormat("###.00");  
        String fileUnit = "B";  
        float fileSize = 0.00f;  
        if (size / (1024 * 1024) >= 1) {  
            //如果当前Byte的值等于超过MB  
            fileSize = size / (1024 * 1024);  
            fileUnit = "M";  
        } else if (size / 1024 >= 1) {  
            //如果当前Byte的值大于等于1KB  
            fileSize = size / (1024 );  
            fileUnit = "K";  
        }else {  
            //字节单位
            return String.valueOf(size) + "B";  
        }  
        return df.format(fileSize) + fileUnit;  
    }  
    
    /**
     * Built with the constructing thread's Looper, so onDestroy runs on that thread rather than on
     * a download thread.
     */
    Handler handler = new Handler(){
    	public void handleMessage(android.os.Message msg) {
    		super.handleMessage(msg);
    		if(msg.what==0){
    			act.onDestroy();
    		}
    	};
    };
    
    
	public MultiDownloader(String url,File file,int threadCount,DownloadService act){
		this.url = url;
		this.file = file;
		this.act = act;
		// A zero or negative count is clamped to one thread.
		this.threadCount = threadCount<=0?1:threadCount;
		activeThreads = this.threadCount;
		downloaderLenght = 0 ;
	}
	
	public static int length;
	
	public static void getDownloadSpeed(){
		float speed =downloaderLenght;
		
	}
	
	public void download(){
		// The length probe runs on the Timer's thread after a one-second delay, so download
		// returns at once.
		Timer timer= new Timer();
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				try {
					URL uur = new URL(url);
					HttpURLConnection conn = (HttpURLConnection)uur.openConnection();
					conn.setConnectTimeout(5000);
					conn.setRequestMethod("GET");
					if(conn.getResponseCode() == 200 ||conn.getResponseCode() == 206){
						 // HttpURLConnection reports -1 when the response gives no length.
						 length = conn.getContentLength();
						 if(length < 0){
							 threadCount = 1; // no length given: one thread fetches the whole file
						 }
						 try {
							 RandomAccessFile raf = new RandomAccessFile(file, "rwd");
							 // Presizes the file so each thread can seek straight to its own
							 // offset; an unknown length leaves it empty.
							 raf.setLength(Math.max(length, 0));
							 raf.close();
						 } catch (Exception e) {
							 e.printStackTrace();
						 }
						 // Ceiling of length / threadCount: 10 bytes over 3 threads gives sub 4
						 // and ranges 0-4, 4-8 and 8-12, where the server trims the last end to
						 // the file size.
						 int sub =0;
						 if(length%threadCount == 0){
							 sub = length / threadCount;
						 }else{
							 sub = length / threadCount + 1;
						 }
						 for(int i=0;i<threadCount;i++){
							 new DownloadThread(i, sub*i, sub*(i+1)).start();
						 }
					}
					
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}, 1000);
	}
	
	class DownloadThread extends Thread{
		
		/**
		 * Enclosing downloader, whose url and file this thread uses.
		 */
		final MultiDownloader owner ;
		
		int threadIndex;
		int start;
		int end;
		public DownloadThread(int threadIndex,int start,int end){
			owner = MultiDownloader.this;
			this.threadIndex = threadIndex;
			this.start = start;
			this.end = end;
		}
		
		@Override
		public void run() {
			try {
				URL uur = new URL(owner.url);
				HttpURLConnection conn = (HttpURLConnection)uur.openConnection();
				conn.setConnectTimeout(5000);
				conn.setRequestMethod("GET");
				// end is negative only when the length was unknown, so the whole body is requested
				// without a Range header.
				if(end >= 0)
					conn.setRequestProperty("Range", "bytes="+start+"-"+end); 
				RandomAccessFile raf = new RandomAccessFile(owner.file, "rwd");
				raf.seek(start);
				// A 200 reply carries the whole body, which is then written from this thread's
				// start offset.
				if(conn.getResponseCode() == 200 || conn.getResponseCode()==206){
					InputStream is = conn.getInputStream();
					byte[] buf = new byte[1024*2];
					int len = -1;
					while((len=is.read(buf)) != -1){
						raf.write(buf,0,len);
						// Locks on the class because the counter is static and written by every
						// thread.
						synchronized (MultiDownloader.class) {
							downloaderLenght += len;
						}
					}
					is.close();
					raf.close();
					// Only threads that reach the end of their stream count down; one that throws
					// or gets another status never does, so onDestroy is not called.
					synchronized (MultiDownloader.class) {
						activeThreads--;
						if(activeThreads ==0){
							System.out.println("act.onDestroy..");
							owner.handler.sendEmptyMessage(0);
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
}
