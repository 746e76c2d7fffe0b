/*
 * Shows a chat bubble beside a seat. setPosition() places the sprite from RoomPos seat
 * coordinates, and showChat() sets the text and sizes the nine-patch bubble around it. drawFrame()
 * paints the bubble, then the text, until 3.5 seconds of frame time pass. showChat() reads sX and
 * sY when it is called, so the position must be set first; moving the sprite later does not move
 * the bubble.
 */
package com.belvavia.zjh.game.widget;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.NinePatchDrawable;

import com.tortator.GameApp;
import com.belvavia.zjh.R;
import com.belvavia.zjh.game.data.RoomPos;

/**
 * 聊天的气泡
 * 
 */
public class ChatSprite extends TextSprite {
	private Rect bounds;
	private NinePatchDrawable bubble;
	private int bubbleResId;
	private int seatIndex;
	private float elapsed;
	private Rect textBounds;

	public ChatSprite(int seatIndex) {
		this.seatIndex = seatIndex;
		if (seatIndex == 4) {
			bubbleResId = R.drawable.chat_left;
		} else if (seatIndex == 0 || seatIndex == 1) {
			bubbleResId = R.drawable.chat_left;
		} else {
			bubbleResId = R.drawable.chat_left;
		}
		Resources resource = GameApp.instance().getResources();
		bubble = (NinePatchDrawable) resource.getDrawable(bubbleResId);
		bounds = new Rect();
		textBounds = new Rect();
	}

	@Override
	public void drawFrame(Canvas canvas, float frameTime) {
		if (visiable) {
			// Frame time counts from the last showChat(). The frame that crosses 3.5 s is still
			// drawn.
			elapsed += frameTime;
			if (elapsed > 3.5f) {
				visiable = false;
			}
			if (null != bubble) {
				bubble.draw(canvas);
			}
			paint.reset();
			paint.setFakeBoldText(isBold);
			paint.setTextSize(size);
			paint.setColor(color);
			paint.setAntiAlias(true);
			if (null != text) {
				canvas.drawText(text, textBounds.left, sY, paint);
			}
		}
	}

	public void setPosition() {
		// Seats 0 and 1 shift 40 px left, seats 2 and 3 shift 130 px right, and seat 4 shifts 80
		// px right and 20 px up. Any other index leaves the position unchanged.
		switch (seatIndex) {
		case 0:
			setPosition((RoomPos.seat_x[0] - 40), RoomPos.seat_y[0] + 20);
			break;
		case 1:
			setPosition((RoomPos.seat_x[1] - 40), RoomPos.seat_y[1] + 20);
			break;
		case 2:
			setPosition((RoomPos.seat_x[2] + 130), RoomPos.seat_y[2] + 20);
			break;
		case 3:
			setPosition((RoomPos.seat_x[3] + 130), RoomPos.seat_y[3] + 20);
			break;
		case 4:
			setPosition((RoomPos.seat_x[4] + 80), RoomPos.seat_y[4] - 20);
			break;
		default:
			break;
		}
	}

	public void showChat(String chatTxt) {
		String srcStr = chatTxt;
		setText(srcStr);
		elapsed = 0;
		int txtLen = (int) getTextWidth(srcStr);
		if (null != bubble) {
			// The bubble spans the text width centred on sX, plus 15 px on the left and 10 px on
			// the right, and 30 px above and below sY. For example, width 100 at (200,150) gives
			// (135,120)-(260,180), with text starting at 145.
			bounds.set((int) sX - txtLen / 2 - 15, (int) sY - 30,
					(int) (txtLen / 2 + 10 + sX), (int) (sY + 30));
			textBounds.set((int) sX - txtLen / 2 - 5, (int) sY - 30,
					(int) (txtLen / 2 + sX), (int) (sY + 30));
			bubble.setBounds(bounds);
		}
	}

}
