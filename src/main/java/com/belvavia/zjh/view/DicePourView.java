/*
 * Betting surface of a dice table that draws the chips staked on each betting area and turns
 * finger lifts into bet requests. Two rows of nine areas are placed as fractions of screen width,
 * using design widths of 960 for the top row and 980 for the bottom, and the rows split at half
 * the table height. render draws chip stacks and amount labels from totals held in DiceActivity,
 * while onTouchEvent maps a touch to an area code and sends it through diceSockPro.pour. Sending
 * is gated by the activity's status, coin and pourOk fields and throttled through a static
 * timestamp.
 */
package com.belvavia.zjh.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;

import com.tortator.GameApp;
import com.belvavia.zjh.DiceActivity;
import com.belvavia.zjh.R;
import com.belvavia.zjh.net.share.DiceCommand;
import com.belvavia.zjh.utils.BitmapUtil;

import java.util.ArrayList;

public class DicePourView extends DiceSurface   implements DiceCommand{

	public DiceActivity activity;

	/**
	 * Pixel size of each chip bitmap; also sets the vertical spacing of the labels.
	 */
	private int diceSize;//骰子大小
	/**
	 * Horizontal step between overlapping chip images in a stack, one third of diceSize.
	 */
	private int diceGap;//骰子间间隙
	
	private int tableHeight;//木桌子高度
	private int textSize;//字体大小

	/**
	 * Static, so the 300 ms throttle is shared by every instance of this view.
	 */
	static long lastPourTime = 0;
	static long minPourInterval = 300;
	
	public DicePourView( DiceActivity activity, Context context) {
		super(context);
		this.activity = activity;
		// Bets are sent through the socket object held by the application.
		diceSockPro = GameApp.instance().diceSoc;
		init();
	}

	/**
	 * Draws the text twice at one spot, first thick and bold in the outline colour, then thin in
	 * the fill colour on top, giving an outlined look; the shared paint is left centred, non-bold
	 * and in the fill colour.
	 */
	private void drawOutlinedText(Canvas c, Paint paint, String text, int x, int y, String outlineColor, String textColor) {
		paint.setStrokeWidth(4);
		paint.setStyle(Paint.Style.FILL_AND_STROKE);
		paint.setFakeBoldText(true);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(textSize);
		paint.setColor(Color.parseColor(outlineColor));
		c.drawText(text, x, y, paint);
		
		paint.setStrokeWidth(0);
		paint.setStyle(Paint.Style.FILL_AND_STROKE);
		paint.setFakeBoldText(false);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setColor(Color.parseColor(textColor));
		c.drawText(text, x, y, paint);
	}

	/**
	 * Any exception ends drawing of the remaining areas for that frame without being reported.
	 */
	public synchronized void drawDiceHowMoeny(Canvas canvas, Paint paint) {
		try {
			// 上边池子
			int topy = tableHeight / 4 - diceSize / 2;
			// X positions are in a 960-wide design space and are scaled to the screen inside
			// isdrawDiceHowMoeny.
			isdrawDiceHowMoeny(canvas, paint, activity.twelve, activity.my_twelve, 70, topy, 960);
			isdrawDiceHowMoeny(canvas, paint, activity.fourteen, activity.my_fourteen, 182, topy, 960);
			isdrawDiceHowMoeny(canvas, paint, activity.fifteen, activity.my_fifteen, 267, topy, 960);
			isdrawDiceHowMoeny(canvas, paint, activity.sixteen, activity.my_sixteen, 352, topy, 960);
			isdrawDiceHowMoeny(canvas, paint, activity.twenty, activity.my_twenty, 475, topy, 960);
			isdrawDiceHowMoeny(canvas, paint, activity.seventeen, activity.my_seventeen, 599, topy, 960);
			isdrawDiceHowMoeny(canvas, paint, activity.eighteen, activity.my_eighteen, 688, topy, 960);
			isdrawDiceHowMoeny(canvas, paint, activity.nineteen, activity.my_nineteen, 776, topy, 960);
			isdrawDiceHowMoeny(canvas, paint, activity.thirteen, activity.my_thirteen, 890, topy, 960);
			
			// 下边池子
			int bottomy = tableHeight * 3 / 4 - diceSize / 2;
			isdrawDiceHowMoeny(canvas, paint, activity.three, activity.my_three, 60, bottomy, 980);
			isdrawDiceHowMoeny(canvas, paint, activity.four, activity.my_four, 175, bottomy, 980);
			isdrawDiceHowMoeny(canvas, paint, activity.five, activity.my_five, 280, bottomy, 980);
			isdrawDiceHowMoeny(canvas, paint, activity.six, activity.my_six, 385, bottomy, 980);
			isdrawDiceHowMoeny(canvas, paint, activity.sevent, activity.my_sevent, 480, bottomy, 980);
			isdrawDiceHowMoeny(canvas, paint, activity.eight, activity.my_eight, 590, bottomy, 980);
			isdrawDiceHowMoeny(canvas, paint, activity.nine, activity.my_nine, 690, bottomy, 980);
			isdrawDiceHowMoeny(canvas, paint, activity.ten, activity.my_ten, 795, bottomy, 980);
			isdrawDiceHowMoeny(canvas, paint, activity.eleven, activity.my_eleven, 910, bottomy, 980);
		} catch (Exception e) {

		}

	}

