/*
 * Full-screen popup that plays the timerstart frame animation. show rewinds the animation to frame
 * 0 and starts it before showing the popup. dismiss and the dismiss listener stop it and rewind it
 * to frame 0. While the lock is set, show and dismiss both do nothing.
 */
package com.belvavia.zjh.pop;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;

import com.belvavia.zjh.R;
import com.belvavia.zjh.pop.base.BasePop;

public class BreakPop extends BasePop {
	public ImageView break_anim;
	public AnimationDrawable animationDrawable;
	private boolean locked = false;	// 是否锁住（不可弹出或关闭）
	
	public BreakPop(Activity ctx) {
		super(false, false);
		this.ctx = ctx;
	}
	
	public void dismiss() {
		if(!locked) {
			// Rewinding to frame 0 makes the next show start from the first frame.
			if (animationDrawable.isRunning()) {
				animationDrawable.stop();
				animationDrawable.selectDrawable(0);
			}
			super.dismiss();
		}
	}


	@Override
	protected int getLayout() {
		return R.layout.break_anim;
	}

	@Override
	protected void initView(View view) {
		break_anim = (ImageView) view.findViewById(R.id.break_anim);
		break_anim.setBackgroundResource(R.drawable.timerstart);
		// The cast requires timerstart to be an animation drawable. show and dismiss use this
		// field, so initView must run before either is called.
		animationDrawable = (AnimationDrawable) break_anim.getBackground();
	}

	@Override
	public void onListenerDismiss() {
		super.onListenerDismiss();
		if (animationDrawable.isRunning()) {
			animationDrawable.stop();
			animationDrawable.selectDrawable(0);
		}
	}
	
	public void setLock(boolean lock) {
		locked = lock;
	}

	@Override
	protected void setWH() {
		// FILL_PARENT in both directions covers the whole window.
		width = LayoutParams.FILL_PARENT ;
		height = LayoutParams.FILL_PARENT;
	}

	public void show() {
		if(!locked) {
			if (animationDrawable.isRunning()) {
				animationDrawable.stop();
				animationDrawable.selectDrawable(0);
			}
			animationDrawable.start();
			super.show();
		}
	}
	
	@Override
	public void showAtLocation(int gravity, int x, int y) {
		super.showAtLocation(gravity, x, y);
		pop.showAtLocation(((Activity) ctx).getWindow().getDecorView(),
				gravity, x, y);
	}
}
