/*
 * Single callback that is passed the Sprite a click concerns.
 */
package com.tortator.surface.interfaces;

import com.tortator.surface.scene.Sprite;

public interface IClickListener {
	void onCLick(Sprite sprite);
}
