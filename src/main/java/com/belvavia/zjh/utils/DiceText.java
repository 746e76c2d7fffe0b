/*
 * Draws a background bitmap at a fixed position, with optional text over it.
 */
package com.belvavia.zjh.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public class DiceText {

	public Bitmap bg;
	public String message;
	public int x,y;

	/** 
	 * 把图标 Bitmap 画到 Canvas 对象上 
	 */  
	public void renderBtn(Canvas c , Paint paint)   
	{  
		if(message!=null){
			c.drawBitmap(bg, x, y, paint);  
			// Text starts 5 pixels from the left edge, with its baseline 5 pixels above the
			// bitmap's bottom.
			c.drawText(message, x+5, y+bg.getHeight()-5, paint);
		}else{
			//绘制图片
			c.drawBitmap(bg, x, y, paint);  
		}
	}
}
