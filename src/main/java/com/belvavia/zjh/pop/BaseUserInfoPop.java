/*
 * Abstract base for a user-profile popup. It inflates the userinfo layout, looks up the profile
 * fields, counters and action buttons, and routes their clicks to the subclass's onClick. The
 * popup starts read-only: initView hides the submit button, the button row and both grids, and
 * calls showEditBg(false). A subclass must call showEditBg(true) and reveal those controls itself
 * before the user can edit. init_user_info fills several fields with a shared placeholder string.
 * submitUInfo and selectPic are empty hooks for subclasses.
 */
package com.belvavia.zjh.pop;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.tortator.GameApp;
import com.tortator.widget.WebTextView;
import com.belvavia.zjh.R;
import com.belvavia.zjh.game.widget.User;
import com.belvavia.zjh.pop.base.BaseGrayPop;

public abstract class BaseUserInfoPop extends BaseGrayPop implements View.OnClickListener {

	/**
	 * ARGB black with alpha 0xb0 (176 of 255, about 69% opaque); used behind editable fields in
	 * edit mode.
	 */
	public final static int GRAY_EDIT_BG = 0xb0000000;
	protected WebTextView icon;
	protected TextView uservip;
	protected EditText u_nick;
	protected TextView uacct;
	protected TextView usertitle;
	protected TextView usertree;
	protected TextView sex_text;

	protected EditText edit_contact;
	protected EditText edit_addr;
	protected EditText edit_qianming;
	protected TextView edit_level;	
	protected TextView u_uid;	
	protected TextView money;
	protected TextView	 gem;
	
	protected TextView edit_win_pre;		
	
	protected TextView flower_num;
	protected TextView egg_num;
	protected TextView bomb_num;
	protected TextView ring_num;
	protected TextView castle_num;
	
	protected Button edit_submit;
	
	protected Button friends_add;
	protected Button gift_send;
	protected Button user_report;
	protected Button close_userinfo;	
	
	protected LinearLayout user_bt_lay;

	protected Button mypurse;
	
	protected Button user_set_icon;
	protected Button kick_user;
	protected GridView motoringgrid;
	protected CheckBox u_sex;
	protected LinearLayout userinforel;
	protected RadioGroup info_radio_btn;
	protected GridView gift_tool;
	private LinearLayout rootLayout;
	/**
	 * Public and never read or written in this class.
	 */
	public User user;
	public BaseUserInfoPop(Activity ctx) {
		super(false, true);
		// Colour 0 is fully transparent, so only the layout's own backgrounds show.
		ColorDrawable dw = new ColorDrawable(0);
		pop.setBackgroundDrawable(dw);

		this.ctx = ctx;
	}

	@Override
	protected int getLayout() {
		return R.layout.userinfo;
	}

