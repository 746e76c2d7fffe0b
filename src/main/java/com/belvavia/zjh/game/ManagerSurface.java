/*
 * Renderer for the table. The constructor builds every manager and sprite, then adds them to the
 * stage in drawing order, so a sprite added later paints over earlier ones and gets touches first.
 * onDraw draws the stage each frame. Size changes go to the activity on its UI thread, and the
 * window size is kept in static fields that can be read without an instance.
 */
package com.belvavia.zjh.game;

import android.graphics.Canvas;

import com.tortator.surface.BaseRenender;
import com.tortator.surface.TouchDispacher;
import com.belvavia.zjh.ActGameLand;
import com.belvavia.zjh.R;
import com.belvavia.zjh.game.data.RoomPos;
import com.belvavia.zjh.game.widget.FriendAddSprite;
import com.belvavia.zjh.game.widget.MatchItemWinSprite;
import com.belvavia.zjh.game.widget.table.RoomDisconnet;
import com.belvavia.zjh.game.widget.table.RoomTable;

/**
 * 牌桌的绘制：舞台上从下到上是座位、筹码、发牌、桌面信息与按钮、操作栏、聊天气泡、表情、礼物、
 * 加好友、比赛拿锅、比牌、结算。点击由 TouchDispacher 交给舞台，后加的先接到。
 */
public class ManagerSurface extends BaseRenender {
	/**
	 * These fields are static, so the last setWindow call wins for all instances.
	 */
	public static int windowWidth, windowHigh;

	public ActGameLand room;
	public SeatMgr seats;
	public RoomTable table;
	public ChipManager chips;
	public CardDealMgr deal;
	public CardCmpMgr cmp;
	public GameResultMgr over;
	public ActionsMgr actions;
	public GifMgr gifs;
	public GiftAnmiMgr gifts;
	public ChatMgr chatMgr;
	public FriendAddSprite friend;
	/** 与 table.disconnect 是同一个 */
	public RoomDisconnet disconnect;
	private MatchItemWinSprite matchWin;

	public ManagerSurface(ActGameLand room, TouchDispacher dispacher) {
		super(dispacher);
		// 筹码管理在构造时就要用到房间
		this.room = room;

		// Every sprite is built before any addSprite call, and disconnect is read from table right
		// after table exists.
		seats = new SeatMgr(room);
		chips = new ChipManager(this);
		deal = new CardDealMgr(this, false);
		table = new RoomTable(room);
		disconnect = table.disconnect;
		actions = new ActionsMgr(room);
		chatMgr = new ChatMgr();
		gifs = new GifMgr();
		gifts = new GiftAnmiMgr(this);
		friend = new FriendAddSprite("room/anim/friend_add.png");
		matchWin = new MatchItemWinSprite(R.drawable.room_win);
		matchWin.visiable = false;
		cmp = new CardCmpMgr(this);
		over = new GameResultMgr(this);

		stage.addSprite(seats);
		stage.addSprite(chips);
		stage.addSprite(deal);
		stage.addSprite(table);
		stage.addSprite(actions);
		stage.addSprite(chatMgr);
		stage.addSprite(gifs);
		stage.addSprite(gifts);
		stage.addSprite(friend);
		stage.addSprite(matchWin);
		stage.addSprite(cmp);
		stage.addSprite(over);
	}

	@Override
	public void onDraw(Canvas canvas, float deltaTime) {
		stage.drawFrame(canvas, deltaTime);
	}

	/** 知道了缩放后，桌面的图片也要按它重新摆 */
	@Override
	public void setWH(int w, int h) {
		super.setWH(w, h);
		// runOnUiThread hands onSurfaceChanged to the activity's UI thread, because Android views
		// may only be changed there.
		room.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				room.onSurfaceChanged();
			}
		});
	}

	@Override
	public void setWindow(int windowWidth, int windowHigh) {
		ManagerSurface.windowWidth = windowWidth;
		ManagerSurface.windowHigh = windowHigh;
	}

	/**
	 * 进房成功后去掉加载画面
	 */
	public void dismissLoading() {
		loading.visiable = false;
	}

	/**
	 * 比赛场一局结束后，锅从桌子中间飞到赢家座位
	 */
	public void setMatchItemWin(int uIndex) {
		// The pot starts at the horizontal middle of the chip area at half scale, then animates to
		// the seat position plus that seat's over_chip offset; uIndex is a client seat index into
		// the RoomPos tables.
		matchWin.resetPosition(RoomPos.CHIP_IN_X_BASE + RoomPos.CHIP_IN_X_RADOM / 2, RoomPos.CHIP_IN_Y_BASE);
		matchWin.setScale(0.5f);
		matchWin.setDealAnim(RoomPos.seat_x[uIndex] + RoomPos.over_chip_x[uIndex],
				RoomPos.seat_y[uIndex] + RoomPos.over_chip_y[uIndex], true);
		matchWin.visiable = true;
	}
}
