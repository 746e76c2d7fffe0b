/*
 * Groups a seat's three cards and a state overlay sprite, laid out for the local seat (index 4) or
 * another seat. init must run before the other methods, because it creates the cards and the
 * overlay and adds them as children 0 to 3, which setCard relies on. setCardState records look,
 * lose or give-up, shows a lazily loaded overlay bitmap and may hide card values behind -2. reset
 * and gameOver clear everything and hide the group.
 */
package com.belvavia.zjh.game.widget;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.tortator.surface.scene.Group;
import com.tortator.surface.scene.Sprite;
import com.belvavia.zjh.game.data.RoomPos;

public class UserCards extends Group {
	private Card card1;
	private Card card2;
	private Card card3;
	private Sprite stateSprite;
	private int seatIndex;
	private Bitmap loseBitmap;
	private Bitmap giveUpBitmap;

	/**
	 * Each overlay bitmap is loaded once and cached; STATE_NORMAL and unknown states return null,
	 * which clears the overlay.
	 */
	private Bitmap getStateBitmap(int state) {
		Bitmap bitmap = null;
		switch (state) {
		case STATE_LOOK:
			if (lookBitmap == null) {
				lookBitmap = getBitmap("room/card_user_look.png");
			}
			bitmap = lookBitmap;
			break;
		case STATE_LOSE:
			if (loseBitmap == null) {
				loseBitmap = getBitmap("room/card_user_lose.png");
			}
			bitmap = loseBitmap;
			break;
		case STATE_GU:
			if (giveUpBitmap == null) {
				giveUpBitmap = getBitmap("room/card_user_giveup.png");
			}
			bitmap = giveUpBitmap;
			break;
		}
		return bitmap;
	}

	public UserCards(int seatIndex) {
		super(false);
		this.seatIndex = seatIndex;
		visiable = false;
	}

	/**
	 * Card values use -1 for no card (after init and reset) and -2 for a hand hidden after losing
	 * or giving up.
	 */
	public static final int STATE_NORMAL = 0;
	public static final int STATE_LOOK = 1;
	public static final int STATE_LOSE = 2;
	public static final int STATE_GU = 3;
	public int state = 0;
	private Bitmap lookBitmap;

	public void init() {
		this.stateSprite = new Sprite();
		card1 = new Card(-1);
		card2 = new Card(-1);
		card3 = new Card(-1);
		addSprite(card1);
		addSprite(card2);
		addSprite(card3);
		addSprite(stateSprite);
		if (seatIndex == 4) {
			card1.setPosition(0, 0);
			// The local seat spaces cards by the self deltas and other seats by the user deltas;
			// each seat has its own overlay position.
			card2.setPosition(
					RoomPos.deal_delta_self_x * 1,
					RoomPos.deal_delta_self_y * 2);
			card3.setPosition(
					RoomPos.deal_delta_self_x * 2,
					RoomPos.deal_delta_self_y * 2);
			stateSprite.setPosition(RoomPos.self_card_state_x,
					RoomPos.self_card_state_y);

		} else {
			card1.setPosition(0, 0);
			card2.setPosition(
					RoomPos.deal_delta_user_x,
					RoomPos.deal_delta_user_y);
			card3.setPosition(
					RoomPos.deal_delta_user_x * 2,
					RoomPos.deal_delta_user_y * 2);
			stateSprite.setPosition(RoomPos.user_card_state_x,
					RoomPos.user_card_state_y);
		}
		setCardState(0);
	}

	@Override
	public void drawFrame(Canvas mCanvas, float elapsed) {
		super.drawFrame(mCanvas, elapsed);
	}

	/**
	 * setCard takes a 1-based index mapped to children 0 to 2, while getCard uses a 0-based index;
	 * other indexes do nothing in setCard and return null in getCard.
	 */
	public void setCard(int index, Card card) {
		switch (index) {
		case 1:
			this.card1 = card;
			children.set(0, card1);
			break;
		case 2:
			card2 = card;
			children.set(1, card2);
			break;
		case 3:
			card3 = card;
			children.set(2, card3);
			break;
		}
	}

	public Card getCard(int index) {
		switch (index) {
		case 0:
			return card1;
		case 1:
			return card2;
		case 2:
			return card3;
		default:
			return null;
		}
	}

	public void setCardValue(int value1, int value2, int value3) {
		card1.setCardValue(value1);
		card2.setCardValue(value2);
		card3.setCardValue(value3);
	}
	
	/***
	 * 获取我的牌，无论是否盖住，都是能知道值的
	 */
	public int[] getSelfCards() {
		// A new array is returned, so changing it does not change the cards.
		int values[] = new int[3];
		values[0] = card1.getCardValue();
		values[1] = card2.getCardValue();
		values[2] = card3.getCardValue();
		return values;
	}

	public void showUserCards() {
		visiable = true;
	}

	public void gameOver() {

		reset();
	}

	public void reset() {
		state = 0;
		stateSprite.setBitmap(null);
		card1.setCardValue(-1);
		card2.setCardValue(-1);
		card3.setCardValue(-1);
		visiable = false;
	}

	public boolean isLook() {
		return state == STATE_LOOK;
	}

	/**
	 * 状态，看牌或者弃牌
	 * 
	 * @param state
	 */
	public void setCardState(int state) {
		this.state = state;
		boolean isLoseOrGiveUp = (STATE_LOSE == state || STATE_GU == state);
		// Other seats always show the overlay for the state and hide the values on losing or
		// giving up.
		if (seatIndex != 4) {
			stateSprite.setBitmap(getStateBitmap(state));
			if (isLoseOrGiveUp) {
				setCardValue(-2, -2, -2);
			}
		} else {
			if (isLoseOrGiveUp) {
				stateSprite.setBitmap(getStateBitmap(state));
				// The local seat shows only the lose and give-up overlays, and keeps its values
				// when card1 already holds a value above 0.
				if (card1.getCardValue() <= 0) {
					setCardValue(-2, -2, -2);
				}
			}
		}
	}

}
