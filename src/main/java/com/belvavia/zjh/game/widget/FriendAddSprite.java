/*
 * Flies an icon from seat 4 to another seat over 2 s and holds it about 0.8 s more. It then hides
 * the icon and, on the UI thread, shows a toast and sends an add-friend request through the
 * ActGameLand socket. drawFrame() drives update(), so the animation only advances while the sprite
 * is visible and has a bitmap.
 */
package com.belvavia.zjh.game.widget;

import android.app.Activity;
import android.graphics.Canvas;

import com.tortator.GameApp;
import com.tortator.surface.scene.Sprite;
import com.tortator.util.ToastUtil;
import com.belvavia.zjh.ActGameLand;
import com.belvavia.zjh.R;
import com.belvavia.zjh.game.data.RoomPos;

import org.json.JSONException;

/**
 * 拿礼物
 * 
 * 
 */
public class FriendAddSprite extends Sprite {
	protected float initX, initY;
	public float DEAL_TIME = 2.0f;
	private float dealTimer = DEAL_TIME;
	private boolean dealing = false;
	private float targetX, targetY;
	private float dismissThreshold = -0.8f;
	int friendIndex;

	public FriendAddSprite(String asset) {
		super(asset);
		visiable = false;
	}

	public void addFriend(final int index,int frindId) {
		// A new call is ignored while a previous one is still showing.
		if (!visiable) {
			visiable = true;
			// The id, not the seat index, is what gets sent at the end.
			friendIndex = frindId;
			resetPosition(RoomPos.seat_x[4], RoomPos.seat_y[4]);
			setDealAnim(RoomPos.seat_x[index] + 20, RoomPos.seat_y[index] + 20);
		}
	}

	@Override
	public void drawFrame(Canvas canvas, float frameTime) {
		if (visiable && null != bmp) {
			update(frameTime);
			canvas.drawBitmap(bmp, sX, sY, null);
		}
	}

	public void reset() {
		dealTimer = DEAL_TIME;
		dealing = false;
	}

	public void resetPosition(float x, float y) {
		initX = x;
		initY = y;
		setPosition(x, y);
	}

	public void setDealAnim(float tgx, float tgy) {
		reset();
		dealing = true;
		targetX = tgx;
		targetY = tgy;
		dealTimer = DEAL_TIME;
	}

	public void update(float frameTime) {
		if (dealing) {
			dealTimer -= frameTime;
			if (dealTimer >= 0) {
				float p = 1 - (dealTimer / DEAL_TIME);
				float dx = (targetX - initX) * p;
				float dy = (targetY - initY) * p;
				setPosition(initX + dx, initY + dy);
			} else if (dealTimer < dismissThreshold) {
				setPosition(targetX, targetY);
				initX = targetX;
				initY = targetY;
				dealing = false;
				visiable = false;
				Activity act = GameApp.instance().currentAct;
				// Nothing is sent when the current activity is not an ActGameLand.
				if (act instanceof ActGameLand) {
				final ActGameLand currentAct=	(ActGameLand) act;
					currentAct.runOnUiThread(new Runnable() {

						@Override
						public void run() {
							ToastUtil.showMessage(GameApp.instance().currentAct.getResources().getString(R.string.haode_oo));
							try {
								currentAct.socket.sendAddFriend(friendIndex);
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					});
				}
			}
		}
	}

}
