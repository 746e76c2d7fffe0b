/*
 * Formats chat text: finds mentions, topics, bracketed emoticons and http links with one pattern,
 * then strips or renders them. Also formats message times, rewrites image URLs and saves or loads
 * serialized objects in app-private files.
 */
package com.belvavia.zjh.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.View;

import com.belvavia.zjh.entity.SelfInfo;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ChatUtil {
	
	public static String REGEX = "(@[\u4e00-\u9fa5\\w]+)|(#[\u4e00-\u9fa5\\w]+#)|(\\[[\u4e00-\u9fa5\\w]+\\])|(http://[-a-zA-Z0-9+&@#/%?=~_|!:,.;]*[-a-zA-Z0-9+&@#/%=~_|])";
	
	public static String filterVip(String txt){
		Pattern myPattern = Pattern.compile(REGEX);
		Matcher myMatcher = myPattern.matcher(txt);
		// The matcher keeps scanning the original string, so reassigning txt inside the loop does
		// not disturb iteration.
		while (myMatcher.find()) {
			String m3 = myMatcher.group(3);
			if(m3!=null){
				if(SelfInfo.instance().vip<=0){
					int vipName = EmotionUtils.getVipResidByName(m3);
					if(vipName>0){
						// For users whose vip is 0 or less, a VIP emoticon is removed everywhere
						// it occurs, not just at this match.
						txt = txt.replace(m3, "");
					}
				}
			}
		}
		Log.e("filterVip","filterVip:"+txt);
		return txt;
	}
	
	public static String formatDateTime(Date date) {
		if (date == null) return "";
		SimpleDateFormat timeFormate = new SimpleDateFormat("HH:mm"); 
		Calendar currentTime = Calendar.getInstance(); 
		// todayStart and ydStart keep the current milliseconds because only the fields down to
		// seconds are reset.
		Calendar todayStart = Calendar.getInstance(); 
		todayStart.set(Calendar.YEAR, currentTime.get(Calendar.YEAR)); 
		todayStart.set(Calendar.MONTH, currentTime.get(Calendar.MONTH)); 
		todayStart.set(Calendar.DATE, currentTime.get(Calendar.DATE)); 
		todayStart.set(Calendar.HOUR_OF_DAY, 0); 
		todayStart.set(Calendar.MINUTE, 0); 
		todayStart.set(Calendar.SECOND, 0); 
		Calendar ydStart = Calendar.getInstance(); 
		ydStart.set(Calendar.YEAR, currentTime.get(Calendar.YEAR)); 
		ydStart.set(Calendar.MONTH, currentTime.get(Calendar.MONTH)); 
		// On the first of a month, day 0 rolls back to the previous month's last day under the
		// default lenient Calendar.
		ydStart.set(Calendar.DATE, currentTime.get(Calendar.DATE)-1); 
		ydStart.set(Calendar.HOUR_OF_DAY, 0); 
		ydStart.set(Calendar.MINUTE, 0); 
		ydStart.set(Calendar.SECOND, 0); 

		currentTime.setTime(date); 
		String str = ""; 
		// Any time after the start of today, future times included, shows as today with its hour
		// and minute.
		if (currentTime.after(todayStart)) { 
			str = "今天"+"  "+timeFormate.format(date); 
		} else if (currentTime.before(todayStart) && currentTime.after(ydStart)) { 
			str = "昨天"+"  "+timeFormate.format(date); 
		} else { 
			// Anything before yesterday shows only month and day, with no year.
			SimpleDateFormat dateFormate = new SimpleDateFormat("MM-dd"); 
			str = dateFormate.format(date); 
		} 

		return str;      
	}
	
	public static List getBmiddleImage(List imageA){
		// An empty list gives null while a non-empty one gives a list, possibly empty; elements
		// must be Strings or the cast throws.
		if (imageA.size()==0) {
			return null;
		}
		List temp = new ArrayList();
		for(int i = 0; i < imageA.size(); i++){
			String str = (String) imageA.get(i);
			// Entries without "thumbnail" are dropped, not passed through unchanged.
			if(str.contains("thumbnail")){
				str=str.replace("thumbnail", "bmiddle");
				temp.add(str);
			}
		}
		return temp;
	}
	
	/**
	 * Mentions, topics and links get clickable spans whose onClick does nothing; emoticons found
	 * in a resource table become images.
	 */
	public static SpannableString getChatTxt(final Context context, final String txt, final int line){
		SpannableString content = new SpannableString(txt);
		Pattern myPattern = Pattern.compile(REGEX);
		Matcher myMatcher = myPattern.matcher(content);
		while (myMatcher.find()) {
			String m4 = myMatcher.group(4);//网址
			String m3 = myMatcher.group(3);//表情
			String m2 = myMatcher.group(2);//话题
			String m1 = myMatcher.group(1);//@用户
			
			if(m1!=null){
				final int start = myMatcher.start(1);
				// start plus the group's length equals the group's end, so the span covers exactly
				// the matched text.
				int end = m1.length() + start; 
				 content.setSpan(new MyClickableSpan(){  
	                    
	                    @Override  
	                    public void onClick(View arg0) {  
	                    } 
	                },start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			
			if(m2!=null){
				final int start = myMatcher.start(2);
				int end = m2.length() + start; 
				 content.setSpan(new MyClickableSpan(){  
	                    
	                    @Override  
	                    public void onClick(View arg0) {  
	                    } 
	                },start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			
			if(m3!=null){
				int start = myMatcher.start(3);
				int end = m3.length() + start; 
				// The VIP table is checked first and drawn at 120 pixels; otherwise the regular
				// table is drawn at 45, and an unknown name stays as plain text.
				int vipName = EmotionUtils.getVipResidByName(m3);
				if(vipName>0){
					Drawable drawable = context.getResources().getDrawable(vipName);
					drawable.setBounds(0, 0, 120,120);//设置图片的宽高度
					content.setSpan(new ImageSpan(drawable), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				}else{
					int notvipName = EmotionUtils.getNotVipResidByName(m3);
					if(notvipName>0){
						Drawable drawable = context.getResources().getDrawable(notvipName);
						drawable.setBounds(0, 0, 45,45);//设置图片的宽高度
						content.setSpan(new ImageSpan(drawable), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					}
				}
			}
			
			if(m4!=null){
				int start = myMatcher.start(4);
				int end = m4.length() + start; 
				 content.setSpan(new MyClickableSpan(){  
	                    
	                    @Override  
	                    public void onClick(View arg0) {  
	                    } 
	                },start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			
		}
		return content;
	}
	
	/**
	 * The object must be Serializable; the file named by key is overwritten, and a failure is only
	 * printed.
	 */
	public static void saveObject(Context context,Object object,String key){
		FileOutputStream out=null;
		ObjectOutputStream os=null;
		try {
			out=context.openFileOutput(key, Context.MODE_PRIVATE);
			os=new ObjectOutputStream(out);
			os.writeObject(object);
			if(os!=null) os.close();
			Log.d("LanceUtil","save object succ");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static Object readObject(Context context,String key){
		FileInputStream in=null;
		ObjectInputStream is=null;
		try {
			Log.d("LanceUtil","read object...");
			// Returns null when nothing was saved under key or the stored object can't be read.
			in=context.openFileInput(key);
			is=new ObjectInputStream(in);
			return is.readObject();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
