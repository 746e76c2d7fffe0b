/*
 * Countdown chest button: drawFrame adds each frame's dt to elapsed and prints the remaining time,
 * and once the time runs out the open image is set and canReward turns true. chestReward then asks
 * the server for the reward of the current tier and restarts the countdown with the next, longer
 * tier. The tier length is static, so every Chest instance shares it.
 */
package com.belvavia.zjh.game.widget.table;

import android.graphics.Canvas;
import android.graphics.Color;

import com.tortator.GameApp;
import com.tortator.net.AsyncTaskNet;
import com.tortator.net.AsyncTaskNet.AsyncTaskEneity;
import com.tortator.surface.scene.PaintButton;
import com.tortator.util.ToastUtil;
import com.belvavia.zjh.ActGameLand;
import com.belvavia.zjh.R;
import com.belvavia.zjh.net.http.HttpMarket;
import com.belvavia.zjh.pop.CommTipPop;

import org.json.JSONObject;

public class Chest extends PaintButton {
	private String closedAsset = "room/chest_close.png";
	private String openAsset = "room/chest_open.png";
	private float elapsed;
	/**
	 * Tier length in seconds. reset steps it through 300, 420, 600, 900 and 1800, then keeps it at
	 * 1800.
	 */
	private static int duration = 60 * 5;

	public Chest() {
		super("room/chest_close.png");
	}

	/**
	 * Returns the remaining time as mm:ss. For example, duration 300 and elapsed 61.5 leave 238.5
	 * seconds, which is 3 minutes and 58 seconds, shown as 03:58. When no time is left it switches
	 * to the open image and returns an empty string.
	 */
	final String updateSizeFromBitmap() {
		String str = "";

		if (duration - elapsed <= 0) {
			asset = openAsset;
			setAsset(asset);
		} else {
			int pre = (int) ((duration - elapsed) / 60);
			int sec = (int) ((duration - elapsed) % 60);

			String s = "";

			if (pre < 10) {
				if (sec < 10) {
					s = "0" + pre + ":0" + sec;
				} else {
					s = "0" + pre + ":" + sec;
				}

			} else {
				if (sec < 10) {
					s = pre + ":0" + sec;
				} else {
					s = pre + ":" + sec;
				}
			}

			str = s;
		}
		return str;
	}

	public boolean canReward() {
		return asset.equals(openAsset);
	}

	public void chestReward(final ActGameLand land) {

		if (!canReward()) {
			land.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					ToastUtil.showMessage(GameApp.instance().getResources().getString(R.string.room_chest_open)
							+ updateSizeFromBitmap()
							+ GameApp.instance().getResources().getString(R.string.room_later));
				}
			});

		} else {
			// Read before reset below advances the tier, so the request and any reopen use the
			// tier that was just finished.
			final int currentTime = getCurrentTime();

			land.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					AsyncTaskNet.start(land, R.string.hall_process_share, true, new AsyncTaskEneity() {
						@Override
						public void onAfterUIRun(String result) {
							try {
								JSONObject jObj = new JSONObject(result);
								int code = jObj.optInt("result", -1);
								if (code == 0) {
									int reward = jObj.optInt("addcoins", 0);
									land.socket.sendUpdateMoney(reward);
									ToastUtil.showMessage(land.getString(
											R.string.room_chest_reward, reward));
								} else {
									String msg = jObj.optString("msg", GameApp.instance().getResources().getString(R.string.room_feed_error));
									new CommTipPop(land, msg, true).show();
								}
							} catch (Exception e) {
								e.printStackTrace();
								// Undoes the reset done right after the task was posted, because
								// that reset has already moved on to the next tier.
								reopen(currentTime);
								new CommTipPop(land, GameApp.instance().getResources().getString(R.string.room_feed_error), true).show();
							}
						}

						@Override
						public String onThreadRun() {
							return HttpMarket.taskChest(currentTime);
						}

					});
				}

			});

			// Runs right after the task is posted and before the server replies, so the countdown
			// restarts whatever the result. Only an exception while handling the reply reopens the
			// chest; a non-zero result code does not.
			this.reset();

		}

	}

	@Override
	public void drawFrame(Canvas canvas, float dt) {
		if (visiable) {

			paint.reset();

			if (bmp != null && !bmp.isRecycled()) {

				// State 0 draws the image at alpha 100, state 1 through the gray filter and state
				// 2 as is. Any other state draws no image.
				switch (state) {
				case 0:
					paint.setAlpha(100);
					canvas.drawBitmap(bmp, sX, sY, paint);
					break;
				case 1:
					paint.setColorFilter(getGrayColorFilter());
					canvas.drawBitmap(bmp, sX, sY, paint);
					break;
				case 2:
					canvas.drawBitmap(bmp, sX, sY, null);
					break;
				}
			}

			elapsed = elapsed + dt;
			// Clears the alpha or color filter set for the image before the yellow countdown text
			// is drawn.
			paint.reset();
			paint.setTextSize(18);
			paint.setColor(Color.YELLOW);
			paint.setAntiAlias(true);
			canvas.drawText(updateSizeFromBitmap(), sX + 12, sY + 15, paint);
		}
	}

	/**
	 * Maps the tier length back to its minutes for the server request. Any other length gives 1.
	 */
	public int getCurrentTime() {
		int currentTime = 1;
		switch (duration) {
		case 60 * 5:
			currentTime = 5;
			break;
		case 60 * 7:
			currentTime = 7;
			break;
		case 60 * 10:
			currentTime = 10;
			break;
		case 60 * 15:
			currentTime = 15;
			break;
		case 60 * 30:
			currentTime = 30;
			break;
		default:
			currentTime = 1;
			break;
		}
		return currentTime;
	}

	/**
	 * Puts the chest back into the open state of the given tier, so the reward can be claimed again.
	 */
	private void reopen(int minutes) {
		duration = 60 * minutes;
		elapsed = duration;
		asset = openAsset;
		setAsset(asset);
	}

	public int getPre() {
		return (int) ((duration - elapsed) / 60);

	}

	public int getSec() {
		return (int) ((duration - elapsed) % 60);

	}

	public void reset() {
		elapsed = 0;
		asset = closedAsset;
		setAsset(asset);

		switch (duration) {
		case 60 * 5:
			duration = 60 * 7;
			break;
		case 60 * 7:
			duration = 60 * 10;
			break;
		case 60 * 10:
			duration = 60 * 15;
			break;
		case 60 * 15:
			duration = 60 * 30;
			break;
		case 60 * 30:
			duration = 60 * 30;
			break;
		default:
			duration = 60 * 30;
			break;
		}
	}

}
