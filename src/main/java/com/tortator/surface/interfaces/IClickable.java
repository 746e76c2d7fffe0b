/*
 * Takes a MotionEvent with x and y coordinates and returns a boolean.
 */
package com.tortator.surface.interfaces;

import android.view.MotionEvent;

public interface IClickable {
	boolean onClick(MotionEvent event, float x, float y);
}
