/*
 * Group of the table's info sprites and buttons, built once in the constructor according to the
 * room type, so the set of optional sprites is fixed for the table's life. The class is also its
 * own click listener: onCLick dispatches by comparing the clicked sprite with each field.
 * drawFrame recomputes the tool button states every frame before drawing. The setters take values
 * pushed from the room, such as bet, turn, totals, clock, battery, lottery time, broadcast and
 * match waiting, and pass them to the matching sprite.
 */
package com.belvavia.zjh.game.widget.table;

import android.graphics.Canvas;
import android.graphics.Color;
import android.view.Gravity;

import com.tortator.surface.interfaces.IClickListener;
import com.tortator.surface.scene.Group;
import com.tortator.surface.scene.PaintButton;
import com.tortator.surface.scene.Sprite;
import com.tortator.surface.scene.SurfacePop;
import com.belvavia.zjh.ActGameLand;
import com.belvavia.zjh.GameConfig;
import com.belvavia.zjh.R;
import com.belvavia.zjh.entity.SelfInfo;
import com.belvavia.zjh.game.data.RoomPos;
import com.belvavia.zjh.game.widget.BroadcastRoomSprite;
import com.belvavia.zjh.game.widget.MatchWaitText;
import com.belvavia.zjh.game.widget.Self;
import com.belvavia.zjh.game.widget.TextSprite;
import com.belvavia.zjh.game.widget.User;
import com.belvavia.zjh.pop.chat.ChatMsgPop;
import com.belvavia.zjh.pop.room.RoomDiandangPop;
import com.belvavia.zjh.pop.room.RoomLotteryPop;

/**
 * 牌桌上的信息与按钮：底注、单注、轮数、总注、时间、电量、喇叭、宝箱(包间是包间奖励和包间时间)、
 * 充值与彩票入口、托管、聊天、道具、比赛等待、断线，以及菜单(退出、规则、设置、典当)。
 * 比赛场没有宝箱、充值与彩票；道具只在道具场显示。
 */
public class RoomTable extends Group implements IClickListener {
	/**
	 * robot, tools and disconnect are public; ManagerSurface keeps disconnect as a second
	 * reference.
	 */
	public Robot robot;
	public RoomTool tools;
	public RoomDisconnet disconnect;

	private ActGameLand room;
	private BaseNowChip baseChip, nowChip;
	private MinMaxTurn turnText;
	private TableTextTotal totalDigits;
	private TotalText totalText;
	private TextSprite timeText, batteryText, lotteryTime;
	private BroadcastRoomSprite broadcast;
	/**
	 * privateTime and roomTime exist only in private rooms, chest only in rooms that are neither
	 * private nor match, and recharge, lottery and lotteryTime only outside matches; in other
	 * rooms they stay null.
	 */
	private Chest chest;
	private PrivateTime privateTime;
	private TablePrivateTime roomTime;
	private ChongzhiRoomAnim recharge;
	private LotteryRoomAnim lottery;
	private PaintButton chatBtn, menuBtn;
	private PaintButton toolChange, toolNoCmp, toolCmp6;
	private SurfacePop menu;
	private PaintButton exitBtn, ruleBtn, settingBtn, pawnBtn;
	private MatchWaitText matchWait;
	private ChatMsgPop chatPop;

