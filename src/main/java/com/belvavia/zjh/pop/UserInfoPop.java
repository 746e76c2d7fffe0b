/*
 * Shows a player's profile popup with tabs. One of setUser, setRankUser, setWanrenUser or showUser
 * stores the uid, sets which buttons are visible and fills basic fields through initPop. Each then
 * starts LoadUserExtendInfoTask, which fetches extended data for that uid. When the data arrives,
 * updateUserExtendInfo overwrites coins, title, profile texts, stats and both adapters, and
 * isCheckRadio(true) unlocks the second and third tabs. SwitchTab maps tab clicks to showPanel,
 * which reapplies visibility using uid, user, the host activity, rankMode and friendMode. The uid
 * must be set before loading, because the task reads it.
 */
package com.belvavia.zjh.pop;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.tortator.GameApp;
import com.tortator.net.AsyncTaskNet;
import com.tortator.util.ToastUtil;
import com.belvavia.zjh.ActGameLand;
import com.belvavia.zjh.ActMain;
import com.belvavia.zjh.R;
import com.belvavia.zjh.WanrenActivity;
import com.belvavia.zjh.adapters.UserMotoringAdapter;
import com.belvavia.zjh.adapters.UserToolAdapter;
import com.belvavia.zjh.entity.SelfInfo;
import com.belvavia.zjh.entity.UserExtendInfo;
import com.belvavia.zjh.game.widget.User;
import com.belvavia.zjh.net.http.HttpUser;
import com.belvavia.zjh.pop.hall.FriendsAddPop;

import org.json.JSONObject;

public class UserInfoPop extends BaseUserInfoPop {

	/**
	 * Player whose profile is shown. The load task, report, gift and friend actions all read it.
	 */
	public int uid;
	private int spareMode = 0;
	/**
	 * While 0, SwitchTab ignores the second and third tabs. This class itself only ever passes
	 * true to isCheckRadio.
	 */
	int radioChecked = 0;
	private UserToolAdapter toolAdapter;
	UserMotoringAdapter motoringAdapter;

	/**
	 * When 1, showPanel(1) and the gift and friend clicks switch to rank-list behaviour. It is set
	 * by setRankUser and setWanrenUser.
	 */
	private int rankMode = 0;
	/**
	 * Set by showUser. When 1, panel 1 forces the gift button visible and a gift click opens
	 * GiftSendPop.
	 */
	private int friendMode = 0;
	public int rankUid = 0;

	public int wanrenUid = 0;

	/**
	 * The listener is attached before the first tab is checked, so that check fires SwitchTab and
	 * shows panel 1, while uid is still 0.
	 */
	public UserInfoPop(Activity ctx) {
		super(ctx);
		toolAdapter = new UserToolAdapter(ctx);
		this.motoringAdapter = new UserMotoringAdapter(this);
		info_radio_btn.setOnCheckedChangeListener(new SwitchTab(this));
		((RadioButton) info_radio_btn.getChildAt(0)).setChecked(true);
	}

	/**
	 * Relies on uid already being set by the caller, since the task fetches data for outerPop.uid.
	 */
	private void loadUserExtendInfo() {
		AsyncTaskNet.start(ctx, null, true, new LoadUserExtendInfoTask(this));
	}

