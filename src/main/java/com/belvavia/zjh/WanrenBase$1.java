package com.belvavia.zjh;

import android.view.View;
import android.view.animation.Animation;

import com.belvavia.zjh.view.ThreePokerView;

/**
 * Advances the deal chain. Stages 0 to 4 are the banker, gong, xi, fa and cai hands, and each
 * holds cards 1 to 3.
 */
class  WanrenBase$1 implements Animation.AnimationListener {

		final WanrenBase base;

		@Override
		public void onAnimationStart(Animation animation) {
		}
	@Override
			public void onAnimationRepeat(Animation animation) {
			}
			@Override
			public void onAnimationEnd(Animation animation) {
				view.setCard(cardIndex);
				if (stage == 0) {
					// The two checks never both pass. Cards 1 and 2 continue in the same hand, and
					// card 3 moves to card 1 of the next hand.
					if ((cardIndex + 1) <= 3) {
						base.tcard(base.bankerCards, 0, cardIndex + 1);
					}
					if (cardIndex == 3) {
						base.tcard(base.area_gong.getPoker(), 1, 1);
					}
				} else if (stage == 1) {
					if ((cardIndex + 1) <= 3) {
						base.tcard(base.area_gong.getPoker(), 1, cardIndex + 1);
					}
					if (cardIndex == 3) {
						base.tcard(base.area_xi.getPoker(), 2, 1);
					}
				} else if (stage == 2) {
					if ((cardIndex + 1) <= 3) {
						base.tcard(base.area_xi.getPoker(), 2, cardIndex + 1);
					}
					if (cardIndex == 3) {
						base.tcard(base.area_fa.getPoker(), 3, 1);
					}
				} else if (stage == 3) {
					if ((cardIndex + 1) <= 3) {
						base.tcard(base.area_fa.getPoker(), 3, cardIndex + 1);
					}
					if (cardIndex == 3) {
						base.tcard(base.area_cai.getPoker(), 4, 1);
					}
				} else if (stage == 4) {
					if ((cardIndex + 1) <= 3) {
						base.tcard(base.area_cai.getPoker(), 4, cardIndex + 1);
					}
					// The last card of the last hand hides the deck images, which ends the deal.
					if (cardIndex == 3) {
						base.card_view.setVisibility(View.INVISIBLE);
						base.card.setVisibility(View.INVISIBLE);
					}
				}
			}
		

	private final int cardIndex;
	private final int stage;
	private final ThreePokerView view;

		WanrenBase$1(WanrenBase base, ThreePokerView view, int cardIndex, int stage) {
			this.base = base;
			this.view = view;
			this.cardIndex = cardIndex;
			this.stage = stage;
		}
}
