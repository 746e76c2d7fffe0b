/*
 * Pop-up coin animation that runs for three seconds. start() positions two purse sprites around
 * seat 4 and sends 40 coins from random spots toward a point just below that seat. drawFrame
 * reveals the coins two at a time and draws them between the ground purse and the front purse.
 * end() hides the pop and calls resultMgr.showPopRes(), and onDismiss routes an early dismissal
 * through end() so the result still appears.
 */
package com.belvavia.zjh.game.anim;

import android.graphics.Canvas;

import com.tortator.surface.scene.Sprite;
import com.tortator.surface.scene.SurfacePop;
import com.belvavia.zjh.game.GameResultMgr;
import com.belvavia.zjh.game.data.ResConst;
import com.belvavia.zjh.game.data.RoomPos;
import com.belvavia.zjh.sound.SoundManager;

import java.util.ArrayList;
import java.util.Iterator;

public class GameDiceAnim extends SurfacePop {
	private Sprite purseSprite1;// 前搂着钱袋
	private Sprite purseSprite2;// 地上钱袋
	private int revealCount;
	private ArrayList goldSprites;
	private boolean running;
	private GameResultMgr resultMgr;
	private final float duration = 3f;
	private float elapsed = 0f;
	private float frameTimer = 0f;

	public GameDiceAnim(GameResultMgr resultMgr) {
		super(true);
		visiable = false;
		this.resultMgr = resultMgr;
		goldSprites = new ArrayList();
		purseSprite1 = new Sprite("room/anim/game_tx_purse1.png");
		purseSprite2 = new Sprite("room/anim/game_tx_purse2.png");
		updateSizeFromBitmap();
	}

	/**
	 * (int)(Math.random() + 0.5) yields 0 or 1, so RESULT_GOLD needs at least two entries.
	 */
	private void updateSizeFromBitmap() {
		for (int i = 0; i < 40; i++) {
			int index = (int) (Math.random() + 0.5);
			goldSprites.add(new GoldSprite(ResConst.RESULT_GOLD[index]));
		}

	}

	@Override
	public void drawFrame(Canvas canvas, float deltaTime) {
		if (running) {
			elapsed += deltaTime;
			purseSprite2.drawFrame(canvas, deltaTime);

			int amount = goldSprites.size();
			// 控制飞出的钱币颗数
			frameTimer += deltaTime;
			// Starting from 10, two more coins appear each time more than 0.1 s has gathered, so
			// all 40 show after 15 steps, about 1.5 s.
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

			// The front purse is drawn after the coins so it covers them.
			purseSprite1.drawFrame(canvas, deltaTime);

			if (elapsed >= duration) {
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

	public void start() {
		running = true;
		visiable = true;
		revealCount = 10;// 初始显示十个
		elapsed = 0f;
		purseSprite1.setPosition(RoomPos.seat_x[4],
				RoomPos.seat_y[4] + 20);
		purseSprite2.setPosition(RoomPos.seat_x[4],
				RoomPos.seat_y[4] - 60);
		// Each coin's start x is seat_x[4] plus 0 to 150 and its start y is 20 to 80. Its target
		// is seat_x[4] + 50 to 100 across and seat_y[4] + 10 down.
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
		SoundManager.play("audio/game/g_static_gold.ogg");// 放音乐
	}

	@Override
	public void onDismiss() {
		if (running)
			end();
	}

}
