/*
 * Popup showing the current timed activity: title, description, valid period, reward lines and an
 * icon. At construction it tries the activity JSON kept by SharedPreferenceUtil. If none is kept,
 * or it fails setTimeActData, it starts a TimeActTask. That task posts to the server and feeds the
 * reply back into setTimeActData, which fills the views. It also stores or clears the kept copy.
 * setTimeActData therefore writes to views set in initView, and both the cached and fetched paths
 * go through it.
 */
package com.belvavia.zjh.pop.hall;

import android.annotation.SuppressLint;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.text.TextPaint;
import android.text.format.Time;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.tortator.GameApp;
import com.tortator.net.AsyncTaskNet;
import com.tortator.util.FileUtils;
import com.tortator.util.SharedPreferenceUtil;
import com.tortator.widget.WebTextView;
import com.belvavia.zjh.ActMain;
import com.belvavia.zjh.R;
import com.belvavia.zjh.net.http.HttpConfig;
import com.belvavia.zjh.pop.base.BasePop;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SysMsgPop extends BasePop implements View.OnClickListener {

	private TextView titleView;

	private TextView contentView;

	private WebTextView iconView;


	private Button confirmButton;

	ActMain activity;

	/**
	 * Set by setTimeActData from "title" and "amount" (0 when absent).
	 */
	public String desc;
	public double price;
	
	public static int amount;

	/**
	 * Rebuilt on each successful parse as the HTML shown in contentView.
	 */
	StringBuffer actBody = null;
	StringBuffer actExtra =null;
	
	/**
	 * Shown in place of the confirm button when the activity has no valid period.
	 */
	public TextView pop_msg_no_act;


	/**
	 * Loads the activity immediately, so the views must be ready when the constructor body runs.
	 */
	public SysMsgPop(ActMain a) {
		super(false, true);
		activity = a;
		this.ctx = a;

		// Zero alpha: the popup window's own background is transparent.
		ColorDrawable cd = new ColorDrawable(0x0000000);
		pop.setBackgroundDrawable(cd);
		getTimeActLocal();
		 
	}

	@Override
	protected int getLayout() {
		return R.layout.sysmsg_pop;
	}

	@SuppressLint("NewApi")
	@Override
	protected void initView(View v) {
		Button closeButton = (Button) v.findViewById(R.id.sysmsg_close);
		titleView = (TextView) v.findViewById(R.id.handle_msg_title);
		
		pop_msg_no_act = (TextView) v.findViewById(R.id.pop_msg_no_act);
		
		// Draws the title in fake bold through its TextPaint.
		descPaint = titleView.getPaint();
		
		descPaint.setFakeBoldText(true);
		contentView = (TextView) v.findViewById(R.id.handle_msg_content);
		
		iconView = (WebTextView) v.findViewById(R.id.ablum_enter_icon);
		
		confirmButton = (Button) v.findViewById(R.id.handle_msg_confirmbtn);
		// The confirm button only closes the popup, like the close button.
		confirmButton.setOnClickListener(new CloseClickListener(SysMsgPop.this));
		
		closeButton.setOnClickListener(this);
		// The close button also gets the app's shared touch listener.
		closeButton.setOnTouchListener(GameApp.instance().getTouchListener());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.sysmsg_close:
			dismiss();
			break;
		default:
			break;
		}

	}

	/**
	 * Icons load from this prefix plus the icon name, cached at the local path FileUtils gives for
	 * that name.
	 */
	public static final String iconPre = HttpConfig.WALLET_ADDR + "/image/";
    TextPaint descPaint;
	public static void setUIcon(WebTextView singleEmnBg, String Icon) {
		try {
			// Names of four characters or fewer, and null, leave the view unchanged; any exception
			// is printed and swallowed.
			if (Icon != null && Icon.length() > 4) {
				String icon = FileUtils.getIconPath(Icon);
				
				singleEmnBg.setImageUrl(iconPre + Icon, new File(icon));
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void setWH() {
		// 460 by 300 dp, converted to pixels for the current screen.
		width = GameApp.dip2px(460);
		height = GameApp.dip2px(300);
	}

	@Override
	public void show() {
		super.show();
	}

	@Override
	public void showAtLocation(int gravity, int x, int y) {
		super.showAtLocation(Gravity.CENTER, 0, 0);
		// Centred on the activity's decor view, with x and y passed on as offsets.
		pop.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, x, y);
	}



	public void getTimeActLocal() {
		String json = SharedPreferenceUtil.getTimeAct();
		// A kept copy that fails to parse or has no valid period also triggers a fresh fetch.
		if (json == null || !setTimeActData(json)) {
			AsyncTaskNet.start(activity, null, true, new TimeActTask(SysMsgPop.this));
		}
	}


	/**
	 * Fills the views from activity JSON and returns true only when the title, period, reward list
	 * and body were all set. Returns false when the period is missing or "None", or when parsing
	 * fails.
	 */
	public boolean setTimeActData(String body) {
		try {
			JSONObject resp = new JSONObject(body);
			
			desc = resp.optString("title", "");
			String image = resp.optString("image", "");
			String context = resp.optString("context", null);
			String give = resp.optString("give", "");
			price = resp.optDouble("amount", 0);
			String expireTime = resp.optString("expire_time", null);
			String effectTime = resp.optString("effect_time", null);
			
			if(expireTime == null || effectTime == null || expireTime.equals("None") || effectTime.equals("None")) {
				confirmButton.setVisibility(View.GONE);
				pop_msg_no_act.setVisibility(View.VISIBLE);
				// Clearing the kept copy makes the next popup fetch again.
				SharedPreferenceUtil.setTimeAct(null);
				return false;
			}
			// Drops the last nine characters of each time; a 19-character value keeps its first
			// 10.
			String effectTimeStr = effectTime.substring(0, effectTime.length() - 9);
			String expireTimeStr = expireTime.substring(0, expireTime.length() - 9);
			
			titleView.setText(desc);
			
            // "give" must be JSON array text; the empty default throws, which is caught and
            // returns false after the title is already set.
            JSONArray giveArr = new JSONArray(give);
            
            int length = giveArr.length();
            
            actBody = new StringBuffer();
            // Each heading is red; the text under it is indented by three non-breaking spaces;
            // every line ends in <br>.
            actBody.append("<font color=\"#FF5353\">"+activity.getResources().getString(R.string.desc_)+"</font>"+"<br>");
            actBody.append("&nbsp;&nbsp;&nbsp;"+context+"<br>");
            actBody.append("<font color=\"#FF5353\">"+activity.getResources().getString(R.string.valid)+"</font>"+"<br>");
            actBody.append("&nbsp;&nbsp;&nbsp;"+effectTimeStr + activity.getResources().getString(R.string.to) + expireTimeStr+"<br>");
            actBody.append("<font color=\"#FF5353\" style=\"font-size:150%\">" + activity.getResources().getString(R.string.actextra)+"</font>"+"<br>");
            
            // One line per reward entry, in array order.
            for ( int i = 0; i < length; i ++ )
            {
                String give1 = giveArr.getString(i);
                actBody.append("&nbsp;&nbsp;&nbsp;"+give1+"<br>");
            }
            
            contentView.setText(Html.fromHtml(actBody.toString()));
			
			setUIcon(iconView, image);
			
			return true;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return false;
	}

	/** 存时间 */
	public static void saveActTime() {
		// Stores the current hour (0–23) and day of year (yearDay, 0–365) as strings; year holds
		// the day of year.
		Time nowtime = new Time();
		nowtime.setToNow();
		long hour = nowtime.hour;
		long year = nowtime.yearDay;
		SharedPreferenceUtil.setTimeActDay(year + "");
		SharedPreferenceUtil.setTimeActHour(hour + "");
	}

	/**
	 * Returns seconds from a "MM-dd HH:mm:ss" time in the current year to now. Example: a time 90
	 * seconds ago gives 90; a time later this year gives a negative value.
	 */
	@SuppressLint("SimpleDateFormat")
	public long distanceBetweenCurren(String statr) {
		Date d_start = null;
		SimpleDateFormat sdf;

		try {
			sdf = new SimpleDateFormat("MM-dd HH:mm:ss");
			d_start = sdf.parse(statr);
			Calendar cal = Calendar.getInstance();
			int curYear = cal.get(Calendar.YEAR);
			cal.setTime(d_start);
			// The pattern has no year, so the current year is set.
			cal.set(Calendar.YEAR, curYear);
			d_start = cal.getTime();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		long d_start_time = d_start.getTime();
		long d_end_time = System.currentTimeMillis();

		// Integer division drops the leftover milliseconds.
		long d_between = (d_end_time - d_start_time) / 1000;
		return d_between;
	}
}
