/*
 * Countdown button for a fixed three-hour period, shown as hh:mm:ss under a resource label. When
 * it reaches zero the open image is set and canReward turns true. chestReward then requests the
 * reward from the server and restarts the count from zero, and an exception while handling the
 * reply puts the button back into the open state. Unlike Chest, the period never changes.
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

public class PrivateTime extends PaintButton {
	private String closedAsset = "room/chest_close.png";
	private String openAsset = "room/chest_open.png";
	private float elapsed;
	/**
	 * Three hours in seconds, 10800. It is private and never reassigned in this class, so every
	 * countdown has this length.
	 */
	private static int totalTime = 60 * 60 * 3;

	public PrivateTime() {
		super("room/chest_close.png");

	}

	final  String updateSizeFromBitmap()
	{
		String s = "";
		
		// Whole seconds left, clamped to 0. For example, elapsed 3725.7 leaves 7074 seconds, which
		// is 1 hour, 57 minutes and 54 seconds and gives 01:57:54.
		int remaining = (int) (totalTime - elapsed);
		if (remaining <= 0) {
			remaining = 0;
			asset = openAsset;
			setAsset(asset);
		}
		int tempsecond = remaining % 60;
		int secodn = tempsecond;
		
		int tempminute = remaining / 60;
		int minute = tempminute % 60;
		int hour = tempminute / 60;

		String temhour = hour >= 10 ? "" + hour : "0" + hour;
		String temminute = minute >= 10 ? "" + minute : "0" + minute;
		String temsecod = secodn >= 10 ? "" + secodn : "0" + secodn;

		s = temhour + ":" + temminute + ":" + temsecod;

		return s;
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
			// Always 1 here, because totalTime matches no case in getCurrentTime. It is read
			// before reset, as in Chest.
			final int currentTime=getCurrentTime();
			
			land.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					AsyncTaskNet.start(land, R.string.hall_process_share, true,new AsyncTaskEneity() {
						
						@Override
						public void onAfterUIRun(String result) {
							try {
								JSONObject jObj = new JSONObject(result);
								int code = jObj.optInt("result",-1);
								if (code == 0) {
									int reward = jObj.optInt("addcoins", 0); 
									land.socket.sendUpdateMoney(reward);
									ToastUtil
											.showMessage(land.getString(R.string.room_chest_reward, reward));
								} else {
									String msg = jObj.optString("msg",GameApp.instance().getResources().getString(R.string.room_feed_error));
									new CommTipPop(land, msg, true).show();
								}
							} catch (Exception e) {
								e.printStackTrace();
								// Sets elapsed to the full period so the countdown reads zero and
								// the open image comes back, undoing the reset done when the task
								// was posted.
								elapsed = totalTime;
								asset = openAsset;
								setAsset(asset);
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

			this.reset();

		}

	}

	@Override
	public void drawFrame(Canvas canvas, float dt) {
		if (visiable) {

			paint.reset();
			if (bmp != null && !bmp.isRecycled()) {

				// Every state case is empty, so no image is drawn; only the label and the
				// countdown text appear.
				switch (state) {
				case 0:
					break;
				case 1:
					break;
				case 2:
					break;
				}
			}

			elapsed = elapsed + dt;
			paint.reset();
			paint.setTextSize(18);
			paint.setColor(Color.YELLOW);
			paint.setAntiAlias(true);
			canvas.drawText(GameApp.instance().getResources().getString(R.string.room_private_reward_time), sX + 22, sY + 15,
					paint);
			canvas.drawText(updateSizeFromBitmap(), sX + 22, sY + 35,
					paint);
		}
	}

	public int getCurrentTime() {
		int currentTime = 1;
		// Uses the same minute tiers as Chest, but 10800 matches none of them, so this returns 1.
		switch (totalTime) {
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
	 * Total minutes left, not wrapped at 60. For example, 7074 seconds gives 117.
	 */
	public int getPre() {
		return (int) ((totalTime - elapsed) / 60);

	}

	public int getSec() {
		return (int) ((totalTime - elapsed) % 60);

	}

	public void reset() {
		elapsed = 0;
		asset = closedAsset;
		setAsset(asset);
	}

}
