/*
 * Feedback form with contact and content fields in a window of fixed size; both the submit and the
 * cancel buttons dismiss it.
 */
package com.belvavia.zjh.pop.hall;

import android.app.Activity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;

import com.tortator.GameApp;
import com.belvavia.zjh.R;
import com.belvavia.zjh.pop.base.BasePop;

public class FeedbackPop extends BasePop implements OnClickListener {
	
	private EditText contactEdit;
	private EditText contentEdit;
	private Button submitBtn;
	private Button cancelBtn;
	
	public FeedbackPop(Activity ctx) {
		super(true, true);
		this.ctx = ctx;
	}
	
	@Override
	protected int getLayout() {
		return R.layout.dialog_feedback;
	}

	@Override
	protected void initView(View view) {
		contactEdit = (EditText)view.findViewById(R.id.feedback_contact_info);
		contentEdit = (EditText)view.findViewById(R.id.feedback_content);
		submitBtn = (Button)view.findViewById(R.id.feedback_submit_btn);
		cancelBtn = (Button)view.findViewById(R.id.feedback_cancel_btn);
		
		submitBtn.setOnClickListener(this);
		cancelBtn.setOnClickListener(this);
		
		// Besides their click handling, both buttons get the shared touch listener from GameApp.
		submitBtn.setOnTouchListener(GameApp.instance().getTouchListener());
		cancelBtn.setOnTouchListener(GameApp.instance().getTouchListener());
		
	}

	@Override
	protected void setWH() {
		// The size is given in dip and converted to pixels, so the form keeps the same physical
		// size at any screen density.
		width = GameApp.dip2px(320);
		height = GameApp.dip2px(300);
	}

	@Override
	public void showAtLocation(int parent, int x, int y) {
		// parent serves as the gravity both for the base call and for placing the PopupWindow on
		// the decor view, with x and y used as given.
		super.showAtLocation(parent, x, y);
		pop.showAtLocation(ctx.getWindow().getDecorView(), parent, x, y);
	}

	@Override
	public void onClick(View view) {
		switch(view.getId()){
		case R.id.feedback_cancel_btn:
			dismiss();
			break;
		case R.id.feedback_submit_btn:
			dismiss();
			break;
	default:
		break;
	}
	}

}
