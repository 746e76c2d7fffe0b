/*
 * Drives one player's seat at the table. It turns server data and game events into changes to the
 * seat's sprites, text, flags and sounds, and tells the room's action bar and timer when the local
 * player is involved. userEnter restores a player who is joining, including a hand already in
 * progress. Bets go through outMoney, which lowers coin and raises the chip total together, and
 * the reset methods clear state between rounds or on leaving. Clicks on the compare choice or the
 * avatar are sent to the event manager or the room.
 */
package com.belvavia.zjh.game.widget;

import android.graphics.Color;
import android.util.Log;

import com.tortator.surface.interfaces.IClickListener;
import com.tortator.surface.scene.Sprite;
import com.tortator.util.FileUtils;
import com.tortator.util.LogUtil;
import com.tortator.widget.WebTextView;
import com.belvavia.zjh.ActGameLand;
import com.belvavia.zjh.R;
import com.belvavia.zjh.entity.EnterRoomParse;
import com.belvavia.zjh.entity.SelfInfo;
import com.belvavia.zjh.game.SeatMgr;
import com.belvavia.zjh.net.http.HttpConfig;
import com.belvavia.zjh.sound.SoundManager;
import com.belvavia.zjh.utils.UserUtil;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class User extends BaseUser implements IClickListener {

	public User(SeatMgr seatMgr, int uIndex) {
		super(seatMgr, uIndex);

	}

	@Override
	public void onCLick(Sprite clicked) {
		// Clicked sprites are told apart by their asset string.
		String url = clicked.getAsset();
		if (cmp_choose.getAsset().equals(url)) {
			seatMgr.getEventMgr().actCmp((byte) seat);
			seatMgr.dismissCmp();
		} else if (iconSprite.getAsset().equals(url)) {
			seatMgr.getRoom().showUserPop(this);
		}
	}

	public void allIn(int type) {
		allin.visiable = true;
	}

	public void updateMoney(int decMoney) {
		// Only the coin text changes; unlike setUserMoney, the text is not re-measured or
		// re-centred.
		coin -= decMoney;
		Log.e("test", "updateMoney：" + decMoney);
		money.setText(coin + "");
	}

	public void outMoney(int m) {
		// outMoney is the total bet this round; e.g. betting 20 and then 30 shows 50 in chips and
		// lowers coin by 50.
		outMoney += m;
		coin -= m;
		setUserChip(outMoney);
		money.setText(coin + "");
	}

	public void setCmp(boolean isSuc) {
		canAction = isSuc;
		cards.visiable = true;
		// A lost compare marks the cards as lost, and the local player's action bar ends.
		if (!isSuc) {
			cards.setCardState(UserCards.STATE_LOSE);
			if (isSelf()) {
				seatMgr.getRoom().manager.actions.actionOver(false);
			}
		}
	}

	public void inAction() {
		inAction = true;
		if (isSelf()) {
			Self self = seatMgr.getRoom().manager.seats.getSelf();
			// Cost of the next follow: currMoney, doubled after looking, e.g. 100 becomes 200;
			// with coin 150 the robot is reset and payMMS runs before the action bar opens.
			long allinmoney = seatMgr.getRoom().currMoney;
			if (self.cards.isLook()) {
				allinmoney *= 2l;
			}
			if (coin < allinmoney) {
				seatMgr.getRoom().manager.table.robot.reset();
				seatMgr.getRoom().payMMS();
				seatMgr.getRoom().manager.actions.inAction();
				// coin is read again because payMMS runs in between; Follow stays off while it is short.
				if (coin < allinmoney) {
					seatMgr.getRoom().manager.actions.atnFollow.setDisable(true);
				}
			} else {
				seatMgr.getRoom().manager.actions.inAction();
			}
		}
		// The timer starts on this seat for every player, not only the local one.
		seatMgr.showTimer(uIndex);
	}

	public void allInAction() {
		inAction = true;
		if (isSelf()) {
			seatMgr.getRoom().manager.actions.allInAction();
		}
		seatMgr.showTimer(uIndex);
	}

	public void resetDeal() {
		if (visiable) {
			inGame = true;
			state = 0;
			ready.visiable = false;
			canAction = true;
			if (isSelf()) {
				seatMgr.getRoom().manager.actions.setGameStart(inGame);
			}
		}
	}

	public void resetOver() {
		canAction = false;
	}

	public void resetOverPop() {
		cards.state = UserCards.STATE_NORMAL;
	}

	public void resetOverChips() {
		// Zeroing first and then calling outMoney(0) refreshes the chip display without changing
		// coin.
		outMoney = 0;
		outMoney(0);
		cards.gameOver();
		changes.reset();
		toolInfo.reset();
		cmps.setDrableId(-1);
		setZhuang(false);
		allin.visiable = false;
		seatMgr.getRoom().manager.table.reset();
	}

	public void setGiveUp() {
		canAction = false;
		cards.setCardState(UserCards.STATE_GU);
		/**
		 * 已经放弃，就剩等待了。
		 */
		if (isSelf()) {
			seatMgr.getRoom().manager.actions.actionOver(false);
		}
	}

	public void setDeal(boolean isImpact) {
		resetDeal();
		if (isImpact) {
			inAction();
		}
	}

	public void setUserNick(String name) {
		this.name = name;
		if (isSelf()) {
			// The local name may be 105 px wide; other names are cut to 90 px and centred in a 110
			// px slot, e.g. width 70 gives an offset of 20.
			nick.setMesureText(name, 105);
		} else {
			nick.setMesureText(name, 90);
			float delta = (110 - nick.getTextWidth()) / 2;
			nick.setTDelta(delta);
		}
		if (vip > 0) {
			vipSprite.visiable = true;
			vipSprite.setDrableId(UserUtil.getBigVipDrawId(vip));
			nick.setColor(Color.WHITE);
		} else {
			vipSprite.visiable = false;
			nick.setColor(Color.WHITE);
		}
	}

	public void setUserChip(int chip) {
		String str = "" + chip;
		// Only the local seat with an outChip sprite shows the chip total.
		if (isSelf() && outChip != null) {
			outChip.setMesureText(str, 105);
			money.setTDelta(2);
			outChip.setColor(Color.parseColor("#ffcc00"));
		}

	}

	@Override
	public void setUserMoney(long money) {
		super.setUserMoney(money);
		String str = "" + money;
		if (isSelf()) {
			this.money.setMesureText(str, 105);
			this.money.setTDelta(2);
		} else {
			this.money.setMesureText(str, 90);
			// Other players' amounts are centred in an 80 px slot, e.g. width 50 gives an offset
			// of 15.
			float delta = (80 - this.money.getTextWidth()) / 2;
			this.money.setTDelta(delta);
		}
		this.money.setColor(Color.parseColor("#ffcc00"));
	}

	public void userEnter(EnterRoomParse.UserEnterInfo userEnter) {
		boolean isReady = (1 == userEnter.isready);
		this.seat = userEnter.serverSeatId;
		this.icon = userEnter.photo;
		this.vip = userEnter.is_vip;
		this.uid = userEnter.uid;
		this.sex = userEnter.sex;
		setUserNick(userEnter.name);
		setUserZuan(SelfInfo.instance().zuan);
		// balance + havepour is shown first; when havepour is above 0, outMoney then moves it back
		// into the chip total.
		setUserMoney(userEnter.balance + userEnter.havepour);
		updateSizeFromBitmap();
		this.canAction = false;
		LogUtil.d("actmain", "info.havepour:" + userEnter.havepour + " name="
				+ userEnter.name);
		// A positive havepour means the player is already in the running hand, so cards, look and
		// give-up states are restored instead of the ready flag.
		if (userEnter.havepour > 0) {
			this.canAction = true;
			cards.showUserCards();
			outMoney(userEnter.havepour);
			LogUtil.d("actmain", "1");
			if (userEnter.is_look == 1) {
				cards.setCardState(UserCards.STATE_LOOK);
				if (isSelf()) {
					seatMgr.getRoom().event.cardLook();
				}
			}
			if (userEnter.is_giveup == 1) {
				cards.setCardState(UserCards.STATE_GU);
			}
		} else {
			LogUtil.d("actmain", "5");
			setReady(isReady);
		}
		visiable = true;
		showUserSelf(true);
		trans.visiable = false;
		setZhuang(false);
	}

	/**
	 * Same restore as the other userEnter, plus inGame, all-in and turn-timer state for a hand in
	 * progress.
	 */
	public void userEnter(EnterRoomParse.UserEnterInfo userEnter, int timeSeat,
			int allinSeatId) {
		boolean isReady = (1 == userEnter.isready);
		this.seat = userEnter.serverSeatId;
		this.icon = userEnter.photo;
		this.vip = userEnter.is_vip;
		this.uid = userEnter.uid;
		this.sex = userEnter.sex;
		setUserNick(userEnter.name);
		setUserZuan(SelfInfo.instance().zuan);
		setUserMoney(userEnter.balance + userEnter.havepour);
		updateSizeFromBitmap();
		this.canAction = false;
		LogUtil.d("actmain", "info.havepour:" + userEnter.havepour + " name="
				+ userEnter.name);
		if (userEnter.havepour > 0) {
			this.canAction = true;
			// Joining mid-hand also marks the player in game, which the first overload does not
			// do.
			this.inGame = true;
			cards.showUserCards();
			outMoney(userEnter.havepour);
			LogUtil.d("actmain", "1");
			if (userEnter.is_look == 1) {
				cards.setCardState(UserCards.STATE_LOOK);
				if (isSelf()) {
					seatMgr.getRoom().event.cardLook();
				}
			}
			if (userEnter.is_giveup == 1) {
				this.canAction = false;
				cards.setCardState(UserCards.STATE_GU);
			}
			LogUtil.d("actmain", " currAllinSeat:" + allinSeatId + " seat:"
					+ seat + " uid:" + uid);
			// The all-in mark goes to the user found by uid on the seat that went all-in.
			if (allinSeatId == seat) {
				User userByUId = seatMgr.getRoom().manager.seats.getUserByUId(uid);
				LogUtil.d("actmain", " user:" + userByUId.toString());
				userByUId.allIn(0);
			}
			// The timer is shown only on the seat whose turn it is.
			if (seat == timeSeat) {
				LogUtil.d("actmain", "7");
				seatMgr.showTimer(uIndex);
			}
		} else {
			LogUtil.d("actmain", "5");
			setReady(isReady);
		}
		visiable = true;
		showUserSelf(true);
		trans.visiable = false;
		setZhuang(false);
	}

	/**
	 * 用户退桌
	 */
	public void userLogout() {
		ActGameLand room = seatMgr.getRoom();
		// In a match, leaving after the match is over changes nothing; leaving before it starts
		// clears the table's waiting state.
		if (room.isMatch()) {
			if (room.matchOver()) {
				return;
			} else if (room.matchNotStart()) {
				room.manager.table.setMatchWaiting(false);
			}
		}
		// The timer is hidden only if it is running on this seat; getCurrSeatIndex returns -1 when
		// the timer is hidden.
		if (seatMgr.timer.getCurrSeatIndex() == this.uIndex) {
			seatMgr.timer.visiable = false;
		}
		reset();
		this.trans.visiable = false;
		this.cards.reset();
		this.changes.reset();
		this.cmps.setDrableId(-1);
		setReady(false);
		setZhuang(false);
		this.allin.visiable = false;
		setUserChip(0);
		this.vipSprite.visiable = false;
	}

	@Override
	public void setReady(boolean isReady) {
		if (isReady) {
			this.state = 1;
			ready.visiable = true;
			// Sex 0 uses the male voice clip; any other value uses the female clip.
			SoundManager.play(sex == 0?"audio/game/m_ready.ogg":"audio/game/f_ready.ogg");
			isSelf();
		} else {
			this.state = 0;
			ready.visiable = false;
			isSelf();
		}
	}

	private void updateSizeFromBitmap() {
		// default avatar drawable, the other one is used when sex != 0
		int avatarId = R.drawable.user_icon_default_m;
		if (!isSelf()) {
			iconSprite.setBitmap(null);
			if (sex != 0) {
				avatarId = R.drawable.user_icon_default_w;
			}
			iconSprite.setDrableId(avatarId, 92, 88);
		} else {
			if (sex != 0) {
				avatarId = R.drawable.user_icon_default_w;
			}
			iconSprite.setDrableId(avatarId, 88, 88);
		}
		try {
			// Only icon names longer than 4 characters are loaded from the web, with a local file
			// path from FileUtils.
			if (null!=icon&&icon.length()>4) {
				final String filename = FileUtils.getIconPath(icon);
					// 从网络获取头像
					WebTextView.getNetImage(HttpConfig.WEB_ADDR+HttpConfig.iconPre+icon, new File(filename), iconSprite);
			} 
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void addGiftNum(int id,int num){
		if(uExtendInfo != null){
			uExtendInfo.addGiftNum(id, num);
		}
		if(isSelf()){
			JSONObject jsObj = SelfInfo.instance().gifts;
			if(jsObj != null && jsObj instanceof JSONObject){
				// A gift id missing from the JSON counts as 0, e.g. id 5 holding 2 becomes 5 after
				// adding 3.
				int originalNum = jsObj.optInt(String.valueOf(id), 0);
				try {
					jsObj.put(String.valueOf(id), originalNum + num);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
