/*
 * Draws a spinning prize wheel and runs one spin per tap on the pointer. A tap checks the player's
 * coins and free spins, fetches the result from the server in the background, and turns the
 * winning slot into a target angle with setStopPlace. A second background task then runs runFunc,
 * which steps rotateDegree toward that target and redraws through postInvalidate; onDraw rotates
 * only the dial bitmap by that angle. The busy flag, stopRoter and stopDegree are shared between
 * the UI thread and the worker thread that runs runFunc, and they gate taps and end the loop.
 */
package com.belvavia.zjh.game.lucky;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.tortator.GameApp;
import com.tortator.net.AsyncTaskNet;
import com.tortator.net.AsyncTaskNet.AsyncTaskEneity;
import com.belvavia.zjh.R;
import com.belvavia.zjh.coin.drop.DropCoin;
import com.belvavia.zjh.entity.SelfInfo;
import com.belvavia.zjh.net.http.HttpLucky;
import com.belvavia.zjh.pop.CommTipPop;
import com.belvavia.zjh.sound.SoundManager;

import java.util.Random;

import org.json.JSONObject;

public class Circleview extends ImageView {
	/**
	 * Decoded once in init; the pointer bitmap's size also sets the tappable area in onTouchEvent.
	 */
	private Bitmap rotorBitmap;
	private Bitmap borderBitmap;
	private Bitmap pointerBitmap;
	/**
	 * Nonzero while a result is being fetched or the wheel is turning, so taps are ignored. Reset
	 * to 0 when the request fails, in runFunc and in the result popup's finally block.
	 */
	int busy = 0;
	/**
	 * Extra full turns added to the stop angle, set to 3, 4 or 5 on each spin; runFunc also uses
	 * it to choose its delay bands.
	 */
	int extraLaps = 0; // 一共在原地转了几圈

	private boolean ready = false;

	public boolean isStopRoter() {
		return stopRoter;
	}

	public void setStopRoter(boolean stopRoter) {
		this.stopRoter = stopRoter;
	}

	/**
	 * True while idle; runFunc only advances the angle while this is false and sets it back to
	 * true once the target is reached.
	 */
	private boolean stopRoter = true;

	/**
	 * Total dial angle, which keeps growing across spins and is never wrapped; setStopPlace
	 * reduces it modulo 360 to find where the dial currently points.
	 */
	float rotateDegree = 0;
	Matrix rotorMatrix = new Matrix(); //轮盘的View  
	Matrix borderMatrix = new Matrix(); // 边框的View  
	Matrix pointerMatrix = new Matrix(); // 指针的View 

	/**
	 * Absolute angle at which the current spin ends; 0 means no target, and runFunc resets it to 0
	 * after each stop.
	 */
	float stopDegree = 0;

	/**
	 * Sizes passed to the constructor and used for all layout: every bitmap is centred on the
	 * point (width/4, height/2).
	 */
	int width = 0;
	int height = 0;
	Context context;

	public Circleview(Context context,int width, int height) {
		super(context);
		this.context = context;
		this.width = width;
		this.height = height;
		init();
	}

