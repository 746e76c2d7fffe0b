package com.belvavia.zjh.net.socket.hall;

import android.app.Activity;
import android.graphics.Color;

import com.tortator.GameApp;
import com.tortator.net.socket.coder.DataPacket;
import com.tortator.util.LogUtil;
import com.belvavia.zjh.ActBaseHall;
import com.belvavia.zjh.ActMain;
import com.belvavia.zjh.R;
import com.belvavia.zjh.entity.SelfInfo;
import com.belvavia.zjh.net.share.HallCommand;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Dispatches hall socket packets by command code. Each case reads the content string, and UI work
 * is posted to the main thread.
 */
public class HallReader implements HallCommand {
	public static final String TAG = HallReader.class.getSimpleName();
	
	private ActBaseHall hallAct;
	
	public HallReader(ActBaseHall hallAct) {
		this.hallAct = hallAct;
	}
	
	/**
	 * Ends the process at once, so the return statement is never reached.
	 */
	public Runnable close(){
		System.exit(0);
		return null;
	}
	
	/**
	 * If "msg" is missing, a default notice is shown. A body that fails to parse is only logged,
	 * and no dialog appears.
	 */
	public void forceOffline(String resp){
		try {
			JSONObject obj = new JSONObject(resp);
			String msg = obj.optString("msg", "您的账号被封，详情请咨询客服QQ:12345678");
			// The activity is captured now. If it is finishing by the time HallReader$8 runs, the
			// hall shows the notice instead.
			final Activity currentAct = GameApp.instance().currentAct;
			GameApp.instance().handler.post(new HallReader$8(this, currentAct, msg));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * readBegin must come before any read. A command code with no case leaves the body unread.
	 */
	public void handCMD(DataPacket packet) {
		int cmd = packet.getCmd();
		packet.readBegin();
		switch (cmd) {
		    case 50689:
		    	final String chats  = packet.readContentString();
		    	try {
		    		// Each entry is stored separately. A missing uid becomes 0 and missing texts
		    		// become empty. A malformed entry stops the loop, so later entries are
		    		// skipped.
		    		JSONArray array = new JSONArray(chats);
		    		for (int i = 0; i < array.length(); i++) {
					    JSONObject jsonObject = array.getJSONObject(i);
					    final int uid = jsonObject.optInt("uid", 0);
					    final String msg = jsonObject.optString("msg", "");
					    final String dateline = jsonObject.optString("dateline", "");
					    GameApp.instance().currentAct.runOnUiThread(new HallReader$1(this, uid, msg, dateline));
		    		}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
	        case 50695:
			    String ipResp = packet.readContentString();
			    LogUtil.i(TAG, ipResp);
			    break;
			
			case 50698: 
				String s = packet.readContentString();
				LogUtil.d("CLIENT_DEL_FRIEND_RESP", s);
		        break;
		    //大小喇叭，公告。
		    case 1538:
			    final String msg = packet.readContentString();
			    try {
				    JSONObject json = new JSONObject(msg);
				    final String broadMsg = json.optString("msg", "");
				    // A missing type counts as 1 and is shown green. Type 2 is yellow and any
				    // other value is white.
				    final int type  = json.optInt("type", 1);
				    final int color;
				    switch (type) {
					case 1:
						// ARGB value for opaque green.
						color = 0xFF00FF00;
						break;
					case 2:
						color = Color.YELLOW;
						break;
					default:
						color = Color.WHITE;
						break;
				    }

				    GameApp.instance().handler.post(new HallReader$2(this, broadMsg, color, type));
				} catch (Exception e1) {
					e1.printStackTrace();
				}
			break;
		    
			case 50694:
				// The body is read and then dropped.
				packet.readContentString();
				break;
			
			case 1553:
				LogUtil.e("otherLogin ", "=============其他地方登录SERVER_OTHER_LOGIN:1553");
				packet.readContentString();
               try {
            	   // Cleared before the exit dialog is posted, so the flag is already false while
            	   // the dialog is up.
            	   GameApp.instance().hallSoc.isReconnect = false;
				   final String otherLoginMsg = GameApp.instance().getResources().getString(R.string.other_source_login);
					final ActMain hallActivity = GameApp.instance().Hall;
					// 前台激活activity
					final Activity currentActivity = GameApp.instance().currentAct;
					GameApp.instance().handler.post(new HallReader$7(this, currentActivity, otherLoginMsg, hallActivity));
			   } catch (Exception e) {
				  e.printStackTrace();
			   }
			   break;
			case 1557:
				String offlineResp = packet.readContentString();
				forceOffline(offlineResp);
				break;
			case 50697:
				String addFriendResp = packet.readContentString();
				try {
					JSONObject json = new JSONObject(addFriendResp);
					LogUtil.e("add friend tipAddOk", json.toString());
					// A missing result counts as 1, which still posts the tip. Negative results
					// show nothing. Nothing is shown when no live activity is in front.
					int result = json.optInt("result", 1);
					int cost = json.optInt("dcoins", 0);
					final Activity activity = GameApp.instance().currentAct;
					if(activity != null && !activity.isFinishing()) {
						if(result >= 0) {
							GameApp.instance().handler.post(new HallReader$5(this, result, cost, activity)); 
						}
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			  
			case 1551:
			  String creditResp = packet.readContentString();
              try {
				JSONObject json = new JSONObject(creditResp);
				int gem = json.optInt("gem", 0);
				int coin = json.optInt("coins", 0);
				String tipMsg = json.optString("msg", "");
				
				// Amounts are added to the local totals before HallReader$3 runs, so it reads the
				// new total. For example, coin 1000 plus coins 500 gives 1500. The "msg" field
				// becomes the tip text.
				SelfInfo.instance().zuan += gem;
				SelfInfo.instance().coin += coin;

				final Activity activity = GameApp.instance().currentAct;
				if(activity != null && !activity.isFinishing()) {
					GameApp.instance().handler.post(new HallReader$3(this, activity, coin, tipMsg));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
				break;
			case 50708:
				final String exceptResp = packet.readContentString();
				LogUtil.i(TAG, "onExcept");
				try {
					JSONObject json = new JSONObject(exceptResp);
					String addr = json.optString("addr", "");
					int pg = json.optInt("pg", 0);
					
					// Switches to the room only when the main hall is in front and addr is not
					// empty. pg defaults to 0.
					boolean flag = GameApp.instance().currentAct instanceof ActMain;
					flag &= !addr.equals("");
					if (flag) {
						ActMain.toRoom(hallAct, addr, pg);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			case 1547:
				String pay = packet.readContentString();
				LogUtil.e("tipMsg ", pay);
				// A null or empty body is skipped without parsing. The value -1 marks gems, coins
				// or vip as absent, and HallReader$6 only applies values above zero.
				if(pay != null && pay.length() > 0) {
					try {
						JSONObject jsonObject = new JSONObject(pay);
						final String tipMsg = jsonObject.optString("msg", "");
						final int uid = jsonObject.optInt("uid", 0);
						final int payType = jsonObject.optInt("push_type", 0);
						final int gems = jsonObject.optInt("gems", -1);
						final long coins = jsonObject.optLong("coins", -1L);
						final int vip = jsonObject.optInt("vip", -1);
						final Activity activity = GameApp.instance().currentAct;
						GameApp.instance().handler.post(new HallReader$6(this, activity, uid, tipMsg, payType, coins, gems, vip));
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				break;
		}
	}
}