	/**
	 * Panel 1 is the profile, 2 the motoringgrid, and 3 and 4 the gift_tool grid; only 4 attaches
	 * toolAdapter, and SwitchTab never asks for 3. In panel 1 the checks run in order and later
	 * ones override earlier ones. For example, another player in rank mode first gets edit and
	 * purse shown, then hidden by the uid check, then the rank block shows user_bt_lay and hides
	 * kick, report and purse.
	 */
	final void showPanel(int panel) {
		switch (panel) {
		case 1:
			userinforel.setVisibility(View.VISIBLE);
			gift_tool.setVisibility(View.GONE);
			motoringgrid.setVisibility(View.GONE);
			edit_submit.setVisibility(View.VISIBLE);
			mypurse.setVisibility(View.VISIBLE);
			user_set_icon.setVisibility(View.VISIBLE);
			// user is assigned only by setUser, so in the rank, wanren and showUser flows this
			// check is skipped.
			if (user != null && user.uid != SelfInfo.instance().getUID()) {
				user_bt_lay.setVisibility(View.VISIBLE);
			}
			if (uid != SelfInfo.instance().getUID()) {
				edit_submit.setVisibility(View.GONE);
				mypurse.setVisibility(View.GONE);
				user_set_icon.setVisibility(View.GONE);
			}
			if (ctx instanceof ActGameLand) {
				edit_submit.setVisibility(View.GONE);
				mypurse.setVisibility(View.GONE);
				user_set_icon.setVisibility(View.GONE);
			}
			// A rank entry showing the player's own uid hides every action button; any other uid
			// keeps only user_bt_lay.
			if (rankMode == 1) {
				if (rankUid != SelfInfo.instance().getUID()
						&& wanrenUid != SelfInfo.instance().getUID()) {
					user_bt_lay.setVisibility(View.VISIBLE);
					kick_user.setVisibility(View.GONE);
					user_report.setVisibility(View.GONE);
					mypurse.setVisibility(View.GONE);
				} else {
					edit_submit.setVisibility(View.GONE);
					user_bt_lay.setVisibility(View.GONE);
					kick_user.setVisibility(View.GONE);
					user_report.setVisibility(View.GONE);
					mypurse.setVisibility(View.GONE);
				}
			}
			if (friendMode == 1) {
				user_bt_lay.setVisibility(View.VISIBLE);
				user_report.setVisibility(View.GONE);
				friends_add.setVisibility(View.GONE);
				kick_user.setVisibility(View.GONE);
				gift_send.setVisibility(View.VISIBLE);
			}
			break;
		case 2:
			userinforel.setVisibility(View.GONE);
			gift_tool.setVisibility(View.GONE);
			motoringgrid.setVisibility(View.VISIBLE);
			user_bt_lay.setVisibility(View.GONE);
			edit_submit.setVisibility(View.GONE);
			mypurse.setVisibility(View.GONE);
			user_set_icon.setVisibility(View.GONE);
			// The adapter is reattached each time this tab is shown.
			motoringgrid.setAdapter(motoringAdapter);
			break;
		case 3:
			userinforel.setVisibility(View.GONE);
			gift_tool.setVisibility(View.VISIBLE);
			user_bt_lay.setVisibility(View.GONE);
			motoringgrid.setVisibility(View.GONE);
			edit_submit.setVisibility(View.GONE);
			mypurse.setVisibility(View.GONE);
			user_set_icon.setVisibility(View.GONE);
			break;
		case 4:
			userinforel.setVisibility(View.GONE);
			gift_tool.setVisibility(View.VISIBLE);
			user_bt_lay.setVisibility(View.GONE);
			motoringgrid.setVisibility(View.GONE);
			edit_submit.setVisibility(View.GONE);
			mypurse.setVisibility(View.GONE);
			user_set_icon.setVisibility(View.GONE);
			gift_tool.setAdapter(toolAdapter);
			break;
		default:
			break;
		}
	}

