/*
 * Runs the player settings popup: it shows the avatar, nickname, UID and bound phone, and has
 * music and sound volume sliders plus buttons for other pops, logout and an update check. The
 * volumes live in static fields that are read from SharedPreferenceUtil when the view is set up,
 * changed live while a slider is dragged, and saved when the drag ends. Each show reads the
 * installed version from PackageManager. The update check compares that version with the server's
 * vercode. Once the server returns a positive vercode, it is cached, and later clicks reuse the
 * answer instead of asking again.
 */
package com.belvavia.zjh.pop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.tortator.GameApp;
import com.tortator.net.AsyncTaskNet;
import com.tortator.surface.scene.SurfaceDrawable;
import com.tortator.util.SharedPreferenceUtil;
import com.tortator.util.ToastUtil;
import com.tortator.widget.WebTextView;
import com.belvavia.zjh.ActBaseHall;
import com.belvavia.zjh.ActLogin;
import com.belvavia.zjh.ActMain;
import com.belvavia.zjh.BaseRoomActivity;
import com.belvavia.zjh.R;
import com.belvavia.zjh.entity.RoomInfo;
import com.belvavia.zjh.entity.SelfInfo;
import com.belvavia.zjh.net.http.HttpLogin;
import com.belvavia.zjh.pop.base.BasePop;
import com.belvavia.zjh.pop.hall.ChangeSecret;
import com.belvavia.zjh.sound.MusicMgr;

import org.json.JSONObject;

public class SettingPop extends BasePop implements View.OnClickListener,View.OnLongClickListener, SeekBar.OnSeekBarChangeListener {
	private TextView nickName;
	private TextView uidText;
	private TextView phoneText;
	private WebTextView avatar;
	private Button closeButton;
	private Button bindButton;
	private Button inviteButton;
	private Button downloadButton;
	private Button checkUpdateButton;
	private Button helpButton;
	private Button passwordButton;
	private Button secretButton;
	private Button logoutButton;
	private SeekBar musicSeekBar;
	private SeekBar soundSeekBar;
	/**
	 * These are static so the current volumes stay available outside this instance; they are
	 * loaded from preferences in initView and updated while a slider is dragged.
	 */
	public static int musicVolume;
	public static int soundVolume;
	LinearLayout updateLayout;
	TextView versionHint;
	TextView updateContent;
	/**
	 * Stays empty until an update check finds a newer version; while it is empty, the download
	 * button does nothing.
	 */
	String apkUrl="";
	TextView versionText;
	LinearLayout latestLayout;
	/**
	 * Filled by readVersionName on every show.
	 */
	public int versionCode = 0;
	public String versionName = "";
	/**
	 * Zero means there is no usable server answer yet; a positive value makes the check button
	 * reuse the cached result without a new request.
	 */
	int serverVersionCode = 0;
	String serverVersionName = null;
	String updateInfo = null;
	/**
	 * Created on the first bind click and reused after that.
	 */
	private BindMobilePop bindMobilePop = null;

	public SettingPop(Activity ctx) {
		super(true,true);
		this.ctx = ctx;
	}