	public RoomTable(ActGameLand room) {
		super(true);
		this.room = room;

		baseChip = new BaseNowChip(true);
		nowChip = new BaseNowChip(false);
		turnText = new MinMaxTurn(true);
		totalDigits = new TableTextTotal();
		totalText = new TotalText();
		timeText = new TextSprite("", 16, Color.WHITE);
		batteryText = new TextSprite("", 14, Color.WHITE);
		broadcast = new BroadcastRoomSprite();
		addSprite(baseChip);
		addSprite(nowChip);
		addSprite(turnText);
		addSprite(totalDigits);
		addSprite(totalText);
		addSprite(timeText);
		addSprite(batteryText);
		addSprite(broadcast);
		baseChip.setPosition(RoomPos.BASE_X, RoomPos.BASE_Y);
		nowChip.setPosition(RoomPos.BASE_X, RoomPos.NOW_Y);
		turnText.setPosition(RoomPos.MIN_TURN_X, RoomPos.MIN_TURN_Y);
		totalDigits.initPosition(RoomPos.TOTAL_X, RoomPos.TOTAL_Y);
		// 总注文字在桌面中间的筹码堆上方
		totalText.setPosition(RoomPos.CHIP_IN_X_BASE + RoomPos.CHIP_IN_X_RADOM / 2 - 40, RoomPos.CHIP_IN_Y_BASE - 10);
		timeText.setPosition(RoomPos.TIME_TEXT_X, RoomPos.TIME_TEXT_Y);
		batteryText.setPosition(RoomPos.BACTERY_X, RoomPos.BACTERY_Y + 14);
		broadcast.setPosition(RoomPos.HORN_X, RoomPos.HORN_Y);

		// These sprites are chosen once here; a later change of room type does not add or remove
		// them.
		if (room.isPrivate()) {
			privateTime = new PrivateTime();
			addSprite(privateTime);
			privateTime.setPosition(RoomPos.CHEST_X, RoomPos.CHEST_Y);
			privateTime.setClickListener(this);
			roomTime = new TablePrivateTime(room);
			addSprite(roomTime);
			roomTime.initPosition(10, RoomPos.ACTIONS_Y);
		} else if (!room.isMatch()) {
			chest = new Chest();
			addSprite(chest);
			chest.setPosition(RoomPos.CHEST_X, RoomPos.CHEST_Y);
			chest.setClickListener(this);
		}
		if (!room.isMatch()) {
			recharge = new ChongzhiRoomAnim(room);
			lottery = new LotteryRoomAnim(room);
			lotteryTime = new TextSprite("", 14, Color.YELLOW);
			addSprite(recharge);
			addSprite(lottery);
			addSprite(lotteryTime);
			recharge.setPosition(RoomPos.ROOM_BUY_X, RoomPos.ROOM_BUY_Y);
			lottery.setPosition(RoomPos.LOTTERY_BT_X, RoomPos.LOTTERY_BT_Y);
			lotteryTime.setPosition(RoomPos.LOTTERY_TIME_X, RoomPos.LOTTERY_TIME_Y);
			recharge.setClickListener(this);
			lottery.setClickListener(this);
		}

		robot = new Robot(room);
		chatBtn = new PaintButton("room/btn_chat.png");
		addSprite(robot);
		addSprite(chatBtn);
		robot.setPosition(RoomPos.ROBOT_BT_X, RoomPos.ROBOT_BT_Y);
		chatBtn.setPosition(RoomPos.CHAT_X, RoomPos.CHAT_Y);
		robot.setClickListener(this);
		chatBtn.setClickListener(this);

		// 道具按钮在下，数量角标在上
		toolChange = new PaintButton("room/tools/tool_change.png");
		toolNoCmp = new PaintButton("room/tools/tool_nocmp.png");
		toolCmp6 = new PaintButton("room/tools/tool_cmp6.png");
		tools = new RoomTool();
		addSprite(toolChange);
		addSprite(toolNoCmp);
		addSprite(toolCmp6);
		addSprite(tools);
		toolChange.setPosition(RoomPos.TOOL_L_X, RoomPos.TOOL_L_Y);
		// The three tool buttons sit 50 px apart from TOOL_L_X, and whether this is a tool room
		// fixes their visibility.
		toolNoCmp.setPosition(RoomPos.TOOL_L_X + 50, RoomPos.TOOL_L_Y);
		toolCmp6.setPosition(RoomPos.TOOL_L_X + 100, RoomPos.TOOL_L_Y);
		toolChange.setClickListener(this);
		toolNoCmp.setClickListener(this);
		toolCmp6.setClickListener(this);
		boolean isTool = room.isTool();
		toolChange.visiable = isTool;
		toolNoCmp.visiable = isTool;
		toolCmp6.visiable = isTool;
		tools.visiable = isTool;

		matchWait = new MatchWaitText(-1, 0, 0);
		disconnect = new RoomDisconnet();
		addSprite(matchWait);
		addSprite(disconnect);
		matchWait.setPosition(280, 210);
		disconnect.setPosition(400, 180);
		// 只是动画，不挡住下面的点击
		disconnect.setDisable(true);

		menuBtn = new PaintButton("room/btn_menu.png");
		addSprite(menuBtn);
		menuBtn.setPosition(RoomPos.BACK_X, RoomPos.BACK_Y);
		menuBtn.setClickListener(this);
		menu = new SurfacePop("room/menu_bg.png", true);
		addSprite(menu);
		menu.setPosition(RoomPos.BACK_X, RoomPos.BACK_Y + 60);
		exitBtn = new PaintButton("room/menu_exit.png");
		ruleBtn = new PaintButton("room/menu_rule.png");
		settingBtn = new PaintButton("room/menu_setting.png");
		pawnBtn = new PaintButton("room/menu_pawn.png");
		PaintButton[] items = { exitBtn, ruleBtn, settingBtn, pawnBtn };
		for (int i = 0; i < items.length; i++) {
			menu.addSprite(items[i]);
			// Menu items stack 50 px apart inside the menu, which starts hidden.
			items[i].setPosition(10, 10 + 50 * i);
			items[i].setClickListener(this);
		}
		menu.visiable = false;
	}

