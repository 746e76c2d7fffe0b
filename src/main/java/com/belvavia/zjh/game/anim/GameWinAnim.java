/*
 * Win pop-up with four layouts chosen by amount and kind. When both are zero it plays the same
 * purse-and-coin fall as the dice animation. Kind 0 with an amount shows a coin-win text, amount 0
 * with a kind shows an item text and icon, and both non-zero show coin and item side by side.
 * start() stores amount and kind, places the sprites for either the two-column or the centred
 * layout, and plays a sound. drawFrame renders the chosen layout, adds deltaTime to elapsed in
 * every layout, and calls end() after three seconds, which hides the pop and asks resultMgr to
 * show the result.
 */
package com.belvavia.zjh.game.anim;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.tortator.GameApp;
import com.tortator.surface.scene.Sprite;
import com.tortator.surface.scene.SurfacePop;
import com.belvavia.zjh.R;
import com.belvavia.zjh.game.GameResultMgr;
import com.belvavia.zjh.game.data.ResConst;
import com.belvavia.zjh.game.data.RoomPos;
import com.belvavia.zjh.sound.SoundManager;

import java.util.ArrayList;
import java.util.Iterator;

public class GameWinAnim extends SurfacePop {
	private Sprite purseSprite1;// 前搂着钱袋
	private Sprite purseSprite2;// 地上钱袋

	private Sprite winBgSprite;// 胜利背景
	private int revealCount;
	private ArrayList goldSprites;
	private boolean running;
	private GameResultMgr resultMgr;
	private final float duration = 3f;
	private float elapsed = 0f;
	private float frameTimer = 0f;
	/**
	 * blinkFlag switches between blinkFrameA and blinkFrameB on each drawn frame. blinkAlt does
	 * the same for the wide pair, which is used only in the combined layout.
	 */
	private boolean blinkFlag = true;
	private Sprite titleSprite;
	private Sprite kindIcon1, kindIcon2, kindIcon3, kindIcon4, kindIcon5;
	private Sprite blinkFrameA;
	private Sprite blinkFrameB;
	private Paint paint;

	/**
	 * amount and kind select the layout. Kind 1 to 5 picks kindIcon1 to kindIcon5 and the matching
	 * text, and any other non-zero kind shows no item.
	 */
	private int amount;
	private int kind;
	private static int popX;
	private static int popY;
	private Sprite wideFrameA;
	private Sprite wideFrameB;
	private boolean blinkAlt = true;

	public GameWinAnim(GameResultMgr resultMgr) {
		super(true);
		visiable = false;
		this.resultMgr = resultMgr;
		goldSprites = new ArrayList();
		purseSprite1 = new Sprite("room/anim/game_tx_purse1.png");
		purseSprite2 = new Sprite("room/anim/game_tx_purse2.png");
		winBgSprite = new Sprite(R.drawable.win_result_bkg);
		titleSprite = new Sprite(R.drawable.user_info_zhuan);
		kindIcon5 = new Sprite(R.drawable.market_tool_fan6);
		kindIcon1 = new Sprite(R.drawable.market_tool_huan);
		kindIcon3 = new Sprite(R.drawable.market_tool_jin5);
		kindIcon4 = new Sprite(R.drawable.market_tool_laba);
		kindIcon2 = new Sprite(R.drawable.market_tool_ti);
		// Each pair uses the same image and is placed at one position in start(), and drawFrame
		// draws only one sprite of a pair per frame.
		blinkFrameA = new Sprite(R.drawable.ia_effect_win, 400, 400);
		blinkFrameB = new Sprite(R.drawable.ia_effect_win, 400, 400);
		wideFrameA = new Sprite(R.drawable.ia_effect_win, 400, 400);
		wideFrameB = new Sprite(R.drawable.ia_effect_win, 400, 400);

		paint = new Paint();
		updateSizeFromBitmap();
	}

	private void updateSizeFromBitmap() {
		for (int i = 0; i < 40; i++) {
			// This yields 0 or 1, so RESULT_GOLD needs at least two entries.
			int index = (int) (Math.random() + 0.5);
			goldSprites.add(new GoldSprite(ResConst.RESULT_GOLD[index]));
		}

	}

