/*
 * Shows one betting area: its label image, total and own bet texts, a scatter of chip images, a
 * win/lose icon and a nested ThreePokerView that card calls are passed on to. Chips are driven by
 * addPour, which receives the area's running total and compares it with the lastPour field to add
 * at most one chip per call. The chip bounds maxChipX and maxChipY are fixed at construction from
 * dimension resources. reset returns the texts, icon, chips and cards to their idle state.
 */
package com.belvavia.zjh.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvavia.zjh.R;

public class WanrenAreaView extends FrameLayout {
	private Context context;
	/**
	 * maxChipX and maxChipY are the pool size minus one chip, so a random top-left margin below
	 * them keeps the whole chip inside the pool; e.g. a 200 px pool and a 40 px chip give maxChipX
	 * 160.
	 */
	private int chipWidth, chipHeight, maxChipX, maxChipY;
	/**
	 * Last total passed to addPour; zero means no chips have been placed since the last zero
	 * total.
	 */
	private int lastPour = 0;
	private TextView totalPourText, myPourText;
	private ImageView areaImage, winLoseIcon;
	private RelativeLayout chipContainer;
	private ThreePokerView pokerView;

	/**
	 * All three constructors repeat the same inflate, lookups and size math, so a change to one
	 * must be copied to the other two.
	 */
	public WanrenAreaView(Context context) {
		super(context);
		this.context = context;
		final LayoutInflater factory = LayoutInflater.from(context);
		factory.inflate(R.layout.widget_wanren_area, this);

		totalPourText = (TextView) this
				.findViewById(R.id.wanren_num);
		areaImage = (ImageView) this.findViewById(R.id.wanren_pour);
		chipContainer = (RelativeLayout) this
				.findViewById(R.id.wanren_heibai);
		myPourText = (TextView) this
				.findViewById(R.id.wanren_myscore);
		winLoseIcon = (ImageView) this
				.findViewById(R.id.wanren1_result);
		pokerView = (ThreePokerView) this
				.findViewById(R.id.wanren1_poker);

		chipWidth = (int) getResources().getDimension(
				R.dimen.wanren_chip_width);
		chipHeight = (int) getResources().getDimension(
				R.dimen.wanren_chip_height);
		maxChipX = (int) getResources().getDimension(
				R.dimen.wanren_allpool_width)
				- chipWidth;
		maxChipY = (int) getResources().getDimension(
				R.dimen.wanren_allpool_height)
				- chipHeight;

	}

	public WanrenAreaView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		final LayoutInflater factory = LayoutInflater.from(context);
		factory.inflate(R.layout.widget_wanren_area, this);

		totalPourText = (TextView) this
				.findViewById(R.id.wanren_num);
		areaImage = (ImageView) this.findViewById(R.id.wanren_pour);
		chipContainer = (RelativeLayout) this.findViewById(R.id.wanren_heibai);
		myPourText = (TextView) this
				.findViewById(R.id.wanren_myscore);
		winLoseIcon = (ImageView) this
				.findViewById(R.id.wanren1_result);
		pokerView = (ThreePokerView) this
				.findViewById(R.id.wanren1_poker);

