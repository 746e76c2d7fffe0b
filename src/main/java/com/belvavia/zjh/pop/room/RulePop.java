/*
 * Popup that shows the game rules layout over a transparent background and closes when its close
 * button is clicked.
 */
package com.belvavia.zjh.pop.room;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;

import com.tortator.GameApp;
import com.belvavia.zjh.BaseRoomActivity;
import com.belvavia.zjh.R;
import com.belvavia.zjh.pop.base.BaseRoomGrayPop;

/**
 * 游戏规则.
 */
public class RulePop extends BaseRoomGrayPop implements OnClickListener {

	private Button closeButton;

	public RulePop(BaseRoomActivity room) {
		super(room, true, true);
		this.ctx = room;
		// Alpha 0 makes the popup's own background fully transparent, so only the layout's content
		// is drawn.
		ColorDrawable cd = new ColorDrawable(Color.argb(0, 0, 0, 0));
		this.pop.setBackgroundDrawable(cd);
	}

	@Override
	protected int getLayout() {
		return R.layout.pop_room_rule;
	}

	@Override
	protected void initView(View ctr) {
		closeButton = (Button) ctr.findViewById(R.id.pop_room_rule_close);
		closeButton.setOnClickListener(this);
		// The close button also uses the application-wide touch listener.
		closeButton.setOnTouchListener(GameApp.instance().getTouchListener());
	}

	@Override
	public void onClick(View v) {
		// Every click closes the popup, and the close button is the only view given this listener.
		dismiss();
	}

	@Override
	protected void setWH() {
		width = LayoutParams.WRAP_CONTENT;
		height = LayoutParams.WRAP_CONTENT;
	}

	@Override
	public void showAtLocation(int gravity, int x, int y) {
		super.showAtLocation(gravity, x, y);
		pop.showAtLocation(this.room.getWindow().getDecorView(), gravity, x, y);
	}
}
