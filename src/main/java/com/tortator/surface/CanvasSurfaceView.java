/*
 * Runs a dedicated drawing thread over a transparent, top-layered SurfaceView and feeds each
 * locked canvas to a pluggable Renderer. The holder callbacks drive the lifecycle: surfaceCreated
 * passes the display size to the renderer and starts the thread, surfaceChanged forwards the
 * surface size, and surfaceDestroyed stops the thread and waits for it. setRender must be called
 * before the surface is created, since every callback uses the renderer.
 */
package com.tortator.surface;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.tortator.util.LogUtil;

public class CanvasSurfaceView extends SurfaceView implements SurfaceHolder.Callback{

	private SurfaceHolder holder;
	public static int windowWidth,windwHigh;
	Renderer renderer;
	/**
	 * Timestamps for frame deltas and the once-per-second fps count, shared with the drawing
	 * thread.
	 */
	long lastFrameNanos = System.nanoTime();
	float deltaTime = 0;
	long fpsStartNanos = System.nanoTime();
	int frameCount = 0;
	long sleepTime= 0;
	public static int fps;
	/**
	 * Target minimum frame period in milliseconds; quicker frames sleep for the remainder.
	 */
	public static int PER_FRAME_TIME=10;
	private final String tag=CanvasSurfaceView.class.getSimpleName();
	
	private CanvasThread canvasThread = null;
	
	public CanvasSurfaceView( Context context, AttributeSet attrs, int defStyleAttr ) {
		super( context, attrs, defStyleAttr );
		init();
		// The context must be an Activity, or this cast fails.
		Display dis = ( (Activity) context ).getWindowManager().getDefaultDisplay();
		windowWidth = dis.getWidth();
		windwHigh = dis.getHeight();
	}
	
	public CanvasSurfaceView( Context context, AttributeSet attrs ) {
		super( context, attrs );
		init();
		Display dis = ( (Activity) context ).getWindowManager().getDefaultDisplay();
		windowWidth = dis.getWidth();
		windwHigh = dis.getHeight();
	}
	
	public CanvasSurfaceView( Context context ) {
		super( context );
		init();
		Display dis = ( (Activity) context ).getWindowManager().getDefaultDisplay();
		windowWidth = dis.getWidth();
		windwHigh = dis.getHeight();
	}
	
	private void init() {
		setZOrderOnTop( true );// 设置画布 背景透明
		getHolder().setFormat( PixelFormat.TRANSPARENT );
		holder = getHolder();
		holder.addCallback( this );
	}

	public void setRender( Renderer render ) {
		this.renderer = render;
	}

	@Override
	public void surfaceChanged( SurfaceHolder holder, int format, int width,
			int height ) {
		renderer.setWH( width, height );
	}

	@Override
	public void surfaceCreated( SurfaceHolder holder ) {
		 LogUtil.i( tag, "surfaceCreated" );
		 // Resetting here keeps the first delta from including the time before the surface
		 // existed.
		 lastFrameNanos = System.nanoTime();//初始化时间
		 renderer.setWindow(windowWidth, windwHigh);
		 // A new thread is made for each created surface, since a finished Thread cannot be
		 // started again.
		 canvasThread = new CanvasThread( holder );
		 canvasThread.start();
	}

	@Override
	public void surfaceDestroyed( SurfaceHolder holder ) {
		LogUtil.i( tag, "surfaceDestroyed" );
		// terminate blocks until the loop exits, so no canvas is locked after this callback
		// returns.
		canvasThread.terminate();
	}

	public interface Renderer {

		void drawFrame(final Canvas gl, float deltaTime);

		void setWH( int cx, int h );

		void setWindow( int windowWidth, int windwHigh );

	}

	private class CanvasThread extends Thread {
		
		private SurfaceHolder surfaceHolder;
		// 为 true 时表示已要求线程停止
		private volatile boolean running = false;

		 CanvasThread( SurfaceHolder holder ) {
			super( "CanvasThread" );
			surfaceHolder = holder;
		}

		public final void terminate() {
			// Setting the flag ends the loop at its next check; join then waits, and an interrupt
			// during the wait is re-asserted on the caller.
			running = true;
			try {
				join();
			} catch( InterruptedException ie ) {
				Thread.currentThread().interrupt();
			}

		}

		public void run() {
			while( !running ) {
				if( running ) return;// 判断线程是否已被要求停止
				long msec = SystemClock.uptimeMillis();
				Canvas canvas = null;
				try {

					canvas = surfaceHolder.lockCanvas();
					if( null != canvas ) {
						long currentTimeNanos = System.nanoTime();
						// Nanoseconds to seconds, e.g. 16,000,000 ns gives 0.016.
						deltaTime = (currentTimeNanos - lastFrameNanos) / 1000000000.0f;
						lastFrameNanos = currentTimeNanos;
						renderer.drawFrame( canvas, deltaTime );// 绘制当前页面
						// After more than one second, fps takes the frames counted in that window
						// and counting restarts.
						if( currentTimeNanos - fpsStartNanos > 1000 * 1000 * 1000 ) {
							fps = frameCount;
							frameCount = 0;
							fpsStartNanos = currentTimeNanos;
						}
						frameCount++;
					}
				} catch( Exception e ) {
				} finally {
					// Posting in finally releases the canvas even when drawing throws.
					if( canvas != null ) {
						try {
							surfaceHolder.unlockCanvasAndPost( canvas );
						} catch( Exception e ) {
						}
					}
				}
				long msecCost = SystemClock.uptimeMillis() - msec;
				if( msecCost < PER_FRAME_TIME ) {
					sleepTime = PER_FRAME_TIME - msecCost;
				}
				SystemClock.sleep( sleepTime );
			}
		}
	}
}
