package com.belvavia.zjh.game.slotmachine;

import android.view.View;
import android.view.ViewGroup;

/**
 * 为转轮提供项目视图
 */
public interface WheelViewAdapter {
	/** 项目个数 */
	int getItemsCount();

	/** 第 index 个项目的视图，convertView 是可复用的旧视图或 null */
	View getItem(int index, View convertView, ViewGroup parent);

	/** 非循环转轮两端之外的空项目 */
	View getEmptyItem(View convertView, ViewGroup parent);
}