		chipWidth = (int) getResources().getDimension(
				R.dimen.wanren_chip_width);
		chipHeight = (int) getResources().getDimension(
				R.dimen.wanren_chip_height);
		maxChipX = (int) getResources().getDimension(
				R.dimen.wanren_allpool_width)
				- chipWidth;
		maxChipY = (int) getResources().getDimension(
				R.dimen.wanren_allpool_height)
				- chipHeight;

	}

	public WanrenAreaView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;
		final LayoutInflater factory = LayoutInflater.from(context);
		factory.inflate(R.layout.widget_wanren_area, this);

		totalPourText = (TextView) this
				.findViewById(R.id.wanren_num);
		areaImage = (ImageView) this.findViewById(R.id.wanren_pour);
		chipContainer = (RelativeLayout) this.findViewById(R.id.wanren_heibai);
		myPourText = (TextView) this
				.findViewById(R.id.wanren_myscore);
		winLoseIcon = (ImageView) this
				.findViewById(R.id.wanren1_result);
		pokerView = (ThreePokerView) this
				.findViewById(R.id.wanren1_poker);

		chipWidth = (int) getResources().getDimension(
				R.dimen.wanren_chip_width);
		chipHeight = (int) getResources().getDimension(
				R.dimen.wanren_chip_height);
		maxChipX = (int) getResources().getDimension(
				R.dimen.wanren_allpool_width)
				- chipWidth;
		maxChipY = (int) getResources().getDimension(
				R.dimen.wanren_allpool_height)
				- chipHeight;
	}

	/**
	 * Adds a single chip of fixed size no matter how large pour is; zero or negative amounts add
	 * nothing. Math.random stays below 1, so the truncated margin x runs from 0 to maxChipX - 1,
	 * which is 0 to 159 in the example above.
	 */
	private void addChip(int pour) {
		if (pour <= 0) {
			return;
		}
		final ImageView chip = new ImageView(context);
		chip.setBackgroundResource(R.drawable.chip);
		final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				chipWidth, chipHeight);
		final int x = (int) (Math.random() * maxChipX);
		final int y = (int) (Math.random() * maxChipY);
		params.setMargins(x, y, 0, 0);
		chip.setLayoutParams(params);
		chipContainer.addView(chip);
	}

	/**
	 * total is the area's running bet sum, not an increment. Zero clears all chips and lastPour.
	 * The first non-zero total adds one chip, and later totals add one chip for the rise; e.g. 100
	 * then 300 adds a chip for the 200 difference. A total equal to or below lastPour adds nothing
	 * but still becomes the new lastPour.
	 */
	public void addPour(int total) {
		if (total == 0) {
			lastPour = 0;
			chipContainer.removeAllViews();
		} else if (lastPour == 0) {
			lastPour = total;
			addChip(lastPour);

		} else {
			addChip(total - lastPour);
			lastPour = total;
		}
	}

	/**
	 * Delegates to paiLocation, so an index of 4 or more yields null.
	 */
	public int[] getCardLocation(int index) {
		return pokerView.paiLocation(index);
	}

	public ThreePokerView getPoker() {
		return pokerView;
	}

	/**
	 * Restores the same prompt text and colour that setMy_pour uses for a zero bet. lastPour is
	 * left as it is here; only addPour(0) sets it back to zero.
	 */
	public void reset() {
		totalPourText.setText("");
		winLoseIcon.setVisibility(GONE);
		chipContainer.removeAllViews();
		myPourText.setTextColor(Color.parseColor("#9ed4b4"));
		myPourText.setText("点击此区域下注");
		pokerView.reset();
	}

	public void setAreaText(int res) {
		areaImage.setBackgroundResource(res);
	}

	public void setCard(int index) {
		pokerView.setCard(index);
	}

	/**
	 * Amounts above 1000000 are divided by 10000 as a float and suffixed with W; e.g. 2500000
	 * shows 250.0W. Amounts up to 1000000 show the plain integer. Zero or negative brings back the
	 * prompt text and its colour.
	 */
	public void setMy_pour(int my_pour) {
		if (my_pour > 0) {
			myPourText.setTextColor(Color.parseColor("#7cd2ff"));
			if (my_pour > 1000000) {
				float temp = my_pour / 10000.0f;
				myPourText.setText(temp + "W");
			} else {
				myPourText.setText(my_pour + "");
			}
		} else {
			myPourText.setTextColor(Color.parseColor("#9ed4b4"));
			myPourText.setText("点击此区域下注");
		}

	}

	/**
	 * Values from 1 to 9 are shown with a K suffix, e.g. 7K. Values of 10 or more are divided by
	 * 10 as a float and shown with W, e.g. 25 gives 2.5W and 10 gives 1.0W. Zero or negative
	 * clears the text.
	 */
	public void setTotal_pour(int total_pour) {
		if (total_pour > 0) {
			if (total_pour >= 10) {// 大于1万
				float temp = total_pour / 10.0f;
				totalPourText.setText(temp + "W");
			} else {
				totalPourText.setText(total_pour + "K");
			}
		} else {
			totalPourText.setText("");
		}
	}

	/**
	 * A state of 1 shows the sheng drawable, 0 shows the fu drawable, and any other state clears
	 * the background. The icon is made visible in every case.
	 */
	public void setWinlose(int state) {
		if (state == 1) {
			winLoseIcon.setBackgroundResource(R.drawable.sheng);
		} else if (state == 0) {
			winLoseIcon.setBackgroundResource(R.drawable.fu);
		} else {
			winLoseIcon.setBackground(null);
		}
		winLoseIcon.setVisibility(VISIBLE);
	}

	public void showCards(int[] cards) {
		pokerView.showCards(cards);
	}
}
