/*
 * Animates dealing three face-down cards to each listed player and reports when dealing ends.
 * dealCard places the deck and creates three hidden cards per player inside that player's
 * UserCards. It gives each card's move a growing delay. drawFrame then counts elapsed time, and
 * once it passes dealDuration it hides the group and tells surface.actions whether the local
 * player was dealt in. reset runs at the start of every deal to clear the timer, the flag and the
 * deck position.
 */
package com.belvavia.zjh.game;

import android.graphics.Canvas;

import com.tortator.surface.scene.Group;
import com.belvavia.zjh.game.data.RoomPos;
import com.belvavia.zjh.game.widget.Card;
import com.belvavia.zjh.game.widget.User;
import com.belvavia.zjh.game.widget.UserCards;
import com.belvavia.zjh.sound.SoundManager;

import java.util.ArrayList;

/**
 * 发牌
 */
public class CardDealMgr extends Group {

	/**
	 * deckX with dealY is where the deck sits during a deal and where every card starts; homeY is
	 * the deck's resting y, set by reset.
	 */
	private int deckX = 370, homeY = 0, dealY = 100;

	Card deck;
	private ArrayList userIds;
	
	ManagerSurface surface;
	
	private float elapsed = 0.0f;
	private float dealDuration = 5.0f;

	public CardDealMgr(ManagerSurface surface,boolean sortable) {
		super(sortable);

		this.surface = surface;

		// 创建扑克牌
		deck = new Card(-1);
		addSprite(deck);
		
		// Runs after the deck is created because reset moves and hides it.
		reset();
	}

	public void dealCard(ArrayList userIds) {
		reset();
		
		// Ends one step after the last card starts. With 4 players this is 1.0 + 0.15*4*3 = 2.8 s,
		// while the last card (index 11) starts at 1.0 + 11*0.15 = 2.65 s.
		dealDuration = baseDelay+stepDelay*userIds.size()*3; 
		
		visiable = true;

		this.userIds = userIds;

		deck.visiable = true;
		deck.move(deckX, dealY, 0.0f);
		
		final int userCount = this.userIds.size();
		for (int i = 0; i < userCount; i++) {
			
			User user = surface.seats.getUserByServerId((Integer)this.userIds.get(i));
			if (user.isSelf()) {
				selfDealt = true;
			}
			
			UserCards cards = user.cards;
			cards.visiable = true;
			
			// 将发牌顺序发号
			int c1Idx = userCount*0 + i;
			int c2Idx = userCount*1 + i;
			int c3Idx = userCount*2 + i;
			
			final Card posCard  = new Card(-1);
			final Card posCard1 = new Card(-1);
			final Card posCard2 = new Card(-1);
			
			posCard.setPosition(deckX, dealY);
			posCard1.setPosition(deckX, dealY);
			posCard2.setPosition(deckX, dealY);
			
			// They stay hidden at the deck until their move callback shows them and plays the deal
			// sound.
			posCard.visiable = false;
			posCard1.visiable = false;
			posCard2.visiable = false;

			posCard.setOnMove(new Runnable() {
				@Override
				public void run() {
					posCard.visiable = true;
					SoundManager.play("audio/game/g_deal.ogg");
				}
			});
			
			posCard1.setOnMove(new Runnable() {
				@Override
				public void run() {
					posCard1.visiable = true;
					SoundManager.play("audio/game/g_deal.ogg");
				}
			});
			
			posCard2.setOnMove(new Runnable() {
				@Override
				public void run() {
					posCard2.visiable = true;
					SoundManager.play("audio/game/g_deal.ogg");
				}
			});
			
			cards.setCard(1, posCard);
			cards.setCard(2, posCard1);
			cards.setCard(3, posCard2);
			
			// 拿到用户的位置，和相对位置，上下开牌点不一样，要单独计算

			int posX = RoomPos.seat_x[user.uIndex];
			int dealX = RoomPos.deal_x[user.uIndex]+posX;

			int posY = RoomPos.seat_y[user.uIndex];
			// This local dealY shadows the field: it is the card's target at the seat, not the
			// deck's y.
			int dealY = RoomPos.deal_y[user.uIndex]+posY;

			posCard.move(dealX, dealY, baseDelay+c1Idx*stepDelay);

			
			int deltaX = RoomPos.deal_delta_user_x;
			int deltaY = RoomPos.deal_delta_user_y;

			// The local player's three cards use their own spacing, so they fan out differently
			// from other seats.
			if (user.isSelf()) {
				deltaX = RoomPos.deal_delta_self_x;
				deltaY = RoomPos.deal_delta_self_y;
			}

			posCard1.move(dealX + deltaX*1, dealY + deltaY*1, baseDelay+c2Idx*stepDelay);
			posCard2.move(dealX + deltaX*2, dealY + deltaY*2, baseDelay+c3Idx*stepDelay);

		}
	}

	private final float baseDelay = 1.0f;
	private final float stepDelay = 0.15f;

	private boolean selfDealt = false;
	
	@Override
	public void drawFrame(Canvas canvas, float dt) {
		
		if(visiable) {
			elapsed += dt;
			
			// Fires once per deal, since visiable is cleared here and only dealCard sets it again.
			if(elapsed>dealDuration) {
				visiable = false;
				surface.actions.setDealEnd(selfDealt);
			}
		}
		
		super.drawFrame(canvas, dt);
	}
	
	public void reset() {
		visiable = false;
		deck.visiable = false;
		selfDealt = false;
		deck.setPosition(deckX, homeY);
		elapsed = 0.0f;
	}
}
