/*
 * Chat screen for one friend. onCreate first runs initView, which reads the friend's name, icon,
 * vip and uid from the launching intent. It then runs initMsgData, which needs that uid and the
 * list view to load stored messages from chatMsgDB and bind a ChatMsgViewAdapter. chatMsgs is the
 * one list the adapter draws from. Sending, receiving and updateMsg each append to it and then
 * invalidate the adapter so the new rows appear. onResume records this screen as GameApp's
 * currentAct, which the delete dialog is built on.
 */
package com.belvavia.zjh.chatMsg;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.tortator.GameApp;
import com.belvavia.zjh.R;
import com.belvavia.zjh.net.socket.hall.HallSockerPro;
import com.belvavia.zjh.pop.hall.FriendsPop;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChatActivity extends Activity implements View.OnClickListener {
	/**
	 * Set to the newest ChatActivity in onCreate; onDestroy leaves it in place.
	 */
	public static ChatActivity  instance;
	private Button btnSend;
	private Button btnBack;
	private Button btnDel;
	private TextView  nameText;
	private EditText edit;
	private ChatMsgViewAdapter mAdapter;
	/**
	 * Passed to the adapter by reference, so initMsgData clears it in place rather than replacing
	 * it, and appends elsewhere show up after invalidation.
	 */
	private List chatMsgs = new ArrayList();
	private ListView listView;
	private String   friendName;
	private String   friendIcon;
	private int      friendVip;
	int friendUid;
	
	/**
	 * Captured when the object is constructed, so it is whatever activity was current then, not
	 * this one; onResume later changes currentAct but not this field.
	 */
	Activity hostActivity = GameApp.instance().currentAct;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        
		super.onCreate(savedInstanceState);
        
		instance = this;
        setContentView(R.layout.chat_ui);
        initView();
    	initMsgData();
    }

    @Override
    protected void onDestroy() {
        
    	super.onDestroy();
    }
    //Keydowm event handler
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		return super.onKeyDown(keyCode, event);
	}

	public void updateMsg(){
    	
    	//从数据库找未读消息
    	getNoReadMsgData();
    	mAdapter.notifyDataSetInvalidated();
    	listView.setSelection(mAdapter.getCount()+1);
    }
    /*
     * 加载消息记录
     */
    public void initMsgData() {
    	
    	chatMsgs.clear();
    	List msgList = GameApp.instance().chatMsgDB.getFriendMsg(friendUid);
    	if(msgList.size()>0){
    		
    		for(Object e :msgList){
    			
    			ChatEntity msgEntity = (ChatEntity) e;
    			chatMsgs.add(msgEntity);
    		}
    	    
    		// Shows the stored messages in the reverse of the order the database returned them;
    		// for example [c, b, a] becomes [a, b, c].
    		Collections.reverse(chatMsgs);
    	}
    	//系统账号追加一条系统通知
    	if(friendUid == 10000)
    		chatMsgs.add(addSyserviceNotice());

    	// A new adapter is bound on each load instead of refreshing the old one.
    	mAdapter = new ChatMsgViewAdapter(this,chatMsgs,friendIcon,friendUid);
    	listView.setAdapter(mAdapter);
    	listView.setSelection(mAdapter.getCount()-1);
    }
    
    /*
     * 创建系统通知消息
     */
    public ChatEntity addSyserviceNotice(){
    	
    	ChatEntity  msgEntity = new ChatEntity();
    	msgEntity.setMsgTime(GetSysTimeDate.getDateCN());
    	// isComMeg 0 makes the adapter draw this like an incoming message, on the left layout.
    	msgEntity.setIsComMeg(0);
    	msgEntity.setMsg_text(getString(R.string.str_system_notice));
    	msgEntity.setIsRead(1);
    	msgEntity.setFriends_uid(10000);
    	
    	return msgEntity;
    }
    /*
     * 加载好友新发的消息
     */
    public void getNoReadMsgData(){
    	
        List msgList = GameApp.instance().chatMsgDB.getNotReadMsg(friendUid);
    	// An empty result leaves chatMsgs unchanged.
    	if(msgList.size()>0){
    		
    		for(Object e :msgList){
    			
    			ChatEntity msgEntity = (ChatEntity) e;
    			chatMsgs.add(msgEntity);
    		}
    	}
    }
    /*
     * 发送消息界面初始化
     */
    public void initView()
    {
    	listView = (ListView) findViewById(R.id.listview);
    	nameText = (TextView) findViewById(R.id.chat_btntitle);
    	edit  = (EditText)findViewById(R.id.url_et);
        btnSend  = (Button) findViewById(R.id.web_send_btn);
        btnBack = (Button) findViewById(R.id.web_back_btn);
        btnDel = (Button) findViewById(R.id.del_friend_btn);
        btnSend.setOnClickListener(this);
        btnBack.setOnClickListener(this);
        btnDel.setOnClickListener(this);
        
        // The launching intent must carry extras. getInt returns 0 for a missing vip or uid, and
        // uid 0 later blocks deletion.
        Bundle data = getIntent().getExtras();
        friendName  = data.getString("name");
        friendIcon  = data.getString("icon");
        friendVip   = data.getInt("vip");
        friendUid   = data.getInt("uid");
         
        // The system account cannot be deleted, so its delete button is hidden.
        if(friendUid ==10000)
        	btnDel.setVisibility(View.GONE);
        // Any non-zero vip value colours the name golden.
        if(friendVip!=0)
        	nameText.setTextColor(getResources().getColor(R.color.golden));

        nameText.setText(friendName);
        
        edit .setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // On a matching action the typed text is sent. Returning false lets the editor's
                // default handling still run.
                if (actionId==4 || (event!=null && event.getKeyCode()==6)) {
                	addMymsg();
                }
                return false;
            }
        });
      
    }
    //发送聊天信息
    public  void addMymsg(){
    	
    	String str = edit.getText().toString();
    	// Only an empty box is ignored; whitespace such as "  " (length 2) is still sent.
    	if(str.length()>0){
    		
    		// The text goes to the server first, then is stored locally with isComMeg 1 (own
    		// message) and shown.
    		GameApp.instance().hallSoc.sendFriendMsg(friendUid,str);
    		
    		ChatEntity newEntity = new ChatEntity();
    		newEntity.setMsgTime(GetSysTimeDate.getDateCN());
    		newEntity.setIsComMeg(1);
    		newEntity.setMsg_text(str);
    		newEntity.setIsRead(1);
    		newEntity.setFriends_uid(friendUid);
    		//插入数据
    		GameApp.instance().chatMsgDB.insertMsg(newEntity);
    		chatMsgs.add(newEntity);
    		mAdapter.notifyDataSetInvalidated();
    		edit.setText("");
    		listView.setSelection(mAdapter.getCount()+1);
    	}
    }
    //接收好友聊天信息
    public  void getFriendmsg(){
    	
    	// Builds an incoming entry (isComMeg 0) from the edit box text, then stores it, shows it
    	// and clears the box exactly as addMymsg does, but sends nothing.
    	String str = edit.getText().toString();
    	if(str.length()>0){
    		
    		ChatEntity newEntity = new ChatEntity();
    		newEntity.setMsgTime(GetSysTimeDate.getDateCN());
    		newEntity.setIsComMeg(0);
    		newEntity.setMsg_text(str);
    		newEntity.setIsRead(1);
    		newEntity.setFriends_uid(friendUid);
    		//插入数据
    		GameApp.instance().chatMsgDB.insertMsg(newEntity);
    		chatMsgs.add(newEntity);
    		mAdapter.notifyDataSetInvalidated();
    		edit.setText("");
    		listView.setSelection(mAdapter.getCount()+1);
    	}
    }

	/*
	 * 删除好友
	 */
	public void delFriend() {

		try {

			// Built on currentAct, which onResume has set to this screen, while the dialog strings
			// come from hostActivity.
			new AlertDialog.Builder(GameApp.instance().currentAct)
					.setTitle(
							hostActivity.getResources().getString(
									R.string.str_del_friend))
					.setMessage(
							hostActivity.getResources().getString(
									R.string.str_sure_del_friend))
					.setPositiveButton(
							hostActivity.getResources().getString(
									R.string.str_sure),
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {

									final HallSockerPro hallSoc = GameApp
											.instance().hallSoc;
									// With no socket or a zero uid, confirming just closes the
									// dialog.
									if (hallSoc != null && friendUid != 0) {

										try {
											hallSoc.delFriend(friendUid);
										} catch (Exception e) {

											e.printStackTrace();
										}
										// Runs even if the server call threw, because that
										// exception is only printed; FriendsPop.instance must be
										// non-null here.
										finish();
										FriendsPop.instance.tipDelOk(1);
									}
								}
							})
					.setNegativeButton(
							hostActivity.getResources().getString(
									R.string.str_cancel), null).create().show();

		} catch (Exception e) {

			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		
		switch(v.getId()) {
	      case R.id.web_back_btn:
	    	this.finish();
	    	break;
	      case R.id.web_send_btn:
	    	addMymsg();
		    break;
	      case R.id.del_friend_btn:
		    delFriend();
			break;
	    }
	}
	
	@Override
    protected void onResume(){
		
		super.onResume();
        // Makes this screen the one delFriend's dialog attaches to while it is in front.
        GameApp.instance().currentAct=this;
	}
	public int getFriendUid() {
		return friendUid;
	}

}
