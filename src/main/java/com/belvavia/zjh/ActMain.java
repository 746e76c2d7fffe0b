/*
 * Runs the game hall screen: onCreate builds the rank-list adapters, registers this activity as
 * the app's hall, loads task definitions and queues a one-time popup for the daily login reward or
 * first recharge. onResume goes back to the ActZhajinhua activity when no token is held. Otherwise
 * it starts hall music, shows the rank list from a ten-minute cache or the server, refreshes the
 * balance, may request a low-coin subsidy and updates the unread-message badge. Clicks go through
 * onClick, which needs network access and checks coin thresholds before opening popups or rooms.
 * Menu switches start fade animations and record the target in isShow, which onAnimationEnd reads
 * to set the final visibilities. Network calls use AsyncTaskNet, which fetches in onThreadRun and
 * applies the result in onAfterUIRun.
 */
package com.belvavia.zjh;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.format.Time;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;

import com.tortator.GameApp;
import com.tortator.net.AsyncHttp;
import com.tortator.net.AsyncHttp.HttpNotify;
import com.tortator.net.AsyncTaskNet;
import com.tortator.net.AsyncTaskNet.AsyncTaskEneity;
import com.tortator.net.http.HttpSender;
import com.tortator.surface.scene.SurfaceDrawable.BitmapPool;
import com.tortator.util.APNUtil;
import com.tortator.util.LogUtil;
import com.tortator.util.SharedPreferenceUtil;
import com.tortator.util.ToastUtil;
import com.belvavia.zjh.adapters.RankbigAdapter;
import com.belvavia.zjh.adapters.RanksmallAdapter;
import com.belvavia.zjh.bean.Newstar;
import com.belvavia.zjh.db.TaskBean;
import com.belvavia.zjh.db.TaskSqlDao;
import com.belvavia.zjh.entity.SelfInfo;
import com.belvavia.zjh.entity.UserExtendInfo;
import com.belvavia.zjh.game.privateroom.PriRoomPop;
import com.belvavia.zjh.game.slotmachine.SlotMachinePop;
import com.belvavia.zjh.net.http.HttpConfig;
import com.belvavia.zjh.net.http.HttpMarket;
import com.belvavia.zjh.net.http.HttpParam;
import com.belvavia.zjh.net.http.HttpUser;
import com.belvavia.zjh.pay.PayUtil;
import com.belvavia.zjh.pop.BindMobilePop;
import com.belvavia.zjh.pop.CommTipPop;
import com.belvavia.zjh.pop.GameRoomInPop;
import com.belvavia.zjh.pop.SelfInfoPop;
import com.belvavia.zjh.pop.SettingPop;
import com.belvavia.zjh.pop.hall.ActBaseTaskPop;
import com.belvavia.zjh.pop.hall.BroadPop;
import com.belvavia.zjh.pop.hall.BrowerPop;
import com.belvavia.zjh.pop.hall.DayLoginRewardPop;
import com.belvavia.zjh.pop.hall.DiscountPop;
import com.belvavia.zjh.pop.hall.FriendsPop;
import com.belvavia.zjh.pop.hall.FristRecharge;
import com.belvavia.zjh.pop.hall.MarketPop;
import com.belvavia.zjh.pop.hall.NoticePop;
import com.belvavia.zjh.pop.hall.RankPop;
import com.belvavia.zjh.pop.hall.SysMsgPop;
import com.belvavia.zjh.pop.hall.TradingmarketPop;
import com.belvavia.zjh.sound.MusicMgr;
import com.belvavia.zjh.utils.FastInRoom;
import com.belvavia.zjh.utils.UserUtil;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActMain extends ActBaseHall implements View.OnClickListener
{
	/**
	 * Created lazily and kept by getSysMsgPop; loadActivity, getActContent and getSysMsgContent
	 * build a fresh SysMsgPop each time and do not store it here.
	 */
	public SysMsgPop	sysMsgPop;

	/**
	 * Static handle to the live hall, set in onCreate and cleared in exit.
	 */
	public static ActMain instance;
	private ActMain hallContext;

	/**
	 * Created on first toMarket call and reused; updateUMoney pushes coin and gem totals into it
	 * whenever it exists.
	 */
	public MarketPop	market;
	/**
	 * Null until the first toTradingmarketPop call; once created it is kept and refreshed on later
	 * opens.
	 */
	public TradingmarketPop tradingpop = null;
	public SettingPop settingPop = null;
	public FriendsPop	friendPop;
	public RankPop		rankPop;
	public SlotMachinePop slotMachinePop;
	public int 		btn = 1;
	
	/**
	 * Set true when the window loses focus or on exit, and false when focus returns.
	 */
	public boolean	stopThread = false;
	/**
	 * Keeps the login runnable posted in onCreate from running its body more than once.
	 */
	public boolean	stopRunnable = false;

	/**
	 * One list shared by both rank adapters; loadRankList clears and refills it in place so both
	 * views always show the same entries.
	 */
	private ArrayList rankList = null;
	private RanksmallAdapter rankSmallAdapter = null;
	private RankbigAdapter rankBigAdapter = null;

	/**
	 * 10 * 60000 ms = 600000 ms, or ten minutes: the maximum age of the cached rank list that
	 * onResume will still use.
	 */
	public static final int GET_RANK_TIME = 10 * 60000;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The list must exist before the adapters are built, because both adapters are given this
		// same list.
		rankList = new ArrayList();
		rankSmallAdapter = new RanksmallAdapter(this, rankList);
		rankBigAdapter = new RankbigAdapter(this, rankList);

		instance = this;

		GameApp.instance().addActivity(this);

		// Fills the shared tasks map that the static getTaskBean looks up; until it is loaded,
		// lookups return null.
		tasks = TaskSqlDao.instance().getTaskBeans();

		screnWidth = getWindowManager().getDefaultDisplay().getWidth();
		screnHight = getWindowManager().getDefaultDisplay().getHeight();

		// Animations stay on only when the display is at least 800 wide and 600 high; for example
		// 1280x720 keeps them, while 480x800 turns them off because 480 < 800.
		if (screnWidth < 800 || screnHight < 600)
		{
			IsAnim = false;
		}
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		PayUtil.payInit(this);
		
		GameApp.instance().Hall = this;
		
		// Resetting the rank-cache time to 0 makes the first onResume see an age of roughly the
		// current epoch millis, far above GET_RANK_TIME, so the rank list is always fetched fresh
		// after launch.
		SharedPreferenceUtil.setNewStartTime(0);
			
		// Posting to the login_give view defers the popups until the main thread reaches this
		// message after onCreate has returned.
		login_give.post(new Runnable() {
			
			@Override
			public void run() {
				if (!stopRunnable) {
					boolean  firstlogin = SharedPreferenceUtil.IsFrist();  //获取是否首次登陆；
		        	if (firstlogin) {
		        		SharedPreferenceUtil.saveNoFrist();
		        	}else {
		            	boolean isfast = SelfInfo.instance().isFast;
		        	}
		        	
		        	// A positive daily reward shows the reward popup, plus the bind-mobile popup
		        	// only when mobile is an empty string (a null mobile skips it); with no reward
		        	// the first-recharge or discount popup is shown instead.
		        	if (SelfInfo.instance().dayReward > 0) {
		        		new DayLoginRewardPop(ActMain.this).show();
		        		if (SelfInfo.instance().mobile!=null && SelfInfo.instance().mobile.length()==0) {
			        		BindMobilePop pop = new BindMobilePop(ActMain.this, null);
							pop.show();
		        		}
		        	}else {
		        		showFirstRecharge();
		        	}
					stopRunnable = true;
				}
			}
		});
	}

	/**
	 * Posts uid, token and app version to /activity/pull; a non-null reply is cached with its time
	 * before SysMsgPop is shown. A JSONException leaves the result null, so nothing is cached or
	 * shown.
	 */
	private void loadActivity()
	{
		AsyncTaskNet.start(this, null, true, new AsyncTaskEneity()
		{
			@Override
			public String onThreadRun()
			{
				String result = null;
				try
				{
					String url = HttpConfig.LOGIN_ADDR + "/activity/pull";
					JSONObject json = new JSONObject();
					json.put("uid", SelfInfo.instance().getUID());
					json.put("token", SelfInfo.instance().token);
					json.put("vercode", PayUtil.getAppVersion(ActMain.this));
					result = HttpSender.post(url, null, json.toString());
				} catch (JSONException e)
				{
					e.printStackTrace();
				}
				return result;
			}

			@Override
			public void onAfterUIRun(String result)
			{
				if (result != null)
				{
					SharedPreferenceUtil.setTimeAct(result);
					SysMsgPop.saveActTime();
					new SysMsgPop(ActMain.this).show();
				}
			}
		});
	}

	/**
	 * Expects an object keyed "1" to "n", each value an array read as 0 name, 1 icon, 2 ywinning,
	 * 4 uid, 5 vip. Keys are read by counting up to obj.length(), so {"1":[..],"2":[..]} reads
	 * both entries. A missing key throws, leaving the list partly filled and the adapters
	 * unrefreshed.
	 */
	final void loadRankList(String ranks)
	{
		if (ranks != null)
		{
			try
			{
				JSONObject obj = new JSONObject(ranks);
				if (!rankList.isEmpty())
				{
					rankList.clear();
				}
				for (int i = 0; i < obj.length(); i++)
				{
					JSONArray array = obj.getJSONArray(String.valueOf(i + 1));
					Newstar newstar = new Newstar();
					newstar.setUid(array.optInt(4, 0));
					newstar.setName(array.optString(0));
					newstar.setIcon(array.optString(1, ""));
					newstar.setVip(array.optString(5, "0"));
					newstar.setYwinning(array.optInt(2, 0));
					rankList.add(newstar);
				}
				// Adapters are reattached on every load, and the invalidation forces both lists to
				// redraw from the refilled rankList.
				left_rank.setAdapter(rankSmallAdapter);

				left_big_rank.setAdapter(rankBigAdapter);
				rankSmallAdapter.notifyDataSetInvalidated();
				rankBigAdapter.notifyDataSetInvalidated();

			} catch (JSONException e)
			{
				e.printStackTrace();
			}

		}
	}

	/**
	 * Returns null before the tasks are loaded or when the id is unknown; the id is boxed so the
	 * lookup uses an Integer key.
	 */
	public static TaskBean getTaskBean(int taskId)
	{
		if (tasks == null)
		{
			return null;
		}
		return tasks.get(Integer.valueOf(taskId));
	}

	public void checkCanReward()
	{
		if (tasks == null)
		{
			return;
		}
	}

	/**
	 * Clears the static handle, signs the user out of the hall socket, closes the chat database,
	 * frees cached bitmaps and unregisters the network receiver, then ends the process.
	 */
	@Override
	public void exit()
	{
		instance = null;
		GameApp.instance().hallSoc.userExit();
		GameApp.instance().chatMsgDB.close();
		BitmapPool.instance().freeAllCache();
		unregisterReceiver(netListenerReceiver);
		System.exit(0);
		stopThread = true;
	}

	public void getActContent()
	{
		Time t = new Time();
		t.setToNow(); // 取得系统时间。
		long hour = t.hour; // 0-23
		long day = t.yearDay;

		// The day-of-year and hour stored with the cached activity content. For example, content
		// cached on day 100 at hour 9 is reused at hour 10 (10 < 11) and fetched again from hour
		// 11 on.
		long tmpday = SharedPreferenceUtil.getTimeActDay();
		long tmpOldTime = SharedPreferenceUtil.getTimeActHour();

		// reuse the cached activity content for two hours on the same day
		if (day <= tmpday && hour < (tmpOldTime + 2))
		{
			String result = SharedPreferenceUtil.getTimeAct();
			// A fresh timestamp without stored content still falls back to a network load.
			if (result != null)
			{
				new SysMsgPop(ActMain.this).show();
			}else {
				loadActivity();
			}
		} else
		{
			loadActivity();
		}
	}

	/**
	 * Posts uid and token to /notice/get_notice and stores a non-null reply with setSysMsg before
	 * showing SysMsgPop.
	 */
	public void getSysMsgContent()
	{

		AsyncTaskNet.start(this, null, true, new AsyncTaskEneity()
		{
			@Override
			public String onThreadRun()
			{
				String result = null;
				try
				{
					String url = HttpConfig.LOGIN_ADDR + "/notice/get_notice";
					JSONObject json = new JSONObject();
					json.put("uid", SelfInfo.instance().getUID());
					json.put("token", SelfInfo.instance().token);
					result = HttpSender.post(url, null, json.toString());
				} catch (JSONException e)
				{
					e.printStackTrace();
				}
				return result;
			}

			@Override
			public void onAfterUIRun(String result)
			{
				if (result != null)
				{
					SharedPreferenceUtil.setSysMsg(result);
					new SysMsgPop(ActMain.this).show();
				}
			}
		});
	}
	
	/**
	 * Only requests a subsidy when coins are at most 1000. For example, 800 coins plus an addcoins
	 * of 2000 gives 2800, and the balance views and a tip showing the server msg follow; a missing
	 * addcoins adds 0.
	 */
	public void getBankBuzhu() {
		if (SelfInfo.instance().coin <= 1000) {
			AsyncTaskNet.start(this, null, true, new AsyncTaskEneity()
			{
				@Override
				public String onThreadRun()
				{
					return HttpMarket.bankBuzhu();
				}

				@Override
				public void onAfterUIRun(String result)
				{
					if (result != null) {
						try {
							JSONObject object = new JSONObject(result);
							String msg = object.optString("msg", "");
							int addcoin = object.optInt("addcoins", 0);
							
							SelfInfo.instance().coin += addcoin;
							ActMain.this.updateUMoney();
							CommTipPop pop = new CommTipPop(ActMain.this, msg, true);
							pop.show();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			});
		}
	}
	
	/**
	 * Each of these getters creates its popup once, shows it on every call and returns the same
	 * instance.
	 */
	public SysMsgPop getSysMsgPop()
	{
		if (sysMsgPop == null)
		{
			sysMsgPop = new SysMsgPop(this);
		}
		sysMsgPop.show();
		return sysMsgPop;
	}
	public SlotMachinePop getslotMachinePop()
	{
		if (slotMachinePop == null)
		{
			slotMachinePop = new SlotMachinePop(this);
		}
		slotMachinePop.show();
		return slotMachinePop;
	}
	
	public FriendsPop getFriendPop()
	{
		if (friendPop == null)
		{
			friendPop = new FriendsPop(this);
		}
		friendPop.show();
		return friendPop;
	}

	public RankPop getRankPop()
	{
		if (rankPop == null)
		{
			rankPop = new RankPop(this);
		}
		rankPop.show();
		return rankPop;
	}
	
	/**
	 * Unlike the cached popups, a new private-room popup is built on every call.
	 */
	public void getPriRoomPop() {
		PriRoomPop p = new PriRoomPop(this);
		p.show();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode,
			Intent data)
	{
		// Codes: 1 returns a picked image URI to crop; 2 crops icon.jpg from external storage; 3
		// delivers the cropped picture; 4 with result 20 updates the user for the stored pay
		// order.
		switch (requestCode)
		{
			case 1:
				if (data != null)
				{
					startPhotoZoom(data.getData());
				}
				break;
			case 2:
				try
				{
					startPhotoZoom(Uri.fromFile(new File(Environment
							.getExternalStorageDirectory() + "/icon.jpg")));
				} catch (Exception e)
				{
					e.printStackTrace();
				}
				break;
			case 3:
				if (data != null)
				{
					setPicToView(data);
				}

				break;
			case 4:
				// After this check, control falls into default, which only breaks.
				if (resultCode == 20)
				{
					PayUtil.updateUser(this, PayUtil.orderId);
				}
			default:
				break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Opens the profile popup and goes straight to picture selection, whose results come back
	 * through onActivityResult.
	 */
	public void showSelfPic()
	{
		selfPop = new SelfInfoPop(this);
		selfPop.showSelf();
		selfPop.selectPic();
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
	}

	@Override
	public void onClick(View v)
	{
		// Every button is ignored while the network is unavailable; tipNetWorkAvailable is
		// expected to tell the user why.
		if (!APNUtil.tipNetWorkAvailable(this))
			return;
		switch (v.getId())
		{
			case R.id.startgame_task:
				setGameYLView(R.id.startgame_task);
				break;
			case R.id.hall_bag:
				toDic(ActMain.this, 21);
				break;
			case R.id.hall_form:
				{
					// The slot machine and the lucky game are refused while the user is inside a
					// game room.
					if (this instanceof ActMain && SelfInfo.instance().getInGameRoom()) {
						ToastUtil.showMessage(getResources().getString(R.string.inGameNotOpen));
					}else {
						getslotMachinePop();
					}
				}
				break;
			case R.id.hall_game:
				if (this instanceof ActMain && SelfInfo.instance().getInGameRoom()) {
					ToastUtil.showMessage(getResources().getString(R.string.inGameNotOpen));
				}else {
					toLucky(this);
				}
				
				break;
			case R.id.hall_more:
				int arr[] = new int[2];
				// Places the popup one button height above the button's top; a button at y=600
				// with height 80 opens it at y=520.
				v.getLocationOnScreen(arr);
				popupWindow.showAtLocation(v, Gravity.NO_GRAVITY, arr[0],
						arr[1] - v.getHeight());
				break;
			case R.id.hall_dailytask:
				new ActBaseTaskPop(this).show();
				setVisMorePop();
				break;
			case R.id.hall_trading:
				setVisMorePop();
				toTradingmarketPop();
				break;
			case R.id.hall_friends:
				setVisMorePop();
				getFriendPop();
				break;
			case R.id.rankinghall:
				setVisMorePop();
				getRankPop();
				break;
			case R.id.hall_market:
				setVisMorePop();
				toMarket(0);
				break;
			case R.id.hall_fast_in:
				FastInRoom.fastInRoom();
				break;
			case R.id.hall_rank_task:
				setRankView(R.id.hall_rank_task);
				break;
			case R.id.hall_rank_rank:
				setRankView(R.id.hall_rank_rank);
				break;
			case R.id.startgame_rank:
				setGameYLView(R.id.startgame_rank);
				break;
			case R.id.hall_firstgame:
				// Entry room 1 accepts 100 to 99999 coins; for example 50 coins opens the top-up
				// offer and 100000 or more shows a too-rich tip.
				if (SelfInfo.instance().coin < 100) {
					GameRoomInPop pop = new GameRoomInPop(this,
							getResources().getString(R.string.into_game_room_string1)
									+ SelfInfo.instance().coin
									+ getResources().getString(R.string.into_game_room_string2),
							true, 2, 6, 60);
					pop.show();
				} else if (SelfInfo.instance().coin < 100000) {
					toRoom(this, 1);
				} else if (SelfInfo.instance().coin >= 100000) {
					new CommTipPop(this, getResources().getString(R.string.into_not_game_room_string4), true).show();
				}
				break;
			case R.id.hall_middlegame:
				// The middle, advanced and emperor rooms (2, 3, 4) need at least 100000, 500000
				// and 1000000 coins; below that the top-up offer is shown and the method returns.
				if (SelfInfo.instance().coin < 100000) {
					GameRoomInPop pop = new GameRoomInPop(this, getResources().getString(R.string.into_game_room_string1)
							+ SelfInfo.instance().coin
							+ getResources().getString(R.string.into_game_room_string3), true, 2, 10, 100);
					pop.show();
					return;
				}
				toRoom(this, 2);
				break;
			case R.id.hall_advancedgame:
				if (SelfInfo.instance().coin < 500000) {
					GameRoomInPop pop = new GameRoomInPop(this, getResources().getString(R.string.into_game_room_string1)
							+ SelfInfo.instance().coin
							+ getResources().getString(R.string.into_game_room_string4), true, 2, 50, 500);
					pop.show();
					return;
				}
				toRoom(this, 3);
				break;
			case R.id.hall_emperorgame:
				if (SelfInfo.instance().coin < 1000000) {
					GameRoomInPop pop = new GameRoomInPop(this, getResources().getString(R.string.into_game_room_string1)
							+ SelfInfo.instance().coin
							+ getResources().getString(R.string.into_game_room_string5), true, 2, 100, 1000);
					pop.show();
					return;
				}
				toRoom(this, 4);
				break;
			case R.id.hall_kinggame:
				System.out.println("进入千王场");
				// Room 11 is entered with no coin check.
				toRoom(this, 11);
				break;
			case R.id.hall_priroom:
				getPriRoomPop();
				break;
			case R.id.myhall_personal_pic:
				selfPop = new SelfInfoPop(this);
				selfPop.showSelf();
				break;
			case R.id.hall_login_give:
				new DayLoginRewardPop(this).show();
				break;
			case R.id.hall_notice:
				new NoticePop(this).show();
				break;
			case R.id.hall_h_3: // 首充
				showFirstRecharge();
				break;
			case R.id.hall_h_4: // 限时折扣
				showDiscount();
				break;
			case R.id.hall_h: // 活动
				toHuodong(this);
				break;
			case R.id.hall_h_6: // 赚金树
				tomoneyTree(this);
				setVisMorePop();
				break;
			case R.id.hall_giftmall:
				toMarket(3);
				break;
			case R.id.recommend: // 推荐好友
				new BrowerPop(this, null).show();
				break;
			case R.id.hall_find:
				setGameYLView(R.id.hall_find);
				break;
			case R.id.livefisher:
				toMP(this, 61);
				break;
			case R.id.hall_my:
				setGameYLView(R.id.hall_my);
				break;
			case R.id.hall_setting:
				// The settings popup is built once and reused for later clicks.
				if (settingPop == null)
					settingPop = new SettingPop(ActMain.this);
				settingPop.show();
				setVisMorePop();
				break;
			case R.id.hall_h_5:
				setVisMorePop();
				toMarket(6);
				break;
			case R.id.hall_histroy:
				setVisMorePop();
				new BroadPop(this).show();
				break;
			default:
				break;
		}
	}

	/**
	 * Needs more than 100 accu; exactly 100 shows the not-enough tip.
	 */
	public void hallGameBigreward() {
		if (SelfInfo.instance().accu > 100) {
			toRoom(this, 42);
		}else {
			CommTipPop pop = new CommTipPop(this, getResources().getString(R.string.hall_big_reward_accu_not_enough_string), true);
			pop.show();
		}
	}

	/**
	 * Needs more than 300000 coins for room 41; exactly 300000 is refused.
	 */
	public void hallGamePeople() {
		if (SelfInfo.instance().coin > 300000) {
			toRoom(this, 41);
		}else {
			CommTipPop pop = new CommTipPop(this, getResources().getString(R.string.hall_face_coin_not_enough_string), true);
			pop.show();
		}
	}

	/**
	 * Closes the "more" popup menu if it is open, so items launched from it do not leave it on
	 * screen.
	 */
	public void setVisMorePop()
	{
		if (popupWindow != null && popupWindow.isShowing())
		{
			popupWindow.dismiss();
		}
	}

	/**
	 * Only starts the fade animations and records the target state in isShow (0 main, 1 game menu,
	 * 2 amuse menu); the actual visibility changes happen in onAnimationEnd.
	 */
	public void setGameYLView(int id)
	{
		switch (id)
		{
		case R.id.hall_find:
			System.out.println("main_game click..");
			main_menu.startAnimation(menu_fadeout);
			main_game_menu.startAnimation(fadein);
			isShow = 1;
			break;
		case R.id.hall_my:
			System.out.println("main_amuse click..");
			main_menu.startAnimation(menu_fadeout);
			main_amuse_menu.startAnimation(fadein);
			isShow = 2;
			break;
		case R.id.startgame_task:
			main_amuse_menu.startAnimation(fadeout);
			main_menu.startAnimation(menu_fadein);
			isShow = 0;
			break;
		case R.id.startgame_rank:
			main_game_menu.startAnimation(fadeout);
			main_menu.startAnimation(menu_fadein);
			isShow = 0;
			break;
		default:
			break;
		}
	}

	/**
	 * Swaps the two left rank panels by animation, using isShow 4 to show panel 2 and 5 to show
	 * panel 1.
	 */
	public void setRankView(int id)
	{
		switch (id)
		{
		case R.id.hall_rank_task:
			left_rank1.startAnimation(rank_fadeout);
			left_rank2.startAnimation(rank_fadein);
			isShow = 4;
			break;
		case R.id.hall_rank_rank:
			left_rank2.startAnimation(rank_fadeout);
			left_rank1.startAnimation(rank_fadein);
			isShow = 5;
			break;
		default:
			break;
		}
	}

	@Override
	public void onAnimationStart(Animation animation)
	{

	}

	@Override
	public void onAnimationEnd(Animation animation)
	{
		System.out.println("onAnimationEnd isShow：" + isShow);
		// Each branch sets a complete visibility set for its state, so it does not matter how many
		// animations end or in which order; a value of 3 or any unlisted value changes nothing.
		if (isShow == 0)
		{
			isShow = 0;
			main_menu.setVisibility(View.VISIBLE);
			main_game_menu.setVisibility(View.GONE);
			main_amuse_menu.setVisibility(View.GONE);
		} else if (isShow == 1)
		{
			isShow = 1;
			main_menu.setVisibility(View.GONE);
			main_game_menu.setVisibility(View.VISIBLE);
			main_amuse_menu.setVisibility(View.GONE);
		} else if (isShow == 2)
		{
			isShow = 2;
			main_menu.setVisibility(View.GONE);
			main_game_menu.setVisibility(View.GONE);
			main_amuse_menu.setVisibility(View.VISIBLE);
		} else if (isShow == 4)
		{
			isShow = 4;
			left_rank1.setVisibility(View.GONE);
			left_rank2.setVisibility(View.VISIBLE);
		} else if (isShow == 5)
		{
			isShow = 5;
			left_rank1.setVisibility(View.VISIBLE);
			left_rank2.setVisibility(View.GONE);
		} 
	}

	@Override
	public void onAnimationRepeat(Animation animation)
	{

	}

	public void updateUIcon(Drawable drawable)
	{
		icon.setImageDrawable(drawable);
	}

	/**
	 * Sends the location update only when the hall socket exists and reports it can be used.
	 */
	public void updateUlocal()
	{
		if (GameApp.instance().hallSoc != null && GameApp.instance().hallSoc.canUse())
		{
			GameApp.instance().hallSoc.updateLocal(0, "");
		}
	}

	public void updateUMoney()
	{
		LogUtil.d("yaya", "2.调用了更新用户信息... coin:" + SelfInfo.instance().coin + " accu:" + SelfInfo.instance().accu + " gems:" + SelfInfo.instance().zuan);
		if (tradingpop!=null) {
			tradingpop.setCoinsGems();
		}
		if (market!=null) {
			market.updateMoney(SelfInfo.instance().coin, SelfInfo.instance().zuan);
		}
		String tmpname = SelfInfo.instance().name;
		String realName = tmpname;
		// Names over 15 characters are shortened to the first 10, "**" and the last 2; an
		// 18-character name becomes 14 characters, and names of 15 or fewer are shown unchanged.
		if (tmpname.length() > 15)
		{
			realName = tmpname.substring(0, 10) + "**"
					+ tmpname.substring(tmpname.length() - 2);
		}
		name.setText(realName);

		money.setText(SelfInfo.money2Thround(SelfInfo.instance().coin));
		gem.setText(SelfInfo.instance().zuan + "");
		UserUtil.setVip(vip);
	}

	/**
	 * A first_recharge of 0 means the offer is still open; otherwise its hall button is hidden and
	 * the discount popup is shown instead.
	 */
	public void showFirstRecharge() {
		if (SelfInfo.instance().first_recharge == 0) {
			new FristRecharge(this).show();
		} else {
			hall_shouchong.setVisibility(View.GONE);
			showDiscount();
		}
	}
	public void showDiscount() {
		new DiscountPop(this).show();
	}
	public void goneFirstRecharge() {
		hall_shouchong.setVisibility(View.GONE);
	}
	
	/**
	 * Replaces, rather than adds to, the local coin and gem totals with the server's values, then
	 * refreshes every balance view through updateUMoney.
	 */
	public void updateUserCoins() {
		AsyncTaskNet.start(ActMain.this, null, false, new AsyncTaskEneity() {
			
			@Override
			public String onThreadRun() {
				return HttpUser.getUserPartInfo(SelfInfo.instance().getUID());
			}
			
			@Override
			public void onAfterUIRun(String result) {
				if (result != null) {
					try {
						UserExtendInfo extendInfo = new UserExtendInfo();
						extendInfo.parse(result, SelfInfo.instance().getUID());
						SelfInfo.instance().coin = extendInfo.getCoin();
						SelfInfo.instance().zuan = extendInfo.getGem();
						LogUtil.d("大厅", "异步请求更新用户信息.....:coin:"+SelfInfo.instance().coin+" zuan:"+SelfInfo.instance().zuan);
						ActMain.this.updateUMoney();
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		});
	}

	public void setFriendMsg(Boolean isfriend) {
		// Shows 1 to 99 unread as the number and 100 or more as "99+". With isfriend true and 0
		// unread the badge is left as it was; with false it is cleared whatever the count.
		long size = GameApp.instance().chatMsgDB.getIsReadCount(0);
		if (isfriend) {
			if (size>0 && size<100) {
				msg_read.setText(String.valueOf(size));
				msg_read.setBackgroundResource(R.drawable.hall_app_message_read);
			}else if (size>99) {
				msg_read.setText("99+");
				msg_read.setBackgroundResource(R.drawable.hall_app_message_read);
			}
		} else {
			msg_read.setText("");
			msg_read.setBackgroundResource(R.drawable.hall_app_message_no_read);
		}
	}
	
	public void sethallFriendMsg(){
		// Same badge rules as setFriendMsg, except that 0 unread clears the badge; the open friend
		// list is also invalidated so its unread marks redraw.
		long size = GameApp.instance().chatMsgDB.getIsReadCount(0);
		 if (size>0 && size<100) {
			msg_read.setText(String.valueOf(size));
			msg_read.setBackgroundResource(R.drawable.hall_app_message_read);
		 }else if (size>99) {
			msg_read.setText("99+");
			msg_read.setBackgroundResource(R.drawable.hall_app_message_read);
		 }else {
			 msg_read.setText("");
			 msg_read.setBackgroundResource(R.drawable.hall_app_message_no_read);
		 }
		 if (friendPop!=null) {
			 friendPop.friendadapter.notifyDataSetInvalidated();
		}
	}

	public void toTradingmarketPop(){
		if (tradingpop == null) {
			tradingpop = new TradingmarketPop(this);
		} else {
			// The pop is created once and reused; a reused pop is refreshed on every open (a new
			// one has already loaded page 1).
			tradingpop.refresh();
		}
		tradingpop.show();
	}

	/**
	 * Opens the market without reloading its goods.
	 */
	public void toMarket()
	{
		if (market == null) {
			market = new MarketPop(this);
		}
		market.show();
	}
	public void toMarket(int tag)
	{
		if (market == null) {
			market = new MarketPop(this);
		}
		// Goods are reloaded on every call; a positive tag opens that tab (3 from the gift-mall
		// button, 6 from hall_h_5) and 0 opens the default view.
		market.getGoods();
		if (tag > 0) {
			market.show(tag);
		}else {
			market.show();
		}
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// Without a token the hall cannot work, so it stops the socket from reconnecting, frees
		// bitmaps, closes the hall and returns to ActZhajinhua before any other resume step.
		if (SelfInfo.instance().token == null || SelfInfo.instance().token.equals("")) {
			if (GameApp.instance().hallSoc != null) {
				GameApp.instance().hallSoc.userExit();
				GameApp.instance().hallSoc.isReconnect = false;
			}
			BitmapPool.instance().freeAllCache();
			GameApp.instance().Hall.finish();
			Intent it = new Intent(this, ActZhajinhua.class);
			startActivity(it);
			finish();
			return;
		}

		if (SharedPreferenceUtil.getYinyueValue())
		{
			MusicMgr.playHall();
		}

		GameApp.instance().currentAct = this;
		long lasttime = SharedPreferenceUtil.getNewStartTime();
		// Age of the cached ranks. For example, a fetch stored 5 minutes ago gives 300000 <
		// 600000, so the cache is used; after launch the stored time is 0, so the list is always
		// fetched.
		long tmpTime = System.currentTimeMillis() - lasttime;
		String ranks;
		// use the cached rank list while it is fresh, otherwise fetch it again
		if (tmpTime < GET_RANK_TIME && (ranks = SharedPreferenceUtil.getNewStart()) != null) {
			loadRankList(ranks);
		}else {
			// Sends the stored rank version and saves the one returned (-1 if absent). A "rank"
			// field is cached and shown. Without it, the cached list is shown and the method
			// returns before updating the fetch time, so the next resume fetches again.
			AsyncHttp.start(this, null, HttpConfig.WALLET_ADDR + "/getranks",
					HttpParam.getRankList(4, SharedPreferenceUtil.getRankVersion("newstartrank")),
					new HttpNotify()
					{
						@Override
						public void onAfterUIRun(int resultCode, String result)
						{
							if (resultCode == 200 && result != null)
							{
								try
								{
									JSONObject obj = new JSONObject(result);
									SharedPreferenceUtil.setRankVersion(
											"newstartrank",
											obj.optInt("version", -1));
									if (obj.has("rank")) {
										String rankStr = obj.optString("rank", null);
										if (rankStr != null) {
											SharedPreferenceUtil.setNewStart(rankStr);
											loadRankList(rankStr);
										}
									} else
									{
										String cached = SharedPreferenceUtil.getNewStart();
										if (cached != null)
										{
											loadRankList(cached);
											return;
										}
									}
									SharedPreferenceUtil.setNewStartTime(System.currentTimeMillis());

								} catch (JSONException e)
								{
									e.printStackTrace();
								}
							}
						}
					});
		}
		// Every resume refreshes the balance text, may request the low-coin subsidy and updates
		// the unread badge.
		updateUMoney();
		getBankBuzhu();
		sethallFriendMsg();
		// Any leftover openMpComm popup is closed and dropped when the hall comes back to the
		// front.
		if (openMpComm != null) {
			openMpComm.dismiss();
			openMpComm = null;
		}
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		// Hall music stops on every pause; onResume restarts it only when the music preference is
		// on.
		MusicMgr.clearHall();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus)
	{
		super.onWindowFocusChanged(hasFocus);
		// stopThread follows window focus: false while the hall has focus, true otherwise.
		if (hasFocus)
		{
			stopThread = false;
		} else
		{
			stopThread = true;
		}
	}

}