	@Override
	public void drawFrame(Canvas canvas, float deltaTime) {
		if (running) {

			// Coin-only layout, matching GameDiceAnim: the ground purse, then the revealed coins,
			// then the front purse on top.
			if (amount == 0 && kind == 0) {
				elapsed += deltaTime;

				purseSprite2.drawFrame(canvas, deltaTime);

				// This local shadows the amount field for the rest of the block and holds the coin
				// count, which is 40.
				int amount = goldSprites.size();
				// 控制飞出的钱币颗数
				frameTimer += deltaTime;
				// Two more coins appear each time more than 0.1 s has gathered, so starting from
				// 10 the count reaches 40 after 15 steps.
				if (frameTimer > 0.1f) {
					revealCount += 2;// 增加数量
					frameTimer = 0f;
				}
				if (revealCount >= amount) {
					revealCount = amount;
				}
				for (int i = 0; i < revealCount; i++) {
					GoldSprite imageSprite = (GoldSprite) goldSprites.get(i);
					imageSprite.drawFrame(canvas, deltaTime);
				}

				purseSprite1.drawFrame(canvas, deltaTime);
			} else {
				winBgSprite.drawFrame(canvas, deltaTime);
				// amount is non-zero here, so a value such as 500 is placed between game_win_text4
				// and game_win_text5.
				if (kind == 0) {// 纯金币
					elapsed += deltaTime;
					paint.setColor(Color.RED);
					paint.setTextSize(60);

					canvas.drawText(GameApp.instance().currentAct.getResources()
							.getString(R.string.game_win_text3),
							290.0F,
							100.0F, paint);

					paint.setColor(Color.WHITE);
					paint.setTextSize(40);

					canvas.drawText(GameApp.instance().currentAct.getResources()
							.getString(R.string.game_win_text4)
							+ amount
							+ GameApp.instance().currentAct.getResources()
							.getString(R.string.game_win_text5) ,
							    250.0F,
							 160.0F, paint);
					if (blinkFlag) {
						blinkFrameA.drawFrame(canvas, deltaTime);
						blinkFlag = false;
					} else {
						blinkFrameB.drawFrame(canvas, deltaTime);
						blinkFlag = true;
					}

					titleSprite.drawFrame(canvas, deltaTime);
				} else {
					// Item-only layout: the title text and the blinking frame, then the text and
					// icon for kind, with the icons at x 290 as set in start().
					if (amount == 0) {// 带道具
						elapsed += deltaTime;
						paint.setColor(Color.parseColor("#ffde66"));
						paint.setTextSize(60);

						canvas.drawText(GameApp.instance().currentAct.getResources()
								.getString(R.string.game_win_text3),
								290.0F,
								100.0F, paint);

						paint.setColor(Color.parseColor("#ffde66"));
						paint.setTextSize(40);

						// 闪烁
						if (blinkFlag) {
							blinkFrameA.drawFrame(canvas, deltaTime);
							blinkFlag = false;
						} else {
							blinkFrameB.drawFrame(canvas, deltaTime);
							blinkFlag = true;
						}

						// Kind values outside 1 to 5 match no case, so no item is drawn while the
						// rest of the layout still shows.
						switch (kind) {

						case 1:
							canvas.drawText(GameApp.instance().currentAct
									.getResources().getString(
											R.string.game_win_text6),
									250.0F,
									160.0F, paint);
							kindIcon1.drawFrame(canvas, deltaTime);
							break;
						case 2:
							canvas.drawText(GameApp.instance().currentAct
									.getResources().getString(
									R.string.game_win_text7),
									250.0F,
									160.0F, paint);
							kindIcon2.drawFrame(canvas, deltaTime);
							break;
						case 3:
							canvas.drawText(GameApp.instance().currentAct
									.getResources().getString(
									R.string.game_win_text8),
									250.0F,
									160.0F, paint);
							kindIcon3.drawFrame(canvas, deltaTime);
							break;
						case 4:
							canvas.drawText(GameApp.instance().currentAct
									.getResources().getString(
									R.string.game_win_text9),
									250.0F,
									160.0F, paint);
							kindIcon4.drawFrame(canvas, deltaTime);
							break;
						case 5:
							canvas.drawText(GameApp.instance().currentAct
									.getResources().getString(
									R.string.game_win_text10),
									250.0F,
									160.0F, paint);
							kindIcon5.drawFrame(canvas, deltaTime);
							break;
						}

					} else {// 金币加道具
						elapsed += deltaTime;
						paint.setColor(Color.parseColor("#ffde66"));
						paint.setTextSize(60);

						canvas.drawText(GameApp.instance().currentAct.getResources()
								.getString(R.string.game_win_text3),
								320.0F,
								100.0F, paint);

						paint.setColor(Color.parseColor("#ffde66"));
						paint.setTextSize(30);

						// 闪烁
						if (blinkAlt) {
							wideFrameA.drawFrame(canvas, deltaTime);
							blinkAlt = false;
						} else {
							wideFrameB.drawFrame(canvas, deltaTime);
							blinkAlt = true;
						}
						canvas.drawText(GameApp.instance().currentAct
								.getResources().getString(
										R.string.game_win_text4)
								+ amount + GameApp.instance().currentAct
								.getResources().getString(
										R.string.game_win_text5)
								,

								80.0F,
								150.0F, paint);

						titleSprite.drawFrame(canvas, deltaTime);

						if (blinkFlag) {
							blinkFrameA.drawFrame(canvas, deltaTime);
							blinkFlag = false;
						} else {
							blinkFrameB.drawFrame(canvas, deltaTime);
							blinkFlag = true;
						}
						switch (kind) {

						case 1:
							canvas.drawText(GameApp.instance().currentAct
									.getResources().getString(
											R.string.game_win_text6),
									480.0F,
									150.0F, paint);
							kindIcon1.drawFrame(canvas, deltaTime);
							break;
						case 2:
							canvas.drawText(GameApp.instance().currentAct
									.getResources().getString(
											R.string.game_win_text7),
									480.0F,
									150.0F, paint);
							kindIcon2.drawFrame(canvas, deltaTime);
							break;
						case 3:
							canvas.drawText(GameApp.instance().currentAct
									.getResources().getString(
											R.string.game_win_text8),
									480.0F,
									150.0F, paint);
							kindIcon3.drawFrame(canvas, deltaTime);
							break;
						case 4:
							canvas.drawText(GameApp.instance().currentAct
									.getResources().getString(
											R.string.game_win_text9),
									480.0F,
									150.0F, paint);
							kindIcon4.drawFrame(canvas, deltaTime);
							break;
						case 5:
							canvas.drawText(GameApp.instance().currentAct
									.getResources().getString(
											R.string.game_win_text10),
									480.0F,
									150.0F, paint);
							kindIcon5.drawFrame(canvas, deltaTime);
							break;
						}

					}

				}
			}

			// This check covers every layout, since each branch adds deltaTime to elapsed.
			if (elapsed >= duration) {// 总共3秒
				end();
			}
		}

	}

