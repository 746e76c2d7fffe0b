/*
 * Runs the lucky-wheel screen. onCreate fetches the free and coin values through
 * HttpLucky.get_lucky_info, stores them in SelfInfo and shows them. A tap on the luck button sets
 * drawing and asks HttpLucky.get_lucky_result for a draw. It then writes the returned free, coin
 * and props into SelfInfo and passes the decremented bid to luckDraw, which spins the wheel image.
 * When the spin ends, the screen shows the message, refreshes the counts, clears drawing and opens
 * DropCoin; while drawing is true, both back and a new draw are refused.
 */
package com.belvavia.zjh.game.lucky;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.tortator.GameApp;
import com.tortator.net.AsyncTaskNet;
import com.tortator.util.ToastUtil;
import com.belvavia.zjh.R;
import com.belvavia.zjh.coin.drop.DropCoin;
import com.belvavia.zjh.entity.SelfInfo;
import com.belvavia.zjh.net.http.HttpLucky;
import com.belvavia.zjh.pop.CommTipPop;
import com.belvavia.zjh.pop.SelfInfoPop;
import com.belvavia.zjh.sound.MusicMgr;
import com.belvavia.zjh.sound.SoundManager;

import org.json.JSONObject;

public class CircleActivity extends Activity implements View.OnClickListener {
	private ImageView wheelImage;

	public Button backBtn;
	public Button luckbtn;

	private TextView coinText;
	private TextView freeText;

	public long coin;
	public int free;

	protected SelfInfoPop selfPop;
	/**
	 * Message from the last draw response, shown when the spin ends. The exception handler also
	 * shows it, and there it still holds the previous value or the empty start value.
	 */
	String tipMsg = "";

	@Override
	public void onBackPressed() {
		handleBack();
	}

	private void handleBack() {
		// Refuses to close mid-spin, because drawing clears only when the spin ends or the request
		// fails.
		if (drawing) {
			ToastUtil.showMessage(this.getResources().getString(
					R.string.lucky_no_back));
		} else {
			finish();
		}
	}

	/**
	 * True from the luck-button tap until the spin animation ends or the draw request fails; it
	 * guards both the luck button and back.
	 */
	boolean drawing = false;
	RotateAnimation rotateAnim = null;

