/*
 * Subclasses supply render and the chip images. surfaceCreated starts a drawing thread and
 * surfaceDestroyed stops it, so drawing happens only while the surface exists.
 */
package com.belvavia.zjh.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.belvavia.zjh.net.socket.dice.DiceSockerPro;

import java.util.ArrayList;

/**
 * 摇色子下注区的画布：表面存在时由自己的线程循环清空为透明、调用 render 画一帧并提交。
 */
public abstract class DiceSurface extends SurfaceView implements SurfaceHolder.Callback {

	/** 每帧最短间隔（毫秒） */
	private static final int FRAME_TIME = 50;

	protected int screenWidth;
	protected int screenHeight;
	protected DiceSockerPro diceSockPro;
	/** 筹码图片，由小到大 4 张 */
	protected ArrayList dicePours = new ArrayList();

	private Thread drawThread;
	/**
	 * Volatile because the UI thread clears it while the draw thread reads it in its loop
	 * condition.
	 */
	private volatile boolean drawing = false;
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public DiceSurface(Context context) {
		super(context);
		getHolder().addCallback(this);
	}

	protected abstract void render(Canvas c, Paint p);

	@Override
	public void surfaceCreated(final SurfaceHolder holder) {
		drawing = true;
		drawThread = new Thread("DiceSurface") {
			public void run() {
				while (drawing) {
					long start = System.currentTimeMillis();
					Canvas canvas = null;
					try {
						canvas = holder.lockCanvas();
						if (canvas != null) {
							// Clearing with CLEAR mode wipes the whole canvas to transparent, so
							// nothing from the previous frame remains.
							canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
							render(canvas, paint);
						}
					} catch (Exception e) {
					} finally {
						if (canvas != null) {
							try {
								holder.unlockCanvasAndPost(canvas);
							} catch (Exception e) {
							}
						}
					}
					long cost = System.currentTimeMillis() - start;
					try {
						// Pads each frame to 50 ms: a 20 ms frame sleeps 30 ms, and a 70 ms frame
						// sleeps only 1 ms.
						Thread.sleep(cost < FRAME_TIME ? FRAME_TIME - cost : 1);
					} catch (InterruptedException e) {
						return;
					}
				}
			}
		};
		drawThread.start();
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		drawing = false;
		if (drawThread != null) {
			try {
				// Waiting for the thread ensures no lockCanvas call happens after this callback
				// returns.
				drawThread.join();
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
			drawThread = null;
		}
	}
}