	/**
	 * The default icon for the sex is set before ActMain.setUIcon receives the URL. The range
	 * checks run in order, so a shared boundary takes the earlier branch: 1000000 coins gives
	 * text_user_pop_info0, not info1. Callers other than setUser pass 0 coins and 0 diamonds, so
	 * the lowest title shows until extended info replaces it.
	 */
	@SuppressLint("ResourceAsColor")
	protected void initPop(String strUrl, String sName, int nUid,
			long lUMoeny, int nDiamond, int nSex, int nVip, int level) {
		icon.setImageResource((nSex == 0 ? R.drawable.def_girl_icon
				: R.drawable.def_boy_icon));
		ActMain.setUIcon(icon, strUrl);
		if (nSex == 0) {
			u_sex.setChecked(true);
			sex_text.setText(ctx.getResources().getString(
					R.string.text_user_pop_info6));
		} else {
			u_sex.setChecked(false);
			sex_text.setText(ctx.getResources().getString(
					R.string.text_user_pop_info5));
		}
		if (sName == null) {
			u_nick.setText(ctx.getResources().getString(
					R.string.text_user_pop_info3));
		} else {
			u_nick.setText(sName);
		}
		if (lUMoeny < 100000) {
			usertitle.setText(ctx.getResources().getString(
					R.string.text_user_pop_info));
		} else if (lUMoeny >= 100000 && lUMoeny <= 1000000) {
			usertitle.setText(ctx.getResources().getString(
					R.string.text_user_pop_info0));
		} else if (lUMoeny >= 1000000 && lUMoeny <= 10000000) {
			usertitle.setText(ctx.getResources().getString(
					R.string.text_user_pop_info1));
		} else if (lUMoeny >= 10000000 && lUMoeny <= 100000000) {
			usertitle.setText(ctx.getResources().getString(
					R.string.text_user_pop_info2));
		} else if (lUMoeny >= 100000000 && lUMoeny <= 1000000000) {
			usertitle.setText(ctx.getResources().getString(
					R.string.text_user_pop_info10));
		} else if (lUMoeny >= 1000000000) {
			usertitle.setText(ctx.getResources().getString(
					R.string.text_user_pop_info11));
		}
		// Only VIP 0 gets the light_black colour; other levels keep the current colour.
		if(nVip==0){
		uservip.setText("VIP" + nVip);
		uservip.setTextColor(ctx.getResources().getColor(R.color.light_black));
		}else{
			uservip.setText("VIP" + nVip);
		}
		u_uid.setText("UID：" + nUid);
		money.setText(SelfInfo.money2Thround(lUMoeny));
		// Levels 1 to 26 map to the letters A to Z, so 3 gives "C". 0 clears the text, and any
		// other value leaves the previous text.
		if (nVip == 0) {
			usertree.setText("");
		} else if (nVip == 1) {
			usertree.setText("A");
		} else if (nVip == 2) {
			usertree.setText("B");
		} else if (nVip == 3) {
			usertree.setText("C");
		} else if (nVip == 4) {
			usertree.setText("D");
		} else if (nVip == 5) {
			usertree.setText("E");
		} else if (nVip == 6) {
			usertree.setText("F");
		} else if (nVip == 7) {
			usertree.setText("G");
		} else if (nVip == 8) {
			usertree.setText("H");
		} else if (nVip == 9) {
			usertree.setText("I");
		} else if (nVip == 10) {
			usertree.setText("J");
		} else if (nVip == 11) {
			usertree.setText("K");
		} else if (nVip == 12) {
			usertree.setText("L");
		} else if (nVip == 13) {
			usertree.setText("M");
		} else if (nVip == 14) {
			usertree.setText("N");
		} else if (nVip == 15) {
			usertree.setText("O");
		} else if (nVip == 16) {
			usertree.setText("P");
		} else if (nVip == 17) {
			usertree.setText("Q");
		} else if (nVip == 18) {
			usertree.setText("R");
		} else if (nVip == 19) {
			usertree.setText("S");
		} else if (nVip == 20) {
			usertree.setText("T");
		} else if (nVip == 21) {
			usertree.setText("U");
		} else if (nVip == 22) {
			usertree.setText("V");
		} else if (nVip == 23) {
			usertree.setText("W");
		} else if (nVip == 24) {
			usertree.setText("X");
		} else if (nVip == 25) {
			usertree.setText("Y");
		} else if (nVip == 26) {
			usertree.setText("Z");
		}
		gem.setText(nDiamond + "");
		init_user_info();
	}

