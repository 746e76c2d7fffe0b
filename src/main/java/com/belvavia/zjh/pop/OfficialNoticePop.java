/*
 * Lists official notices in a fixed-size centered popup. The constructor first uses the notice
 * JSON cached by SharedPreferenceUtil. With no cache, it posts the player's uid and token to the
 * login server's notice endpoint on a worker thread. The reply is parsed by setSysMsg, cached as
 * raw text, and its hour and day recorded. setSysMsg fills the messages list shared with
 * MsgListAdapter and toggles the empty view to match.
 */
package com.belvavia.zjh.pop;

import android.app.Activity;
import android.text.format.Time;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.tortator.GameApp;
import com.tortator.net.AsyncTaskNet;
import com.tortator.net.AsyncTaskNet.AsyncTaskEneity;
import com.tortator.net.http.HttpSender;
import com.tortator.util.SharedPreferenceUtil;
import com.belvavia.zjh.R;
import com.belvavia.zjh.entity.SelfInfo;
import com.belvavia.zjh.frags.adapter.MsgListAdapter;
import com.belvavia.zjh.net.http.HttpConfig;
import com.belvavia.zjh.pop.base.BasePop;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OfficialNoticePop extends BasePop implements android.view.View.OnClickListener {

	private ListView listView;
	private TextView emptyView;
	private Button closeButton;
	/**
	 * Backing list shared with sysmsgAdapter. setSysMsg changes it in place, so the adapter sees
	 * new entries without being replaced.
	 */
	private ArrayList messages;
	public MsgListAdapter sysmsgAdapter;

	public OfficialNoticePop(Activity _ctx) {
		super(false, true);
		ctx = _ctx;

		messages = new ArrayList();
		sysmsgAdapter = new MsgListAdapter(ctx, messages);
		String sysmsg = SharedPreferenceUtil.getSysMsg();
		if (sysmsg == null) {
			AsyncTaskNet.start(ctx, R.string.notice_loading, true, new AsyncTaskEneity() {
				@Override
				public void onAfterUIRun(String result) {
					// The result is null when the request body could not be built, or if the post
					// itself yields null. The tip is then shown and nothing is cached, so the next
					// popup tries again.
					if (result == null) {
						new CommTipPop(ctx, ctx.getResources().getString(R.string.loginaddrTip), true).show();
					} else {
						setSysMsg(result);
						SharedPreferenceUtil.setSysMsg(result);
						saveSysMsgTime();
					}
				}

				@Override
				public String onThreadRun() {
					String result = null;
					try {
						String addr = HttpConfig.LOGIN_ADDR + "/notice/get_notice";
						JSONObject json = new JSONObject();
						json.put("uid", SelfInfo.instance().getUID());
						json.put("token", SelfInfo.instance().token);
						result = HttpSender.post(addr, null, json.toString());
					} catch (JSONException e) {
						e.printStackTrace();
					}
					return result;
				}
			});
		} else {
			setSysMsg(sysmsg);
		}

		// On a cache miss this check runs before the fetch finishes, so the empty view shows until
		// setSysMsg updates it.
		if (messages != null && messages.size() > 0) {
			emptyView.setVisibility(View.GONE);
		} else {
			emptyView.setVisibility(View.VISIBLE);
		}

		listView.setAdapter(sysmsgAdapter);
	}

	/**
	 * Saves the local hour (0 to 23) and the zero-based day of the year as strings. For example,
	 * 14:05 on day 31 stores "31" and "14".
	 */
	public static void saveSysMsgTime() {
		Time t = new Time();
		t.setToNow();
		long hour = t.hour;
		long day = t.yearDay;
		SharedPreferenceUtil.setSysMsgDay(day + "");
		SharedPreferenceUtil.setSysMsgHour(hour + "");
	}

//////////////////////////////////////////////////////////////////////////////////////////////////

	@Override
	protected int getLayout() {
		return R.layout.official_notice_list;
	}

	@Override
	protected void initView(View inflate) {
		emptyView = (TextView) inflate.findViewById(R.id.OfficialNoticeEmptyView);
		listView = (ListView) inflate.findViewById(R.id.OfficialNoticeListView);
		closeButton = (Button) inflate.findViewById(R.id.back_bt);
		closeButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_bt:// 关闭
			dismiss();
			break;
		default:
			break;
		}

	}

	public void setSysMsg(String result) {
		try {
			JSONArray jarray = new JSONArray(result);
			// An empty array keeps the previous messages. If parsing fails part way, entries added
			// before the failure stay in the list.
			if (jarray.length() > 0)
				messages.clear();

			for (int i = 0; i < jarray.length(); i++) {
				MsgEntity msg = new MsgEntity();
				JSONObject json = jarray.getJSONObject(i);
				// Missing title or msg keys become empty strings instead of failing the parse.
				msg.mtitile = json.optString("title", "");
				msg.mreminder = json.optString("msg", "");

				messages.add(msg);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		sysmsgAdapter.notifyDataSetInvalidated();

		if (messages.isEmpty()) {
			emptyView.setVisibility(View.VISIBLE);
		} else
			emptyView.setVisibility(View.GONE);

	}

	@Override
	protected void setWH() {
		width = GameApp.dip2px(436);
		height = GameApp.dip2px(310);
	}

	@Override
	public void show() {
		super.show();
	}

	@Override
	public void showAtLocation(int gravity, int x, int y) {
		// The caller's gravity and offsets are ignored; the popup is always centered with no
		// offset.
		super.showAtLocation(Gravity.CENTER, 0, 0);
		pop.showAtLocation(ctx.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
	}

	/**
	 * One notice row: mtitile holds the JSON "title" and mreminder the "msg" text.
	 */
	public static class MsgEntity {
		public String mtitile;
		public String mreminder;

	}

}
