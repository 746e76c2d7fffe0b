/*
 * Base for popups with a transparent background. Each constructor inflates the subclass layout
 * into a PopupWindow, applies the touch and outside-touch settings, calls initView, then registers
 * a dismiss listener that forwards to onListenerDismiss. setWH, getLayout and initView are invoked
 * from the constructor before any subclass constructor body, so fields such as ctx are still null
 * inside them. The window starts non-focusable; the show methods check the activity and set
 * focusable, and dismiss clears focus again. None of the show methods displays the window itself;
 * an override does that, as VipKnowPop does.
 */
package com.belvavia.zjh.pop.base;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnKeyListener;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;

import com.tortator.GameApp;

public abstract class BasePop implements OnKeyListener {
    /**
     * One transparent drawable, shared by all instances and set as each window's background.
     */
    private static ColorDrawable emptyBackground = new ColorDrawable(0x00000000);
    protected int width;
    protected int height;
    public Activity ctx;
    protected PopupWindow pop;

    /**
     * Touches inside the window are always enabled here; only outside touchability is
     * configurable.
     */
    public BasePop(boolean outsideTouchable) {
        setWH();
        View parent = LayoutInflater.from(GameApp.instance()).inflate(getLayout(), null);
        parent.setOnKeyListener(this);
        parent.setFocusableInTouchMode(true);
        pop = new PopupWindow(parent, width, height, true);
        pop.setAnimationStyle(android.R.style.Animation_Dialog);
        pop.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        pop.setOutsideTouchable(outsideTouchable);
        pop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        pop.update();
        pop.setTouchable(true);
        pop.setBackgroundDrawable(emptyBackground);
        // 点外面是否关闭dialog
        pop.setFocusable(false);
        // initView runs before the dismiss listener is registered, so a dismissal triggered inside
        // initView would not reach onListenerDismiss.
        initView(parent);
        pop.setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss() {
                onListenerDismiss();
            }
        });
    }

    /**
     * Same setup as the single-argument constructor, except the caller also chooses whether the
     * window accepts touches.
     */
    public BasePop(boolean outsideTouchable, boolean touchable) {
        setWH();
        View parent = LayoutInflater.from(GameApp.instance()).inflate(getLayout(), null);
        parent.setOnKeyListener(this);
        parent.setFocusableInTouchMode(true);
        pop = new PopupWindow(parent, width, height, true);
        pop.setAnimationStyle(android.R.style.Animation_Dialog);
        pop.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        pop.setOutsideTouchable(outsideTouchable);
        pop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        pop.update();
        pop.setTouchable(touchable);
        pop.setBackgroundDrawable(emptyBackground);
        // 点外面是否关闭dialog
        pop.setFocusable(false);
        initView(parent);
        pop.setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss() {
                onListenerDismiss();
            }
        });
    }
    
    protected abstract int getLayout();

    protected abstract void setWH();

    protected abstract void initView(View parent);

    
    public boolean isShowing(){
        return pop.isShowing();
    }
    
    public void show() {
        if (ctx == null || ctx.isFinishing()) {
            return;
        }
        showAtLocation( Gravity.CENTER, 0, 0);
    }

    /**
     * Like the showAtLocation overloads, this only checks the activity and sets focusable; the
     * anchor is not used.
     */
    public void showAsDropDown(View anchor) {
        if (ctx == null || ctx.isFinishing()) {
            return;
        }
        pop.setFocusable(true);
    }

    public void showAtLocation(int gravity, int x, int y) {
        if (ctx == null || ctx.isFinishing()) {
            return;
        }
        pop.setFocusable(true);
    }

    /**
     * The parent and position arguments are not used here; overrides decide where the window goes.
     */
    public void showAtLocation(View parent,int gravity, int x, int y) {
        if (ctx == null || ctx.isFinishing()) {
            return;
        }
        pop.setFocusable(true);
    }
    
    public void dismiss() {
        if(ctx == null || ctx.isFinishing()) {
            return;
        }
        // The null and isShowing guards make repeated calls after the first dismissal do nothing.
        if (pop != null && pop.isShowing()) {
            pop.dismiss();
            pop.setFocusable(false);
        }
    }

    public void onListenerDismiss() {

    }
    
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        
        return false;
    }
}
