/*
 * Modal loading dialog showing a rotating image and an optional message, with a frame animation
 * started before the image is drawn. The constructor builds the window and content and registers
 * the dialog as a pre-draw listener on the image. onPreDraw then starts the AnimationDrawable, and
 * onStop stops it. A back press goes to the listener set through setOnCancelListener instead of
 * Dialog's own handling.
 */
package com.tortator.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvavia.zjh.R;

/**
 * 带动画的读取等待条
 */
public class LoadingBar extends Dialog implements ViewTreeObserver.OnPreDrawListener {
	private Context context = null;
	private AnimationDrawable frameAnimation;

	/**
	 * Distinct from DialogInterface.OnCancelListener; setOnCancelListener below overloads Dialog's
	 * method rather than overriding it.
	 */
	private onCancelListener cancelListener = null;

	public interface onCancelListener {
		void onCancel();
	}

	public LoadingBar(Context context) {
		this(context, null);
	}

	public LoadingBar(Context context, String strMessage) {
		super(context);

		this.context = context;
		{
			// If the activity is finishing or the context is null, the window gets no content and
			// frameAnimation stays null.
			if (context instanceof Activity) {
				if (((Activity) context).isFinishing()) {
					return;
				}
			}
			if( context == null){
				return;
			}
		}
		
		// Must run before setContentView, since a window feature cannot be requested once content
		// is added.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		{
			View view = LayoutInflater.from(context).inflate(R.layout.progressdialog, null);
			{
				ImageView spaceshipImage = (ImageView) view.findViewById(R.id.loding_bar_img);
                Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(context, R.anim.round_rotate);  
                LinearInterpolator lin = new LinearInterpolator();  
                hyperspaceJumpAnimation.setInterpolator(lin);    
                spaceshipImage.setAnimation(hyperspaceJumpAnimation);      
			}

			// A null message hides the text view with GONE, so it takes no layout space.
			TextView tvMsg = (TextView) view.findViewById(R.id.loading_bar_msg);
			if (strMessage != null) {
				tvMsg.setVisibility(View.VISIBLE);
				tvMsg.setText(strMessage);
			} else {
				tvMsg.setVisibility(View.GONE);
			}

			setContentView(view);
			setCancelable(true);

			ImageView imgPercent = (ImageView) view.findViewById(R.id.loding_bar_img);
			imgPercent.getViewTreeObserver().addOnPreDrawListener(this);
			

			// The image's drawable must be an AnimationDrawable, or this cast throws
			// ClassCastException.
			frameAnimation = (AnimationDrawable) imgPercent.getDrawable();
		}
	}

	public void setOnCancelListener(onCancelListener listener) {
		this.cancelListener = listener;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean bReturn;
		// The first back event is consumed here and reported. Repeated events from a held key go
		// to Dialog's handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			if (cancelListener != null) {
				cancelListener.onCancel();
			}
			bReturn = true;
		} else {
			bReturn = super.onKeyDown(keyCode, event);
		}
		return bReturn;
	}

	/**
	 * Runs before every draw of the image's view tree, so start() is called repeatedly. Returning
	 * true lets each draw proceed.
	 */
	@Override
	public boolean onPreDraw() {
		if (context instanceof Activity) {
			if (((Activity) context).isFinishing()) {
				return true;
			}
		}
		if( context == null){
			return true;
		}
		if ( frameAnimation != null ) {
			frameAnimation.start();
		}
		return true;
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	/**
	 * When the activity is finishing, returns before stopping the animation or calling
	 * super.onStop().
	 */
	@Override
	protected void onStop() {
		if (context instanceof Activity) {
			if (((Activity) context).isFinishing()) {
				return;
			}
		}
		if( context != null && frameAnimation != null){
			frameAnimation.stop();
		}
		super.onStop();
	}

}