	/** 空座位数 */
	private int emptySeats() {
		// Counts visible seat sprites, so an invisible seat counts as empty; with all five shown
		// the result is 0.
		int seated = 0;
		for (User user : room.manager.seats.users) {
			if (user.visiable) {
				seated++;
			}
		}
		return room.manager.seats.users.length - seated;
	}

	private void showLottery() {
		// 关掉的彩票框会把 room.lotteryPop 置空，下次新建
		if (room.lotteryPop == null) {
			room.lotteryPop = new RoomLotteryPop(room);
		}
		if (!room.lotteryPop.isShowing()) {
			room.lotteryPop.show();
		}
	}

	/**
	 * 换牌卡换掉自己点数最小的那张
	 */
	private void useToolChange(Self self) {
		int[] cards = self.cards.getSelfCards();
		int card = cards[0];
		for (int i = 1; i < cards.length; i++) {
			// Compares only the low four bits of each card value; strict less-than keeps the
			// earlier card on a tie, so low bits 5, 3, 3 pick the second card.
			if ((cards[i] & 0x0f) < (card & 0x0f)) {
				card = cards[i];
			}
		}
		// The local card and the use count change before the request is sent, so the display
		// updates before any reply.
		self.selfUseChange(card);
		self.toolInfo.usedChange++;
		room.event.useToolChange(card);
	}

	/** 按钮可用与否跟着状态走，只在变了时才改，免得按下的样子被冲掉 */
	private static void setUsable(PaintButton button, boolean usable) {
		// The state differs from the wanted one exactly when "is disabled" equals usable: usable
		// true on a DISABLE button, or usable false on any other state.
		if ((button.state == PaintButton.DISABLE) == usable) {
			button.setDisable(!usable);
		}
	}

	@Override
	public void drawFrame(Canvas c, float deltaTime) {
		// Only tool rooms recompute these buttons; each one needs self to be in the hand and able
		// to act, and a positive count in SelfInfo.
		if (tools.visiable) {
			Self self = room.manager.seats.getSelf();
			SelfInfo info = SelfInfo.instance();
			boolean inHand = self.inGame && self.canAction;
			// The change card also needs the cards to be looked at, and toolInfo must allow
			// another change.
			setUsable(toolChange, inHand && self.cards.isLook() && self.toolInfo.canUseChange()
					&& info.getToolNum(GameConfig.TOOL_CHANGE_ID) > 0);
			setUsable(toolNoCmp, inHand && self.toolInfo.canUseCmp() && info.getToolNum(GameConfig.TOOL_CMPNO_ID) > 0);
			setUsable(toolCmp6, inHand && self.toolInfo.canUseCmp() && info.getToolNum(GameConfig.TOOL_CMP6_ID) > 0);
		}
		super.drawFrame(c, deltaTime);
	}

