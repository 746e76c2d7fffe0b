/*
 * Draws a scene authored at the fixed RoomPos.FULL_W by RoomPos.FULL_H size onto a surface of any
 * size, scaled uniformly and centred. setWH computes the scale and offsets into static fields,
 * drawFrame applies them around the subclass's onDraw, and TouchDispacher reads the same statics
 * to map touches back into scene coordinates.
 */
package com.tortator.surface;

import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PorterDuff;

import com.tortator.GameApp;
import com.tortator.surface.CanvasSurfaceView.Renderer;
import com.tortator.surface.scene.Group;
import com.tortator.util.LogUtil;
import com.belvavia.zjh.game.data.RoomPos;
import com.belvavia.zjh.game.widget.RoomLoading;

@SuppressLint("WrongCall")
public abstract class BaseRenender implements Renderer {
	protected Group stage;
	private int width;
	private int height;
	public static float radio = 1f;
	public static float dX = 0;
	public static float dY = 0;
	protected RoomLoading loading;
	public static float scaleX;
	public static float scaleY;

	public BaseRenender(TouchDispacher dispacher) {
		stage = new Group(true);
		loading = new RoomLoading();
		// Handing the stage to the dispatcher is what lets touches reach the scene.
		dispacher.setTouchGroup(stage);
	}

	// Clears dithering and enables bitmap filtering when drawing scaled content
	public static PaintFlagsDrawFilter	filter	= new PaintFlagsDrawFilter(
												Paint.DITHER_FLAG,
												Paint.FILTER_BITMAP_FLAG);

	@Override
	public void drawFrame(Canvas gl, float deltaTime) {
		// CLEAR mode wipes the transparent surface each frame; without it earlier frames would
		// remain visible.
		gl.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
		gl.save();

		gl.setDrawFilter(filter);
		gl.translate(dX, dY);
		gl.scale(radio, radio);
		onDraw(gl, deltaTime);
		// Restoring before the loading overlay makes it draw in unscaled surface pixels.
		gl.restore();
		loading.drawFrame(gl, deltaTime);
		if (GameApp.DEBUG) {
		}
	}

	public abstract void onDraw(Canvas canvas, float deltaTime);

	@Override
	public void setWH(int w, int h) {
		this.width = w;
		this.height = h;

		scaleX = (float) width / RoomPos.FULL_W;
		scaleY = (float) height / RoomPos.FULL_H;
		// The smaller factor wins so the whole scene fits, and the spare axis is centred, e.g. a
		// 1280x720 design on a 1920x1200 surface gives radio 1.5, dX 0 and dY 60.
		radio = scaleX >= scaleY ? scaleY : scaleX;
		if (scaleX >= scaleY) {
			dX = Math.abs((RoomPos.FULL_W * radio - width) / 2);
			dY = 0;
		} else {
			dX = 0;
			dY = Math.abs((RoomPos.FULL_H * radio - height) / 2);
		}

		LogUtil.d("init", "radio * " + radio + "dx * " + dX + "dy * " + dY);

	}

	public Group getStage() {
		return stage;
	}

}
