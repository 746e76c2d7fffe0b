/*
 * Dims a pressed view while a finger is on it and restores it on release, acting as a touch
 * listener that never consumes the event. onTouch picks a helper by the view's runtime type. Each
 * helper mutates the view's background, applies a DST_IN colour filter on ACTION_DOWN, and clears
 * it on up, outside or cancel. For a Button the text colour is dimmed too, using the
 * savedTextColor and idle fields kept across calls, so each down needs a later up or cancel to
 * restore the colour.
 */
package com.tortator.widget;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

public class AlphaTouch implements View.OnTouchListener{

	/**
	 * Alpha of the black filter colour. With DST_IN the drawable keeps its pixels scaled by this
	 * alpha, so 160 draws it at 160/255, about 63% opacity.
	 */
	private int alpha = 160;
	/**
	 * Text colour captured before a press and restored on release; one listener instance holds one
	 * saved colour at a time.
	 */
	private int savedTextColor;
	/**
	 * True between presses. While false the colour is not re-read, so move events after
	 * ACTION_DOWN do not capture the already dimmed colour.
	 */
	private boolean idle = true;

	/**
	 * Returns true when the group has a background to dim. Actions other than down, up, outside
	 * and cancel (such as ACTION_MOVE) leave the filter as it is.
	 */
	private boolean dimViewGroup(ViewGroup view, MotionEvent event) {
		boolean ret = false;
		Drawable background = view.getBackground();
		if (background != null) {
			ret = true;
			try {
				// mutate() gives this view its own drawable state, so the filter does not spread
				// to other views sharing the same resource drawable. A failure here is ignored and
				// the filter is applied anyway.
				background.mutate();
			} catch (Exception ex) {
				
			}

			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				background.setColorFilter(Color.argb(alpha, 0, 0, 0),
						PorterDuff.Mode.DST_IN);
				view.setBackgroundDrawable(background);
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_OUTSIDE:
			case MotionEvent.ACTION_CANCEL:
				background.clearColorFilter();
				view.setBackgroundDrawable(background);
				break;
			}
		}
		return ret;
	}

	/**
	 * Dims both background and text. The text keeps its RGB and only its alpha becomes alpha, e.g.
	 * opaque white 0xFFFFFFFF becomes 0xA0FFFFFF.
	 */
	private boolean dimButton(Button button, MotionEvent event) {
		boolean ret = false;
		Drawable background = button.getBackground();
		if (background != null) {
			ret = true;
			if (idle) {
				savedTextColor = button.getTextColors().getDefaultColor();
			}
			try {
				background.mutate();
			} catch (Exception ex) {
				
			}
			
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				background.setColorFilter(Color.argb(alpha, 0, 0, 0),
						PorterDuff.Mode.DST_IN);
				button.setBackgroundDrawable(background);
				button.setTextColor(Color.argb(alpha, Color.red(savedTextColor), Color.green(savedTextColor), Color.blue(savedTextColor)));
				idle = false;
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_OUTSIDE:
			case MotionEvent.ACTION_CANCEL:
				background.clearColorFilter();
				button.setBackgroundDrawable(background);
				button.setTextColor(savedTextColor);
				idle = true;
				break;
			}
		}
		return ret;
	}

	/**
	 * Acts only when the button has both a background and an image. If either is missing, neither
	 * is dimmed and false is returned.
	 */
	private boolean dimImageButton(ImageButton button, MotionEvent event) {
		boolean ret = false;
		Drawable background = button.getBackground();
		Drawable drawable = button.getDrawable();
		if (background != null && drawable != null) {
			ret = true;
			try {
				background.mutate();
				drawable.mutate();
			} catch (Exception ex) {
				
			}
			
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				background.setColorFilter(Color.argb(alpha, 0, 0, 0),
						PorterDuff.Mode.DST_IN);
				button.setBackgroundDrawable(background);
				drawable.setColorFilter(Color.argb(alpha, 0, 0, 0),
						PorterDuff.Mode.DST_IN);
				button.setImageDrawable(drawable);
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_OUTSIDE:
			case MotionEvent.ACTION_CANCEL:
				background.clearColorFilter();
				button.setBackgroundDrawable(background);
				drawable.clearColorFilter();
				button.setImageDrawable(drawable);
				break;
			}
		}
		return ret;
	}

	/**
	 * Dims only the background; the image content itself is left unfiltered.
	 */
	private boolean dimImageView(ImageView view, MotionEvent event) {
		boolean ret = false;
		Drawable background = view.getBackground();
		if (background != null) {
			ret = true;
			try {
				background.mutate();
			} catch (Exception ex) {
				
			}
			
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				background.setColorFilter(Color.argb(alpha, 0, 0, 0),
						PorterDuff.Mode.DST_IN);
				view.setBackgroundDrawable(background);
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_OUTSIDE:
			case MotionEvent.ACTION_CANCEL:
				background.clearColorFilter();
				view.setBackgroundDrawable(background);
				break;
			}
		}
		return ret;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// Order matters: Button extends TextView and ImageButton extends ImageView, so the
		// subclasses are tested first or they would fall into the plainer branches.
		if (view instanceof Button) {
			dimButton((Button) view, event);
		} else if (view instanceof ImageButton) {
			dimImageButton((ImageButton) view, event);
		} else if (view instanceof ImageView) {
			dimImageView((ImageView) view, event);
		} else if (view instanceof TextView) {
			// Plain TextView: only the background is dimmed, and the text colour is left
			// unchanged.
			TextView textView = (TextView) view;
			Drawable background = textView.getBackground();
			if (background != null) {
				if ( background != null ){
					background.mutate();
				}
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					if ( background != null ){
						background.setColorFilter(Color.argb(alpha, 0, 0, 0),
								PorterDuff.Mode.DST_IN);
						textView.setBackgroundDrawable(background);
					}
					break;
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_OUTSIDE:
				case MotionEvent.ACTION_CANCEL:
					if ( background != null ){
						background.clearColorFilter();
						textView.setBackgroundDrawable(background);
					}
					break;
				}
			}
		} else if (view instanceof ViewGroup) {
			// Any other container gets its background dimmed; views matching none of these types
			// are left untouched.
			dimViewGroup((ViewGroup)view, event);
		}		return false;
	}

}
