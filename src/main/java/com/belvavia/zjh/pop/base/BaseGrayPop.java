/*
 * Base for popups built on a PopupWindow around an inflated layout, with an optional background
 * view that closes the popup when tapped. Each constructor calls the subclass hooks setWH,
 * getLayout and initView before the subclass constructor body runs, so those hooks cannot depend
 * on subclass fields. The window starts non-focusable; showAtLocation makes it focusable and
 * dismiss turns focus off again. The dismiss listener forwards every dismissal to
 * onListenerDismiss. The show methods here only check the activity and set focus, leaving the
 * actual display to subclass overrides.
 */
package com.belvavia.zjh.pop.base;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnKeyListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;

import com.tortator.GameApp;
import com.belvavia.zjh.R;

public abstract class BaseGrayPop implements OnKeyListener {
    private static ColorDrawable grayBackground = new ColorDrawable(0x90000000);
    protected int width;
    protected int height;
    public Activity ctx;
    protected PopupWindow pop;
    protected View pop_bg;

    public BaseGrayPop(boolean clickableBackground, boolean touchable) {
        // setWH must run first because width and height are read when the PopupWindow is created
        // below.
        setWH();
        View parent = LayoutInflater.from(GameApp.instance()).inflate(getLayout(), null);
        // Key events reach onKey only if the root view can take focus, which
        // setFocusableInTouchMode permits.
        parent.setOnKeyListener(this);
        parent.setFocusableInTouchMode(true);
        pop = new PopupWindow(parent, width, height, true);
        pop.setAnimationStyle(android.R.style.Animation_Dialog);
        pop.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        pop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        pop.update();
        pop.setTouchable(touchable);
        // 点外面是否关闭dialog
        pop.setFocusable(false);
        pop.setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss() {
                onListenerDismiss();
            }
        });
        initView(parent);
        // When enabled, the layout must contain a view with id background; otherwise findViewById
        // returns null and setOnClickListener throws.
        if (clickableBackground) {
        // 点击背景关闭dialog
        pop_bg =  parent.findViewById(R.id.background);
        pop_bg.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        }
    }

    /**
     * Unlike the first constructor, this one sizes the window to fill the parent regardless of
     * setWH and attaches no key listener to the root view.
     */
    public BaseGrayPop(boolean clickableBackground, boolean touchable, boolean outsideTouchable, int windowManagerFlag) {
        setWH();
        View parent = LayoutInflater.from(GameApp.instance()).inflate(getLayout(), null);
        pop = new PopupWindow(parent, LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT, true);
        pop.setAnimationStyle(android.R.style.Animation_Dialog);
        pop.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        pop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        pop.update();
        pop.setTouchable(touchable);
        // 点外面是否关闭dialog
        pop.setFocusable(false);
        pop.setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss() {
                onListenerDismiss();
            }
        });
        initView(parent);
        if (clickableBackground) {
        // 点击背景关闭dialog
        pop_bg =  parent.findViewById(R.id.background);
        pop_bg.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        }
    }

    protected abstract int getLayout();

    protected abstract void setWH();

    protected abstract void initView(View parent);

    
    public boolean isShowing(){
        return pop.isShowing();
    }
    
    public void show() {
        // Returns without showing when no activity is set or the activity is finishing.
        if (ctx == null || ctx.isFinishing()) {
            return;
        }
        showAtLocation(Gravity.CENTER, 0, 0);
    }

    public void showAtLocation(int gravity, int x, int y) {
        if (ctx == null || ctx.isFinishing()) {
            return;
        }
        pop.setFocusable(true);
    }

    public void dismiss() {
        // While ctx is null this returns early, so a popup whose ctx was never assigned cannot be
        // closed through this method.
        if(ctx == null || ctx.isFinishing()) {
            return;
        }
        if (pop != null && pop.isShowing()) {
            pop.dismiss();
            // Focus is dropped after dismissing, so the next show starts from the same
            // non-focusable state as after construction.
            pop.setFocusable(false);
        }
    }

    /**
     * Hook called by the dismiss listener for each dismissal, including ones not started through
     * dismiss(); empty by default.
     */
    public void onListenerDismiss() {

    }
    
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        
        // Returning false leaves every key event, Back included, to default handling.
        return false;
    }
}
