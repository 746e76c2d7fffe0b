/*
 * Runs the base screen of the wanren table. onCreate binds the banker panel, the four betting
 * areas gong, xi, fa and cai, the chip buttons and the player panel, and routes their clicks to
 * this object as its OnClickListener. Round state lives in public fields: the card arrays, the
 * per-area stakes, cp_result and card_type. These methods reset or read those fields. startFapai
 * clears them, records where the deck sits on screen and starts a chain of animations in which
 * DealNextCard deals three cards to the banker and then to each area in turn. compare chains
 * RevealHand the same way, turning hands over from the banker to cai and applying card types and
 * win or lose results.
 */
package com.belvavia.zjh;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tortator.widget.WebTextView;
import com.belvavia.zjh.entity.SelfInfo;
import com.belvavia.zjh.entity.WanrenBanker;
import com.belvavia.zjh.net.share.WanrenCommand;
import com.belvavia.zjh.sound.SoundManager;
import com.belvavia.zjh.utils.UserUtil;
import com.belvavia.zjh.view.ThreePokerView;
import com.belvavia.zjh.view.WanrenAreaView;

import java.util.ArrayList;

public abstract class WanrenBase extends Activity implements View.OnClickListener,
		WanrenCommand {
	public static final String ROOM_TYPE = "roomType";
	public static int roomType = 61;

	public int retime;
	public int top;

	public WanrenBanker banker;
	protected WebTextView banker_icon;
	protected ImageView banker_vip;
	protected TextView banker_name, round, banker_coin;
	protected ThreePokerView bankerCards;
	protected ImageView card_view, card;
	protected Button cancel_banker, apply_banker, banker_list;
	protected Button help, history, shop, back;
	protected AutoRollTextView broad_text;
	protected TextView wanren_broad_line;
	public AutoRollTextView wanren_text;
	protected TextView reward, online;
	protected View counter_lay;
	protected ImageView counter_tip;
	protected TextView counter;
	protected WanrenAreaView area_gong, area_xi, area_fa, area_cai;
	protected WebTextView icon;
	protected ImageView u_vip;
	protected TextView u_name, u_coin;

	protected ImageView chouma_2w, chouma_2w_select;
	protected ImageView chouma_10w, chouma_10w_select;
	protected ImageView chouma_50w, chouma_50w_select;
	protected ImageView chouma_100w, chouma_100w_select;
	protected RelativeLayout chatView;
	public boolean isApply = false;
	public ArrayList bankerlist = new ArrayList(); // 等待上庄列表
	public long coins; // 自己金币
	public int gems;
	public int number, status = -1, total;
	/** boolean 下注是否成功 */
	public boolean pourOk = false;
	public int curr_reward = 0;
	/**
	 * The per-area totals gong to cai and the player's own my_* stakes feed wanrenPour; startFapai
	 * zeroes them along with allcoins and havepour, but chip and result keep their values from one
	 * round to the next.
	 */
	public int result, allcoins, chip = 20000, havepour, gong = 0, xi = 0,
			fa = 0, cai = 0, my_gong = 0, my_xi = 0, my_fa = 0, my_cai = 0;
	public String msg;

	/** 庄-0 闲-1,2,3,4 */
	public int[] banker_cards = new int[3], gong_cards = new int[3],
			xi_cards = new int[3], fa_cards = new int[3],
			cai_cards = new int[3];
	/**
	 * Holds one win or lose result per player area, index 0 for gong through 3 for cai; startFapai
	 * restores -1 before each round, and RevealHand hands each entry to its area at stages 1 to 4.
	 */
	public int[] cp_result = { -1, -1, -1, -1 };
	/**
	 * Holds the card type of each hand, index 0 for the banker and 1 to 4 for gong, xi, fa and
	 * cai, matching the stage numbers used by DealNextCard and RevealHand.
	 */
	public int[] card_type = new int[5];
	public ArrayList resultPlayers = new ArrayList(),
			resultMy = new ArrayList();
	public int nowWinMoney;
	/** 历史记录 */
	public ArrayList wanrenHistory = new ArrayList();

	/** 游戏消息 */
	public ArrayList msgList = new ArrayList();
	/** 发牌起始位置 */
	public int card_X, card_Y;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before any findViewById call below, or every lookup finds
		// nothing.
		setContentView(R.layout.wanren_activity);

		// The banker starts as a fresh object so setBanker, called from initData, always has one
		// to read.
		banker = new WanrenBanker();
		banker_icon = (WebTextView) findViewById(R.id.banker_icon);
		banker_vip = (ImageView) findViewById(R.id.banker_vip);
		banker_name = (TextView) findViewById(R.id.banker_name);
		round = (TextView) findViewById(R.id.round2);
		banker_coin = (TextView) findViewById(R.id.banker_coin);
		bankerCards = (ThreePokerView) findViewById(R.id.bankerCards);
		// card_view is the deck and card is the single image that flies to each slot; startFapai
		// shows both and the last deal hides them.
		card_view = (ImageView) findViewById(R.id.palyBack);
		card = (ImageView) findViewById(R.id.card);
		banker_icon.setOnClickListener(this);

		apply_banker = (Button) findViewById(R.id.applyBanker);
		cancel_banker = (Button) findViewById(R.id.cancelBanker);
		banker_list = (Button) findViewById(R.id.banker_list);
		apply_banker.setOnClickListener(this);
		cancel_banker.setOnClickListener(this);
		banker_list.setOnClickListener(this);

		help = (Button) findViewById(R.id.help);
		history = (Button) findViewById(R.id.history);
		shop = (Button) findViewById(R.id.shop);
		back = (Button) findViewById(R.id.back);
		help.setOnClickListener(this);
		history.setOnClickListener(this);
		shop.setOnClickListener(this);
		back.setOnClickListener(this);

		broad_text = (AutoRollTextView) findViewById(R.id.broad_text);

		wanren_broad_line = (TextView) findViewById(R.id.wanren_broad_line);
		wanren_broad_line.setOnClickListener(this);
		reward = (TextView) findViewById(R.id.reward);
		online = (TextView) findViewById(R.id.online);

		counter_lay = (View) findViewById(R.id.counter_lay);
		counter_tip = (ImageView) findViewById(R.id.counter_tip);
		counter = (TextView) findViewById(R.id.counter);

		area_gong = (WanrenAreaView) findViewById(R.id.area_gong);
		area_xi = (WanrenAreaView) findViewById(R.id.area_xi);
		area_fa = (WanrenAreaView) findViewById(R.id.area_fa);
		area_cai = (WanrenAreaView) findViewById(R.id.area_cai);
		area_gong.setAreaText(R.drawable.wanren_old_gongtext);
		area_xi.setAreaText(R.drawable.wanren_old_xitext);
		area_fa.setAreaText(R.drawable.wanren_old_fatext);
		area_cai.setAreaText(R.drawable.wanren_old_caitext);

		area_gong.setOnClickListener(this);
		area_xi.setOnClickListener(this);
		area_fa.setOnClickListener(this);
		area_cai.setOnClickListener(this);

		icon = (WebTextView) findViewById(R.id.icon);
		icon.setOnClickListener(this);
		u_vip = (ImageView) findViewById(R.id.u_vip);
		u_name = (TextView) findViewById(R.id.u_name);
		u_coin = (TextView) findViewById(R.id.u_coin);

		chouma_2w = (ImageView) findViewById(R.id.chouma_2w);
		chouma_2w_select = (ImageView) findViewById(R.id.chouma_2w_select);
		chouma_2w.setOnClickListener(this);
		chouma_10w = (ImageView) findViewById(R.id.chouma_10w);
		chouma_10w_select = (ImageView) findViewById(R.id.chouma_10w_select);
		chouma_10w.setOnClickListener(this);

		chouma_50w = (ImageView) findViewById(R.id.chouma_50w);
		chouma_50w_select = (ImageView) findViewById(R.id.chouma_50w_select);
		chouma_50w.setOnClickListener(this);
		chouma_100w = (ImageView) findViewById(R.id.chouma_100w);
		chouma_100w_select = (ImageView) findViewById(R.id.chouma_100w_select);
		chouma_100w.setOnClickListener(this);
		chatView = (RelativeLayout) findViewById(R.id.chatView);
	}

	/**
	 * Fills the player panel from SelfInfo and then refreshes the banker panel and the counters;
	 * it needs the views bound in onCreate. The sex-based photo is set first so something shows
	 * before ActMain.setUIcon applies the stored icon, and the vip badge appears only for a
	 * drawable id above 0.
	 */
	public void initData() {
		u_name.setText(SelfInfo.instance().name);
		icon.setImageResource(SelfInfo.instance().sex == 0 ? R.drawable.photo_male
				: R.drawable.photo_female);
		ActMain.setUIcon(icon, SelfInfo.instance().icon);
		int u_vipId = UserUtil.getBigVipDrawId(SelfInfo.instance().vip);
		if (u_vipId > 0) {
			u_vip.setBackgroundResource(u_vipId);
			u_vip.setVisibility(View.VISIBLE);
		} else {
			u_vip.setVisibility(View.GONE);
		}
		setBanker();
		updateInfo();
	}

	/**
	 * 开始发牌
	 */
	public synchronized void startFapai() {
		// Every view and field the last round touched is cleared first, so old cards, results and
		// stakes never carry into the new deal.
		bankerCards.reset();
		area_gong.reset();
		area_xi.reset();
		area_fa.reset();
		area_cai.reset();

		card_view.setVisibility(View.VISIBLE);
		card.setVisibility(View.VISIBLE);

		resultPlayers.clear();
		resultMy.clear();

		for (int i = 0; i < banker_cards.length; i++) {
			banker_cards[i] = 0;
		}
		for (int i = 0; i < gong_cards.length; i++) {
			gong_cards[i] = 0;
		}
		for (int i = 0; i < xi_cards.length; i++) {
			xi_cards[i] = 0;
		}
		for (int i = 0; i < fa_cards.length; i++) {
			fa_cards[i] = 0;
		}
		for (int i = 0; i < cai_cards.length; i++) {
			cai_cards[i] = 0;
		}
		for (int i = 0; i < cp_result.length; i++) {
			cp_result[i] = -1;
		}
		for (int i = 0; i < card_type.length; i++) {
			card_type[i] = 0;
		}

		nowWinMoney = 0;

		status = -1;
		pourOk = false;
		allcoins = 0;
		havepour = 0;
		gong = 0;
		xi = 0;
		fa = 0;
		cai = 0;
		my_gong = 0;
		my_xi = 0;
		my_fa = 0;
		my_cai = 0;

		// The deal origin is read from the moving card once per round; tcard measures every offset
		// from it, so it must be set before the first tcard call.
		int[] location = new int[2];
		card.getLocationOnScreen(location);
		card_X = location[0];
		card_Y = location[1];
		// Starts the chain at stage 0 (the banker), card 1; DealNextCard carries it on to the end.
		tcard(bankerCards, 0, 1);
	}

	/**
	 * 发牌动画
	 * 
	 * @param pokerView
	 * @param stage
	 * @param thecard
	 */
	public void tcard(final ThreePokerView pokerView, final int stage,
			final int thecard) {
		SoundManager.play("audio/game/g_deal.ogg");
		// paiLocation gives the screen position of a 1-based card slot; on null no animation
		// starts, so the chain stops here and the deck stays visible.
		int[] location = pokerView.paiLocation(thecard);
		if (location != null) {
			int targetX = location[0];
			int targetY = location[1];
			// TranslateAnimation offsets are relative to the card's own place, hence target minus
			// origin: with the deck at (100, 500) and a slot at (340, 120) the card moves by (240,
			// -380).
			Animation animation = new TranslateAnimation(0, targetX - card_X, 0,
					targetY - card_Y);
			animation.setDuration(200);
			// When the 200 ms move ends, the listener reveals this card and schedules the next
			// one.
			animation.setAnimationListener(new DealNextCard(this, pokerView,
					thecard, stage));
			card.startAnimation(animation);
		}
	}

	/**
	 * 设置庄家
	 */
	public void setBanker() {
		System.out.println("setBanker...");
		String _name = banker.getName();
		// Names longer than 6 characters keep their first 4 plus "··", so "abcdefgh" shows as
		// "abcd··"; a 6-character name shows whole.
		banker_name
				.setText(_name.length() > 6 ? _name.substring(0, 4) + "··"
						: _name);
		banker_coin.setText(banker.getCoins() + "");
		banker_icon.setImageResource(banker.getSex() == 0 ? R.drawable.photo_male
				: R.drawable.photo_female);
		ActMain.setUIcon(banker_icon, banker.getPhoto());
		int vipId = UserUtil.getBigVipDrawId(banker.getVip());
		if (vipId > 0) {
			banker_vip.setBackgroundResource(vipId);
			banker_vip.setVisibility(View.VISIBLE);
		} else {
			banker_vip.setVisibility(View.GONE);
		}

		// Branches on the banker uid: 888, the local player's uid, or anyone else. isBanker
		// remembers whether the local player held the bank at the last call, so the apply and
		// cancel buttons are swapped back only when the player leaves that role.
		if (banker.getUid() == 888) {
			apply_banker.setVisibility(View.VISIBLE);
			cancel_banker.setVisibility(View.GONE);
			round.setVisibility(View.GONE);
			if (isBanker) {
				isBanker = false;
				apply_banker.setVisibility(View.VISIBLE);
				cancel_banker.setVisibility(View.GONE);
			}
		} else if (banker.getUid() == SelfInfo.instance().getUID()) {
			isBanker = true;
			round.setText(banker.getRound() + "");
			round.setVisibility(View.VISIBLE);
			// While the local player holds the bank, the player's coin label shows the banker's
			// coins.
			u_coin.setText(banker.getCoins() + "");
			apply_banker.setVisibility(View.GONE);
			cancel_banker.setVisibility(View.VISIBLE);
		} else {
			round.setText(banker.getRound() + "");
			round.setVisibility(View.VISIBLE);
			if (isBanker) {
				isBanker = false;
				apply_banker.setVisibility(View.VISIBLE);
				cancel_banker.setVisibility(View.GONE);
			}
		}
		reward.setText(curr_reward + "");
	}

	public void updateInfo() {
		// Refreshes the three counters from fields that other callers update, with no change to
		// the banker panel.
		u_coin.setText(coins + "");
		online.setText("在线人数：" + number);
		reward.setText(curr_reward + "");
	}

	/**
	 * 下注
	 */
	public synchronized void wanrenPour() {
		// Pushes the stake fields into the four areas: first the total and own stake, then addPour
		// with the same total. It is synchronized on this object like startFapai, so a reset
		// cannot run halfway through an update.
		area_gong.setTotal_pour(gong);
		area_xi.setTotal_pour(xi);
		area_fa.setTotal_pour(fa);
		area_cai.setTotal_pour(cai);

		area_gong.setMy_pour(my_gong);
		area_xi.setMy_pour(my_xi);
		area_fa.setMy_pour(my_fa);
		area_cai.setMy_pour(my_cai);

		area_gong.addPour(gong);
		area_xi.addPour(xi);
		area_fa.addPour(fa);
		area_cai.addPour(cai);
		updateInfo();
	}

	/**
	 * Plays the flip animation on one hand. RevealHand then shows that hand and calls compare for
	 * the next stage, so one call at stage 0 with the banker's view reveals all five hands in
	 * order.
	 */
	public void compare(final ThreePokerView pokerView, final int stage) {
		Animation animation = AnimationUtils.loadAnimation(this,
				R.anim.wanren_gong_anim);
		animation.setAnimationListener(new RevealHand(this, stage, pokerView));
		pokerView.startAnimation(animation);
	}

	/**
	 * Set and cleared only by setBanker; it decides whether the apply and cancel buttons need
	 * restoring.
	 */
	public boolean isBanker = false;

	/**
	 * Listens for the end of one dealt card. It keeps the target view, the 1-based card index and
	 * the stage (0 banker, 1 gong, 2 xi, 3 fa, 4 cai), so onAnimationEnd knows where the chain
	 * goes next.
	 */
	static class DealNextCard implements Animation.AnimationListener {

		final WanrenBase base;

		@Override
		public void onAnimationStart(Animation animation) {
		}
	@Override
			public void onAnimationRepeat(Animation animation) {
			}
			@Override
			public void onAnimationEnd(Animation animation) {
				// The card appears in its slot before the next deal starts, so hands fill one card
				// at a time.
				view.setCard(cardIndex);
				if (stage == 0) {
					// Cards 1 and 2 deal the next card to the same hand. Card 3 fails this test
					// and passes the one below, moving to card 1 of the next stage: stage 0 card 3
					// leads to gong card 1. That makes fifteen deals in all.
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
					// Only the third card of cai ends the deal, hiding the deck and the moving
					// card until the next startFapai.
					if (cardIndex == 3) {
						base.card_view.setVisibility(View.INVISIBLE);
						base.card.setVisibility(View.INVISIBLE);
					}
				}
			}


	/**
	 * These are set once by the constructor; each deal gets its own listener, so the values never
	 * change during an animation.
	 */
	private final int cardIndex;
	private final int stage;
	private final ThreePokerView view;

		DealNextCard(WanrenBase base, ThreePokerView view, int cardIndex, int stage) {
			this.base = base;
			this.view = view;
			this.cardIndex = cardIndex;
			this.stage = stage;
		}
	}

	/**
	 * Listens for the end of a flip on one hand, then shows the cards and passes control to the
	 * next stage through compare.
	 */
	static class RevealHand implements Animation.AnimationListener {

		final WanrenBase base;

		public void onAnimationEnd(Animation animation) {
			SoundManager.play("audio/wanren/wanren_fanpai.ogg");
			// Stage 0 shows the banker's hand with card_type[0] and a fixed 1 as the result
			// argument. Stages 1 to 4 read cp_result[stage - 1] and card_type[stage]; for example
			// stage 2 (xi) uses cp_result[1] and card_type[2], and also marks that area's win or
			// lose.
			if (stage == 0) {
				view.showCards(base.banker_cards);
				view.setCardType(base.card_type[0], 1);
				base.compare(base.area_gong.getPoker(), 1);
			} else if (stage == 1) {
				view.showCards(base.gong_cards);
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
				// Stage 4 calls no further compare, so the reveal chain ends with cai.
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

		 /**
		  * Keeps the activity so the listener can read the round arrays at the moment the flip
		  * ends, not when it was created.
		  */
		 RevealHand(WanrenBase base, int stage, ThreePokerView view) {
			this.base = base;
			this.stage = stage;
			this.view = view;
		}

	}
}
