/*
 * Base adapter that supplies blank placeholders; subclasses still provide the item count and item
 * views.
 */
package com.belvavia.zjh.game.slotmachine;

import android.view.View;
import android.view.ViewGroup;

/**
 * 转轮适配器的基类，子类只需提供项目个数和项目视图
 */
public abstract class AbstractWheelAdapter implements WheelViewAdapter {

	/**
	 * Reuses the recycled view when one is given.
	 */
	@Override
	public View getEmptyItem(View convertView, ViewGroup parent) {
		return convertView != null ? convertView : new View(parent.getContext());
	}
}
