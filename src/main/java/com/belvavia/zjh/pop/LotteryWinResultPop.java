/*
 * Shows a full-screen lottery prize popup whose result text is the prize string followed by a
 * localized suffix; the close button dismisses it. The constructor body needs initView to have
 * filled the view fields already, and showAtLocation anchors the window to the activity's decor
 * view.
 */
package com.belvavia.zjh.pop;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.belvavia.zjh.R;
import com.belvavia.zjh.pop.base.BaseGrayPop;

public class LotteryWinResultPop extends BaseGrayPop implements android.view.View.OnClickListener{

	private Button closeButton;
	private TextView resultText;
	private TextView titleText;
	private String prizeText;

	public LotteryWinResultPop(Activity _ctx, String _prize) {
		super(false, true);
		// Alpha 0 makes the popup's own background fully transparent, so only the inflated layout
		// is visible.
		ColorDrawable cd = new ColorDrawable(Color.argb(0x00, 0x00, 0x00, 0x00));
		pop.setBackgroundDrawable(cd);
		ctx = _ctx;
		prizeText = _prize;
		// The prize and the resource string are joined with no separator, so any spacing must be
		// in one of them. resultText must be non-null here, which requires initView to have run
		// during super(...).
		this.resultText.setText(prizeText + _ctx.getResources().getString(R.string.lotterywinresult));
	}

//////////////////////////////////////////////////////////////////////////////////////////////////

	@Override
	public void dismiss() {
		super.dismiss();
	}

	@Override
	protected int getLayout() {
		return R.layout.loggery_winresult_pop;
	}

	//初始化弹窗显示
	@Override
	protected void initView(View inflate) {
		closeButton = (Button)inflate.findViewById(R.id.lottery_close);
		closeButton.setOnClickListener(this);
		resultText = (TextView) inflate.findViewById(R.id.prize_result);
		resultText.getPaint().setFakeBoldText(true);
		titleText = (TextView) inflate.findViewById(R.id.lotteryresulttitle);
		resultText.getPaint().setFakeBoldText(true);
	}

	@Override
	public void onClick(View arg0) {
		switch(arg0.getId()){
		case R.id.lottery_close://关闭
			dismiss();
		}
	}

	@Override
	protected void setWH() {
		// -1 equals LayoutParams.MATCH_PARENT, so the popup fills the window both ways.
		width = -1;
		height = -1;
	}

	@Override
	public void showAtLocation(int gravity, int x, int y) {
		super.showAtLocation(gravity, x, y);
		pop.showAtLocation(ctx.getWindow().getDecorView(), gravity, x, y);
	}

}
