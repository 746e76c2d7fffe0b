/*
 * Dispatches hall socket packets by command code. handCMD reads each packet's JSON body on the
 * calling thread and updates shared state such as SelfInfo balances. It then passes any UI work to
 * a nested Runnable, either posted to GameApp's handler or run through runOnUiThread. Most of
 * those Runnables look at GameApp.instance().currentAct when they run to choose what to update:
 * money displays, broadcast text, chat storage or a popup. The ban and other-login notices attach
 * one more Runnable to their popup, which ends the app or finishes the hall.
 */
package com.belvavia.zjh.net.socket.hall;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Color;

import com.tortator.GameApp;
import com.tortator.net.socket.coder.DataPacket;
import com.tortator.util.LogUtil;
import com.tortator.util.ToastBroUtil;
import com.tortator.util.ToastUtil;
import com.belvavia.zjh.ActBaseHall;
import com.belvavia.zjh.ActGameLand;
import com.belvavia.zjh.ActMain;
import com.belvavia.zjh.DiceActivity;
import com.belvavia.zjh.R;
import com.belvavia.zjh.WanrenActivity;
import com.belvavia.zjh.adapters.BroadAdapter;
import com.belvavia.zjh.entity.SelfInfo;
import com.belvavia.zjh.net.share.HallCommand;
import com.belvavia.zjh.pop.CommTipPop;
import com.belvavia.zjh.task.TaskSystemView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

public class HallReader implements HallCommand {
	public static final String TAG = HallReader.class.getSimpleName();
	
	/**
	 * Only SERVER_EXC_EXIT uses this, as the context passed to ActMain.toRoom.
	 */
	private ActBaseHall hallAct;
	
	public HallReader(ActBaseHall hallAct) {
		this.hallAct = hallAct;
	}
	
	public Runnable close(){
		System.exit(0);
		return null;
	}
	