	/**
	 * Turns num into a stop angle of 360 - 22.5 * num, which gives 16 slots of 22.5 degrees; 0 or
	 * any value outside 1..15 stops at 0. Example: num 3 gives 292.5, so the wheel turns 1080 +
	 * 292.5 = 1372.5 degrees.
	 */
	public void luckDraw(int num) {
		float an;
		switch (num) {
		case 1:
			an = 360 - 22.5f;
			break;
		case 2:
			an = 360 - 22.5f * 2;
			break;
		case 3:
			an = 360 - 22.5f * 3;
			break;
		case 4:
			an = 360 - 22.5f * 4;
			break;
		case 5:
			an = 360 - 22.5f * 5;
			break;
		case 6:
			an = 360 - 22.5f * 6;
			break;
		case 7:
			an = 360 - 22.5f * 7;
			break;
		case 8:
			an = 360 - 22.5f * 8;
			break;
		case 9:
			an = 360 - 22.5f * 9;
			break;
		case 10:
			an = 360 - 22.5f * 10;
			break;
		case 11:
			an = 360 - 22.5f * 11;
			break;
		case 12:
			an = 360 - 22.5f * 12;
			break;
		case 13:
			an = 360 - 22.5f * 13;
			break;
		case 14:
			an = 360 - 22.5f * 14;
			break;
		case 15:
			an = 360 - 22.5f * 15;
			break;
		default:
			an = 0f;
			break;
		}
		// Three full turns plus the stop angle, pivoting on the center of the wheel image.
		rotateAnim = new RotateAnimation(0, 360 * 3f + an,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		// Keeps the wheel at its final angle after the animation instead of returning it to 0.
		rotateAnim.setFillAfter(true);
		rotateAnim.setDuration(3000);
		rotateAnim.setRepeatCount(0);
		rotateAnim.setInterpolator(new AccelerateDecelerateInterpolator());
		rotateAnim.setRepeatMode(RotateAnimation.REVERSE);
		rotateAnim.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// By now SelfInfo already holds the values from the draw response, so setUserCoins
				// shows the new totals; on success, drawing is cleared only here.
				new CommTipPop(GameApp.instance().currentAct, tipMsg, true)
						.show();
				setUserCoins();
				drawing = false;
				Intent intent = new Intent(
						GameApp.instance().currentAct, DropCoin.class);
				startActivity(intent);
			}
		});

		wheelImage.startAnimation(rotateAnim);

	}

	

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.circle_back_btn:
			handleBack();
			MusicMgr.clearHall();
			break;
		case R.id.circle_luck_btn: {
			if (drawing) {
				ToastUtil
						.showMessage(getResources().getString(R.string.wait_for_circle));
				return;
			}
			SoundManager.play("audio/dice/dnc_start.mp3");
			// Set at the tap, on the UI thread, so a second tap before the request starts is refused.
			drawing = true;

			AsyncTaskNet.start(this, null, false,
					new AsyncTaskNet.AsyncTaskEneity() {
						@Override
						public void onAfterUIRun(String result) {
							try {
								if (result == null) {
									drawing = false;
									new CommTipPop(
											GameApp.instance().currentAct,
											GameApp.instance().currentAct.getResources()
													.getString(
															R.string.cannot_receive_server_data),
											true).show();
								} else {
									JSONObject json = new JSONObject(result);

									// A missing result key also reads as 0, so it is treated as
									// success.
									int res = json.optInt("result", 0);

									if (res == 0) {
										int pos = json.optInt("bid", 0);
										SelfInfo.instance().free = json.optInt(
												"free", 0);
										SelfInfo.instance().coin = json.optLong(
												"coin", 0l);
										JSONObject ob = json
												.optJSONObject("props");
										// Props are replaced only when the response has them;
										// otherwise the earlier SelfInfo.tools stays.
										if (ob != null) {
											SelfInfo.instance().tools = ob;
										}
										// bid 1 becomes 0 and stops at 0 degrees, while bid 4
										// becomes 3 and stops at 292.5. A missing bid becomes -1
										// and also stops at 0.
										pos--;
										tipMsg = json.optString("msg",
												getResources().getString(
														R.string.win_coin));

										// drawing stays true here, because the animation's end
										// handler clears it.
										luckDraw(pos);
									} else {
										drawing = false;
										tipMsg = json.optString("msg",
												getResources().getString(
														R.string.error_lucky));

										new CommTipPop(
												GameApp.instance().currentAct,
												tipMsg, true).show();
									}
								}
							} catch (Exception je) {
								// A malformed response lands here; drawing is cleared so the
								// player can tap again.
								drawing = false;
								je.printStackTrace();
								new CommTipPop(GameApp.instance().currentAct,
										tipMsg, true).show();
							}
						}

						@Override
						public String onThreadRun() {
							return HttpLucky.get_lucky_result(SelfInfo.instance()
									.getUID(), SelfInfo.instance().token);
						}
					});
		}
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_luck);
		wheelImage = (ImageView) findViewById(R.id.wheel_image);

		backBtn = (Button) findViewById(R.id.circle_back_btn);

		luckbtn = (Button) findViewById(R.id.circle_luck_btn);

		coinText = (TextView) findViewById(R.id.text_coin_luck);
		freeText = (TextView) findViewById(R.id.text_free_luck);
		luckbtn.setOnClickListener(this);
		backBtn.setOnClickListener(this);

		AsyncTaskNet.start(CircleActivity.this, R.string.lucky_loading, false,
				new AsyncTaskNet.AsyncTaskEneity() {
					@Override
					public void onAfterUIRun(String result) {
						try {
							if (result == null) {
								new CommTipPop(GameApp.instance().currentAct,
										GameApp.instance().currentAct.getResources().getString(
												R.string.cannot_receive_server_data),
										true).show();
							} else {
								JSONObject json = new JSONObject(result);

								// Missing keys default to 0 and overwrite the cached values.
								SelfInfo.instance().free = json.optInt("free", 0);
								SelfInfo.instance().coin = json.optLong("coin", 0l);
								setUserCoins();
							}
						} catch (Exception je) {
							je.printStackTrace();
						}
					}

					@Override
					public String onThreadRun() {
						return HttpLucky.get_lucky_info(SelfInfo.instance().getUID(), SelfInfo.instance().token);
					}
				});
		// Popups in the network handlers are attached to GameApp's currentAct, which is set to
		// this screen here.
		GameApp.instance().currentAct = this;
		MusicMgr.playHall();
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Activity.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		if (info == null || !info.isConnectedOrConnecting()) {
			drawing = false;
		}

	}

	/**
	 * Reads SelfInfo, so it must run after the response handlers have stored coin and free there.
	 */
	public void setUserCoins() {
		coinText.setText(String.valueOf(SelfInfo.instance().coin));
		freeText.setText(SelfInfo.instance().free
				+ getResources().getString(R.string.text_time_luck_suffix));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}
}
