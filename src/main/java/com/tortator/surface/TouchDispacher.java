/*
 * Maps raw touch positions into scene coordinates by inverting BaseRenender's offset and scale,
 * then passes the event to the stage group.
 */
package com.tortator.surface;

import android.view.MotionEvent;

import com.tortator.surface.interfaces.IClickable;
import com.tortator.surface.scene.Group;

public class TouchDispacher {
	private IClickable touchGroup;
	private int offsetY=0;
	public TouchDispacher(){
	}
	public TouchDispacher(int offsetY){
		this.offsetY=offsetY;
	}
	public boolean onTouchEvent(MotionEvent event) {
		float x = (event.getX() - BaseRenender.dX) / BaseRenender.radio;
		// E.g. with radio 1.5, dY 60 and offsetY 0, a touch at y 150 becomes (150 - 60) / 1.5 =
		// 60.
		float y = (event.getY() - BaseRenender.dY) / BaseRenender.radio-offsetY;
		return touchGroup != null ? touchGroup.onClick(event, x, y) : false;
	}

	public void setTouchGroup(Group touchGroup) {
		this.touchGroup = touchGroup;
	}

}
