/*
 * A started service that downloads one file over Wi-Fi. onStart reads the url and file_path
 * extras, checks the active network, creates the target folder, and passes the work to
 * MultiDownloader together with this service. Missing extras or a non-Wi-Fi connection end the
 * service through onDestroy. When there is no network at all, it returns and keeps running without
 * work.
 */
package com.belvavia.zjh;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.IBinder;
import android.util.Log;

import com.belvavia.zjh.updateGame.MultiDownloader;

import java.io.File;

public class DownloadService extends Service{

	public MultiDownloader multiDownloader;
	
    private Context context;
    
    private String url = null;
    private String filePath = null;
    
	@Override
	public IBinder onBind(Intent intent) {
		Log.i("DownloadService", "============> DownloadService.onBind");
		return null;
	}

	@Override
	public void onCreate() {
		Log.d("DownloadService", "============> DownloadService.onCreate");
		super.onCreate();
		context = this;
	}

	@Override
	public void onDestroy() {
		Log.i("DownloadService", "============> DownloadService.onDestroy");
		super.onDestroy();
		// onStart calls this method directly, so this stopService call is what asks the system to
		// stop the service.
		Intent serviceIntent = new Intent(DownloadService.this, DownloadService.class);
		stopService(serviceIntent);
	}

	@Override
	public void onRebind(Intent intent) {
		Log.i("DownloadService", "============> DownloadService.onRebind");
	}

	@Override
    public void onStart(Intent intent, int startId) {
		Log.i("DownloadService", "============> DownloadService.onStart");
        // A null intent is handled the same way as missing extras.
        if(intent == null) { onDestroy(); return; }
        url = intent.getStringExtra("url");
        filePath = intent.getStringExtra("file_path");
        if(url == null || filePath == null) {
            onDestroy();
            return;
        }
        
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no connectivity service or no active network, it returns without stopping the
        // service.
        if (connectivityManager == null) {
        	return;
        }
        NetworkInfo networkINfo = connectivityManager.getActiveNetworkInfo();
        if (networkINfo == null) {
        	return;
        }

        //只在WIFI下下载
        if(networkINfo.getType() == ConnectivityManager.TYPE_WIFI ){
        	File file = new File(filePath);
        	// mkdirs is called on the parent of the target path, so the file itself is left for
        	// the downloader to create.
        	file.getParentFile().mkdirs(); // the download folder may not exist yet
        	new MultiDownloader(url, file, 1, this).download();
        }else{
        	onDestroy();
        }
    }

	@Override
	public boolean onUnbind(Intent intent) {
		Log.i("DownloadService", "============> DownloadService.onUnbind");
		return false;
	}

	public void stop(){
		Log.d("DownloadService", "DownloadService stopped.");
	}
}