	/**
	 * Gates the vehicle and tool tabs. Only LoadUserExtendInfoTask sets it to true, after extended
	 * info has loaded.
	 */
	public void isCheckRadio(Boolean falg) {
		if (falg) {
			radioChecked = 1;
		} else {
			radioChecked = 0;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The button's own text holds the edit state. The first press switches it to
		// text_submit_done, enables editing and sets hints on empty fields. The second press
		// switches it back, calls submitUInfo and clears those hints.
		case R.id.edit_submit:
			String submit_text = edit_submit.getText().toString();
			if (ctx.getString(R.string.text_submit).equals(submit_text)) {
				edit_submit.setText(ctx.getString(R.string.text_submit_done));
				showEditBg(true);
				if (u_nick.getText().toString().equals("")) {
					u_nick.setHint(ctx.getResources().getString(
							R.string.text_user_pop_value2));
				}
				if (edit_qianming.getText().toString().equals("")) {
					edit_qianming.setHint(ctx.getResources().getString(
							R.string.text_user_pop_value3));
				}
				if (edit_contact.getText().toString().equals("")) {
					edit_contact.setHint(ctx.getResources().getString(
							R.string.text_user_pop_value4));
				}
			} else if (ctx.getString(R.string.text_submit_done).equals(
					submit_text)) {
				edit_submit.setText(ctx.getString(R.string.text_submit));
				showEditBg(false);
				submitUInfo();
				if (u_nick.getText().toString().equals("")) {
					u_nick.setHint(null);
				}
				if (edit_qianming.getText().toString().equals("")) {
					edit_qianming.setHint(null);
				}
				if (edit_contact.getText().toString().equals("")) {
					edit_contact.setHint(null);
				}
			}
			break;
		case R.id.mypurse:
			// From ActMain while the player is in a game room, the purse is refused with a toast
			// and the popup stays open.
			if (ctx instanceof ActMain && SelfInfo.instance().getInGameRoom()) {
				ToastUtil.showMessage(ctx.getResources().getString( R.string.yunxing));
			} else {
				dismiss();
				new PursePop(ctx).show();
			}
			break;
		case R.id.user_report:
			dismiss();
			new InformantCenterPop(ctx, uid).show();
			break;
		// Kicking works only inside ActGameLand and is refused in room types 41 and 42. It also
		// needs the player's VIP strictly above the target's, a target whose canAction is false,
		// and a positive count of tool 2. For example, self VIP 3 against target VIP 3 gives the
		// jtgw toast.
		case R.id.kick_out:
			if (ctx instanceof ActGameLand) {
				ActGameLand act = (ActGameLand) ctx;
				User self = act.manager.seats.getSelf();
				if (act.roomType == 41 || act.roomType == 42) {
					ToastUtil.showMessage(ctx.getResources().getString(
							R.string.isall4));
				} else {
					if (self.vip > user.vip) {
						if (!user.canAction
								&& SelfInfo.instance().getToolNum(2) > 0) {
							dismiss();
							act.socket.useToolKickout(user.seat);
						} else if (user.canAction) {
							Toast.makeText(
									ctx,
									ctx.getResources().getString(
											R.string.bujinxing),
									Toast.LENGTH_SHORT).show();
						} else {
							Toast.makeText(ctx,
									ctx.getResources().getString(R.string.jnwpj),
									Toast.LENGTH_SHORT).show();
						}
					} else {
						Toast.makeText(ctx,
								ctx.getResources().getString(R.string.jtgw),
								Toast.LENGTH_SHORT).show();
					}
				}
			}
			break;
		// The popup closes first. In ActGameLand a missing seat for either player breaks out,
		// which also skips the rank and friend branches below. Either player being all-in, or room
		// type 41 or 42, gives the failure toast.
		case R.id.gift_send:
			dismiss();
			if (ctx instanceof ActGameLand) {
				ActGameLand act = (ActGameLand) ctx;
				User target = act.manager.seats.getUserByUId(uid);
				User selfuser = act.manager.seats.getSelf();
				if (target == null || selfuser == null) {
					break;
				}
				if (target.getIsAllin() || selfuser.getIsAllin()
						|| act.roomType == 41 || act.roomType == 42) {
					ToastUtil.showMessage(ctx.getResources().getString(
							R.string.gift_send_fail_message));
				} else {
					new GiftSendPop(ctx, uid).show();
				}
			}
			if (rankMode == 1) {
				new GiftSendPop(ctx, uid).show();
			}
			if (friendMode == 1) {
				new GiftSendPop(ctx, uid).show();
			}
			break;
		// From ActMain while in a game room, the click breaks out before dismiss, so the popup
		// stays. Any exception here, such as from a null user, is logged and the flow continues to
		// the rank check and dismiss.
		case R.id.friends_add:
			try {
				if (ctx instanceof ActMain
						&& SelfInfo.instance().getInGameRoom()) {
					ToastUtil.showMessage(ctx.getResources().getString(
							R.string.yunxing));
					break;
				} else {
					if (ctx instanceof ActGameLand) {
						((ActGameLand) ctx).manager.friend.addFriend(
								user.uIndex, uid);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (rankMode == 1) {
				new FriendsAddPop(ctx, rankUid).show();
			}
			dismiss();
			break;
		case R.id.user_closebtn:
			dismiss();
			break;
		// Both the avatar and the set-icon button open the picture picker.
		case R.id.icon:
		case R.id.user_set_icon:
			selectPic();
			break;
		default:
			break;
		}
	}

	/**
	 * Both branches hide kick, edit and report; only user_bt_lay differs. Checking the first tab
	 * fires SwitchTab only if it was not already checked, so showPanel(1) is called directly.
	 * rankMode is set before that call so that panel 1 applies the rank rules.
	 */
	public void setRankUser(String strUrl, String sName, int nUid, int nSex,
			int nVip, int level, int nRank) {
		this.uid = nUid;
		if (nUid == SelfInfo.instance().getUID()) {
			user_bt_lay.setVisibility(View.GONE);
			kick_user.setVisibility(View.GONE);
			edit_submit.setVisibility(View.GONE);
			user_report.setVisibility(View.GONE);
		} else {
			user_bt_lay.setVisibility(View.VISIBLE);
			kick_user.setVisibility(View.GONE);
			edit_submit.setVisibility(View.GONE);
			user_report.setVisibility(View.GONE);
		}
		this.rankMode = nRank;
		this.rankUid = nUid;
		((RadioButton) info_radio_btn.getChildAt(0)).setChecked(true);
		showPanel(1);
		initPop(strUrl, sName, nUid, 0, 0, nSex, nVip, level);
		loadUserExtendInfo();
	}

	/**
	 * Keeps the User so that kick, friend and panel checks can reach its seat, VIP and canAction.
	 * Its coins are passed to initPop, while diamonds start at 0 until extended info loads.
	 */
	public void setUser(User u) {
		edit_submit.setVisibility(View.GONE);
		mypurse.setVisibility(View.GONE);
		user_set_icon.setVisibility(View.GONE);
		user_bt_lay.setVisibility(View.VISIBLE);
		this.user = u;
		this.uid = u.uid;
		if (u.uid == SelfInfo.instance().getUID()) {
			user_bt_lay.setVisibility(View.GONE);
		} else {
			user_bt_lay.setVisibility(View.VISIBLE);
		}
		((RadioButton) info_radio_btn.getChildAt(0)).setChecked(true);
		showPanel(1);
		initPop(u.icon, u.name, u.uid, u.coin, 0, u.sex, u.vip, u.acct);
		loadUserExtendInfo();
	}

	/**
	 * A VIP of 0 or less leaves the label as it is.
	 */
	protected void setVip(int nVip) {
		if (nVip > 0) {
			uservip.setVisibility(View.VISIBLE);
			uservip.setText("VIP" + nVip);
		}
	}

	/**
	 * Like setRankUser, but also records wanrenUid. LoadUserExtendInfoTask uses it to refresh the
	 * player's own coins in WanrenActivity.
	 */
	public void setWanrenUser(String strUrl, String sName, int nUid, int nSex,
			int nVip, int level, int nWanren) {
		this.uid = nUid;
		if (nUid == SelfInfo.instance().getUID()) {
			user_bt_lay.setVisibility(View.GONE);
			kick_user.setVisibility(View.GONE);
			edit_submit.setVisibility(View.GONE);
			user_report.setVisibility(View.GONE);
		} else {
			user_bt_lay.setVisibility(View.VISIBLE);
			kick_user.setVisibility(View.GONE);
			edit_submit.setVisibility(View.GONE);
			user_report.setVisibility(View.GONE);
		}
		this.rankMode = nWanren;
		this.wanrenUid = nUid;
		this.rankUid = nUid;
		((RadioButton) info_radio_btn.getChildAt(0)).setChecked(true);
		showPanel(1);
		initPop(strUrl, sName, nUid, 0, 0, nSex, nVip, level);
		loadUserExtendInfo();
	}

	/**
	 * Unlike the other setters, it neither rechecks the first tab nor calls showPanel; it sets
	 * visibility directly.
	 */
	public void showUser(String strUrl, String sName, int nUid, int nSex,
			int nVip, int level, int friend) {
		this.uid = nUid;
		edit_submit.setVisibility(View.GONE);
		mypurse.setVisibility(View.GONE);
		user_set_icon.setVisibility(View.GONE);
		user_bt_lay.setVisibility(View.VISIBLE);
		user_report.setVisibility(View.GONE);
		friends_add.setVisibility(View.GONE);
		kick_user.setVisibility(View.GONE);
		gift_send.setVisibility(View.VISIBLE);
		this.friendMode = friend;
		initPop(strUrl, sName, nUid, 0, 0, nSex, nVip, level);
		loadUserExtendInfo();
	}

	/**
	 * Uses the same title ranges as initPop, now with the loaded coin count. Blank or
	 * whitespace-only remark, phone or address become "". A null value throws here, and
	 * LoadUserExtendInfoTask's catch logs it, leaving the rest unfilled.
	 */
	protected void updateUserExtendInfo(UserExtendInfo extendInfo) {

		money.setText(SelfInfo.money2Thround(extendInfo.getCoin()));
		setVip(extendInfo.getVip());
		if (extendInfo.getSex() == 0) {
			sex_text.setText(ctx.getResources().getString(
					R.string.text_user_pop_info6));
		} else {
			sex_text.setText(ctx.getResources().getString(
					R.string.text_user_pop_info5));
		}
		if (u_nick.getText().toString().equals("")) {
			u_nick.setText(ctx.getResources().getString(
					R.string.text_user_pop_info3));
		}
		uacct.setText(extendInfo.accu + "");
		// 称号设置，money
		long money = extendInfo.getCoin();
		if (money < 100000) {
			usertitle.setText(ctx.getResources().getString(
					R.string.text_user_pop_info));
		} else if (money >= 100000 && money <= 1000000) {
			usertitle.setText(ctx.getResources().getString(
					R.string.text_user_pop_info0));
		} else if (money >= 1000000 && money <= 10000000) {
			usertitle.setText(ctx.getResources().getString(
					R.string.text_user_pop_info1));
		} else if (money >= 10000000 && money <= 100000000) {
			usertitle.setText(ctx.getResources().getString(
					R.string.text_user_pop_info2));
		} else if (money >= 100000000 && money <= 1000000000) {
			usertitle.setText(ctx.getResources().getString(
					R.string.text_user_pop_info10));
		} else if (money >= 1000000000) {
			usertitle.setText(ctx.getResources().getString(
					R.string.text_user_pop_info11));
		}
		String remark = extendInfo.getRemark();
		String tel = extendInfo.getPhone();
		String add = extendInfo.getAddress();
		if (remark.trim().length() == 0) {
			edit_qianming.setText("");
			remark = "";
		}
		if (tel.trim().length() == 0) {
			edit_contact.setText("");
			tel = "";
		}
		if (add.trim().length() == 0) {
			add = "";
		}
		// 签名
		edit_qianming.setText(remark);
		edit_qianming.setTextColor(ctx.getResources().getColor(
				R.color.white));
		// 联系方式
		edit_contact.setText(tel);
		edit_contact.setTextColor(ctx.getResources().getColor(
				R.color.white));
		// 位置
		edit_addr.setText(add);
		// 钻石
		gem.setText(extendInfo.getGem() + "");
		// 战绩胜率
		int wins = extendInfo.getWins();
		int faileds = extendInfo.getFaileds();
		String percent = ctx.getResources().getString(R.string.num);
		String total_percent = "";
		// Integer division truncates, so 1 win and 2 losses give 33. With no games played the rate
		// is 0 and no division happens.
		if ((wins + faileds) > 0) {
			total_percent = (wins * 100 / (wins + faileds)) + percent;
		} else {
			total_percent = 0 + percent;
		}
		// 胜负场数
		String win_faile = "  (" + wins
				+ ctx.getResources().getString(R.string.text_user_pop_info7)
				+ "/" + faileds
				+ ctx.getResources().getString(R.string.text_user_pop_info8)
				+ ")";
		// 胜率
		edit_win_pre.setText(total_percent + win_faile);
		// 获得礼物统计
		JSONObject rgift = extendInfo.getRgifts();
		// Gift counts are read under keys "1" to "5", and a missing key counts as 0.
		flower_num.setText(rgift.optInt("1", 0) + "");
		egg_num.setText(rgift.optInt("2", 0) + "");
		bomb_num.setText(rgift.optInt("3", 0) + "");
		ring_num.setText(rgift.optInt("4", 0) + "");
		castle_num.setText(rgift.optInt("5", 0) + "");
		// 个人工具列表
		toolAdapter.refresh(extendInfo.getProps());
		// 个人座驾列表
		motoringAdapter.refresh(extendInfo.getTrans());
	}

	/**
	 * Sends the chosen tranId, and on success the motoring list is refreshed from the response.
	 */
	public void useTran(final int tranId) {
		AsyncTaskNet.start(ctx, null, true, new UseTranTask(this, tranId));
	}

	/**
	 * Static listener that holds the popup explicitly. While radioChecked is 0, the second and
	 * third tabs still become checked, but the panel does not change.
	 */
	static class SwitchTab implements RadioGroup.OnCheckedChangeListener {
		final UserInfoPop outerPop;

		SwitchTab(UserInfoPop outerPop) {
			this.outerPop = outerPop;
		}

		@Override
		public void onCheckedChanged(final RadioGroup group, final int checkedId) {
			switch (checkedId) {
				case R.id.user_info: {
					outerPop.showPanel(1);
					break;
				}
				case R.id.user_moting: {
					if (outerPop.radioChecked != 0) {
						outerPop.showPanel(2);
						break;
					}
					break;
				}
				case R.id.user_tool: {
					if (outerPop.radioChecked != 0) {
						outerPop.showPanel(4);
						break;
					}
					break;
				}
			}
		}
	}

	/**
	 * Fetches part info for outerPop.uid in onThreadRun, then parses and applies it in
	 * onAfterUIRun. A null result changes nothing and leaves the tabs locked.
	 */
	static class LoadUserExtendInfoTask extends AsyncTaskNet.AsyncTaskEneity {
		final UserInfoPop outerPop;

		LoadUserExtendInfoTask(UserInfoPop outerPop) {
			this.outerPop = outerPop;
		}

		@Override
		public String onThreadRun() {
			return HttpUser.getUserPartInfo(outerPop.uid);
		}

		@Override
		public void onAfterUIRun(final String result) {
			if (result != null) {
				try {
					final UserExtendInfo info = new UserExtendInfo();
					info.parse(result, outerPop.uid);
					// Caches the parsed info on the seated User when the popup came from setUser.
					if (outerPop.user != null) {
						outerPop.user.uExtendInfo = info;
					}
					outerPop.updateUserExtendInfo(info);
					// When the player views their own entry in WanrenActivity, that activity's
					// coin display is refreshed too.
					if (outerPop.wanrenUid == SelfInfo.instance().getUID() && GameApp.instance().currentAct instanceof WanrenActivity) {
						((WanrenActivity) GameApp.instance().currentAct).updateUMoney();
					}
					// Tabs unlock only after parsing and updating succeed; an exception before
					// this line keeps them locked.
					outerPop.isCheckRadio(true);
				}
				catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Only "result" equal to 0 counts as success, and a missing key defaults to 2, which counts as
	 * failure. A missing "trans" object throws and is logged.
	 */
	static class UseTranTask extends AsyncTaskNet.AsyncTaskEneity {
		private final int tranId;
		final UserInfoPop outerPop;

		UseTranTask(UserInfoPop outerPop, int tranId) {
			this.outerPop = outerPop;
			this.tranId = tranId;
		}

		@Override
		public String onThreadRun() {
			return HttpUser.useTran(this.tranId);
		}

		@Override
		public void onAfterUIRun(final String result) {
			if (result != null) {
				try {
					final JSONObject json = new JSONObject(result);
					if (json.optInt("result", 2) == 0) {
						final JSONObject trans = json.getJSONObject("trans");
						this.outerPop.motoringAdapter.refresh(trans);
					}
				}
				catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

}
