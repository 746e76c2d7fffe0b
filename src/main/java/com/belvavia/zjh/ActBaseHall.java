/*
 * Abstract base for the game hall screen. onCreate binds the layout views and routes every button
 * in CLICK_IDS, plus the popup items in MORE_IDS, to this activity's onClick, which subclasses
 * must provide. It also loads six animations that report back to this listener, puts per-user
 * preference files and the chat database onto the GameApp singleton, and opens the hall socket.
 * Subclasses also supply exit and updateUMoney; updateUMoney is called after updateUserInfo copies
 * fresh balances into SelfInfo. The static to* methods are the shared ways into game rooms, and
 * every table route ends in startRoom, which builds the ActGameLand intent.
 */
package com.belvavia.zjh;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tortator.GameApp;
import com.tortator.net.AsyncTaskNet;
import com.tortator.net.AsyncTaskNet.AsyncTaskEneity;
import com.tortator.widget.LoadingBar;
import com.tortator.widget.WebTextView;
import com.belvavia.zjh.adapters.RewardGridViewAdapter;
import com.belvavia.zjh.chatMsg.db.ChatMsgDB;
import com.belvavia.zjh.db.TaskBean;
import com.belvavia.zjh.entity.SelfInfo;
import com.belvavia.zjh.entity.UserExtendInfo;
import com.belvavia.zjh.game.lucky.CircleActivity;
import com.belvavia.zjh.game.moneytree.MoneytreeAct;
import com.belvavia.zjh.net.http.HttpConfig;
import com.belvavia.zjh.net.http.HttpUser;
import com.belvavia.zjh.net.socket.hall.HallReader;
import com.belvavia.zjh.net.socket.hall.HallSockerPro;
import com.belvavia.zjh.pop.GameExitPop;
import com.belvavia.zjh.pop.SelfInfoPop;
import com.belvavia.zjh.pop.hall.ActivitiesPop;
import com.belvavia.zjh.recode.EmyRecode;
import com.belvavia.zjh.recode.FriendRecode;
import com.belvavia.zjh.recode.SystemMsgRecode;
import com.belvavia.zjh.utils.Common;
import com.belvavia.zjh.utils.NetListenerReceiver;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

/**
 * 大厅基类：布局、控件、监听、“更多”菜单、动画、大厅 socket 和进入各游戏的入口。
 */
public abstract class ActBaseHall extends Activity implements Animation.AnimationListener, View.OnClickListener
{
	/**
	 * Static, so one map serves every hall instance; it starts out null and this class never
	 * assigns it.
	 */
	public static Map<Integer, TaskBean> tasks;
	/**
	 * Static raw list that outlives any single hall activity.
	 */
	public static ArrayList broads = new ArrayList(); // 喇叭记录
	public static boolean isMsgAnim = false; // 有新的系统消息

	public boolean IsAnim = true;
	public int screnWidth, screnHight;
	public int isShow = 0;

	/**
	 * Filled once in onCreate after setContentView, so they are null before onCreate runs.
	 */
	public View login_give, main_menu, main_game_menu, main_amuse_menu, left_rank1, left_rank2, hall_shouchong;
	public ListView left_rank, left_big_rank;
	public PopupWindow popupWindow; // 更多
	/**
	 * All six are created through loadAnim, so each one reports its start, repeat and end to this
	 * activity's AnimationListener methods.
	 */
	public Animation menu_fadein, menu_fadeout, fadein, fadeout, rank_fadein, rank_fadeout;

	public SelfInfoPop selfPop;
	public WebTextView icon;
	public TextView name, money, gem, msg_read;
	public ImageView vip;
	public AutoRollTextView broad_line;
	public LoadingBar openMpComm; // 进入万人场时的等待框

	/**
	 * Registered in onCreate for CONNECTIVITY_CHANGE_ACTION broadcasts.
	 */
	public NetListenerReceiver netListenerReceiver;

	/**
	 * Every id here must exist in app_main, because onCreate calls setOnClickListener on
	 * findViewById's result with no null check, and a missing id throws NullPointerException.
	 */
	private static final int[] CLICK_IDS = { R.id.hall_find, R.id.hall_my, R.id.livefisher, R.id.startgame_rank,
			R.id.startgame_task, R.id.hall_firstgame, R.id.hall_middlegame, R.id.hall_advancedgame,
			R.id.hall_emperorgame, R.id.hall_kinggame, R.id.hall_priroom, R.id.hall_bag, R.id.hall_form,
			R.id.hall_game, R.id.hall_fast_in, R.id.hall_more, R.id.hall_dailytask, R.id.hall_trading,
			R.id.hall_friends, R.id.rankinghall, R.id.hall_market, R.id.hall_rank_task, R.id.hall_rank_rank,
			R.id.myhall_personal_pic, R.id.hall_login_give, R.id.hall_notice, R.id.hall_h_3, R.id.hall_h_4,
			R.id.hall_h, R.id.hall_giftmall, R.id.recommend };

