/*
 * Builds the chat strip for the wanren table by inflating its own layout into this LinearLayout.
 * Button taps go through onClick to showEmotions or send. Sending writes only to the
 * WanrenSockerPro, and received entries enter the shared message list solely through addMsgRecode,
 * which keeps the last 50 and scrolls to the newest. goGrid is the one place that hides the
 * emotion grid, and it is public so the activity can call it.
 */
package com.belvavia.zjh.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.tortator.util.ToastUtil;
import com.belvavia.zjh.R;
import com.belvavia.zjh.WanrenActivity;
import com.belvavia.zjh.adapters.AppChatAdapter;
import com.belvavia.zjh.entity.SelfInfo;
import com.belvavia.zjh.net.socket.wanren.WanrenSockerPro;
import com.belvavia.zjh.pop.chat.RoomChatEntity;
import com.belvavia.zjh.utils.EmotionUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 万人场桌面上的聊天区：消息列表、输入框、普通和 VIP 表情格子，发送走万人场 socket。
 * 服务器把每条聊天广播给所有人（包括发送者），所以发送时不在本地加消息。
 */
public class WanrenChatView extends LinearLayout implements View.OnClickListener {

	private WanrenSockerPro socket;
	private ListView msgListView;
	private GridView emotionGrid;
	private EditText msgEdit;
	private ArrayList messages = new ArrayList();
	private AppChatAdapter adapter;
	private long lastSendTime;

	public WanrenChatView(Context appCtx, WanrenActivity act, WanrenSockerPro socket) {
		super(appCtx);
		this.socket = socket;
		setOrientation(VERTICAL);
		// The layout is inflated with the context passed first, while the adapter below is given
		// the activity instead.
		LayoutInflater.from(appCtx).inflate(R.layout.app_wanren_chat, this);
		msgListView = (ListView) findViewById(R.id.chat_msg_list);
		emotionGrid = (GridView) findViewById(R.id.chat_grid);
		msgEdit = (EditText) findViewById(R.id.chat_msg_edit);
		findViewById(R.id.general).setOnClickListener(this);
		findViewById(R.id.vipbtn).setOnClickListener(this);
		findViewById(R.id.chat_send_bt).setOnClickListener(this);
		adapter = new AppChatAdapter(act, messages);
		msgListView.setAdapter(adapter);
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
			// Non-VIP users get a toast instead, and the grid is left unchanged.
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
			goGrid();
			return;
		}
		ArrayList items = new ArrayList();
		// Numbers run from 1 and stop at the first gap: keys [baobei_1], [baobei_2] and [baobei_4]
		// give two cells.
		for (int i = 1; map.containsKey("[" + prefix + i + "]"); i++) {
			HashMap<String, Object> item = new HashMap<String, Object>();
			item.put("name", "[" + prefix + i + "]");
			item.put("image", map.get("[" + prefix + i + "]"));
			items.add(item);
		}
		emotionGrid.setAdapter(new SimpleAdapter(getContext(), items, R.layout.chat_gif_item,
				new String[] { "image" }, new int[] { R.id.chat_gif_item_img }));
		// The check at the top compares against this tag, so tapping the other set's button swaps
		// the grid contents instead of hiding it.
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
		// Set only after a real send, so rejected taps do not extend the wait.
		lastSendTime = System.currentTimeMillis();
		msgEdit.setText("");
		goGrid();
	}

	/** 收起表情格子（桌面上任意按键或触摸时） */
	public void goGrid() {
		emotionGrid.setVisibility(View.GONE);
	}

	/** 加一条收到的消息，只保留最近 50 条 */
	public void addMsgRecode(RoomChatEntity entity) {
		messages.add(entity);
		if (messages.size() > 50) {
			messages.remove(0);
		}
		adapter.notifyDataSetChanged();
		// Scrolls to the newest entry; once the list is full, the last index is 49.
		msgListView.setSelection(messages.size() - 1);
	}
}
