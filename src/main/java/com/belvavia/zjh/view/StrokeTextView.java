/*
 * TextView that shows an outline by drawing a second, stroke-only TextView beneath its own text.
 * The inner view is built with the same attributes, takes its stroke colour and width from
 * viewBorderAttrs, white and 4 when absent, and is kept in step by forwarding measure, layout,
 * layout params and the current text before each draw.
 */
package com.belvavia.zjh.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvavia.zjh.R;

/**
 * 描边的文本类，绘制文本时会显示外围描边 
 */
public class StrokeTextView extends TextView{
	/**
	 * Never attached to a window; it is only drawn by hand in onDraw.
	 */
	private TextView innerTextView = null;

	private int strokeColor = android.graphics.Color.WHITE;
	private float strokeWidth = 4;
	
	public StrokeTextView(Context context) {
		super(context); 
		innerTextView = new TextView(context);
		init();
	}

	public StrokeTextView(Context context, AttributeSet attrs) {
		super(context, attrs);

		// Loaded before init so init applies them; the one-argument constructor keeps the
		// defaults.
		loadStrokeAttributes(context, attrs);

		innerTextView = new TextView(context, attrs);
		init();
	}

	public StrokeTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		loadStrokeAttributes(context, attrs);

		innerTextView = new TextView(context, attrs, defStyle);
		init();
	}
	
	private void loadStrokeAttributes(Context context, AttributeSet attrs) {
		TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.viewBorderAttrs);
		
		strokeColor = array.getColor(R.styleable.viewBorderAttrs_strokeColor, android.graphics.Color.WHITE);
		// getDimension converts the attribute's units to pixels.
		strokeWidth = array.getDimension(R.styleable.viewBorderAttrs_strokeWidth, 4);
		
		array.recycle();
	}

	public void init() {
		TextPaint tp = innerTextView.getPaint();
		tp.setStrokeWidth(strokeWidth); 
		tp.setStyle(Paint.Style.STROKE); 
		innerTextView.setTextColor(strokeColor);
		// Gravity is copied once here, so later gravity changes on this view are not mirrored.
		innerTextView.setGravity(getGravity());
	}

	@Override
	protected void onDraw(Canvas canvas) {
		CharSequence tx1 = innerTextView.getText();
		// Text is synced lazily; postInvalidate schedules another pass after a change.
		if (tx1 == null || !tx1.equals(getText())) {
			innerTextView.setText(getText());
			postInvalidate();
		}
		
		// Drawn before super.onDraw so the stroke lies beneath the filled text.
		innerTextView.draw(canvas);
		super.onDraw(canvas);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// Same bounds as this view, so both layers line up.
		innerTextView.layout(left, top, right, bottom);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		innerTextView.measure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	public void setLayoutParams(ViewGroup.LayoutParams params) {
		super.setLayoutParams(params);
		innerTextView.setLayoutParams(params);
	}
}