	/**
	 * These ids are looked up in the inflated app_more_pop_view, not in the main layout, so they
	 * must live in that popup layout.
	 */
	private static final int[] MORE_IDS = { R.id.hall_setting, R.id.hall_histroy, R.id.hall_h_5, R.id.hall_h_6 };

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Must come before any findViewById below, which would otherwise return null.
		setContentView(R.layout.app_main);

		login_give = findViewById(R.id.hall_login_give);
		hall_shouchong = findViewById(R.id.hall_h_3);
		main_menu = findViewById(R.id.main_menu);
		main_game_menu = findViewById(R.id.main_game_menu);
		main_amuse_menu = findViewById(R.id.main_amuse_menu);
		left_rank1 = findViewById(R.id.left_rank1);
		left_rank2 = findViewById(R.id.left_rank2);
		left_rank = (ListView) findViewById(R.id.left_rank);
		left_big_rank = (ListView) findViewById(R.id.left_big_rank);
		icon = (WebTextView) findViewById(R.id.myhall_personal_pic);
		name = (TextView) findViewById(R.id.name);
		money = (TextView) findViewById(R.id.money);
		gem = (TextView) findViewById(R.id.gem);
		vip = (ImageView) findViewById(R.id.vip);
		msg_read = (TextView) findViewById(R.id.msg_read);
		broad_line = (AutoRollTextView) findViewById(R.id.main_broad_line);
		for (int id : CLICK_IDS)
		{
			findViewById(id).setOnClickListener(this);
		}

		// Inflated with no parent, because the PopupWindow created below becomes its only
		// container.
		View moreView = getLayoutInflater().inflate(R.layout.app_more_pop_view, null);
		for (int id : MORE_IDS)
		{
			moreView.findViewById(id).setOnClickListener(this);
		}
		// The last argument makes the popup focusable, so it takes key and touch events while
		// shown. The fully transparent background (colour 0) is set because PopupWindow relies on
		// a background drawable to handle outside touches on older platform versions.
		popupWindow = new PopupWindow(moreView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
		popupWindow.setBackgroundDrawable(new ColorDrawable(0));
		popupWindow.setOutsideTouchable(true);

		menu_fadein = loadAnim(R.anim.app_main_menu_fadein);
		menu_fadeout = loadAnim(R.anim.app_main_menu_fadeout);
		fadein = loadAnim(R.anim.app_menu_fadein);
		fadeout = loadAnim(R.anim.app_menu_fadeout);
		rank_fadein = loadAnim(R.anim.app_left_rank_fadein);
		rank_fadeout = loadAnim(R.anim.app_left_rank_fadeout);

		GameApp app = GameApp.instance();
		// The task preference name is "task_file" followed by the uid (uid 1005 gives
		// "task_file1005"), so SelfInfo must already hold the logged-in uid when the hall is
		// created.
		app.sp = getSharedPreferences("task_file" + SelfInfo.instance().getUID(), MODE_PRIVATE);
		app.friendfile = getSharedPreferences(FriendRecode.PREFS_NAME, MODE_PRIVATE);
		app.emyfile = getSharedPreferences(EmyRecode.PREFS_NAME, MODE_PRIVATE);
		app.system_msg = getSharedPreferences(SystemMsgRecode.PREFS_NAME, MODE_PRIVATE);
		// A new ChatMsgDB is built on every hall creation and replaces whatever the app singleton
		// held before.
		app.chatMsgDB = new ChatMsgDB(this);

		netListenerReceiver = new NetListenerReceiver();
		// connectImSocket runs after the receiver is registered and closes any hall socket left
		// over from an earlier hall.
		registerReceiver(netListenerReceiver, new IntentFilter(NetListenerReceiver.CONNECTIVITY_CHANGE_ACTION));
		connectImSocket();
		// 预取场次地址表（私人包房地址也由它设置）
		Common.getSites(this, null, 0);
		updataNewsUserIcon();
	}

	/**
	 * Attaching this activity as the listener is what routes every hall animation's callbacks into
	 * the subclass's onAnimationStart and onAnimationEnd.
	 */
	private Animation loadAnim(int id)
	{
		Animation anim = AnimationUtils.loadAnimation(this, id);
		anim.setAnimationListener(this);
		return anim;
	}

