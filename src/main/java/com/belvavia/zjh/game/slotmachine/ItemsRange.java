/*
 * Immutable span of consecutive item indexes; getLast is first + count - 1, so a count of 0
 * contains no index.
 */
package com.belvavia.zjh.game.slotmachine;

/**
 * 转轮上一段连续的项目索引：从 first 开始的 count 个
 */
public class ItemsRange {
	private int first;
	private int count;

	public ItemsRange(int first, int count) {
		this.first = first;
		this.count = count;
	}

	public int getFirst() {
		return first;
	}

	public int getLast() {
		return first + count - 1;
	}

	public int getCount() {
		return count;
	}

	public boolean contains(int index) {
		return index >= first && index <= getLast();
	}
}
