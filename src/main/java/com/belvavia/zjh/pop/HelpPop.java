/*
 * Shows the help page in a wrap-content WebView popup. show() loads a bundled HTML asset after the
 * base class shows the window, and the close button dismisses it.
 */
package com.belvavia.zjh.pop;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.webkit.WebView;
import android.widget.Button;

import com.belvavia.zjh.R;
import com.belvavia.zjh.pop.base.BasePop;

public class HelpPop extends BasePop implements View.OnClickListener, View.OnLongClickListener {

	private Button closeButton;
	private WebView webView;

	public HelpPop(Activity act) {
		super(true, true);
		this.ctx = act;
	}

	@Override
	protected int getLayout() {
		return R.layout.pop_helps_layout;
	}

	@Override
	protected void initView(View contentView) {

		webView = (WebView) contentView.findViewById(R.id.helpText);
		/** 软件加载默认背景 */
		webView.setBackgroundResource(R.drawable.pop_bg);
		// Color 0 replaces the drawable background with a transparent one, and the alpha call then
		// acts on that current background.
		webView.setBackgroundColor(0);
		webView.getBackground().setAlpha(2);
		// Passing true clears the disk cache as well as the memory cache before the page is
		// loaded.
		webView.clearCache(true);

		webView.setOnLongClickListener(this);
		closeButton = (Button) contentView.findViewById(R.id.helpPopCloseButton);
		closeButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {

		int id = view.getId();
		switch (id) {
		case R.id.helpPopCloseButton: {
			dismiss();
			break;
		}

		default:
			break;
		}
	}

	@Override
	public boolean onLongClick(View v) {
		// Returning true consumes the long press, so the WebView's own long-press handling, such
		// as text selection, does not start.
		return true;
	}

	@Override
	protected void setWH() {

		width = LayoutParams.WRAP_CONTENT;
		height = LayoutParams.WRAP_CONTENT;
	}

	@Override
	public void showAtLocation(int gravity, int x, int y) {

		super.showAtLocation(gravity, x, y);
		// Shown on the activity's decor view with the caller's gravity and offsets.
		pop.showAtLocation(((Activity) ctx).getWindow().getDecorView(), gravity, x, y);
	}

	@Override
	public void show() {
		super.show();
		/** 加载显示文件 */
		webView.loadUrl("file:///android_asset/bangzhu.html");
	}
}