	@Override
	protected int getLayout() {
		return R.layout.activity_seting;
	}
	/**
	 * Writes versionCode and versionName as a side effect and returns the name, or null if the
	 * package lookup fails; show uses the field, not the return value.
	 */
	private String readVersionName(Context context) {
        String versionNameTemp = null;
        PackageManager manager = context.getPackageManager();
        PackageInfo info;
        try {
            info = manager.getPackageInfo(context.getPackageName(), 0);
            versionCode = info.versionCode;
            this.versionName = info.versionName;
            
            versionNameTemp = versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionNameTemp;
    }
	@Override
	protected void initView(View view) {
		avatar = (WebTextView) view.findViewById(R.id.txt_gname);
		// The default image chosen by sex is set first, and setUIcon may then replace it using the
		// stored icon path.
		avatar.setImageResource(SelfInfo.instance().sex==0?R.drawable.m:R.drawable.w);
		ActMain.setUIcon(avatar, SelfInfo.instance().icon);
		nickName = ((TextView) view.findViewById(R.id.nick_name));
		nickName.setText(SelfInfo.instance().name);
		uidText = ((TextView) view.findViewById(R.id.uid_text));
		// Shown with a plain prefix, for example "UID12345".
		uidText.setText("UID"+SelfInfo.instance().getUID());
		closeButton = ((Button) view.findViewById(R.id.close_button));
		bindButton = ((Button) view.findViewById(R.id.bind_button));
		inviteButton = ((Button) view.findViewById(R.id.invite_button));
		downloadButton = ((Button) view.findViewById(R.id.download_button));
		checkUpdateButton = ((Button) view.findViewById(R.id.check_update_button));
		helpButton = ((Button) view.findViewById(R.id.help_button));
		passwordButton = ((Button) view.findViewById(R.id.password_button));
		// Quick-login accounts (isFast) get the "bind account" label and open AccountSecurityPop;
		// other accounts get "change password".
		passwordButton.setText(SelfInfo.instance().isFast?"绑定账号":"修改密码");
		secretButton= ((Button) view.findViewById(R.id.secret_button));
		logoutButton= ((Button) view.findViewById(R.id.logout_button));
		
		musicSeekBar= ((SeekBar) view.findViewById(R.id.yinyue_seekBar));
		musicSeekBar.setOnSeekBarChangeListener(this);
		// The listener is attached before setProgress, so a stored value that differs from the
		// bar's current progress triggers onProgressChanged, which also passes the music volume to
		// MusicMgr.
		musicVolume = SharedPreferenceUtil.getYinyueYinLiangValue();
		musicSeekBar.setProgress(musicVolume);
		soundSeekBar= ((SeekBar) view.findViewById(R.id.yingxiao_seekBar));
		soundSeekBar.setOnSeekBarChangeListener(this);
		soundVolume = SharedPreferenceUtil.getYinXiaoYinLiangValue();
		soundSeekBar.setProgress(soundVolume);
		
		//最新版本
		versionText = (TextView) view.findViewById(R.id.nv_version_text); 
		updateLayout = ((LinearLayout) view.findViewById(R.id.update_layout));
		latestLayout = ((LinearLayout) view.findViewById(R.id.latest_layout));
		
		closeButton.setOnClickListener(this);
		bindButton.setOnClickListener(this);
		inviteButton.setOnClickListener(this);
		downloadButton.setOnClickListener(this);
		checkUpdateButton.setOnClickListener(this);
		helpButton.setOnClickListener(this);
		passwordButton.setOnClickListener(this);
		secretButton.setOnClickListener(this);
		logoutButton.setOnClickListener(this);
		versionHint = (TextView) view.findViewById(R.id.new_version_hint);
		updateContent = (TextView) view.findViewById(R.id.new_version_content);
		// Lets long update notes scroll inside their fixed-size TextView.
		updateContent.setMovementMethod(ScrollingMovementMethod.getInstance());
		phoneText = (TextView) view.findViewById(R.id.phone_text);
		// The phone line replaces the bind button only when a number is stored.
		if(SelfInfo.instance().mobile.length() > 0)
			this.setPhone(SelfInfo.instance().mobile);
	}

	@Override
	public boolean isShowing(){
		return pop.isShowing();
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.close_button:
			dismiss();
			break;
		case R.id.logout_button:
				// Logout steps, in order: leave the room if one is open, tell the hall socket the
				// user is exiting, clear its reconnect flag, free cached bitmaps, finish the hall,
				// start the login screen, and finish the current activity. An exception stops the
				// remaining steps and is only printed.
				try {
					if(ctx instanceof BaseRoomActivity){
						((BaseRoomActivity)ctx).exit();
					} 
					GameApp.instance().hallSoc.userExit();
					GameApp.instance().hallSoc.isReconnect = false;
					SurfaceDrawable.BitmapPool.instance().freeAllCache();
					GameApp.instance().Hall.finish();
					Intent logoutIntent = new Intent(ctx, ActLogin.class);
					ctx.startActivity(logoutIntent);
					ctx.finish();
				} catch (Exception e) {
					e.printStackTrace();
				}
			
			break;
		case R.id.invite_button:
			
			new InviteFriendsPop(ctx).show();;
			break;
		case R.id.bind_button:
			if(null == bindMobilePop)
				 bindMobilePop = new BindMobilePop(ctx, this);
			bindMobilePop.show();
			break;
		case R.id.help_button:
			new HelpPop(ctx).show();
			break;
		case R.id.download_button:
			// Opens the APK link with ACTION_VIEW, so whatever app handles the URL shows it.
			if(apkUrl.length()>0){
				Intent urlintent = new Intent(Intent.ACTION_VIEW, Uri.parse(apkUrl));
				ctx.startActivity(urlintent);
			}
				
			break;
		case R.id.check_update_button://检查更新
			
			if(serverVersionCode>0){//已查询过
				// Compares the cached server code with the installed one; for example, installed 5
				// and server 7 shows the new-version layout, while 7 and 7 shows the
				// latest-version text.
				if(this.versionCode<serverVersionCode){
					latestLayout.setVisibility(View.GONE);
					if(null!=serverVersionName & serverVersionName.length()>0)
						versionHint.setText("新版本   "+serverVersionName);
					updateLayout.setVisibility(View.VISIBLE);
					if(null != updateInfo &&updateInfo.length()>0){
						updateContent.setText(updateInfo);
					}
				}else{
					updateLayout.setVisibility(View.GONE);
					latestLayout.setVisibility(View.VISIBLE);
					versionText.setText("已是最新版本："+"v" + versionName);
					versionText.setVisibility(View.VISIBLE);
				}
				break;
			}
			// A final copy of the installed code, used for the request and for the comparison in
			// the callback.
			final int requestVersionCode = this.versionCode;
			AsyncTaskNet.start(ctx, ctx.getResources().getString(R.string.txt_check_update), false,
					new AsyncTaskNet.AsyncTaskEneity() {
						@Override
						public String onThreadRun() {
							return HttpLogin.getAppUpdteVersion(requestVersionCode);
						}

						@Override
						public void onAfterUIRun(String s) {
							try {
								if(s==null){
									new CommTipPop(ctx, ctx.getResources().getString(R.string.txt_net_error), true).show();
								}else{
									JSONObject object= new JSONObject(s);
									int result = object.optInt("result", -1);
									if(result == 0){
										// vercode defaults to 0, so a reply that has result 0 but
										// no vercode leaves nothing cached, and the next click
										// asks again.
										serverVersionCode = object.optInt("vercode", 0);
										serverVersionName = object.optString("vername", "");
										if(requestVersionCode<serverVersionCode){//能够更新
											apkUrl = object.optString("apk_url", "");
											latestLayout.setVisibility(View.GONE);
											String versionHintStr = "新版本   "+serverVersionName;
											versionHint.setText(versionHintStr);
											updateLayout.setVisibility(View.VISIBLE);
											updateInfo = object.optString("content", "");
											if(updateInfo.length()>0)
												updateContent.setText(updateInfo);
										}else{
											
											updateLayout.setVisibility(View.GONE);
											versionText.setText("已是最新版本："+"V" + versionName);
											latestLayout.setVisibility(View.VISIBLE);
										}
									}else{
										// A non-zero result is shown as "already latest" without
										// caching, so the next click asks the server again.
										System.out.println("已是最新版本");
										updateLayout.setVisibility(View.GONE);
										versionText.setText("已是最新版本："+"v" + versionName);
										latestLayout.setVisibility(View.VISIBLE);
									}
								}
								
							}catch(Exception e){
								// If the reply cannot be parsed, the latest-version layout is
								// shown, with the requested version code in the text.
								updateLayout.setVisibility(View.GONE);
								versionText.setText("已是最新版本："+"v" + requestVersionCode);
								latestLayout.setVisibility(View.VISIBLE);
								e.printStackTrace();
							}
						}
					});
			break;
		case R.id.password_button:
			if(SelfInfo.instance().isFast){
				new AccountSecurityPop(ctx).show();
			}else{
				new ChangePasswordPop(ctx).show();
			}
			break;
		case R.id.secret_button:
			if(SelfInfo.instance().isFast){
				ToastUtil.showMessage(ctx.getResources().getString(R.string.txt_fast_no));
			}else{
				new ChangeSecret(ctx).show();
			}
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onLongClick(View v) {
		return true;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		
		// A music change is passed to MusicMgr at once, according to the host type; a sound change
		// is only recorded, and it takes effect through whoever reads soundVolume.
		switch (seekBar.getId()) {
		case R.id.yinyue_seekBar:
			musicVolume = progress;
			if(ctx instanceof ActBaseHall){
				MusicMgr.playHall(musicVolume);
			}else if(ctx instanceof RoomInfo){
				MusicMgr.playRoom(musicVolume);
			}
			break;
		case R.id.yingxiao_seekBar:
			soundVolume = progress;
			break;
		}
		
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		 // Preferences are written once, when a drag ends, rather than on every progress step.
		 switch (seekBar.getId()) {
		case R.id.yinyue_seekBar:
			SharedPreferenceUtil.saveYinyueYingLiangValue(musicVolume);
			break;
		case R.id.yingxiao_seekBar:
			SharedPreferenceUtil.saveYinxiaoYingLiangValue(soundVolume);
			break;
		}
	}

	@Override
	protected void setWH(){
		// The popup sizes itself to its layout content.
		width = LayoutParams.WRAP_CONTENT;
		height = LayoutParams.WRAP_CONTENT;
	}

	@Override
	public void showAtLocation(int gravity, int x, int y){
		super.showAtLocation(gravity, x, y);
		// The inner pop is anchored to the host window's decor view at the given gravity and
		// offset.
		pop.showAtLocation(ctx.getWindow().getDecorView(), gravity, x, y);
	}
	@Override
	public void show(){
		// The installed version is read again on each show so the current-version text matches
		// what is installed.
		readVersionName(ctx);
		versionText.setText("当前版本："+"v" + versionName);
		super.show();
	}

	/**
	 * Once a number is known, the bind button is hidden and the phone line is shown.
	 */
	public void setPhone(String mobile) {
		String str = "手机号：" + mobile;
		phoneText.setText(str);
		bindButton.setVisibility(View.GONE);
		phoneText.setVisibility(View.VISIBLE);
	}
	
}
