/*
 * Shows a password prompt for one private room, with the expected password, room code and room id
 * fixed at construction. Confirming compares the typed text with the expected password. A match
 * enters the room through ActMain.toRoom; otherwise an error tip is shown.
 */
package com.belvavia.zjh.game.privateroom;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;

import com.belvavia.zjh.ActMain;
import com.belvavia.zjh.R;
import com.belvavia.zjh.pop.CommTipPop;
import com.belvavia.zjh.pop.base.BasePop;

public class PriRoomInputPwdPop extends BasePop implements View.OnClickListener {

    private Button confirmBtn;
    private EditText pwdEdit;

    private String roomCode;
    private String correctPwd;
    private int roomId;
    
    public PriRoomInputPwdPop(Activity ctx, String roomCode, String correctPwd, int roomId) {
        super(false, true);
        this.ctx = ctx;
        this.correctPwd = correctPwd;
        this.roomId = roomId;
        this.roomCode = roomCode;
    }

    @Override
    protected int getLayout() {
        return R.layout.pop_pri_room_input_pwd;
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void showAtLocation(int parent, int x, int y) {
        // Passes the caller's gravity and offsets unchanged to both the base call and the
        // PopupWindow, anchored on the activity's decor view.
        super.showAtLocation(parent, x, y);
        pop.showAtLocation(ctx.getWindow().getDecorView(), parent, x, y);
    }

    @Override
    protected void setWH() {
        this.width = LayoutParams.WRAP_CONTENT;
        this.height = LayoutParams.WRAP_CONTENT;
    }

    @Override
    protected void initView(View v) {
        pwdEdit = (EditText) v.findViewById(R.id.pri_room_pwd_edit);

        confirmBtn = (Button) v.findViewById(R.id.pri_room_pwd_confirm_btn);
        confirmBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()) {
        case R.id.pri_room_pwd_confirm_btn:            	
        	CheckPwd();
            // Runs after CheckPwd whatever its outcome, so a wrong password also closes the
            // prompt.
            dismiss();
            break;
        }
    }
    
    public void CheckPwd(){
    	// An exact, case-sensitive String.equals match; if correctPwd is null, no input matches.
    	if(pwdEdit.getText().toString().equals(correctPwd)){
    		ActMain.toRoom(ctx, roomCode, 31, roomId);
    	}else{
    		CommTipPop pop = new CommTipPop(ctx, ctx.getResources().getString(R.string.room_pwd_error), true);
    		pop.show();
    	}
    }

}
