/*
 * Draws a full-screen transparent overlay of twenty falling coin bitmaps, with a spinning image
 * centred over a fixed base image. It plays a coin sound once and closes its activity after three
 * seconds. The constructor sets up the surface and the timer. surfaceCreated reads the screen
 * size, loads the six coin frames, places the coins and starts a render thread. That thread
 * clears, moves and redraws everything each pass until surfaceDestroyed clears the shared running
 * flag.
 */
package com.belvavia.zjh.coin.drop;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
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
class ActCoinView extends SurfaceView implements SurfaceHolder.Callback {
	final DropCoinAct act;
	Bitmap[] bitmaps = new Bitmap[6];
	SurfaceHolder holder;
	Random random = new Random();
	/**
	 * Six frames times three plus two gives 20 coins; coin i is always drawn with bitmaps[i % 6].
	 */
	Coordinate[] coordinates = new Coordinate[6 * 3 + 2];
	Bitmap spinBitmap;
	Bitmap baseBitmap;
	/**
	 * Both sizes stay 0 until surfaceCreated, and random.nextInt(0) throws, so initCoins and
	 * respawnCoin must only run after that.
	 */
	int viewHeight = 0;
	private int viewWidth = 0;
	float offsetX = 0, offsetY = 0;
	/**
	 * Loop condition of the render thread, cleared when the surface is destroyed.
	 */
	public boolean running = true;

	public ActCoinView(final DropCoinAct act, Context context) {
		super(context);

		this.act = act;
		SoundManager.play("audio/game/g_static_gold.ogg");
		holder = getHolder();
		holder.addCallback(this);
		this.setZOrderOnTop(true);
		getHolder().setFormat(PixelFormat.TRANSPARENT);
		act.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		act.requestWindowFeature(Window.FEATURE_NO_TITLE);

		spinBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.spin);
		baseBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.base);
		


		// Finishes the activity 3000 ms after construction, whatever the animation is doing; the
		// timer fires on its own background thread.
		new Timer().schedule(new TimerTask() {
			@Override
			public void run() {
				act.finish();
			}
		}, 3000);
	}

	private void initCoins() {
		for (int i = 0; i < coordinates.length; i++) {
			// Scatters coins over the whole screen with a speed of 5 to 14 pixels per frame, since
			// nextInt(10) gives 0 to 9.
			coordinates[i] = new Coordinate(random.nextInt(viewWidth), random
					.nextInt(viewHeight), (random.nextInt(10) + 5));
		}

	}

	public final void respawnCoin(int index) {
		// -random.nextInt(100) gives -99 to 0, so a respawned coin starts at or just above the top
		// edge and slides in, with a fresh x and speed.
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
		act.getWindowManager().getDefaultDisplay().getMetrics(metrics);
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
		
		WindowManager windowManager = (WindowManager) getContext()
				.getSystemService(Context.WINDOW_SERVICE);
		final int mScreenWidth = windowManager.getDefaultDisplay().getWidth();
		final int mScreenHeight = windowManager.getDefaultDisplay().getHeight();
		
		Thread t = new Thread() {
			@Override
			public void run() {
				Canvas c = null;
				Paint pt = new Paint();
				int degrees = 0;

				while (running) {
					try {
						c = holder.lockCanvas();
						pt.getXfermode();
						pt.setXfermode(new PorterDuffXfermode(
								PorterDuff.Mode.CLEAR));

						// 控制清除
						if (c != null) {
							c.drawPaint(pt);
							c.drawColor(0xff000000, PorterDuff.Mode.CLEAR);
						}
						pt.setXfermode(null);

						for (int i = 0; i < coordinates.length; i++) {
							// A coin that has reached the bottom is replaced first, then every
							// coin advances by its speed.
							if (coordinates[i].y >= viewHeight) {
								respawnCoin(i);
							}
							coordinates[i].y += coordinates[i].speed;

							if (random.nextBoolean()) {
								// 3 - nextInt(4) is 0 to 3, so on about half the frames a coin
								// drifts right by up to 3 pixels and never moves left.
								coordinates[i].x += 3 - random.nextInt(4);
							}

							// With no canvas, positions still advance but nothing is drawn.
							if (c != null)
								c.drawBitmap(bitmaps[i % 6],
										coordinates[i].x, coordinates[i].y,
										pt);
						}
						Matrix matrix1 = new Matrix();
						Matrix matrix2 = new Matrix();
						if (c != null) {
							// Adds 48 degrees per frame; degrees % 360 keeps the angle in range,
							// e.g. the eighth frame gives 384 % 360 = 24.
							degrees += 48;

							// 旋转的图居中转动，底图居中不动
							matrix1.postRotate(degrees % 360,
									spinBitmap.getWidth() / 2,
									spinBitmap.getHeight() / 2);
							matrix1.postTranslate(mScreenWidth / 2
									- spinBitmap.getWidth() / 2, mScreenHeight
									/ 2 - spinBitmap.getHeight() / 2);
							matrix2.setTranslate(mScreenWidth / 2
									- baseBitmap.getWidth() / 2, mScreenHeight
									/ 2 - baseBitmap.getHeight() / 2);

							c.drawBitmap(spinBitmap, matrix1, pt);
							// The base is drawn after the spinning image, so it covers it where
							// they overlap.
							c.drawBitmap(baseBitmap, matrix2, pt);
						}

						if (c != null)
							holder.unlockCanvasAndPost(c);
						Thread.sleep(5);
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
