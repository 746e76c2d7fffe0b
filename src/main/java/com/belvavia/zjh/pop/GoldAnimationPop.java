/*
 * Plays a full-screen coin-shower reward effect and then closes itself without any click. initView
 * looks up thirty-two coin images, collects them in goldViews and calls OutofGold, which drops
 * every coin a random distance over two seconds. When the last coin in the list finishes, its
 * listener posts a DICE_OUT_OVER message to handler. The handler hides the coins, shows the win
 * text with amount, reveals the two icons and calls rotate. The end of the rotation calls dismiss,
 * so the pop stays up for about 4.5 seconds.
 */
package com.belvavia.zjh.pop;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvavia.zjh.R;
import com.belvavia.zjh.pop.base.BasePop;
import com.belvavia.zjh.sound.SoundManager;

import java.util.ArrayList;
import java.util.Random;

public class GoldAnimationPop extends BasePop implements View.OnClickListener {

	/**
	 * Reward value shown in the win text; it is only concatenated between two string resources,
	 * not formatted.
	 */
	int amount;
	private ImageView coin1;
	private ImageView coin2;
	private ImageView coin3;
	private ImageView coin4;
	private ImageView coin5;
	private ImageView coin6;
	private ImageView coin7;
	private ImageView coin8;
	private ImageView coin9;
	private ImageView coin10;
	private ImageView coin11;
	private ImageView coin12;
	private ImageView coin13;
	private ImageView coin14;
	private ImageView coin15;
	private ImageView coin16;
	private ImageView coin17;
	private ImageView coin18;
	private ImageView coin19;
	private ImageView coin20;
	private ImageView coin21;
	private ImageView coin22;
	private ImageView coin23;
	private ImageView coin24;
	private ImageView coin25;
	private ImageView coin26;
	private ImageView coin27;
	private ImageView coin28;
	private ImageView coin29;
	private ImageView coin30;
	private ImageView coin31;
	private ImageView coin32;
	/**
	 * Created at the end of initView, after OutofGold has already started the animations; the end
	 * callback reads this field only when the two-second fall completes, by which time it is set.
	 * It binds to the thread running initView, so handleMessage runs there.
	 */
	Handler handler;
	/**
	 * Value carried in Message.arg1 that tells handler the coin fall is over.
	 */
	public static final int DICE_OUT_OVER = 1;

	ImageView rotatingIcon;
	ImageView bottomIconOne;
	TextView infoText;
	/**
	 * Raw list of the coin views in drop order; its last element decides which animation signals
	 * the end, and the handler walks it to hide every coin.
	 */
	ArrayList goldViews;

	public GoldAnimationPop(Activity ctx, boolean colse, int amount) {

		super(colse, true);
		// ColorDrawable(0) is fully transparent, so only the layout's own images show over the
		// activity.
		pop.setBackgroundDrawable(new ColorDrawable(0));
		this.ctx = ctx;
		this.amount = amount;
	}

	@Override
	protected int getLayout() {

		return R.layout.pop_gold_layout;
	}

	@Override
	protected void setWH() {

		// Both dimensions fill the parent so coins can fall across the whole screen.
		width = LayoutParams.FILL_PARENT;
		height = LayoutParams.FILL_PARENT;

	}

