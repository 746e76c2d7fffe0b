/*
 * A bitmap button at a fixed position that draws itself and tests whether a touch falls inside it.
 */
package com.belvavia.zjh.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

public class DiceBtn {
	
	public Bitmap icon; // 图标 Bitmap   
	public int x, y; // 坐标
	
	/** 
	 * 检测当前点击的坐标是否在按钮内 
	 */  
    public boolean btnTouch(float eventX,float eventY)   
    {  
        // Bounds are strict: with x 10 and width 50, eventX 10 or 60 counts as outside.
        if (eventX > this.x && eventX < this.x + this.icon.getWidth()) {  
            if (eventY > this.y && eventY < this.y + this.icon.getHeight()) {  
                return true;  
            }  
        }  
        return false;  
    }  
    
    /** 
     * 把图标 Bitmap 画到 Canvas 对象上 
     */  
    public void renderBtn(Canvas c , Paint paint)   
    {  
        // Yellow is opaque, so the caller's Paint is left fully opaque for this and later draws.
        paint.setColor(Color.YELLOW); // 设置颜色  
        c.drawBitmap(this.icon, this.x, this.y, paint);  
    }
}