	@Override
	public void onCLick(Sprite s) {
		if (s == menuBtn) {
			// The menu button only toggles the menu; every other click falls through and closes it
			// first.
			menu.visiable = !menu.visiable;
			return;
		}
		menu.visiable = false;
		if (s == exitBtn) {
			room.showExitPop();
		} else if (s == ruleBtn) {
			room.showRulePop();
		} else if (s == settingBtn) {
			room.showPlaySetting();
		} else if (s == pawnBtn) {
			new RoomDiandangPop(room).show();
		} else if (s == chatBtn) {
			getChatPop().showAtLocation(Gravity.CENTER, 0, 0);
		} else if (s == recharge) {
			room.showQuickStore();
		} else if (s == lottery) {
			showLottery();
		} else if (s == robot) {
			// The robot button toggles between auto-follow and off.
			if (robot.isAuto()) {
				robot.reset();
			} else {
				robot.setAutoFollow();
			}
		} else if (s == chest) {
			// This branch runs only when chest exists, because comparing s with a null field never
			// matches.
			chest.chestReward(room);
		} else if (s == privateTime) {
			privateTime.chestReward(room);
		} else if (s == toolChange) {
			useToolChange(room.manager.seats.getSelf());
		} else if (s == toolNoCmp) {
			room.event.useToolNoCmp();
		} else if (s == toolCmp6) {
			room.event.useToolCmp6();
		}
	}

	/**
	 * 进房后按房间设置刷新底注、单注和可比牌的轮数
	 */
	public void setRoomInfo(ActGameLand room) {
		this.room = room;
		// The base and the current bet both start at the room's base bet; the turn text gets
		// compare as its minimum and 0 as its maximum.
		baseChip.setBaseChip(room.bpour);
		nowChip.setBaseChip(room.bpour);
		turnText.setMinMax(room.compare, 0);
	}

	public void setTurn(int turn) {
		// The turn is also written back into the room, and the current bet is redrawn from
		// room.currMoney, so currMoney must be updated before this call.
		room.currTurn = turn;
		turnText.setCurrTurn(turn);
		nowChip.setNow(room.currMoney);
	}

	public int getCurrTurn() {
		return turnText.getCurrTurn();
	}

	public void addTotal(int money) {
		totalDigits.addTotal(money);
		totalText.addTotal(money);
	}

	/**
	 * 一局结束或重新进房：总注、轮数、单注清零，托管取消
	 */
	public void reset() {
		// Only the display is cleared; the room's own fields are not touched here.
		totalDigits.reset();
		totalText.reset();
		turnText.reset();
		nowChip.reset();
		robot.reset();
	}

	public void setBattery(int percent) {
		batteryText.setText(percent + "%");
	}

	public void setTimeText(String time) {
		timeText.setText(time);
	}

	public void setLotteryTimeText(String time) {
		// lotteryTime is null in match rooms, so the text is dropped there.
		if (lotteryTime != null) {
			lotteryTime.setText(time);
		}
	}

	public void setBrodCastText(String msg, int color) {
		broadcast.setText(msg, color);
	}

	/**
	 * 要在界面线程里调用(第一次会建聊天框)
	 */
	public ChatMsgPop getChatPop() {
		// Created on first use and then reused.
		if (chatPop == null) {
			chatPop = new ChatMsgPop(room);
		}
		return chatPop;
	}

	/**
	 * 比赛开始前显示还差几人，emptySeats 为0时不显示
	 */
	public void setMatchWaiting(int emptySeats) {
		// Text is shown only in a match that has not started and has empty seats; otherwise it is
		// set to null.
		if (room.isMatch() && !room.matchStart && emptySeats > 0) {
			matchWait.setText(room.getString(R.string.room_match_waiting, emptySeats));
		} else {
			matchWait.setText(null);
		}
	}

	/**
	 * 有人坐下(true)或离开(false)后按座位重新数空座
	 */
	public void setMatchWaiting(boolean entered) {
		// The flag is ignored; the seats are recounted either way.
		setMatchWaiting(emptySeats());
	}
}