	@Override
	protected void initView(View view) {
		// Each lookup assumes the layout contains that id; a missing view would make the later
		// listener calls throw.
		rootLayout = (LinearLayout)view.findViewById(R.id.viewRoot);
		info_radio_btn=(RadioGroup)view.findViewById(R.id.info_radio_btn);
		info_radio_btn.setEnabled(true);

		userinforel=(LinearLayout)view.findViewById(R.id.userinforel);
		icon = (WebTextView) view.findViewById(R.id.icon);

		uservip = (TextView) view.findViewById(R.id.uservip);
		u_nick = (EditText) view.findViewById(R.id.u_nick);

		uacct = (TextView) view.findViewById(R.id.uacct);
		usertitle = (TextView) view.findViewById(R.id.usertitle);
		usertree = (TextView) view.findViewById(R.id.usertree);
		u_sex = (CheckBox) view.findViewById(R.id.u_sex);
		sex_text = (TextView) view.findViewById(R.id.sex_text);
		edit_contact = (EditText) view.findViewById(R.id.edit_contact);
		edit_addr = (EditText) view.findViewById(R.id.edit_addr);
		edit_qianming = (EditText) view.findViewById(R.id.edit_qianming);
		u_uid = (TextView) view.findViewById(R.id.u_uid);

		money = (TextView) view.findViewById(R.id.money);
		gem = (TextView) view.findViewById(R.id.gem);

		edit_win_pre = (TextView) view.findViewById(R.id.edit_win_pre);

		flower_num = (TextView) view.findViewById(R.id.flower_num);
		egg_num = (TextView) view.findViewById(R.id.egg_num);
		bomb_num = (TextView) view.findViewById(R.id.bomb_num);
		ring_num = (TextView) view.findViewById(R.id.ring_num);
		castle_num = (TextView) view.findViewById(R.id.castle_num);
		// TODO:提交修改
		edit_submit = (Button) view.findViewById(R.id.edit_submit);
		// The submit button and the action row start hidden; subclasses decide when to show them.
		edit_submit.setVisibility(View.GONE);
		user_bt_lay = (LinearLayout) view.findViewById(R.id.user_bt_lay);
		user_bt_lay.setVisibility(View.GONE);

		friends_add = (Button) view.findViewById(R.id.friends_add); // 粉丝|加好友
		gift_send = (Button) view.findViewById(R.id.gift_send); // 赠送礼物
		user_report = (Button) view.findViewById(R.id.user_report); // 投诉
		close_userinfo = (Button) view.findViewById(R.id.user_closebtn); // 关闭

		mypurse = (Button) view.findViewById(R.id.mypurse); // 我的钱包
		user_set_icon = (Button) view.findViewById(R.id.user_set_icon);
		// Each clickable button gets the shared GameApp touch listener and this click handler; the
		// close button gets only the click handler.
		mypurse.setOnTouchListener(GameApp.instance().getTouchListener());
		mypurse.setOnClickListener(this);
	
		kick_user = (Button) view.findViewById(R.id.kick_out); // 踢出去
		friends_add.setOnTouchListener(GameApp.instance().getTouchListener());
		gift_send.setOnTouchListener(GameApp.instance().getTouchListener());
		user_report.setOnTouchListener(GameApp.instance().getTouchListener());
		kick_user.setOnTouchListener(GameApp.instance().getTouchListener());
	
		friends_add.setOnClickListener(this);
		gift_send.setOnClickListener(this);
		user_report.setOnClickListener(this);
		kick_user.setOnClickListener(this);
		close_userinfo.setOnClickListener(this);

		gift_tool = (GridView) view.findViewById(R.id.gift_tool);
		motoringgrid = (GridView) view.findViewById(R.id.motoringgrid);
		gift_tool.setVisibility(View.GONE);
		motoringgrid.setVisibility(View.GONE);;
		
		// Clicks on the root layout also reach onClick, so subclasses receive the viewRoot id as
		// well as the button ids.
		rootLayout.setOnClickListener(this);
		// Every popup starts in read-only mode.
		showEditBg(false);
	}
	
	/**
	 * Fills contact, signature, address and win-rate text with the same "no" placeholder; only the
	 * contact field's text is also set to white.
	 */
	protected void init_user_info(){

		edit_contact.setText(ctx.getResources().getString(R.string.general_no));
		edit_qianming.setText(ctx.getResources().getString(R.string.general_no));
		edit_contact.setTextColor(Color.WHITE);
		edit_addr.setText(ctx.getResources().getString(R.string.general_no));
		edit_win_pre.setText(ctx.getResources().getString(R.string.general_no));
	}

	/**
	 * No-op hooks that subclasses can override to submit edits or pick an image.
	 */
	protected void submitUInfo() {}
	protected void selectPic() {}
	@Override
	protected void setWH() {
		width = LayoutParams.WRAP_CONTENT;
		height = LayoutParams.WRAP_CONTENT;
	}

	@Override
	public void show() {
		super.show();
	}

	@Override
	public void showAtLocation(int gravity, int x, int y) {
		// The gravity and offset arguments are ignored; the popup is always centred with zero
		// offset, both in the base call and on the decor view.
		super.showAtLocation(Gravity.CENTER, 0, 0);
		pop.showAtLocation(((Activity) ctx).getWindow().getDecorView(),Gravity.CENTER, 0, 0);
	}

	/**
	 * With true, the nickname, contact and signature fields get the grey backing and become
	 * enabled, and the sex checkbox replaces the sex text. With false, the backing is transparent,
	 * the fields are disabled, and the text shows instead. The address field is not touched here.
	 */
	protected void showEditBg(boolean show) {
		u_nick.setBackgroundColor(show ? GRAY_EDIT_BG : 0x00000000);
		edit_contact.setBackgroundColor(show ? GRAY_EDIT_BG : 0x00000000);
		edit_qianming.setBackgroundColor((show) ? GRAY_EDIT_BG : 0x00000000);
		if( show )
		{
			u_sex.setVisibility(View.VISIBLE);
			sex_text.setVisibility(View.GONE);
		}
		else
		{
			u_sex.setVisibility(View.GONE);
			sex_text.setVisibility(View.VISIBLE);
		}
		u_sex.setEnabled(show);
		u_nick.setEnabled(show);
		edit_contact.setEnabled(show);
		edit_qianming.setEnabled(show ? true : false);
	}
}