	public void init() {
		// The display width is the reference that every area position is scaled against.
		Display phone = activity.getWindowManager().getDefaultDisplay();
		screenWidth = phone.getWidth();
		screenHeight = phone.getHeight();
		
		//初始化骰子图片
		diceSize = (int) this.getResources().getDimension(R.dimen.dice_size);//骰子大小
		tableHeight = (int) getResources().getDimension(R.dimen.dice_table_height);//木桌子高度
		textSize = (int) getResources().getDimension(R.dimen.dice_textsize);//字体大小
		
		// For example a 60 px chip gives a 20 px step.
		diceGap = diceSize / 3;//骰子间间隙
		
		// Order matters: isdrawDiceHowMoeny picks by index, 0 for the smallest denomination up to
		// 3 for the largest.
		ArrayList d = new ArrayList();
		d.add(BitmapUtil.getBitmap(activity, R.drawable.chip_bg_xiao, diceSize,
				diceSize));
		d.add(BitmapUtil.getBitmap(activity, R.drawable.chip_bg_10, diceSize,
				diceSize));
		d.add(BitmapUtil.getBitmap(activity, R.drawable.chip_bg_1w, diceSize,
				diceSize));
		d.add(BitmapUtil.getBitmap(activity, R.drawable.chip_bg_10w, diceSize,
				diceSize));
		dicePours = d;
	}