	@Override
	protected void initView(View contentView) {
		// The sound starts as soon as the views are built, together with the coin fall.
		SoundManager.play("audio/game/g_static_gold.ogg");

		infoText = (TextView) contentView.findViewById(R.id.winGoldText);
		rotatingIcon = (ImageView) contentView.findViewById(R.id.bg);
		bottomIconOne = (ImageView) contentView.findViewById(R.id.bottomIconOne);

		coin1 = (ImageView) contentView.findViewById(R.id.coin1);
		coin2 = (ImageView) contentView.findViewById(R.id.coin2);
		coin3 = (ImageView) contentView.findViewById(R.id.coin3);
		coin4 = (ImageView) contentView.findViewById(R.id.coin4);
		coin5 = (ImageView) contentView.findViewById(R.id.coin5);
		coin6 = (ImageView) contentView.findViewById(R.id.coin6);
		coin7 = (ImageView) contentView.findViewById(R.id.coin7);
		coin8 = (ImageView) contentView.findViewById(R.id.coin8);
		coin32 = (ImageView) contentView.findViewById(R.id.coin32);
		coin9 = (ImageView) contentView.findViewById(R.id.coin9);
		coin10 = (ImageView) contentView.findViewById(R.id.coin10);
		coin11 = (ImageView) contentView.findViewById(R.id.coin11);
		coin12 = (ImageView) contentView.findViewById(R.id.coin12);
		coin13 = (ImageView) contentView.findViewById(R.id.coin13);
		coin14 = (ImageView) contentView.findViewById(R.id.coin14);
		coin15 = (ImageView) contentView.findViewById(R.id.coin15);
		coin16 = (ImageView) contentView.findViewById(R.id.coin16);
		coin17 = (ImageView) contentView.findViewById(R.id.coin17);
		coin18 = (ImageView) contentView.findViewById(R.id.coin18);
		coin19 = (ImageView) contentView.findViewById(R.id.coin19);
		coin20 = (ImageView) contentView.findViewById(R.id.coin20);
		coin21 = (ImageView) contentView.findViewById(R.id.coin21);
		coin22 = (ImageView) contentView.findViewById(R.id.coin22);
		coin23 = (ImageView) contentView.findViewById(R.id.coin23);
		coin24 = (ImageView) contentView.findViewById(R.id.coin24);
		coin25 = (ImageView) contentView.findViewById(R.id.coin25);
		coin26 = (ImageView) contentView.findViewById(R.id.coin26);
		coin27 = (ImageView) contentView.findViewById(R.id.coin27);
		coin28 = (ImageView) contentView.findViewById(R.id.coin28);
		coin29 = (ImageView) contentView.findViewById(R.id.coin29);
		coin30 = (ImageView) contentView.findViewById(R.id.coin30);
		coin31 = (ImageView) contentView.findViewById(R.id.coin31);

		goldViews = new ArrayList();
		goldViews.add(coin1);
		goldViews.add(coin2);
		goldViews.add(coin3);
		goldViews.add(coin4);
		goldViews.add(coin5);
		goldViews.add(coin6);
		goldViews.add(coin8);
		goldViews.add(coin7);
		goldViews.add(coin9);
		goldViews.add(coin10);
		goldViews.add(coin11);
		goldViews.add(coin12);
		goldViews.add(coin13);
		goldViews.add(coin14);
		goldViews.add(coin15);
		goldViews.add(coin16);
		goldViews.add(coin17);
		goldViews.add(coin18);
		goldViews.add(coin19);
		goldViews.add(coin20);
		goldViews.add(coin21);
		goldViews.add(coin22);
		goldViews.add(coin23);
		goldViews.add(coin24);
		goldViews.add(coin25);
		goldViews.add(coin26);
		goldViews.add(coin27);
		goldViews.add(coin28);
		goldViews.add(coin29);
		goldViews.add(coin30);
		goldViews.add(coin31);
		goldViews.add(coin32);
		// Must run after goldViews is filled, since OutofGold iterates it and reads its last
		// element.
		OutofGold();

		handler = new Handler() {
			public void handleMessage(Message msg) {

				switch (msg.arg1) {
				case DICE_OUT_OVER:

					// Casts the raw list; every element was added as an ImageView in initView.
					for (ImageView im : (ArrayList<ImageView>) goldViews) {
						im.setVisibility(View.GONE);
					}
					infoText.setVisibility(View.VISIBLE);
					infoText.getPaint().setFakeBoldText(true);
					// Text is the title string, then amount, then the gold unit string; e.g.
					// amount 500 gives the title directly followed by 500 and the unit.
					infoText.setText(ctx.getResources().getString(R.string.goldanimapop_title) + amount
							+ ctx.getResources().getString(R.string.game_room_gold));

					bottomIconOne.setVisibility(View.VISIBLE);
					rotatingIcon.setVisibility(View.VISIBLE);
					// Starts the spin whose end dismisses the pop.
					rotate();

					break;
				}
			}
		};
	}

	/**
	 * Makes each coin visible and gives it its own linear 2000 ms translation, started in the same
	 * loop so all coins fall together. It relies on goldViews being filled and on handler existing
	 * by the time the last animation ends.
	 */
	public void OutofGold() {
		for (ImageView coin : (ArrayList<ImageView>) goldViews) {
			coin.setVisibility(View.VISIBLE);
			// X stays at 0 while Y goes from 0 to 800 + nextInt(1000) pixels, so each coin falls
			// between 800 and 1799 pixels; e.g. a draw of 250 gives a 1050-pixel fall.
			TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
					Animation.RELATIVE_TO_PARENT, 0.0f, Animation.ABSOLUTE, 0f, Animation.ABSOLUTE,
					800 + new Random().nextInt(1000));
			// Fill-after keeps each coin at its fallen spot until the handler hides it.
			animation.setFillAfter(true);
			animation.setDuration(2000);
			animation.setRepeatCount(0);
			animation.setInterpolator(new LinearInterpolator());
			animation.setRepeatMode(Animation.RESTART);
			// Only the coin whose id matches the last list entry gets a listener, so the handler
			// receives a single message; all coins share one duration, so this end marks the whole
			// shower.
			if (coin.getId() == ((ImageView) goldViews.get(goldViews.size() - 1)).getId()) {
				animation.setAnimationListener(new Animation.AnimationListener() {

					public void onAnimationStart(Animation animation) {

					}

					public void onAnimationRepeat(Animation animation) {

					}

					public void onAnimationEnd(Animation animation) {
						Message message = new Message();
						message.arg1 = DICE_OUT_OVER;
						// Posted through handler so the view changes run as a queued message
						// rather than inside the animation callback.
						handler.sendMessage(message);
					}
				});
			}
			coin.startAnimation(animation);
		}
	}

	@Override
	public void onClick(View v) {
		// Every id reaches default, so any click routed here dismisses the pop.
		switch (v.getId()) {
		default:
			dismiss();
			break;
		}
	}

	@Override
	public void showAtLocation(int gravity, int x, int y) {

		super.showAtLocation(gravity, x, y);
		// Anchors the popup on the activity's decor view so the gravity and offsets apply to the
		// whole window.
		pop.showAtLocation(((Activity) ctx).getWindow().getDecorView(), gravity, x, y);
	}

	/**
	 * Spins rotatingIcon once through 360 degrees about its centre in 2500 ms at constant speed,
	 * then dismisses the pop.
	 */
	public void rotate() {
		RotateAnimation animation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		animation.setFillAfter(true);
		animation.setDuration(2500);
		animation.setRepeatCount(0);
		animation.setInterpolator(new LinearInterpolator());
		animation.setRepeatMode(Animation.RESTART);
		rotatingIcon.startAnimation(animation);
		// Attached right after startAnimation; the end event still arrives because the animation
		// advances on later frames.
		animation.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				dismiss();
			}
		});
	}

}
