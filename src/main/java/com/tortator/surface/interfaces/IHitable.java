/*
 * Point hit test that returns an IHitable, plus touch down, move and up callbacks.
 */
package com.tortator.surface.interfaces;

public interface IHitable {
	IHitable hit(float x, float y);

	void onTouchDown(float x, float y);

	void onTouchMove(float x, float y);

	void onTouchUp(float x, float y);
}