	public abstract void exit();

	/**
	 * Called from updateUserInfo's UI callback, once SelfInfo holds new coin, zuan, vip and vt
	 * values.
	 */
	public abstract void updateUMoney();

	/**
	 * 打开大厅 socket（IM 服务器），已有的先关闭
	 */
	public void connectImSocket()
	{
		// Closing the previous socket first keeps a single hall connection. The new HallReader is
		// bound to this activity, so incoming hall messages go to the hall that connected most
		// recently.
		HallSockerPro old = GameApp.instance().hallSoc;
		if (old != null)
		{
			old.close();
		}
		GameApp.instance().hallSoc = new HallSockerPro(HttpConfig.IM_ADDR, HttpConfig.IM_SOCKET_PORT, new HallReader(this));
		GameApp.instance().hallSoc.open();
	}

	public void updateBroad(String msg, int color)
	{
		broad_line.initScrollTextView(msg, color, 4);
	}

	public void updataNewsUserIcon()
	{
		// The default picture is chosen by sex (0 gives m, anything else gives w) and set first;
		// setUIcon then applies SelfInfo.icon on top of it.
		icon.setImageResource(SelfInfo.instance().sex == 0 ? R.drawable.m : R.drawable.w);
		setUIcon(icon, SelfInfo.instance().icon);
	}

	/**
	 * 从服务器取回乐币、钻石和 vip，刷新大厅
	 */
	public void updateUserInfo()
	{
		// The HTTP request runs in onThreadRun, and its string result is passed to onAfterUIRun. A
		// null result leaves SelfInfo and the display untouched.
		AsyncTaskNet.start(this, null, false, new AsyncTaskEneity()
		{
			@Override
			public String onThreadRun()
			{
				return HttpUser.getUserPartInfo(SelfInfo.instance().getUID());
			}

			@Override
			public void onAfterUIRun(String result)
			{
				if (result != null)
				{
					// A parse error is printed and swallowed, so updateUMoney is skipped and the
					// old balances stay on screen.
					try
					{
						UserExtendInfo info = new UserExtendInfo();
						info.parse(result, SelfInfo.instance().getUID());
						SelfInfo.instance().coin = info.getCoin();
						SelfInfo.instance().zuan = info.getGem();
						SelfInfo.instance().vip = info.getVip();
						SelfInfo.instance().vt = info.getVt();
						updateUMoney();
					} catch (Exception e)
					{
						e.printStackTrace();
					}
				}
			}
		});
	}

	/**
	 * Sizes up to 14 pass through unchanged, and larger ones drop by 4: 14 gives 14, 18 gives 14,
	 * and 16 gives 12.
	 */
	public int getTextsize()
	{
		Display display = getWindowManager().getDefaultDisplay();
		int fontSize = TextSize.getFontSize(display.getWidth(), display.getHeight());
		return fontSize <= 14 ? fontSize : fontSize - 4;
	}

	public static void setUIcon(WebTextView iconView, String icon)
	{
		RewardGridViewAdapter.setUIcon(iconView, icon);
	}

