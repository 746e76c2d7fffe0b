/*
 * Runs the pop-up chat panel for the dice room. initView wires the list, the emotion grid, the
 * edit box and three buttons, and onClick routes taps to showEmotions or send. A send goes
 * straight to the DiceSockerPro and never touches the local list. Entries enter the list only
 * through addMsgRecode. The messages list is shared with AppChatAdapter, so every change to it
 * must be followed by notifyDataSetChanged.
 */
package com.belvavia.zjh.pop.chat;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.tortator.GameApp;
import com.tortator.util.ToastUtil;
import com.belvavia.zjh.R;
import com.belvavia.zjh.adapters.AppChatAdapter;
import com.belvavia.zjh.entity.SelfInfo;
import com.belvavia.zjh.net.socket.dice.DiceSockerPro;
import com.belvavia.zjh.pop.base.BasePop;
import com.belvavia.zjh.utils.EmotionUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 摇色子房间的聊天窗：收到的消息列表、输入框和表情，发送走摇色子 socket。
 * 服务器把每条聊天广播给房间里所有人（包括发送者），所以发送时不在本地加消息。
 */
public class CommChatPop extends BasePop implements View.OnClickListener {

	private ListView msgListView;
	private TextView emptyText;
	private GridView emotionGrid;
	private EditText msgEdit;
	private Button normalButton;
	private Button vipButton;
	private Button sendButton;

	private DiceSockerPro socket;
	private ArrayList messages;
	private AppChatAdapter adapter;
	/**
	 * Holds the time of the last accepted send in milliseconds; because it starts at 0, the first
	 * send always passes the 3 s check.
	 */
	private long lastSendTime;

	public CommChatPop(Activity act, DiceSockerPro socket) {
		super(true, true);
		this.ctx = act;
		this.socket = socket;
		messages = new ArrayList();
		adapter = new AppChatAdapter(act, messages);
		// msgListView is assigned only in initView, so initView must already have run inside the
		// base constructor by this point.
		msgListView.setAdapter(adapter);
	}

	@Override
	protected int getLayout() {
		return R.layout.app_common_chat;
	}

	@Override
	protected void setWH() {
		width = GameApp.dip2px(320);
		height = GameApp.dip2px(260);
	}

	@Override
	protected void initView(View v) {
		msgListView = (ListView) v.findViewById(R.id.chat_msg_list);
		emptyText = (TextView) v.findViewById(R.id.room_chat_ts);
		emotionGrid = (GridView) v.findViewById(R.id.chat_grid);
		msgEdit = (EditText) v.findViewById(R.id.chat_msg_edit);
		normalButton = (Button) v.findViewById(R.id.general);
		vipButton = (Button) v.findViewById(R.id.vipbtn);
		sendButton = (Button) v.findViewById(R.id.chat_send_bt);
		normalButton.setOnClickListener(this);
		vipButton.setOnClickListener(this);
		sendButton.setOnClickListener(this);
		emotionGrid.setVisibility(View.GONE);
		emotionGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// 点表情把它的文字（如 [normal_3]）加进输入框
				Map item = (Map) parent.getItemAtPosition(position);
				msgEdit.append((String) item.get("name"));
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.general:
			showEmotions(EmotionUtils.emojiNotVipMap, "normal_");
			break;
		case R.id.vipbtn:
			// VIP emotions open only when vip is above zero; otherwise a toast is shown and the
			// grid stays as it was.
			if (SelfInfo.instance().vip > 0) {
				showEmotions(EmotionUtils.emojiVipMap, "baobei_");
			} else {
				ToastUtil.showMessage(R.string.chat_gift);
			}
			break;
		case R.id.chat_send_bt:
			send();
			break;
		default:
			break;
		}
	}

	/** 表情格子：[prefix1]、[prefix2]… 按编号排列，再点一次同一组则收起 */
	private void showEmotions(Map map, String prefix) {
		if (emotionGrid.getVisibility() == View.VISIBLE && prefix.equals(emotionGrid.getTag())) {
			emotionGrid.setVisibility(View.GONE);
			return;
		}
		ArrayList items = new ArrayList();
		// Counts up from 1 and stops at the first missing number: keys [normal_1] to [normal_3]
		// plus [normal_5] give a grid of three cells.
		for (int i = 1; map.containsKey("[" + prefix + i + "]"); i++) {
			HashMap<String, Object> item = new HashMap<String, Object>();
			item.put("name", "[" + prefix + i + "]");
			item.put("image", map.get("[" + prefix + i + "]"));
			items.add(item);
		}
		emotionGrid.setAdapter(new SimpleAdapter(ctx, items, R.layout.chat_gif_item,
				new String[] { "image" }, new int[] { R.id.chat_gif_item_img }));
		// The check at the top compares against this tag, so tapping the other set's button
		// rebuilds the grid instead of hiding it.
		emotionGrid.setTag(prefix);
		emotionGrid.setVisibility(View.VISIBLE);
	}

	private void send() {
		String text = msgEdit.getText().toString().trim();
		if (text.length() == 0) {
			ToastUtil.showMessage(R.string.chat_empty);
			return;
		}
		// 两次发言至少间隔 3 秒
		if (System.currentTimeMillis() - lastSendTime < 3000) {
			ToastUtil.showMessage(R.string.chat_frequency);
			return;
		}
		socket.sendTextMsg(text);
		// The time is recorded only after a real send, so rejected attempts do not push the 3 s
		// window further out.
		lastSendTime = System.currentTimeMillis();
		msgEdit.setText("");
		emotionGrid.setVisibility(View.GONE);
	}

	/** 加一条收到的消息，只保留最近 50 条 */
	public void addMsgRecode(RoomChatEntity entity) {
		messages.add(entity);
		if (messages.size() > 50) {
			// Drops the oldest entry so the list never holds more than 50; the 51st message
			// removes the first.
			messages.remove(0);
		}
		// Once any message arrives the empty hint is hidden, and nothing here shows it again.
		emptyText.setVisibility(View.GONE);
		adapter.notifyDataSetChanged();
		msgListView.setSelection(messages.size() - 1);
	}

	@Override
	public void showAtLocation(int gravity, int x, int y) {
		super.showAtLocation(gravity, x, y);
		pop.showAtLocation(ctx.getWindow().getDecorView(), gravity, x, y);
	}
}
