/*
 * Shows the hall broadcast popup: a list of past broadcasts and an input box for sending a new
 * one. Sending uses up one item of tool 4 from the player's stock, and the filtered text, prefixed
 * with the player's name, goes out through the hall socket. The send button and the keyboard's
 * send action share one method, and each show binds a new adapter so the list is rebuilt.
 */
package com.belvavia.zjh.pop.hall;

import android.app.Activity;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.tortator.GameApp;
import com.tortator.util.ToastUtil;
import com.belvavia.zjh.pop.chat.ChatMsgPop;
import com.belvavia.zjh.R;
import com.belvavia.zjh.adapters.BroadAdapter;
import com.belvavia.zjh.entity.SelfInfo;
import com.belvavia.zjh.pop.base.BasePop;

public class BroadPop extends BasePop implements OnClickListener
{
	private ListView list;
	private TextView sendBtn;
	private EditText input;

	public BroadPop(Activity ctx)
	{
		super(false, true);
		this.ctx = ctx;
	}

	@Override
	protected int getLayout()
	{
		return R.layout.pop_broad;
	}

	@Override
	protected void initView(View parent)
	{
		list = (ListView) parent.findViewById(R.id.broad_list);
		sendBtn = (TextView) parent.findViewById(R.id.broad_send);
		input = (EditText) parent.findViewById(R.id.broad_text);
		sendBtn.setOnClickListener(this);

		input.setOnEditorActionListener(new TextView.OnEditorActionListener()
		{
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
			{
				// Fires for the IME send action or the ENDCALL key; event can be null when only an
				// action id is delivered, hence the null check.
				if (actionId == EditorInfo.IME_ACTION_SEND || event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENDCALL)
				{
					sendBorad();
				}
				// Returning false lets the default editor handling run after the send.
				return false;
			}
		});
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.broad_send:
			sendBorad();
			break;
		}
	}

	public void sendBorad()
	{
		// The text is filtered before the checks, so input that filters down to nothing counts as
		// empty.
		String result = ChatMsgPop.StringFilter(input.getText().toString());
		// 道具4：喇叭
		int broadcastCount = SelfInfo.instance().getToolNum(4);
		// The tool count is checked first: a player with no tool sees the no-prop message even
		// when the input is empty.
		if (broadcastCount > 0)
		{
			if (result != null && result.length() > 0)
			{
				// The local count drops by one before the socket send, and nothing here restores
				// it if the send fails.
				SelfInfo.instance().addToolNum(4, -1);
				GameApp.instance().hallSoc.sendBroadcast(SelfInfo.instance().name + ": " + result);
				dismiss();
				ToastUtil.showMessage(ctx.getResources().getString(R.string.full_gift_success));
			} else
			{
				ToastUtil.showMessage(ctx.getResources().getString(R.string.broad_empty));
			}
		} else
		{
			ToastUtil.showMessage(ctx.getResources().getString(R.string.broad_prop_empty));
		}
	}

	@Override
	protected void setWH()
	{
		this.width = LayoutParams.WRAP_CONTENT;
		this.height = LayoutParams.WRAP_CONTENT;
	}

	@Override
	public void show()
	{
		super.show();
		// A fresh adapter is bound on every show, so broadcasts received since the last show
		// appear.
		BroadAdapter adapter = new BroadAdapter();
		list.setAdapter(adapter);
	}

	@Override
	public void showAsDropDown(View anchor)
	{
		super.showAsDropDown(anchor);
		this.pop.showAsDropDown(anchor);
		BroadAdapter adapter = new BroadAdapter();
		list.setAdapter(adapter);
	}

	@Override
	public void showAtLocation(int gravity, int x, int y)
	{
		// Gravity and offsets from the caller are ignored, so the popup is always centred on the
		// activity window.
		super.showAtLocation(Gravity.CENTER, 0, 0);
		this.pop.showAtLocation(this.ctx.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
	}
}
