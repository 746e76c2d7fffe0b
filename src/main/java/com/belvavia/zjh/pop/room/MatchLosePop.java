/*
 * Popup for a lost match in a room. The confirm button dismisses it, and any dismissal, by any
 * route, calls the room activity's exit. Room types 41 and 42 swap in their own message; other
 * types keep the layout's text.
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

/**
 * 比赛场失败界面
 */
public class MatchLosePop extends BaseRoomGrayPop {

	Button confirmButton;
	TextView messageText;

	public MatchLosePop(final BaseRoomActivity context, boolean outsideTouchAble, boolean isFocuAble) {
		super(context, outsideTouchAble, isFocuAble);
		this.ctx = context;


		// Exit is tied to dismissal rather than to the button, so closing the popup any other way
		// also leaves the room.
		pop.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
				context.exit();
			}
		});
	}

	@Override
	protected int getLayout() {
		return R.layout.pop_game_match_lose;
	}

	@Override
	protected void initView(View vRoot) {
		confirmButton = (Button) vRoot.findViewById(R.id.confirm);
		confirmButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		confirmButton.setOnTouchListener(GameApp.instance().getTouchListener());
		messageText = (TextView) vRoot.findViewById(R.id.message);
		// roomType is read statically at the moment the view is built, not when the popup is
		// shown.
		if (BaseRoomActivity.roomType == 41) {
			messageText.setText(R.string.match_5_text);
		}else if (BaseRoomActivity.roomType == 42) {
			messageText.setText(R.string.match_6_text);
		}
	}

	@Override
	protected void setWH() {
		width = GameApp.dip2px(402.3f);
		height = GameApp.dip2px(230.6f);
	}

	@Override
	public void showAtLocation(int gravity, int x, int y) {

		// The base showAtLocation runs first, then the popup is anchored on the room window's
		// decor view with the given gravity and offsets.
		super.showAtLocation(gravity, x, y);
		pop.showAtLocation(room.getWindow().getDecorView(), gravity, x, y);
	}

}
