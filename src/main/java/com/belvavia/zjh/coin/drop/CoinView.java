/*
 * Draws a full-screen translucent overlay of twenty coin bitmaps falling and drifting right, plays
 * a coin sound once, and closes its activity after two seconds. The constructor sets up the
 * surface and the timer. surfaceCreated reads the screen size, loads the six coin frames, places
 * the coins and starts a render thread. That thread clears, moves and redraws the coins each pass
 * until surfaceDestroyed clears the shared running flag.
 */
package com.belvavia.zjh.coin.drop;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.Window;
import android.view.WindowManager;

import com.belvavia.zjh.R;
import com.belvavia.zjh.sound.SoundManager;

import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * @description 金币动画
 */
class CoinView extends SurfaceView implements SurfaceHolder.Callback {
	final DropCoin activity;
	Bitmap[] bitmaps = new Bitmap[6];
	SurfaceHolder holder;
	Random random = new Random();
	/**
	 * Twenty coins; coin i is always drawn with bitmaps[i % 6].
	 */
	Coordinate[] coordinates = new Coordinate[6 * 3 + 2];
	/**
	 * Both sizes stay 0 until surfaceCreated, and random.nextInt(0) throws, so coins may only be
	 * placed after that.
	 */
	int viewHeight = 0;
	private int viewWidth = 0;
	float offsetX = 0, offsetY = 0;
	public boolean running = true;

	public CoinView(final DropCoin act, Context context) {
		super(context);

		activity = act;
		SoundManager.play("audio/game/g_static_gold.ogg");
		holder = getHolder();
		holder.addCallback(this);
		this.setZOrderOnTop(true);
		getHolder().setFormat(PixelFormat.TRANSLUCENT);
		activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		activity.requestWindowFeature(Window.FEATURE_NO_TITLE);

		// Finishes the activity 2000 ms after construction; the timer fires on its own background
		// thread.
		new Timer().schedule(new TimerTask() {
			@Override
			public void run() {
				act.finish();
			}
		}, 2000);
	}

	private void initCoins() {
		for (int i = 0; i < coordinates.length; i++) {
			// Speeds come out as 5 to 14 pixels per frame, since nextInt(10) gives 0 to 9.
			coordinates[i] = new Coordinate(random.nextInt(viewWidth), random
					.nextInt(viewHeight), (random.nextInt(10) + 5));
		}

	}

	public final void respawnCoin(int index) {
		// -random.nextInt(100) gives -99 to 0, so a respawned coin starts at or just above the top
		// edge.
		coordinates[index] = new Coordinate(random.nextInt(viewWidth),
				-random.nextInt(100), (random.nextInt(10) + 5));
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder1) {
		DisplayMetrics metrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay()
				.getMetrics(metrics);
		viewWidth = metrics.widthPixels;
		viewHeight = metrics.heightPixels;
		Resources res = getContext().getResources();

		bitmaps[0] = ((BitmapDrawable) res.getDrawable(R.drawable.coinbit0))
				.getBitmap();
		bitmaps[1] = ((BitmapDrawable) res.getDrawable(R.drawable.coinbit1))
				.getBitmap();
		bitmaps[2] = ((BitmapDrawable) res.getDrawable(R.drawable.coinbit2))
				.getBitmap();
		bitmaps[3] = ((BitmapDrawable) res.getDrawable(R.drawable.coinbit3))
				.getBitmap();
		bitmaps[4] = ((BitmapDrawable) res.getDrawable(R.drawable.coinbit4))
				.getBitmap();
		bitmaps[5] = ((BitmapDrawable) res.getDrawable(R.drawable.coinbit5))
				.getBitmap();

		initCoins();
		Thread t = new Thread() {
			@Override
			public void run() {
				Canvas c = null;
				Paint pt = new Paint();

				while (running) {
					try {
						c = holder.lockCanvas();
						pt.getXfermode();
						// CLEAR mode makes drawPaint wipe the surface to full transparency, so
						// last frame's coins leave no trail.
						pt.setXfermode(new PorterDuffXfermode(
								PorterDuff.Mode.CLEAR));

						// 控制清除
						if (c != null) {
							c.drawPaint(pt);

							c.drawColor(0xff000000, PorterDuff.Mode.CLEAR);
						}
						// The mode is reset so the coin bitmaps draw normally.
						pt.setXfermode(null);

						for (int i = 0; i < coordinates.length; i++) {
							// A coin that has reached the bottom is replaced first, then every
							// coin advances by its speed.
							if (coordinates[i].y >= viewHeight) {
								respawnCoin(i);
							}
							coordinates[i].y += coordinates[i].speed;

							if (random.nextBoolean()) {
								// 3 - nextInt(4) is 0 to 3, so about half the frames shift a coin
								// right by up to 3 pixels.
								coordinates[i].x += 3 - random.nextInt(4);
							}

							if (c != null)
								c.drawBitmap(bitmaps[i % 6],
										coordinates[i].x, coordinates[i].y,
										pt);
						}

						if (c != null)
							holder.unlockCanvasAndPost(c);
						// The short sleep paces the loop, and it also runs when no canvas was
						// obtained.
						Thread.sleep(3);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		};
		t.start();

	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		running = false;
	}

}
