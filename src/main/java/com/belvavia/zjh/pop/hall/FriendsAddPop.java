/*
 * Dialog for sending a friend request by player id, with three check boxes that choose a request
 * type and a duration. The boxes act as a single choice: each tap checks one box, clears the other
 * two and sets the addType and addDuration pair, and initView goes back to the first box. The add
 * button reads the id and passes it, together with that pair, to the hall socket's addFriend, then
 * closes the dialog.
 */
package com.belvavia.zjh.pop.hall;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.tortator.GameApp;
import com.tortator.util.ToastUtil;
import com.belvavia.zjh.ActMain;
import com.belvavia.zjh.R;
import com.belvavia.zjh.entity.SelfInfo;
import com.belvavia.zjh.net.socket.hall.HallSockerPro;
import com.belvavia.zjh.pop.base.BasePop;

public class FriendsAddPop extends BasePop implements OnClickListener {

	public static int temp = -1;
	
	EditText idEdit;

	Button addBtn;
	CheckBox firstTypeBox;
	CheckBox secondTypeBox;
	CheckBox thirdTypeBox;
	
	Button cancelBtn;
	
	/**
	 * Type and duration sent with the request; the first, second and third boxes give the pairs
	 * 1/3, 4/1 and 5/1.
	 */
	private int addType = 1;
	private int addDuration = 3;

	FriendsPop parentPop;

	/**
	 * Fills the id field with friendId and clears its hint; for example, 1024 becomes the text
	 * "1024".
	 */
	public FriendsAddPop(Activity ctx,int friendId) {
		super(true, true);
		this.ctx = ctx;
		idEdit.setHint(null);
		idEdit.setText(""+friendId);
	}
	public FriendsAddPop(Activity ctx ,FriendsPop parent  ) {
		super(true, true);
		this.ctx = ctx;
		parentPop = parent;
	}

	@Override
	protected int getLayout() {
		return R.layout.dialog_hall_friends_add;
	}

	@Override
	protected void initView(View view) {
		idEdit 		  = (EditText) view.findViewById(R.id.hall_friends_add_input);
		addBtn  	  = (Button) view.findViewById(R.id.hall_friends_add_btn);
		cancelBtn	  = (Button) view.findViewById(R.id.dialog_comm_title_close_btn);
		
		firstTypeBox  = (CheckBox)view.findViewById(R.id.hall_friends_add_check1);
		secondTypeBox = (CheckBox)view.findViewById(R.id.hall_friends_add_check2);
		thirdTypeBox  = (CheckBox)view.findViewById(R.id.hall_friends_add_check3);
		
		firstTypeBox.setOnClickListener(this);
		secondTypeBox.setOnClickListener(this);
		thirdTypeBox.setOnClickListener(this);
		
		addBtn.setOnClickListener(this);
		cancelBtn.setOnClickListener(this);
		
		// The first option is selected again each time the view is built.
		firstTypeBox.setChecked(true);
		secondTypeBox.setChecked(false);
		thirdTypeBox.setChecked(false);
		
		addType = 1;
		addDuration = 3;
		
	}

	@Override
	protected void setWH() {
		width = LayoutParams.WRAP_CONTENT;
		height = LayoutParams.WRAP_CONTENT;
	}

	@Override
	public void showAtLocation(int parent, int x, int y) {
		super.showAtLocation(Gravity.CENTER, 0, 0);
		pop.showAtLocation(ctx.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.hall_friends_add_check1:
			firstTypeBox.setChecked(true);
			secondTypeBox.setChecked(false);
			thirdTypeBox.setChecked(false);
			addType = 1;
			addDuration = 3;
			break;
		case R.id.hall_friends_add_check2:
			secondTypeBox.setChecked(true);
			firstTypeBox.setChecked(false);
			thirdTypeBox.setChecked(false);
			addType = 4;
			addDuration = 1;
			break;
		case R.id.hall_friends_add_check3:
			thirdTypeBox.setChecked(true);
			firstTypeBox.setChecked(false);
			secondTypeBox.setChecked(false);
			addType = 5;
			addDuration = 1;
			break;
		case R.id.dialog_comm_title_close_btn:
			dismiss();
			break;
		case R.id.hall_friends_add_btn:
		{
			// On the main activity, while the player is in a game room, the request is refused
			// with a toast and return leaves the dialog open; other activities skip this check.
			if (ctx instanceof ActMain) {
				if(SelfInfo.instance().getInGameRoom()){
					ToastUtil.showMessage(ctx.getResources().getString(R.string.dialog_chat_room_hint_friend));
					return;
				}
			}
			HallSockerPro hallSoc = GameApp.instance().hallSoc;
			// With no hall socket or an empty id, nothing is sent, but the dialog still closes.
			if (null != hallSoc) {
				String id = idEdit.getText().toString();
				if (null != id && !"".equals(id)) {
					// A non-numeric or out-of-range id makes parseInt throw; the error is only
					// logged and the dialog still closes.
					try {
						hallSoc.addFriend(Integer.parseInt(id), addType, addDuration);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
			dismiss();
			break;
		}

		default:
			break;
		}
	}
}
