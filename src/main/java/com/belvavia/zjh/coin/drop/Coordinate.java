/*
 * Package-private mutable holder whose fields are read and changed directly.
 */
package com.belvavia.zjh.coin.drop;

/**
 * 一枚下落金币的位置和速度（像素，每帧下落 speed）
 */
class Coordinate {
	int x;
	int y;
	int speed;

	Coordinate(int x, int y, int speed) {
		this.x = x;
		this.y = y;
		this.speed = speed;
	}
}
