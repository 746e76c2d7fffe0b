/*
 * Shows and edits the current player's own profile on top of the shared user-info panel. showSelf
 * first fills the panel from the cached SelfInfo singleton. getSelfInfo then fetches fresh data
 * from the server and copies coin, gems and VIP back into SelfInfo before refreshing the hall's
 * money display. submitUInfo sends the edited nickname, sex, signature and contact, and only
 * updates SelfInfo and the views when the server answers result 0. updateIcon shows a picked image
 * at once, then uploads it as Base64 JPEG text and stores the returned path.
 */
package com.belvavia.zjh.pop;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.tortator.GameApp;
import com.tortator.net.AsyncTaskNet;
import com.tortator.util.Base64Coder;
import com.tortator.util.ToastUtil;
import com.belvavia.zjh.ActMain;
import com.belvavia.zjh.pop.chat.ChatMsgPop;
import com.belvavia.zjh.R;
import com.belvavia.zjh.entity.SelfInfo;
import com.belvavia.zjh.entity.UserExtendInfo;
import com.belvavia.zjh.net.http.HttpLogin;
import com.belvavia.zjh.net.http.HttpUser;
import com.belvavia.zjh.task.TaskSystemView;

import java.io.ByteArrayOutputStream;

import org.json.JSONObject;

public class SelfInfoPop extends UserInfoPop{
	/**
	 * Base64 text of the most recently uploaded avatar, written on the background thread inside
	 * updateIcon.
	 */
	public String uIcon;
	
	public SelfInfoPop(Activity act) {
		super(act);
	}
	/**
	 * The network call runs in onThreadRun and its string result is handled in onAfterUIRun; a
	 * null result is treated as a network error and shown in a tip pop.
	 */
	protected void getSelfInfo(){
		AsyncTaskNet.start(ctx, null, false, new AsyncTaskNet.AsyncTaskEneity() {
			@Override
			public String onThreadRun() {
				return HttpUser.getUserPartInfo(SelfInfo.instance().getUID());
			}
			@Override
			public void onAfterUIRun(String result) {
				try{
					if(result==null){
						new CommTipPop(GameApp.instance().currentAct, ctx.getResources().getString(R.string.txt_net_error), true).show();
					}else{
						UserExtendInfo selfInfo = new UserExtendInfo();
						// Parsing uses the inherited uid field, so showSelf must set uid before it
						// calls this method.
						selfInfo.parse(result,uid);
						SelfInfo.instance().selfInfo =selfInfo;
						updateUserExtendInfo(selfInfo);
						SelfInfo.instance().coin = selfInfo.getCoin();
						SelfInfo.instance().zuan = selfInfo.getGem();
						SelfInfo.instance().vip = selfInfo.getVip();
						// Coin, gems and VIP are copied into SelfInfo before this refresh so the
						// hall shows the new amounts.
						ActMain.instance.updateUMoney();
						isCheckRadio(true);
					}
				}catch(Exception e){
					e.printStackTrace();
				}
			}
		});
	}
	@Override
	protected void initView(View layout) {
		super.initView(layout);
		// These controls report to this pop's inherited onClick; the submit button is shown only
		// in this self-editing variant.
		icon.setOnClickListener(this);
		user_set_icon.setOnClickListener(this);
		icon.setOnTouchListener(GameApp.instance().getTouchListener());
		edit_submit.setVisibility(View.VISIBLE);
		edit_submit.setOnClickListener(this);
		edit_submit.setOnTouchListener(GameApp.instance().getTouchListener());
	}
	/**
	 * Acts only when no icon path is stored, and then picks a default image by sex: 0 gives
	 * R.drawable.m, and any other value (for example 1) gives R.drawable.w.
	 */
	public void setNewUserIcon(){
		if(SelfInfo.instance().icon.length()<=0){
			if(SelfInfo.instance().sex==0){
				icon.setImageResource(R.drawable.m);
			}else{
				icon.setImageResource(R.drawable.w);
			}
		}
	}
	public void showSelf(){			
		// Set first because showPanel and the later parse in getSelfInfo both read uid.
		uid = SelfInfo.instance().getUID();
		// The constructor laid the panel out for uid 0 (no edit, no purse); again for the player.
		showPanel(1);
		initPop(SelfInfo.instance().icon, SelfInfo.instance().name, SelfInfo.instance().getUID(), SelfInfo.instance().coin,SelfInfo.instance().zuan, SelfInfo.instance().sex,SelfInfo.instance().vip,SelfInfo.instance().accu);
		setVip(SelfInfo.instance().vip);
		showEditBg(false);
		// The cached values appear straight away, and the server refresh overwrites them when it
		// returns.
		getSelfInfo();
		show();
	}
	