	/**
	 * 选择头像：相册（请求码 1）或拍照到 /icon.jpg（请求码 2）
	 */
	public void showPickDialog()
	{
		new AlertDialog.Builder(this).setTitle(R.string.hall_base_pick_title)
				.setItems(R.array.hall_base_pick_items, new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						dialog.dismiss();
						// If no installed app handles the intent, startActivityForResult throws.
						// The exception is printed and the dialog simply closes.
						try
						{
							// Item 0 opens the gallery; any other item opens the camera.
							if (which == 0)
							{
								Intent intent = new Intent(Intent.ACTION_PICK, null);
								intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
								startActivityForResult(intent, 1);
							} else
							{
								Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
								// With EXTRA_OUTPUT set, the camera writes the full picture to
								// icon.jpg at the external storage root instead of returning it in
								// the intent, so the result must be read from that file.
								intent.putExtra(MediaStore.EXTRA_OUTPUT,
										Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "icon.jpg")));
								startActivityForResult(intent, 2);
							}
						} catch (Exception e)
						{
							e.printStackTrace();
						}
					}
				}).show();
	}

	/**
	 * 裁剪图片（请求码 3）
	 */
	public void startPhotoZoom(Uri uri)
	{
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		// Asks for a 1:1 crop scaled to 120x120 and returned inline. setPicToView later reads it
		// from the "data" extra.
		intent.putExtra("outputX", 120);
		intent.putExtra("outputY", 120);
		intent.putExtra("return-data", true);
		try
		{
			// When no installed app answers the crop action, the exception is printed and the icon
			// stays unchanged.
			startActivityForResult(intent, 3);
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * 裁剪结果交给个人资料弹窗上传
	 */
	public void setPicToView(Intent picdata)
	{
		Bundle extras = picdata.getExtras();
		// Nothing happens when the result carries no extras or no SelfInfoPop has been stored in
		// selfPop.
		if (extras != null && selfPop != null)
		{
			Bitmap photo = extras.getParcelable("data");
			if (photo != null)
			{
				selfPop.updateIcon(new BitmapDrawable(getResources(), photo));
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Back is consumed and replaced by the GameExitPop dialog. Returning true keeps Activity
		// from finishing on its own.
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			new GameExitPop(this).show();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 进入牌桌场次；地址表还没取到时由 Common.getSites 取到后再调用这里
	 */
	public static void toRoom(ActBaseHall act, int roomType)
	{
		// Type 21 goes to toDic and type 61 to toMP, each with its own activity. Every other type
		// opens ActGameLand on the port from Common.getRoomPort. A null ip leaves the user in the
		// hall.
		if (roomType == 21)
		{
			toDic(act, roomType);
			return;
		}
		if (roomType == 61)
		{
			toMP(act, roomType);
			return;
		}
		String ip = Common.getRoomIp(act, roomType);
		if (ip != null)
		{
			startRoom(act, ip, Common.getRoomPort(roomType), roomType, 0, 0);
		}
	}

	/** addr 为 "ip:port"，pg 为场次 */
	public static void toRoom(Activity act, String addr, int pg)
	{
		// addr is split by Common.getAddrIP and getAddrPort; friendUid and roomId are both passed
		// as 0.
		startRoom(act, Common.getAddrIP(addr), Common.getAddrPort(addr), pg, 0, 0);
	}

	/** 进入好友所在的房间 */
	public static void toRoom(Activity act, String ip, int port, int roomType, int friendUid)
	{
		startRoom(act, ip, port, roomType, friendUid, 0);
	}

	/** 进入私人包房 */
	public static void toRoom(Activity act, String addr, int roomType, int roomId)
	{
		startRoom(act, Common.getAddrIP(addr), Common.getAddrPort(addr), roomType, 0, roomId);
	}

	/**
	 * If the current activity is already an ActGameLand, the request is dropped, so a second
	 * request while a table is showing opens nothing.
	 */
	private static void startRoom(Activity act, String ip, int port, int roomType, int friendUid, int roomId)
	{
		if (GameApp.instance().currentAct instanceof ActGameLand)
		{
			return;
		}
		Intent intent = new Intent(act, ActGameLand.class);
		// Each toRoom overload sets only the value that applies to it; friendUid and roomid are 0
		// on the other routes.
		intent.putExtra("roomType", roomType);
		intent.putExtra("ip", ip);
		intent.putExtra("port", port);
		intent.putExtra("friendUid", friendUid);
		intent.putExtra("roomid", roomId);
		act.startActivity(intent);
	}

	/** 骰子 */
	public static void toDic(Activity act, int roomType)
	{
		// A null ip from Common.getRoomIp means nothing is started.
		String ip = Common.getRoomIp(act, roomType);
		if (ip != null)
		{
			Intent intent = new Intent(act, DiceActivity.class);
			intent.putExtra("ip", ip);
			intent.putExtra("port", Common.getRoomPort(roomType));
			act.startActivity(intent);
		}
	}

	/** 万人场 */
	public static void toMP(Activity act, int roomType)
	{
		String ip = Common.getRoomIp(act, roomType);
		if (ip != null)
		{
			// The loading bar is shown only when called from a hall, since openMpComm is a field
			// of ActBaseHall; other callers go straight to WanrenActivity.
			if (act instanceof ActBaseHall)
			{
				ActBaseHall hall = (ActBaseHall) act;
				hall.openMpComm = new LoadingBar(act, act.getString(R.string.hall_base_connecting));
				hall.openMpComm.show();
			}
			Intent intent = new Intent(act, WanrenActivity.class);
			intent.putExtra("ip", ip);
			intent.putExtra("port", Common.getRoomPort(roomType));
			act.startActivity(intent);
		}
	}

	/** 幸运转盘 */
	public static void toLucky(Activity act)
	{
		act.startActivity(new Intent(act, CircleActivity.class));
	}

	/** 摇钱树 */
	public static void tomoneyTree(Activity act)
	{
		act.startActivity(new Intent(act, MoneytreeAct.class));
	}

	/** 活动 */
	public static void toHuodong(Activity act)
	{
		new ActivitiesPop(act).show();
	}
}
