/*
 * Popup for a won match. show(String) puts the message into messageText and then displays the
 * popup; confirm dismisses it, and any dismissal calls the room activity's exit. The title comes
 * from a string resource and is drawn in fake bold.
 */
package com.belvavia.zjh.pop.room;

import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tortator.GameApp;
import com.belvavia.zjh.BaseRoomActivity;
import com.belvavia.zjh.R;
import com.belvavia.zjh.pop.base.BaseRoomGrayPop;

public class MatchWinPop extends BaseRoomGrayPop {

	Button confirmButton;
	TextView messageText;
	TextView titleText;
	
	public MatchWinPop(final BaseRoomActivity context, boolean outsideTouchAble, boolean isFocuAble) {
		super(context, outsideTouchAble, isFocuAble);
		this.ctx = context;
		

		// Exit follows any dismissal, not only a tap on confirm.
		pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
			
			@Override
			public void onDismiss() {
				context.exit();
			}
		});
	}
	
	@Override
	protected int getLayout() {
		return R.layout.pop_game_match_win;
	}

	@Override
	protected void initView(View vRoot) {
		confirmButton = (Button) vRoot.findViewById(R.id.confirm);
		messageText = (TextView) vRoot.findViewById(R.id.message);
		confirmButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		confirmButton.setOnTouchListener(GameApp.instance().getTouchListener());
		titleText = (TextView) vRoot.findViewById(R.id.tv_title);
		titleText.setText(GameApp.instance().getString(R.string.match_text));
		// Fake bold is set on the text paint rather than through a typeface style.
		titleText.getPaint().setFakeBoldText(true);
	}

	@Override
	protected void setWH() {
		width = GameApp.dip2px(402.3f);
		height = GameApp.dip2px(230.6f);
	}

	@Override
	public void showAtLocation(int gravity, int x, int y) {

		// The base showAtLocation runs first, then the popup is anchored on the room window's
		// decor view.
		super.showAtLocation(gravity, x, y);
		pop.showAtLocation(room.getWindow().getDecorView(), gravity, x, y);
	}

	/**
	 * This uses messageText, so initView must have bound it before this call.
	 */
	public void show(String message) {
		messageText.setText(message);
		super.show();
	}

}