	public void init() {
		rotorBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.bg_dial);
		borderBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.border);
		pointerBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.btn_dial);

		ready = true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		rotorMatrix.reset();
		borderMatrix.reset();
		pointerMatrix.reset();
		canvas.drawColor(Color.TRANSPARENT);
		if (ready) {

			Paint paint = new Paint();
			paint.setAntiAlias(true);
			paint.setFilterBitmap(true);

			rotorMatrix.setTranslate(width / 4 - rotorBitmap.getWidth() / 2,
					height / 2 - rotorBitmap.getHeight() / 2);

			// Places the border's top at h - w/2 above the centre point, so the point w/2 up from
			// its bottom edge meets the dial centre; for a border 200 wide and 260 tall the top
			// sits 160 above centre.
			borderMatrix.setTranslate(width / 4 - borderBitmap.getWidth() / 2,
					height / 2 - (borderBitmap.getHeight() - borderBitmap.getWidth()/2));
			
			pointerMatrix.setTranslate(width / 4 - pointerBitmap.getWidth() / 2,
					height / 2 - pointerBitmap.getHeight() / 2);
			
			// preRotate applies the rotation before the translation, pivoting on the bitmap's own
			// centre, so the dial turns in place; the border and pointer are drawn without
			// rotation.
			rotorMatrix.preRotate(rotateDegree, rotorBitmap.getWidth() / 2,
					rotorBitmap.getHeight() / 2);
			
			//画图
			canvas.drawBitmap(rotorBitmap, rotorMatrix, paint);
			canvas.drawBitmap(borderBitmap, borderMatrix, paint);
			canvas.drawBitmap(pointerBitmap, pointerMatrix, paint);

		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float touchY = event.getY();
		float touchX = event.getX();
		//点击指针按钮
		if (touchX > (width / 4 - pointerBitmap.getWidth())
				&& touchX < (width / 4 + pointerBitmap.getWidth())
				&& touchY > (height / 2 - pointerBitmap.getHeight())
				&& touchY < (height / 2 + pointerBitmap.getHeight() / 2)) {
			if (busy != 0) {
				return super.onTouchEvent(event);
			}
						
			// A spin needs at least 30000 coins or at least one free spin; otherwise only the tip
			// popup is shown and nothing is sent.
			if (SelfInfo.instance().coin < 30000 && SelfInfo.instance().free <= 0) {
				CommTipPop commTipPop = new CommTipPop(GameApp.instance().currentAct, GameApp.instance().currentAct.getResources().getString(R.string.lucky_tip1), true);
				commTipPop.show();
			}else{
				SoundManager.play("audio/dice/dnc_start.mp3");			
				// Set at the tap, so a second tap during the request is ignored.
				busy = 1;
				//获取幸运的结果
				AsyncTaskNet.start(this.context, null, false, new AsyncTaskEneity() {
					
					@Override
					public String onThreadRun() {
						
						return HttpLucky.get_lucky_result(SelfInfo.instance().getUID(), SelfInfo.instance().token);
					}
					
					@Override
					public void onAfterUIRun(String what) {
						
						try {
							if (what == null) {
								busy = 0;
								CommTipPop commTipPop = new CommTipPop(GameApp.instance().currentAct, GameApp.instance().currentAct.getResources().getString(R.string.network_err), true);
								commTipPop.show();
							}else{
								JSONObject jo = new JSONObject(what);
								int result = jo.optInt("result", 0);
								if (result == 0) { //获取成功
									int bid = jo.optInt("bid", 0); 
									SelfInfo.instance().free = jo.optInt("free", 0);
									SelfInfo.instance().coin = jo.optLong("coin", 0);
									JSONObject props = jo.optJSONObject("props");
									if (props != null) {
										SelfInfo.instance().tools = props;
									}
									
									// The server's bid is 1-based; setStopPlace maps 1 to 15, and
									// any other value leaves the target slot at 0 degrees.
									int betcount = bid - 1; // 下注区域

									Random rand = new Random();
									extraLaps = rand.nextInt(3) + 3; // 转圈圈

									// The target must be set before stopRoter is cleared, because
									// runFunc stops as soon as rotateDegree reaches a nonzero
									// stopDegree.
									setStopPlace(betcount);
									setStopRoter(false);
									msg = jo.optString("msg", GameApp.instance().currentAct.getResources().getString(R.string.lucky_tip2));
									//转动结束后提示结果
									AsyncTaskNet.start(context, null, false, new AsyncTaskEneity() {
										
										@Override
										public String onThreadRun() {
											runFunc();
									
											return null;
										}
										
										@Override
										public void onAfterUIRun(String what) {
											try {							
												CommTipPop commTipPop = new CommTipPop(GameApp.instance().currentAct, msg, true);
												commTipPop.show();
												((CircleActivity)GameApp.instance().currentAct)  .setUserCoins();

											} catch (Exception e) {
												e.printStackTrace();
											}finally{
												busy = 0;
												//每次开完奖 都提示回收硬币
												Intent sIntent = new Intent(GameApp.instance().currentAct, DropCoin.class);
												GameApp.instance().currentAct.startActivity(sIntent);
											}		
										}
									});							
								}else{
									busy = 0;
									msg = jo.optString("msg", GameApp.instance().currentAct.getResources().getString(R.string.lucky_tip3));
									CommTipPop commTipPop = new CommTipPop(GameApp.instance().currentAct, msg, true);
									commTipPop.show();
								}																
							}							
						} catch (Exception e) {
							busy = 0;
							e.printStackTrace();
							// On a parse or UI error, the popup shows whatever text msg held from
							// an earlier spin, or the empty string on the first one.
							CommTipPop commTipPop = new CommTipPop(GameApp.instance().currentAct, msg, true);
							commTipPop.show();
						}
					}

					
				});
				
			}
			
			
		}
		return super.onTouchEvent(event);
	}

	public String msg = "";

	/**
	 * Runs on a background thread and returns only when the spin is over, so it redraws with
	 * postInvalidate rather than invalidate.
	 */
	public void runFunc() {

		try {			
			int wait_counter = 0;

			// While stopRoter is true, the loop keeps cycling without sleeping until it is
			// cleared.
			while (true) {
				if (isStopRoter() == false) {
					// Stops at the first angle at or past the target, so the dial can pass the
					// target by part of a step; busy is also cleared here, from the worker thread.
					if (stopDegree != 0 && rotateDegree >= stopDegree) {
						setStopRoter(true);
						stopDegree = 0;																
						busy = 0;
						break;
					}

					float gap = stopDegree - rotateDegree;
					// Steps 15 degrees per frame while a full lap or more remains, then 10 degrees
					// per frame for the final lap.
					if (gap < 360) {
						rotateDegree += 10;
						setRotate_degree(rotateDegree);
					} else {
						rotateDegree += 15;
						setRotate_degree(rotateDegree);
					}

					// Sets the frame delay from the remaining distance. For example, with 5 extra
					// laps and a remaining distance of 2430: above 1440 the delay is 60 ms; from
					// 1440 down to 720 it is 30 ms; below 720 it rises by 10 per frame up to 60
					// ms, which slows the dial near the end.
					if ((stopDegree - rotateDegree) < (360 * 2)) {
						if (wait_counter < 60) {
							wait_counter += 10;
						}
					} else if (stopDegree - rotateDegree < 360) {
						if (wait_counter < 60) {
							wait_counter += 10;
						}
					} else if (stopDegree - rotateDegree > (this.extraLaps - 1)	* 360) {
						wait_counter = 60;
					} else if (stopDegree - rotateDegree > (this.extraLaps - 2)	* 360) {
						wait_counter = 30;
					} else if (stopDegree - rotateDegree > (this.extraLaps - 3) * 360) {
						wait_counter = 30;
					} else {
						if ((wait_counter - 20) > 0)	wait_counter -= 20;
					}
					postInvalidate();
					Thread.sleep(wait_counter);
				} else {
					continue;
				}				
			}
			
					

		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	public void setRotate_degree(float rot_degree) {
		this.rotateDegree = rot_degree;
	}
	//依据下注区间 设置效果停留的区域
	public void setStopPlace(int num) {
		float nPlace = 0;

		switch (num) {
		case 1:
			nPlace = 337.5F;
			break;
		case 2:
			nPlace = 315.0F;
			break;
		case 3:
			nPlace = 292.5F;
			break;
		case 4:
			nPlace = 270.0F;
			break;
		case 5:
			nPlace = 247.5F;
			break;
		case 6:
			nPlace = 225.0F;
			break;
		case 7:
			nPlace = 202.5F;
			break;
		case 8:
			nPlace = 180.0F;
			break;
		case 9:
			nPlace = 157.5F;
			break;
		case 10:
			nPlace = 135.0F;
			break;
		case 11:
			nPlace = 112.5F;
			break;
		case 12:
			nPlace = 90.0F;
			break;
		case 13:
			nPlace = 67.5F;
			break;
		case 14:
			nPlace = 45.0F;
			break;
		case 15:
			nPlace = 22.5F;
			break;
		}
		//初始化转圈效果的停止点
		int mySign = (int) rotateDegree / 360;
		float first_degree = 0;
		if (mySign == 0) {
			//第一次
			first_degree = rotateDegree;
			
		} else {
			//第n次还在这个位置停下来的
			first_degree = rotateDegree - (360 * mySign);
		}
		
		float final_degree = first_degree - nPlace;
		//依据转的圈圈数再进一步处理
		stopDegree = rotateDegree + (360 * this.extraLaps) + 360
				- final_degree;

	}

}
