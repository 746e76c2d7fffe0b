/*
 * Empty SurfacePop subclass that only passes the visibility flag to its parent.
 */
package com.belvavia.zjh.game.anim;

import com.tortator.surface.scene.SurfacePop;

public class GameWinDaojuOrJuanAnim extends SurfacePop{
	public GameWinDaojuOrJuanAnim(boolean visiable) {
		super(visiable);
	}
}
