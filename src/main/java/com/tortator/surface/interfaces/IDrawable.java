/*
 * Draws one frame onto a Canvas, given a float deltaTime.
 */
package com.tortator.surface.interfaces;

import android.graphics.Canvas;

public interface IDrawable {
	void drawFrame(Canvas c, float deltaTime);
}