	/**
	 * Draws one area, and nothing when chip is zero or less; chip counts thousands, as the "K"
	 * label and chip * 1000 show.
	 */
	public void isdrawDiceHowMoeny(Canvas canvas, Paint paint, int chip, int ichip, int px, int py, int width) {
		int dice = screenWidth;
		if (chip > 0) {
			// Scales from design space to screen, e.g. width 1920 and px 182 over 960 give 364.
			px = dice * px / width;
			
			//底注文本
			String str = "";
			// Below ten thousands the label reads "5K"; otherwise chip is divided by 10 and shown
			// with 万, so 25 becomes "2.5万".
			if (chip < 10) {
				str = chip + "K";
			} else {
				str = chip / 10.0F + "万";
			}
			int textY = py - (diceSize / 2) - 10;
			drawOutlinedText(canvas, paint, str, px, textY, "#00314d", "#76ccfe");
			
			//我的注文本
			if (ichip > 0) {
				// The player's own stake is shown raw below 10000 and in tens of thousands above,
				// so 15000 becomes "1.5W".
				if (ichip < 10000) {
					str = ichip + "";
				} else {
					str = ichip / 10000.0F + "W";
				}
				// Own-stake label sits two chip heights below the chips.
				textY = py + diceSize * 2;
				drawOutlinedText(canvas, paint, str, px, textY, "#490000", "#ffcc00");
			}
			
			//渲染骰子图片
			px = px - diceGap * 3;
			int index = 0;
			// At most one chip per denomination is drawn: e.g. chip 123 gives 123000, no million
			// chip, one index-2 chip leaving 23000, one index-1 chip leaving 3000, then the pair
			// of index-0 chips.
			int money = chip * 1000;
			if (money / 1000000 > 0) {
				int x = px + diceGap * index;
				canvas.drawBitmap((Bitmap) dicePours.get(3), x, py, paint);
				index++;
				money = money % 1000000;// 剩余金额
			}
			if (money / 100000 > 0) {
				int x = px + diceGap * index;
				canvas.drawBitmap((Bitmap) dicePours.get(2), x, py, paint);
				index++;
				money = money % 100000;// 剩余金额
			}
			if (money / 10000 > 0) {
				int x = px + diceGap * index;
				canvas.drawBitmap((Bitmap) dicePours.get(1), x, py, paint);
				index++;
				money = money % 10000;// 剩余金额
			}
			if (money / 1000 > 0) {
				int x = px + diceGap * index;
				canvas.drawBitmap((Bitmap) dicePours.get(0), x, py, paint);
				index++;
				x = px + diceGap * index;
				// The smallest denomination is always drawn as two overlapping chips.
				canvas.drawBitmap((Bitmap) dicePours.get(0), x, py, paint);
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// Every touch down posts message 2 to the activity handler, whatever the betting
			// state.
			activity.myHandler.sendEmptyMessage(2);
		}
		// 手指抬起
		else if (MotionEvent.ACTION_UP == event.getAction()) {
			float px = event.getX();
			float py = event.getY();

			// Only bets in status 5, with at least 20000 coins, a chip no larger than the coins,
			// top not below havepour, and pourOk set.
			if (activity.status == 5	&& activity.coins >= 20000//如果还有金币可以压注
					&& activity.chip <= activity.coins//如果选择的筹码少于拥有的金币
					&& activity.top >= activity.havepour//如果拥有金额不低于已经下注额
					&& activity.pourOk) {
				//防止短时间内反复下注
				long cur = System.currentTimeMillis();
				// Taps within 300 ms of the last accepted tap are consumed without betting.
				if (cur - lastPourTime < minPourInterval) {
					Log.d("pour", " current: " + cur + "last: " + lastPourTime);
					return true;
				}
				// Updated before the area lookup, so a tap that lands on no area still restarts
				// the interval.
				lastPourTime = cur;
				
				int w = screenWidth;
				// 上边池子
				if (py < tableHeight / 2) {
					// Strict comparisons leave exact boundaries unmatched, e.g. with w 960 a touch
					// at x 140 sends nothing.
					if (px < w * 140 / 960) {
						diceSockPro.pour(activity.chip, 12);// 第一个参数是筹码,第二个参数是哪个点数
					} else if (px > w * 140 / 960 && px < w * 225 / 960) {
						diceSockPro.pour(activity.chip, 14);// 第一个参数是筹码,第二个参数是哪个点数
					} else if (px > w * 225 / 960 && px < w * 310 / 960) {
						diceSockPro.pour(activity.chip, 15);
					} else if (px > w * 310 / 960 && px < w * 395 / 960) {
						diceSockPro.pour(activity.chip, 16);
					} else if (px > w * 395 / 960 && px < w * 555 / 960) {
						diceSockPro.pour(activity.chip, 20);
					} else if (px > w * 555 / 960 && px < w * 643 / 960) {
						diceSockPro.pour(activity.chip, 17);
					} else if (px > w * 643 / 960 && px < w * 733 / 960) {
						diceSockPro.pour(activity.chip, 18);
					} else if (px > w * 733 / 960 && px < w * 820 / 960) {
						diceSockPro.pour(activity.chip, 19);
					} else if (px > w * 820 / 960) {
						diceSockPro.pour(activity.chip, 13);
					}
				}
				// 下边池子
				else {
					// Bottom-row boundaries use the 980 design width, matching the bottom-row
					// drawing.
					if (px < w * 120 / 980) {
						diceSockPro.pour(activity.chip, 1);// 第一个参数是筹码,第二个参数是哪个点数
					} else if (px > w * 120 / 980 && px < w * 230 / 980) {
						diceSockPro.pour(activity.chip, 2);
					} else if (px > w * 230 / 980 && px < w * 330 / 980) {
						diceSockPro.pour(activity.chip, 3);
					} else if (px > w * 330 / 980 && px < w * 430 / 980) {
						diceSockPro.pour(activity.chip, 4);
					} else if (px > w * 430 / 980 && px < w * 530 / 980) {
						diceSockPro.pour(activity.chip, 5);
					} else if (px > w * 530 / 980 && px < w * 632 / 980) {
						diceSockPro.pour(activity.chip, 8);
					} else if (px > w * 632 / 980 && px < w * 732 / 980) {
						diceSockPro.pour(activity.chip, 9);
					} else if (px > w * 732 / 980 && px < w * 840 / 980) {
						diceSockPro.pour(activity.chip, 10);
					} else if (px > w * 840 / 980) {
						diceSockPro.pour(activity.chip, 11);
					}
				}
			}
		}
		// Returning true for every event, including ACTION_DOWN, keeps the later ACTION_UP coming
		// to this view.
		return true;
	}

	@Override
	protected void render(Canvas canvas, Paint paint) {
		drawDiceHowMoeny(canvas, paint);
	}
}