	@Override
	protected void submitUInfo(){
		final String nick = u_nick.getText().toString();
		final String contact=edit_contact.getText().toString();
		// The address is not part of the request; it is only written back into edit_addr after a
		// successful save.
		final String address=edit_addr.getText().toString();
		final String signature=edit_qianming.getText().toString();
		// The nickname is filtered and then has every space removed; for example " Ab c " becomes
		// "Abc", provided the filter keeps those letters.
		String strResultNick = ChatMsgPop.StringFilter(nick);
		strResultNick = strResultNick.replaceAll(" ", "");
		if(strResultNick==""||strResultNick.length()<=0){
			strResultNick = "";
		}
		if(address==""){
			edit_addr.setHint("");
		}
		if(signature=="")
			edit_qianming.setHint("");
		
		int temp;
		// A checked u_sex means sex 0, which is shown as male after a successful save; unchecked
		// means 1.
		if(u_sex.isChecked()==true){
			temp = 0;
		}else{
			temp = 1;
		}
		// These are final copies so the anonymous task can capture them.
		final int sex = temp;
		final String newNick = strResultNick;
		AsyncTaskNet.start(ctx, R.string.txt_tip_login, true, new AsyncTaskNet.AsyncTaskEneity() {
			@Override
			public String onThreadRun() {
				return HttpLogin.modifyUInfo(newNick,sex,signature,contact);
			}
			@Override
			public void onAfterUIRun(String ret) {
				try{
					if(ret==null){
						new CommTipPop(GameApp.instance().currentAct, ctx.getResources().getString(R.string.txt_net_error), true).show();
					}else{
						JSONObject ojb = new JSONObject(ret);
						// A missing result field defaults to -1 and is therefore treated as a
						// failure, showing the server msg or txt_modify_failed.
						int result = ojb.optInt("result", -1);
						if(result == 0){
							SelfInfo.instance().name = newNick;
							SelfInfo.instance().sex = sex;
							if(sex == 0){
								sex_text.setText(ctx.getResources().getString(R.string.txt_male));
								u_sex.setChecked(true);
							}else{
								sex_text.setText(ctx.getResources().getString(R.string.txt_female));
								u_sex.setChecked(false);
							}
							((ActMain)ctx).updateUMoney();
							u_nick.setText(newNick);
							edit_contact.setText(contact);
							edit_addr.setText(address);
							edit_qianming.setText(signature);
							setNewUserIcon();
							((ActMain)ctx).updataNewsUserIcon();
							// Only some replies carry gems; when present, the value replaces the
							// cached gem count and the gem label.
							if(ojb.has("gems")){
								int diamond = ojb.optInt("gems", 0);
								SelfInfo.instance().zuan = diamond;
								((ActMain)ctx).updateUMoney();
								gem.setText(diamond+"");
							}
							// The server's msg is preferred, with the local success string as a
							// fallback.
							ToastUtil.showMessage(ojb.optString("msg", ctx.getResources().getString(R.string.txt_modify_success)));
						}else{
							String message = ojb.optString("msg", ctx.getResources().getString(R.string.txt_modify_failed));
							new CommTipPop(ctx, message, true).show();
						}
					}
				}catch(Exception e){
					e.printStackTrace();
				}
			}
		});
		
	}
	@Override
	public void selectPic() {
		super.selectPic();
		// The picture picker dialog opens only when the host is ActMain; for any other host, only
		// the superclass step runs.
		if(ctx instanceof ActMain){
			((ActMain)ctx).showPickDialog();
		}
	}
	public void updateIcon(final Drawable uicon) {
		// The upload step reads the bitmap back from icon, so the new image must be set before the
		// task starts and must be a BitmapDrawable for that cast.
		if(icon.equals("")){
			icon.setImageResource(R.drawable.m);
		}else{
			icon.setImageDrawable(uicon);
		}
		AsyncTaskNet.start(ctx, R.string.txt_upload_usericon, true, new AsyncTaskNet.AsyncTaskEneity() {
			@Override
			public void onAfterUIRun(String ret) {
					try{
						// A null reply is ignored here, and the local image stays in place.
						if(ret!=null){
							JSONObject obj = new JSONObject(ret);
							int result = obj.optInt("result", -1);
							String path = obj.optString("path", "");
							if(result == 0){
								if(ctx instanceof ActMain){
									// The returned path is stored and applied only when the host
									// is ActMain.
									SelfInfo.instance().icon = path;
									((ActMain)ctx).updateUIcon(icon.getDrawable());//更改大厅自己头像
									ActMain.setUIcon(icon, path);
									TaskSystemView.setSystem1();
								}
							}
							else{
								// On a non-zero result, the server msg is shown, or the local
								// failure string when msg is absent.
								String message = obj.optString("msg", ctx.getResources().getString(R.string.txt_modify_usericon_failed));
								new CommTipPop(ctx, message, false).show();
							}
						}
					}catch(Exception e){
						e.printStackTrace();
					}
			}
			@Override
			public String onThreadRun() {
				Bitmap bitmap=  ((BitmapDrawable) icon.getDrawable()).getBitmap();
				ByteArrayOutputStream stream = new ByteArrayOutputStream();
				// The image is compressed as JPEG at quality 80, and the bytes are Base64-encoded
				// into text for modifyUIcon.
				bitmap.compress(CompressFormat.JPEG, 80, stream);;
				byte[] beforEncodeb64=stream.toByteArray();
				uIcon=new String(Base64Coder.encode(beforEncodeb64));
				return HttpLogin.modifyUIcon(uIcon);
			}
		});
	}
}
