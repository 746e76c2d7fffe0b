/*
 * Shows a turn countdown as a green rounded rectangle around a seat, whose border is erased edge
 * by edge over room.wtimes. start picks the seat, sizes the rectangle through setPosition and
 * resets the four sweep bounds. Each drawFrame advances one bound by elapsed and draws every edge
 * as the full rectangle clipped to a thin strip around that edge. While the local player may act,
 * tip sounds play during the second and fourth phases.
 */
package com.belvavia.zjh.game.widget;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.tortator.surface.scene.Sprite;
import com.belvavia.zjh.ActGameLand;
import com.belvavia.zjh.game.data.RoomPos;
import com.belvavia.zjh.sound.SoundManager;

public class TimerRect extends Sprite {
	/**
	 * Time accumulated since start or since the last tip sound; a tip needs more than 1 of it.
	 */
	private float elapsed = 0;
	private int seatIndex;
	private float top;
	private float left;
	private float bottom;
	private float right;
	/**
	 * Tips left in the second phase; start sets it to 3.
	 */
	private int selfTipCount = 4;
	private RectF rect = new RectF();
	/**
	 * Half-thickness of the clip strip around each edge, matching the 3 px stroke.
	 */
	private int strokePad = 3;
	Paint borderPaint;
	private int waitTipCount = 10;

	public TimerRect(ActGameLand room) {
		this.room = room;
		borderPaint = new Paint();
		borderPaint.setAntiAlias(true);
		borderPaint.setStyle(Paint.Style.STROKE);
		borderPaint.setStrokeWidth(3.0f);
		borderPaint.setColor(Color.GREEN);
		visiable = false;
	}

	private int totalTime;
	ActGameLand room;
	/**
	 * sweepLeft moves right along the top edge, sweepTop moves down the right edge, sweepRight
	 * moves left along the bottom, and sweepBottom moves up the left edge; start sets each to its
	 * frame bound.
	 */
	private float sweepLeft;
	private float sweepBottom;
	private float sweepRight;
	private float sweepTop;

	@Override
	public void drawFrame(Canvas canvas, float elapsed) {
		if (visiable) {
			// The local player, which need not be the seat being timed; the tips depend on its
			// state.
			Self self = room.manager.seats.getSelf();
			// the border shrinks edge by edge: top, right, bottom, left
			if (sweepLeft < right) {
				// Each edge gets a quarter of totalTime: with totalTime 20 and width 204,
				// sweepLeft moves 40.8 px per unit of elapsed, and only one bound moves per frame.
				float dy = elapsed * width / (totalTime / 4f);
				sweepLeft += dy;
			} else if (sweepTop < bottom) {
				float dy = elapsed * height / (totalTime / 4f);
				sweepTop += dy;
				// 提示过程
				if (self.inAction && self.canAction && this.elapsed > 1
						&& selfTipCount > 0) {
					this.elapsed = 0;
					selfTipCount--;
					SoundManager.play("audio/game/self_time.ogg");
				}
			} else if (sweepRight > left) {
				float dy = elapsed * width / (totalTime / 4f);
				sweepRight -= dy;
			} else if (sweepBottom > top) {
				if (self.inAction && self.canAction && this.elapsed > 1&&waitTipCount>0) {
					this.elapsed = 0;
					waitTipCount--;
					SoundManager.play("audio/game/wait_time_tip.ogg");
				}
				float dy = elapsed * height / (totalTime / 4f);
				sweepBottom -= dy;
			}
			canvas.save();
			// The visible top edge spans sweepLeft to right, so it shrinks from the left.
			canvas.clipRect(sweepLeft, top - strokePad, right, top + strokePad);
			canvas.drawRoundRect(rect, 10f, 10f, borderPaint);
			canvas.restore();

			canvas.save();
			canvas.clipRect(left - strokePad, top, left + strokePad,
					sweepBottom);
			canvas.drawRoundRect(rect, 10f, 10f, borderPaint);
			canvas.restore();

			canvas.save();
			canvas.clipRect(right - strokePad, sweepTop, right + strokePad,
					bottom);
			canvas.drawRoundRect(rect, 10f, 10f, borderPaint);
			canvas.restore();

			canvas.save();
			canvas.clipRect(left, bottom - strokePad, sweepRight, bottom
					+ strokePad);
			canvas.drawRoundRect(rect, 10f, 10f, borderPaint);
			canvas.restore();
			this.elapsed += elapsed;
		}
	}

	public int getCurrSeatIndex() {
		return visiable?seatIndex:-1;
	}

	@Override
	public void setPosition(float x, float y) {
		super.setPosition(x, y);
		// Seat 4 gets a 204 x 96 frame at the position; the other seats get 107 x 150, inset 1 px
		// from the left and 3 px from the top.
		if (seatIndex == 4) {
			this.top = sY;
			this.left = sX;
			this.bottom = sY + 96;
			this.right = sX + 204;
		} else {
			this.top = sY + 3;
			this.left = sX + 1;
			this.bottom = sY + 153;
			this.right = sX + 108;
		}
		this.width = (this.right - this.left);
		this.height = (this.bottom - this.top);
		rect.set(left, top, right, bottom);
	}

	public void start(int seatIndex) {
		// seatIndex must be set before setPosition, which picks the frame size from it, and the
		// sweep bounds are copied afterwards so they start on the new frame.
		this.seatIndex = seatIndex;
		totalTime = room.wtimes;
		setPosition(RoomPos.seat_x[seatIndex] + 2,
				RoomPos.seat_y[seatIndex]);
		sweepLeft = left;
		sweepBottom = bottom;
		sweepRight = right;
		sweepTop = top;
		selfTipCount = 3;
		this.waitTipCount = 10;
		elapsed = 0;
		visiable = true;
	}

	/**
	 * 等待的时间
	 */
	public int getStime() {

		// Uses the same counter that each tip sound resets to 0.
		return room.wtimes-(int)elapsed;
	}
}