	public void end() {
		running = false;
		visiable = false;
		revealCount = 0;
		elapsed = 0;
		resultMgr.showPopRes();
	}

	/**
	 * 动画是否正在播放
	 */
	public boolean isStart() {
		if (running)
			return true;
		else
			return false;
	}

	/**
	 * The layout branch reads the parameters directly, and the amount and kind fields are assigned
	 * only at the end, so drawFrame sees them from the first frame after start() returns.
	 */
	public void start(int amount, int kind, int x, int y) {
		this.popX = x;
		this.popY = y;
		running = true;
		visiable = true;
		revealCount = 10;// 初始显示十个
		elapsed = 0f;
		purseSprite1.setPosition(RoomPos.seat_x[4],
				RoomPos.seat_y[4] + 20);
		purseSprite2.setPosition(RoomPos.seat_x[4],
				RoomPos.seat_y[4] - 60);
		// The two-column layout is used only when both amount and kind are non-zero; every other
		// case, the coin-only one included, uses the centred positions.
		if (amount != 0 && kind != 0) {
			winBgSprite.setPosition(0.0F,
					0.0F);

			blinkFrameA.setPosition(410, 130);
			blinkFrameB.setPosition(410, 130);

			wideFrameA.setPosition(20, 130);
			wideFrameB.setPosition(20, 130);
			titleSprite.setPosition(80.0F, 170.0F);

			kindIcon5.setPosition(480.0F,
					170.0F);
			kindIcon1.setPosition(480.0F,
					170.0F);
			kindIcon3.setPosition(480.0F,
					170.0F);
			kindIcon4.setPosition(480.0F,
					170.0F);
			kindIcon2.setPosition(480.0F,
					170.0F);
		} else {
			winBgSprite.setPosition(0.0F,
					0.0F);
			blinkFrameA.setPosition(220, 130);
			blinkFrameB.setPosition(220, 130);
			titleSprite.setPosition(290.0F, 170.0F);

			kindIcon5.setPosition(290.0F,
					170.0F);
			kindIcon1.setPosition(290.0F,
					170.0F);
			kindIcon3.setPosition(290.0F, 
					170.0F);
			kindIcon4.setPosition(290.0F, 
					170.0F);
			kindIcon2.setPosition(290.0F, 
					170.0F);

		}

		// Coins are reset on every start(), so a replay begins from fresh random spots. Each
		// starts at x seat_x[4] + 0 to 150, y 20 to 80, and heads to seat_x[4] + 50 to 100,
		// seat_y[4] + 10.
		for (Iterator e = goldSprites.iterator(); e.hasNext();) {
			GoldSprite imageSprite = (GoldSprite) e.next();
			imageSprite.resetPosition(
					(float) RoomPos.seat_x[4]
							+ (float) (150.0 * Math.random()),
					20.0F + (float) (60.0 * Math.random()));
		}

		for (Iterator e = goldSprites.iterator(); e.hasNext();) {

			GoldSprite imageSprite = (GoldSprite) e.next();
			imageSprite
					.setDealAnim((float) (RoomPos.seat_x[4] + 50)
							+ (float) (50.0 * Math.random()),
							RoomPos.seat_y[4] + 10);
		}
		this.amount = amount;
		this.kind = kind;
		// The coin-only case plays the gold sound, and every other layout plays the win sound.
		if (this.amount == 0 && this.kind == 0)
			SoundManager.play("audio/game/g_static_gold.ogg");// 放音乐
		else
			SoundManager.play("audio/game/g_win.ogg");// 放音乐

	}

	@Override
	public void onDismiss() {
		if (running)
			end();
	}

}
