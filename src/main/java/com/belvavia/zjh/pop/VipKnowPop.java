/*
 * Shows a full-screen popup whose WebView renders a bundled HTML help page, with a button that
 * closes it. The base constructor calls setWH and initView before ctx is assigned here, so only
 * the show methods can rely on ctx. Showing goes through showAtLocation: the base class checks the
 * activity and marks the window focusable, and the window is then displayed centered over the
 * activity's decor view.
 */
package com.belvavia.zjh.pop;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.webkit.WebView;
import android.widget.Button;

import com.belvavia.zjh.R;
import com.belvavia.zjh.pop.base.BasePop;

public class VipKnowPop extends BasePop implements View.OnClickListener, View.OnLongClickListener{
    private Button closeButton;
    private WebView webView;
    
    public VipKnowPop(Activity ctx) {
        // Outside touches are off and the window itself accepts touches.
        super(false, true);
        this.ctx = ctx;
    }

    @Override
    protected int getLayout() {
        return R.layout.vip_know_pop;
    }

    @Override
    protected void initView(View parent) {
        webView = (WebView) parent.findViewById(R.id.vip_help_web_view);
        webView.setBackgroundResource(R.drawable.vip_help_window_bg); 
        webView.setBackgroundColor(0); // 设置背景色  
        webView.getBackground().setAlpha(2); // 设置填充透明度  范围：0-255  
        webView.clearCache(true);
        webView.loadUrl("file:///android_asset/vip_help.html");
        // Returning true from onLongClick consumes long presses, so the WebView starts no default
        // long-press action.
        webView.setOnLongClickListener(this);
        
        
        closeButton = (Button) parent.findViewById(R.id.vip_know_pop_close_btn);
        closeButton.setOnClickListener(this);
    }

    @Override
    protected void setWH() {
        width = LayoutParams.FILL_PARENT;
        height = LayoutParams.FILL_PARENT;
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void showAtLocation(int gravity, int x, int y) {
        // The passed gravity and offsets are ignored. The base call only sets focusable, and the
        // next line places the window centered on the decor view.
        super.showAtLocation(Gravity.CENTER, 0, 0);
        pop.showAtLocation(ctx.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }

    @Override
    public boolean onLongClick(View arg0) {
        return true;
    }
    
}