	/**
	 * A missing "msg" falls back to the built-in text. Malformed JSON is caught and printed, so no
	 * notice is posted at all.
	 */
	public void forceOffline(String resp){
		try {
			JSONObject obj = new JSONObject(resp);
			String msg = obj.optString("msg", "您的账号被封，详情请咨询客服QQ:12345678");
			// The activity is captured now. If it is finishing by the time ShowBanNotice runs, the
			// hall shows the notice instead.
			final Activity currentAct = GameApp.instance().currentAct;
			GameApp.instance().handler.post(new ShowBanNotice(this, currentAct, msg));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * The command is read before readBegin. Every handled case then reads exactly one content
	 * string, and a command matching no case reads nothing.
	 */
	public void handCMD(DataPacket packet) {
		int cmd = packet.getCmd();
		packet.readBegin();
		switch (cmd) {
		    case SERVER_RESP_LOGIN:
		    	final String chats  = packet.readContentString();
		    	try {
		    		// Each array element becomes its own StoreChatMsg on the current activity's UI
		    		// thread. If parsing fails partway, the elements already posted are still
		    		// stored. Missing fields default to uid 0 and empty strings.
		    		JSONArray array = new JSONArray(chats);
		    		for (int i = 0; i < array.length(); i++) {
					    JSONObject jsonObject = array.getJSONObject(i);
					    final int uid = jsonObject.optInt("uid", 0);
					    final String msg = jsonObject.optString("msg", "");
					    final String dateline = jsonObject.optString("dateline", "");
					    GameApp.instance().currentAct.runOnUiThread(new StoreChatMsg(this, uid, msg, dateline));
		    		}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
	        case SERVER_RESP_IP:
			    String ipResp = packet.readContentString();
			    LogUtil.i(TAG, ipResp);
			    break;
			
			case CLIENT_DEL_FRIEND_RESP: 
				String s = packet.readContentString();
				LogUtil.d("CLIENT_DEL_FRIEND_RESP", s);
		        break;
		    //大小喇叭，公告。
		    case SERVER_RESP_BROADCAST:
			    final String msg = packet.readContentString();
			    try {
				    JSONObject json = new JSONObject(msg);
				    final String broadMsg = json.optString("msg", "");
				    final int type  = json.optInt("type", 1);
				    final int color;
				    // A missing "type" counts as 1. Type 1 gets the fixed literal, type 2 yellow,
				    // and any other value, such as 7, white.
				    switch (type) {
					case 1:
						color = 0xFF00FF00;
						break;
					case 2:
						color = Color.YELLOW;
						break;
					default:
						color = Color.WHITE;
						break;
				    }

				    GameApp.instance().handler.post(new ShowBroadcast(this, broadMsg, color, type));
				} catch (Exception e1) {
					e1.printStackTrace();
				}
			break;
		    
			case SERVER_RESP_ONLINE:
				// The body is consumed and discarded.
				packet.readContentString();
				break;
			
			case SERVER_OTHER_LOGIN:
				LogUtil.e("otherLogin ", "=============其他地方登录SERVER_OTHER_LOGIN:1553");
				packet.readContentString();
               try {
            	   // The reconnect flag is cleared first. Both the front activity and the hall are
            	   // captured now, so ShowOtherLoginNotice can fall back to the hall if the front
            	   // one is gone.
            	   GameApp.instance().hallSoc.isReconnect = false;
				   final String otherLoginMsg = GameApp.instance().getResources().getString(R.string.other_source_login);
					final ActMain hallActivity = GameApp.instance().Hall;
					// 前台激活activity
					final Activity currentActivity = GameApp.instance().currentAct;
					GameApp.instance().handler.post(new ShowOtherLoginNotice(this, currentActivity, otherLoginMsg, hallActivity));
			   } catch (Exception e) {
				  e.printStackTrace();
			   }
			   break;
			case SERVER_FORCE_OFFLINE:
				String offlineResp = packet.readContentString();
				forceOffline(offlineResp);
				break;
			case CLIENT_ADD_FRIEND_RESP:
				String addFriendResp = packet.readContentString();
				try {
					JSONObject json = new JSONObject(addFriendResp);
					LogUtil.e("add friend tipAddOk", json.toString());
					// A missing "result" becomes 1, which ShowAddFriendResult would show as the
					// generic error. Negative results, or a null or finishing activity, post
					// nothing. The cost is only deducted later, on result 0.
					int result = json.optInt("result", 1);
					int cost = json.optInt("dcoins", 0);
					final Activity activity = GameApp.instance().currentAct;
					if(activity != null && !activity.isFinishing()) {
						if(result >= 0) {
							GameApp.instance().handler.post(new ShowAddFriendResult(this, result, cost, activity)); 
						}
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			  
			case SERVER_UINFO_ADD:
			  String creditResp = packet.readContentString();
              try {
				JSONObject json = new JSONObject(creditResp);
				int gem = json.optInt("gem", 0);
				int coin = json.optInt("coins", 0);
				String tipMsg = json.optString("msg", "");
				
				// Amounts are added to the local totals before ShowCredit runs, so it reads the
				// new total. For example, coin 1000 plus coins 500 gives 1500. The "msg" field
				// becomes the tip text.
				SelfInfo.instance().zuan += gem;
				SelfInfo.instance().coin += coin;

				final Activity activity = GameApp.instance().currentAct;
				if(activity != null && !activity.isFinishing()) {
					GameApp.instance().handler.post(new ShowCredit(this, activity, coin, tipMsg));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
				break;
			case SERVER_EXC_EXIT:
				final String exceptResp = packet.readContentString();
				LogUtil.i(TAG, "onExcept");
				try {
					JSONObject json = new JSONObject(exceptResp);
					String addr = json.optString("addr", "");
					int pg = json.optInt("pg", 0);
					
					// The client only jumps to the room when the hall (ActMain) is in front and
					// "addr" is non-empty. "pg" defaults to 0.
					boolean flag = GameApp.instance().currentAct instanceof ActMain;
					flag &= !addr.equals("");
					if (flag) {
						ActMain.toRoom(hallAct, addr, pg);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			case SERVER_FRIEND_SYS_MSG:
				String pay = packet.readContentString();
				LogUtil.e("tipMsg ", pay);
				// A null or empty body is skipped without parsing. The value -1 marks gems, coins
				// or vip as absent, and ShowPushNotice only applies values above zero.
				if(pay != null && pay.length() > 0) {
					try {
						JSONObject jsonObject = new JSONObject(pay);
						final String tipMsg = jsonObject.optString("msg", "");
						final int uid = jsonObject.optInt("uid", 0);
						final int payType = jsonObject.optInt("push_type", 0);
						// Absent gems, coins or vip become -1 here.
						final int gems = jsonObject.optInt("gems", -1);
						final long coins = jsonObject.optLong("coins", -1L);
						final int vip = jsonObject.optInt("vip", -1);
						final Activity activity = GameApp.instance().currentAct;
						GameApp.instance().handler.post(new ShowPushNotice(this, activity, uid, tipMsg, payType, coins, gems, vip));
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				break;
		}
	}

	/**
	 * Stores one chat row through the three-argument addmsg, keeping the sender's dateline.
	 * ShowPushNotice instead uses the two-argument form.
	 */
	static class StoreChatMsg implements Runnable {
		final HallReader owner;
		private final int uid;
		private final String msg;
		private final String dateline;

		StoreChatMsg(HallReader reader, int uid, String msg, String dateline) {
			owner = reader;
			this.uid = uid;
			this.msg = msg;
			this.dateline = dateline;
		}

		@Override
		public void run() {
			GameApp.instance().chatMsgDB.addmsg(uid, msg, dateline);
		}
	}

	static class ShowBroadcast implements Runnable {
		final HallReader owner;
		private final String msg;
		private final int color;
		private final int type;

		ShowBroadcast(HallReader reader, String msg, int color, int type) {
			owner = reader;
			this.msg = msg;
			this.color = color;
			this.type = type;
		}

		@Override
		public void run() {
			// An empty message skips everything, including the history list.
			if (msg.length() > 0) {
				try {
					// The hall's broadcast view is updated whatever activity is in front.
					GameApp.instance().Hall.updateBroad(msg, color);

					ArrayList broadList = ActMain.broads;
					// Once the history holds more than 250 entries, the 41 oldest are dropped (i
					// runs from 0 to 40 inclusive) before the new item is added. For example, 251
					// entries become 210, then 211.
					if (broadList.size() > 250) {
						for (int i = 0; i <= 40; i++) {
							broadList.remove(0);
						}
					}

					broadList.add(BroadAdapter.addBroadItem(color, msg, type));

					// The active screen decides where the text also appears. The game table, dice
					// and wanren screens each have their own setter. Any other non-hall activity
					// gets a toast, and ActMain gets nothing more because updateBroad already
					// covered it.
					if (GameApp.instance().currentAct instanceof ActGameLand) {
						((ActGameLand) GameApp.instance().currentAct).manager.table.setBrodCastText(msg, color);
						/* 场次切换喇叭显示 */
					} else if (GameApp.instance().currentAct instanceof DiceActivity) {
						((DiceActivity) GameApp.instance().currentAct).setDiceText(msg, color);
					} else if (GameApp.instance().currentAct instanceof WanrenActivity) {
						((WanrenActivity) GameApp.instance().currentAct).setWanrenBroad(msg, color);
					} else if (!(GameApp.instance().currentAct instanceof ActMain)) {// 以上都不是
						ToastBroUtil.showMessage(msg);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Refreshes the money shown after HallReader has already added the credit to SelfInfo, then
	 * shows the tip text.
	 */
	static class ShowCredit implements Runnable {
		final HallReader owner;
		private final Activity activity;
		private final int coinsGained;
		private final String msg;

		ShowCredit(HallReader reader, Activity activity, int coinsGained, String msg) {
			owner = reader;
			this.activity = activity;
			this.coinsGained = coinsGained;
			this.msg = msg;
		}

		@Override
		public void run() {
			// For the hall, the static ActMain.instance is refreshed rather than the captured
			// activity. In a game room, the seat shows the new total and only the gained amount,
			// coinsGained, is sent through the room socket.
			if (activity != null && activity instanceof ActMain) {
				ActMain.instance.updateUMoney();
			} else if (activity != null && activity instanceof ActGameLand) {
				((ActGameLand) activity).manager.seats.getSelf().setUserMoney(SelfInfo.instance().coin);
				((ActGameLand) activity).socket.sendUpdateMoney(coinsGained);
			} else {
				GameApp.instance().Hall.updateUMoney();
			}

			// HallReader defaults msg to an empty string, so the popup is only shown for non-empty
			// text.
			if (msg != null && msg.length() > 0) {
				new CommTipPop(activity, msg, false).show();
			}
		}
	}

	static class ShowCodeTip implements Runnable {
		private int code;
		private Activity activity;

		@Override
		public void run() {
			switch (code) {
				case 0:
					GameApp.instance().getResources().getString(R.string.hall_op_success);
					break;

				// Any nonzero code shows the hall_op_fail text in a popup on the stored activity.
				default:
					String msg = GameApp.instance().getResources().getString(R.string.hall_op_fail);
					new CommTipPop(activity, msg, true).show();
					break;
			}
		}
	}

	/**
	 * Maps the add-friend result to a tip: 0 means success, 9 means adding oneself, 10 means
	 * already a friend, and anything else is an error. Only success changes coins.
	 */
	static class ShowAddFriendResult implements Runnable {
		final HallReader owner;
		private final int result;
		private final int dcoins;
		private final Activity activity;

		ShowAddFriendResult(HallReader reader, int result, int dcoins, Activity activity) {
			owner = reader;
			this.result = result;
			this.dcoins = dcoins;
			this.activity = activity;
		}

		@Override
		public void run() {
			String s = "";
			switch (result) {
				case 0:
					s = GameApp.instance().getResources().getString(R.string.add_friend_ok);
					// The cost comes off the local balance. For example, coin 5000 with dcoins 200
					// leaves 4800.
					SelfInfo.instance().coin -= dcoins;
					Activity currentAct = GameApp.instance().currentAct;
					if (currentAct != null && currentAct instanceof ActMain) {
						ActMain hallAct = ActMain.instance;
						// The friend list is only refetched when its popup exists. The money
						// display is refreshed either way.
						if (hallAct.friendPop != null) {
							hallAct.friendPop.getFriendList();
						}
						hallAct.updateUMoney();
					} else if (currentAct != null && currentAct instanceof ActGameLand) {
						// these room types show no tip
						if (ActGameLand.roomType == 41 || ActGameLand.roomType == 42) {
							// Returning here also skips the task update and the popup, but the
							// coin deduction above has already happened.
							return;
						}
						((ActGameLand) currentAct).manager.seats.getSelf().setUserMoney(SelfInfo.instance().coin);
						((ActGameLand) currentAct).socket.sendUpdateMoney(-dcoins);
					}

					try {
						// A failure here is swallowed so the success tip still shows.
						TaskSystemView.setSystem3();
					} catch (Exception e) {
					}

					break;
				case 9:
					s = GameApp.instance().getResources().getString(R.string.cannot_add_self);
					break;
				case 10:
					s = GameApp.instance().getResources().getString(R.string.has_add_friend);
					break;
				default:
					s = GameApp.instance().getResources().getString(R.string.add_friend_err);
			}
			new CommTipPop(activity, s, true).show();
		}
	}

	/**
	 * Handles a pushed system message. It either files the message as chat or shows it as a popup,
	 * and for uid 10000 with push_type 1 it overwrites the local balances.
	 */
	static class ShowPushNotice implements Runnable {
		final HallReader owner;
		private final Activity activity;
		private final int uid;
		private final String msg;
		private final int payType;
		private final long coins;
		private final int gems;
		private final int vip;

		ShowPushNotice(HallReader reader, Activity activity, int uid, String msg, int payType, long coins, int gems, int vip) {
			owner = reader;
			this.activity = activity;
			this.uid = uid;
			this.msg = msg;
			this.payType = payType;
			this.coins = coins;
			this.gems = gems;
			this.vip = vip;
		}

		@Override
		public void run() {
			if (activity != null && !activity.isFinishing()) {
				// A positive uid files the message in chat storage under that sender. Only uid 0
				// or below shows it as a popup.
				if (uid > 0) {
					try {
						GameApp.instance().chatMsgDB.addmsg(uid, msg);
					} catch (Exception e) {
					}
				} else {
					new CommTipPop(activity, msg, false).show();
				}
				// These values replace the balances rather than adding to them, unlike
				// SERVER_UINFO_ADD. Pushed coins of 8000 set coin to 8000 whatever it was before.
				// Values of 0 or -1 keep the old balance.
				if (payType == 1 && uid == 10000) {
					if (coins > 0) {
						SelfInfo.instance().coin = coins;
					}
					if (gems > 0) {
						SelfInfo.instance().zuan = gems;
					}
					if (vip > 0) {
						SelfInfo.instance().vip = vip;
					}

					if (GameApp.instance().currentAct instanceof WanrenActivity) {
						((WanrenActivity) GameApp.instance().currentAct).updateUMoney();
					} else if (GameApp.instance().currentAct instanceof DiceActivity) {
						((DiceActivity) GameApp.instance().currentAct).updateUMoney();
					} else if (GameApp.instance().roomAct != null && GameApp.instance().currentAct instanceof ActGameLand) {
						ActGameLand activity = (ActGameLand) GameApp.instance().roomAct;
						// When seat 4's outMoney is positive, it is taken off the displayed coins.
						// For example, coin 8000 with outMoney 1000 shows 7000. The gems are shown
						// unchanged.
						int dakaMoney = activity.manager.seats.users[4].outMoney;
						if (dakaMoney > 0) {
							activity.manager.seats.users[4].setUserZuan(SelfInfo.instance().zuan);
							activity.manager.seats.users[4].setUserMoney(SelfInfo.instance().coin - dakaMoney);
						} else {
							activity.manager.seats.users[4].setUserZuan(SelfInfo.instance().zuan);
							activity.manager.seats.users[4].setUserMoney(SelfInfo.instance().coin);
						}

					} else {
						GameApp.instance().Hall.updateUMoney();
					}
				} else if (payType == 2 && uid == 10000) {
					// push_type 2 and 3 only show a toast and change no balance.
					ToastUtil.showMessage("支付成功");
				} else if (payType == 3 && uid == 10000) {
					ToastUtil.showMessage("支付失败");
				}
			}
		}
	}

	/**
	 * Shows the login-elsewhere notice on whichever activity is still alive. The popup's action
	 * decides how far shutdown goes.
	 */
	static class ShowOtherLoginNotice implements Runnable {
		final HallReader owner;
		private final Activity activity;
		private final String msg;
		private final Activity hallActivity;

		ShowOtherLoginNotice(HallReader reader, Activity activity, String msg, Activity hallActivity) {
			owner = reader;
			this.activity = activity;
			this.msg = msg;
			this.hallActivity = hallActivity;
		}

		@Override
		public void run() {
			// The front activity's popup ends the process from its action. Without a live front
			// activity the popup is shown on the hall, and its action only finishes the hall.
			if (activity != null && !activity.isFinishing()) {
				new CommTipPop(activity, msg, false, new ExitApp(this, activity)).show();
			} else if (hallActivity != null) {
				new CommTipPop(hallActivity, msg, false, new FinishHall(this, hallActivity)).show();
			}
		}

		/**
		 * Lets a game room run its own exit or finishes the dice screen. It then kills this
		 * package's background processes and ends the JVM, so nothing after System.exit runs.
		 */
		static class ExitApp implements Runnable {
			final ShowOtherLoginNotice owner;
			private final Activity activity;

			ExitApp(ShowOtherLoginNotice o, Activity activity) {
				owner = o;
				this.activity = activity;
			}

			@Override
			public void run() {
				if (activity instanceof ActGameLand) {
					((ActGameLand) activity).exit();
				} else if (activity instanceof DiceActivity) {
					activity.finish();
				}
				// activity is non-null here, because ShowOtherLoginNotice only passes a live,
				// non-finishing one.
				ActivityManager actMgr = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
				actMgr.killBackgroundProcesses(activity.getPackageName());
				System.exit(0);
			}
		}

		/**
		 * Finishes the captured activity only when it is a hall activity. Otherwise the popup
		 * closes with no further effect.
		 */
		static class FinishHall implements Runnable {
			final ShowOtherLoginNotice owner;
			private final Activity activity;

			FinishHall(ShowOtherLoginNotice o, Activity activity) {
				owner = o;
				this.activity = activity;
			}

			@Override
			public void run() {
				if (activity instanceof ActBaseHall) {
					activity.finish();
				}
			}
		}
	}

	/**
	 * Shows the ban message on the activity captured in forceOffline when it is still alive, or
	 * else on the hall. Both popup actions end the app.
	 */
	static class ShowBanNotice implements Runnable {
		final HallReader owner;
		private final Activity activity;
		private final String msg;

		ShowBanNotice(HallReader reader, Activity activity, String msg) {
			owner = reader;
			this.activity = activity;
			this.msg = msg;
		}

		@Override
		public void run() {
			if (activity != null && !activity.isFinishing()) {
				new CommTipPop(activity, msg, false, new FinishAppFromFront(this)).show();
			} else {
				new CommTipPop(GameApp.instance().Hall, msg, false, new FinishAppFromHall(this)).show();
			}
		}

		/**
		 * Both this class and FinishAppFromHall call GameApp.finish(). They differ only in which
		 * popup carries them.
		 */
		static class FinishAppFromFront implements Runnable {
			final ShowBanNotice owner;

			FinishAppFromFront(ShowBanNotice o) {
				owner = o;
			}

			@Override
			public void run() {
				GameApp.instance().finish();
			}
		}

		static class FinishAppFromHall implements Runnable {
			final ShowBanNotice owner;

			FinishAppFromHall(ShowBanNotice o) {
				owner = o;
			}

			@Override
			public void run() {
				GameApp.instance().finish();
			}
		}
	}
}
