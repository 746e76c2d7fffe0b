/*
 * Text view that scrolls its text from right to left in a loop and toggles scrolling on each
 * click. initScrollTextView measures the text and sets the positions, and each onDraw moves the
 * text on and requests the next frame.
 */
package com.belvavia.zjh;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

public class AutoRollTextView extends TextView implements View.OnClickListener {
	//文本宽度
	private float textWidth=0f;
	
	//视图宽度
	private float viewWidth=0f;

	//滚动偏移量
	private float scrollX=0f;
	
	//文本基线Y坐标
	private float textBaseY=0f;
	
	//周期长度
	private float cycleWidth=0f;
	/**
	 * Replaced by initScrollTextView; the value set here is used only if no initialization takes
	 * place.
	 */
	private float scrollLimit=15f;
	
	//是否正在滚动
	private boolean scrolling=false;
	
	//画笔
	private Paint paint=null;
	private String text="";
	
	//文本颜色
	private int textColor;
	
	//滚动速度
	private int scrollSpeed=3;
	
	public AutoRollTextView(Context context) {
		super(context);
		this.setOnClickListener(this);
	}
	
	public AutoRollTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.setOnClickListener(this);
	}
	
	public AutoRollTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.setOnClickListener(this);
	}
	
	/**
	 * 文本滚动初始化
	 * @param text		文本内容
	 * @param textColor		文本颜色
	 * @param scrollSpeed	文本滚动速度
	 */
	public void initScrollTextView(String text, int textColor, int scrollSpeed) {
		paint=this.getPaint();
		this.scrollSpeed=scrollSpeed;
		this.textColor=textColor;
		
		this.text=text;
		textWidth=paint.measureText(text);		// 文字长度
		// Reads 0 before the view is laid out, so the text then starts at the left edge instead of
		// off the right.
		viewWidth=this.getWidth();
		if (viewWidth==0f) {
			if (this.getWidth()!=0) {
				viewWidth=this.getWidth();
			}
		}
		// Starting at textWidth puts the first draw position at cycleWidth - textWidth, which is
		// viewWidth, just past the right edge.
		scrollX=textWidth;
		cycleWidth=scrollX+viewWidth;
		scrollLimit=scrollX*2+viewWidth;
		textBaseY=getTextSize()+getPaddingTop();
		starScroll();

	}

	/**
	 * 当组件单击时调用
	 */
	@Override
	public void onClick(View v) {
		if (scrolling) {
			stopScroll();
		} else {
			starScroll();
		}
	}
	
	/**
	 * 改写绘制事件
	 */
	@Override
	protected void onDraw(Canvas canvas) {	
		if (scrolling && paint!=null) {
			paint.setColor(textColor);
			// The draw position starts at viewWidth and moves left by scrollSpeed each frame. For
			// example, with textWidth 100 and viewWidth 300, x starts at 300. When scrollX reaches
			// 500, x is -100, so the text has fully left the view, and scrollX is reset to 100,
			// putting x back at 300.
			canvas.drawText(text, cycleWidth-scrollX, textBaseY, paint);
			scrollX+=scrollSpeed;
			if (scrollX>=scrollLimit) {
				scrollX=cycleWidth-viewWidth;
			}
			// Requesting another draw from inside onDraw keeps the animation going until
			// stopScroll clears the flag.
			invalidate();
		}
		super.onDraw(canvas);
	}

	/**
	 * 开始滚动
	 */
	public void starScroll() {
		scrolling=true;
		invalidate();
	}
	
	/**
	 * 停止滚动
	 */
	public void stopScroll() {
		scrolling=false;
		invalidate();
	}

}
