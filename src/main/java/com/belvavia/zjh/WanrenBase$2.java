package com.belvavia.zjh;

import android.view.animation.Animation;

import com.belvavia.zjh.sound.SoundManager;
import com.belvavia.zjh.view.ThreePokerView;

 /**
  * Reveals a flipped hand and starts the flip of the next one. Stage 4 ends the chain.
  */
 class  WanrenBase$2 implements Animation.AnimationListener {

		final WanrenBase base;

		public void onAnimationEnd(Animation animation) {
			SoundManager.play("audio/wanren/wanren_fanpai.ogg");
			if (stage == 0) {
				view.showCards(base.banker_cards);
				// The banker hand has no compare result, so a fixed 1 is passed in its place.
				view.setCardType(base.card_type[0], 1);
				base.compare(base.area_gong.getPoker(), 1);
			} else if (stage == 1) {
				view.showCards(base.gong_cards);
				// Area stage n reads cp_result[n-1] and card_type[n]. A result still at -1 is
				// passed on unchanged.
				int result = base.cp_result[0];
				view.setCardType(base.card_type[1], result);
				base.area_gong.setWinlose(result);
				base.compare(base.area_xi.getPoker(), 2);
			} else if (stage == 2) {
				view.showCards(base.xi_cards);
				int result = base.cp_result[1];
				view.setCardType(base.card_type[2], result);
				base.area_xi.setWinlose(result);
				base.compare(base.area_fa.getPoker(), 3);
			} else if (stage == 3) {
				view.showCards(base.fa_cards);
				int result = base.cp_result[2];
				view.setCardType(base.card_type[3], result);
				base.area_fa.setWinlose(result);
				base.compare(base.area_cai.getPoker(), 4);
			} else if (stage == 4) {
				view.showCards(base.cai_cards);
				int result = base.cp_result[3];
				view.setCardType(base.card_type[4], result);
				base.area_cai.setWinlose(result);
			}
		}

		public void onAnimationRepeat(Animation animation) {
		}

		public void onAnimationStart(Animation animation) {
		}

		private final int stage;

		private final ThreePokerView view;

		 WanrenBase$2(WanrenBase base, int stage, ThreePokerView view) {
			this.base = base;
			this.stage = stage;
			this.view = view;
		}

	}
