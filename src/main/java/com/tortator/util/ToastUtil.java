/*
 * Displays a message in a single reused custom toast whose position depends on the gravity
 * argument. Callers use showMessage, which resolves resource text where needed and posts the
 * display to GameApp's handler. showToast inflates the view once, the first time it runs, and
 * after that only updates the text.
 */
package com.tortator.util;

import android.content.res.Resources;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.tortator.GameApp;
import com.tortator.R;

public class ToastUtil {
	
	private static Toast toast;
	private static View toastView;
	private static TextView toastTextView;
	/**
	 * Resolved at class initialisation, so GameApp.instance() must be ready before this class is
	 * first used.
	 */
	private static Resources resources = GameApp.instance().getResources();
	
	public static void showToast(String text, int gravity){
		if(toast == null){
			toastView = LayoutInflater.from(GameApp.instance()).inflate(R.layout.collect_toast, null);
			toastTextView = (TextView) toastView.findViewById(R.id.collect_toastmsg);
			toast = new Toast(GameApp.instance());
		}
		
		// A value of -1 selects the top, 100 pixels down; any other value selects the bottom, 30
		// pixels up. showMessage(String) always passes -1, so plain-text messages appear at the
		// top.
		if(gravity != -1){
			toast.setGravity(Gravity.BOTTOM, 0, 30);
		}else{
			// 设置Toast的位置
			toast.setGravity(Gravity.TOP, 0, 100);
		}
		
		// 设置Toast的显示时间
		toast.setDuration(Toast.LENGTH_LONG);

		// 设置用户显示用的View
		toast.setView(toastView);

		// 显示
		toastTextView.setText(text); // 更换Toast显示的文本
		toast.show();
	}
	
	public static void showMessage(int stringID){
		final String string = resources.getString(stringID);
		showMessage(string);
	}
    public static void showMessage(int stringID, final int layer){  
    	final String string = resources.getString(stringID);
		GameApp.instance().handler.post(new Runnable() 
        {
			@Override
			public void run() 
			{
				showToast(string, layer);
			}
        });
    }
	
	public static void showMessage(final String message) {
		GameApp.instance().handler.post(new Runnable() 
		{
			@Override
			public void run() 
			{
				showToast(message, -1);
			}
		});
	}
}
