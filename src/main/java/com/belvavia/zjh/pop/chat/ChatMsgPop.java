/*
 * Runs the in-room chat popup, which has four tabs: the room message log, quick phrases, normal
 * emotes and VIP emotes. The constructor uses the widgets that initView looks up, so those views
 * must be bound by the time the super constructor returns. Typed text, phrase taps and emote taps
 * each go out through gameLand.event and are echoed through gameLand.manager. All three share one
 * lastSendTime throttle. Log entries are appended by addMsgRecode to the messages list, which
 * RoomChatMsgAdapter renders from the same list reference.
 */
package com.belvavia.zjh.pop.chat;

import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.tortator.GameApp;
import com.tortator.util.ToastUtil;
import com.belvavia.zjh.ActGameLand;
import com.belvavia.zjh.R;
import com.belvavia.zjh.entity.SelfInfo;
import com.belvavia.zjh.game.widget.User;
import com.belvavia.zjh.pop.base.BasePop;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ChatMsgPop extends BasePop implements View.OnClickListener {
	private EditText inputField;
	ListView chatList;
	private Button sendButton;
	TextView emptyHint;
	ListView quickPhraseList;
	GridView gifGrid;

	RoomChatMsgAdapter roomChatAdapter;
	ChatMsgAdapter phraseAdapter;

	ChatGifNormalAdapter gifAdapter;

	/**
	 * Holds RoomChatEntity objects and is handed by reference to roomChatAdapter, so adding here
	 * and then notifying the adapter updates the visible log.
	 */
	ArrayList messages;
	/**
	 * Holds one map per VIP emote image under the key "image", which vipGifAdapter binds to the
	 * grid cell's image view.
	 */
	private ArrayList gifItems;
	SimpleAdapter vipGifAdapter;
	
	/**
	 * Stores the time in milliseconds of the last accepted send, shared by the text, phrase and
	 * emote paths; 0 lets the first send through.
	 */
	long lastSendTime;
	RadioGroup tabGroup;
	
	ActGameLand gameLand;



	
	public ChatMsgPop(ActGameLand act) {
		super(true, true);
		ctx = act;
		
		gameLand = act;

        messages = new ArrayList();
        roomChatAdapter = new RoomChatMsgAdapter(act, messages);
        phraseAdapter = new ChatMsgAdapter();
        gifAdapter = new ChatGifNormalAdapter();
        gifItems = new ArrayList();

        ///vip 表情图片数组
		image = new int[] {
				R.drawable.j_1,
				R.drawable.j_2,
				R.drawable.j_7,
				R.drawable.j_8,
				R.drawable.j_9,
				R.drawable.j_10,
				R.drawable.j_11,
				R.drawable.j_12,
				R.drawable.j_13,
				R.drawable.j_3,
				R.drawable.j_4,
				R.drawable.j_5,
				R.drawable.j_6,
				R.drawable.j_14,
				R.drawable.j_15,
				R.drawable.j_16,
				R.drawable.j_18,
				R.drawable.j_19,
				R.drawable.j_20,
				R.drawable.j_21,
				R.drawable.j_17};
		// The count 21 must match the length of image, or the loop throws or leaves emotes out of
		// the VIP grid.
		for (int i = 0; i < 21; i++) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("image", image[i]);
			gifItems.add(map);
		}
		
		vipGifAdapter = new SimpleAdapter(ctx, gifItems, R.layout.chat_gif_item,new String[] { "image"},
				new int[] { R.id.chat_gif_item_img });
		
		// Each tab shows exactly one of the chat list, phrase list or emote grid and attaches that
		// tab's adapter. The two emote tabs share gifGrid and differ only in adapter and
		// normalGifMode.
		tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

	        public void onCheckedChanged(RadioGroup group, int checkedId) {
	            switch (checkedId) {
	            case R.id.chat_tab_any_chat:	// 所有人
	            	// The empty hint is shown only on the room chat tab, and only while the log
	            	// has no entries.
	            	if(messages.size()>0){
	            		emptyHint.setVisibility(View.GONE);
	            	}else{
	            		emptyHint.setVisibility(View.VISIBLE);
	            	}
	            	chatList.setVisibility(View.VISIBLE);
	            	quickPhraseList.setVisibility(View.GONE);
	            	gifGrid.setVisibility(View.GONE);
	            	chatList.setAdapter(roomChatAdapter);
	                break;
	            case R.id.chat_tab_quick_phase:	// 快捷短语
	            	emptyHint.setVisibility(View.GONE);
	            	chatList.setVisibility(View.GONE);
	            	quickPhraseList.setVisibility(View.VISIBLE);
	            	gifGrid.setVisibility(View.GONE);
	            	quickPhraseList.setAdapter(phraseAdapter);
	                break;
	            case R.id.chat_tab_gif_normal:		// 普通表情
	            	// Records which emote set the grid holds so the item click can pick the style
	            	// base.
	            	normalGifMode = true;
	            	emptyHint.setVisibility(View.GONE);
	            	chatList.setVisibility(View.GONE);
	            	quickPhraseList.setVisibility(View.GONE);
	            	gifGrid.setVisibility(View.VISIBLE);
	            	gifGrid.setAdapter(gifAdapter);
	                break;
	            case R.id.chat_tab_gif_vip:	// vip专享表情
	            	normalGifMode = false;
	            	emptyHint.setVisibility(View.GONE);
	            	chatList.setVisibility(View.GONE);
	            	quickPhraseList.setVisibility(View.GONE);
	            	gifGrid.setVisibility(View.VISIBLE);
	            	gifGrid.setAdapter(vipGifAdapter);
	            	break;
	            }
	        }
	    });
	    // Checking the group's first child fires the listener above, so the panel opens on that
	    // tab.
	    RadioButton rbTR = (RadioButton) tabGroup.getChildAt(0);	    
	    rbTR.setChecked(true);
	    
	   
	    gifGrid.setOnItemClickListener(new AdapterView.OnItemClickListener(){

			
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				// Emote taps are limited to one per 3 seconds; with lastSendTime at 10000 and now
				// at 12500, the gap of 2500 is too short, so a toast is shown and nothing is sent.
				if(System.currentTimeMillis() - lastSendTime < 3000){
					ToastUtil.showMessage(gameLand.getResources().getString(R.string.chat_frequency));
					return;
				}
				
				// Normal emotes get the code 1000 plus the grid position, so position 4 gives
				// 1004. VIP emotes get 2000 plus the position, but only when the player's vip
				// level is above 0; otherwise a toast is shown and nothing is sent.
				int style = 1000;
				if(normalGifMode){
					style += position;
				}else{
					if(SelfInfo.instance().vip > 0)
						style = 2000 + position;
					else{
						ToastUtil.showMessage(gameLand.getResources().getString(R.string.chat_gift));
						return;
					}
				}
				
				// The emote is shown locally first, then sent with type 1, the style code and the
				// grid position.
				gameLand.manager.gifs.addGif(style, 4);
				gameLand.event.sendChat(1, style, position);
				
				lastSendTime = System.currentTimeMillis();	
				
				// After a send the popup closes and the first tab is checked again, so it reopens
				// on the chat log.
				dismiss();
				RadioButton rbTR = (RadioButton) tabGroup.getChildAt(0);	    
			    rbTR.setChecked(true);
			}
	    	
	    });
	    
	    
	    
	    quickPhraseList.setOnItemClickListener(new AdapterView.OnItemClickListener(){

			
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				if(System.currentTimeMillis() - lastSendTime < 3000){
					ToastUtil.showMessage(gameLand.getResources().getString(R.string.chat_frequency));
					return;
				}
				
				// Only the phrase index goes over the network (type 2); the phrase text itself is
				// used just for the local chat display.
				String content = (String) quickPhraseList.getItemAtPosition(position);
								
				gameLand.event.sendChat(2, position, position);
				gameLand.manager.chatMgr.showChat(4, content);
				
				lastSendTime = System.currentTimeMillis();
				
				dismiss();
				RadioButton rbTR = (RadioButton) tabGroup.getChildAt(0);	    
			    rbTR.setChecked(true);
			}
	    	
	    }); 
	}

	private boolean normalGifMode = true;
	/**
	 * Removes every ASCII and full-width punctuation mark in the class, then trims, so " hi!!"
	 * becomes "hi".
	 */
	public static String StringFilter(String s) {
		String str = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？\"]";
		Pattern p = Pattern.compile(str);
		Matcher m = p.matcher(s);
		return m.replaceAll("").trim();
	}

	
	final void sendMessage() {
		// Typed messages use a longer 5-second gap than the 3 seconds used for taps.
		if (System.currentTimeMillis() - lastSendTime < 5000) {
			ToastUtil.showMessage(gameLand.getResources().getString(R.string.chat_frequency));
			return;
		}
		String szMsg = inputField.getText().toString();
		// A message of only spaces has a length above 0 and is sent; an empty field shows the
		// chat_empty toast instead.
		if (szMsg != null && szMsg.length() > 0) {
			gameLand.event.sendChatMsg(szMsg);
			
			gameLand.manager.chatMgr.showChat(4, szMsg);
			
			User self = gameLand.manager.seats.getSelf();
			// Own messages are logged with state 1, which the adapter colours apart from state-0
			// entries.
			addMsgRecode(szMsg, self.name, self.vip, 1);
			inputField.setText("");
			lastSendTime = System.currentTimeMillis();
		} else {
			ToastUtil.showMessage(gameLand.getResources().getString(R.string.chat_empty));
		}
	}

	private RoomChatEntity pendingEntity;
	/**
	 * Appends one log entry with room uid 0 and refreshes the list. The entity is also kept in
	 * pendingEntity until the next call replaces it.
	 */
	public void addMsgRecode(String content, String name, int vip, int state) {
		pendingEntity = new RoomChatEntity();
		pendingEntity.setCroomuid(0);
		pendingEntity.setCroomuname(name);
		pendingEntity.setCroomutext(content);
		pendingEntity.setCroomistatus(state);
		pendingEntity.setVip(vip);
		messages.add(pendingEntity);
		if (messages.size() > 0)
			emptyHint.setVisibility(View.GONE);
		else
			emptyHint.setVisibility(View.VISIBLE);
		roomChatAdapter.notifyDataSetInvalidated();
		// Targets a position past the last row so that the list scrolls to the newest entry.
		chatList.setSelection(roomChatAdapter.getCount() + 1);
	}

	/**
	 * Does nothing when the log is already empty; otherwise empties the shared list, refreshes the
	 * adapter and shows the empty hint.
	 */
	public void clearArray() {
		if (messages.size() > 0) {
			messages.clear();
			roomChatAdapter.notifyDataSetChanged();
			emptyHint.setVisibility(View.VISIBLE);
		}
	}
	

	public void dismiss() {
		super.dismiss();
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.chat_send_btn:
			sendMessage();
			RadioButton rbTR = (RadioButton) tabGroup.getChildAt(0);	    
		    rbTR.setChecked(true);
			break;

		default:

			break;
		}
	}

	
	/**
	 * The arguments are ignored; the popup is always centred on the activity's decor view with no
	 * offset.
	 */
	public void showAtLocation(int gravity, int x, int y) {
		super.showAtLocation(Gravity.CENTER, 0, 0);
		pop.showAtLocation(gameLand.getWindow().getDecorView(), Gravity.CENTER, 0, 0);		
	}
	
	public int[] image = null;
	
	@Override
	protected void setWH() {
		width = LayoutParams.WRAP_CONTENT;
		height = LayoutParams.WRAP_CONTENT;
		
	}
	
	@Override
	protected int getLayout() {
		return R.layout.chat_main;
	}

	protected void initView(View view) {
		// Because this runs whenever the view is built, the throttle starts fresh and the first
		// send is never blocked.
		lastSendTime = 0;
		chatList = (ListView) view.findViewById(R.id.chat_list);
        quickPhraseList = (ListView) view.findViewById(R.id.quick_phase_list);
        gifGrid = (GridView) view.findViewById(R.id.chat_gif_list);
        sendButton = (Button) view.findViewById(R.id.chat_send_btn);
        inputField = (EditText) view.findViewById(R.id.msg_edit);
        emptyHint = (TextView) view.findViewById(R.id.empty_hint);
        tabGroup = (RadioGroup) view.findViewById(R.id.chat_tab_group);
        
        tabGroup.setEnabled(true);
		sendButton.setOnClickListener(this);
		sendButton.setOnTouchListener(GameApp.instance().getTouchListener());

		
		inputField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			public boolean onEditorAction(TextView v, int IMEAction, KeyEvent event) {
				boolean flag = false;
				// Sends on the keyboard's send action or on an ENDCALL key event. The handler
				// always returns false, so the editor's default handling of the action still runs.
				if ((IMEAction == EditorInfo.IME_ACTION_SEND)
						|| ((event != null) && (event.getKeyCode() == KeyEvent.KEYCODE_ENDCALL))) {
					sendMessage();
					RadioButton rbTR = (RadioButton) tabGroup.getChildAt(0);
					rbTR.setChecked(true);
				}
				return flag;
			}

		});
		
		
		
	}
	
}
