/*
 * Shows a row of four result icons and a count text for past rounds, filled in by a single call to
 * setHistory. Each of the first four entries of the state array maps to one icon, in order. The
 * static helper only ever sets a background and never clears one.
 */
package com.belvavia.zjh.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvavia.zjh.R;

public class WanrenHistoryView extends FrameLayout {
	private Context context;
	private ImageView resultIcon1, resultIcon2, resultIcon3, resultIcon4;
	private TextView countText;

	/**
	 * All three constructors repeat the same inflate and view lookups, so a change to one must be
	 * copied to the other two.
	 */
	public WanrenHistoryView(Context context) {
		super(context);
		this.context = context;
		final LayoutInflater factory = LayoutInflater.from(context);
		factory.inflate(R.layout.widget_wanren_history, this);

		resultIcon1 = (ImageView) this
				.findViewById(R.id.wanren_result1);
		resultIcon2 = (ImageView) this
				.findViewById(R.id.wanren_result2);
		resultIcon3 = (ImageView) this
				.findViewById(R.id.wanren_result3);
		resultIcon4 = (ImageView) this
				.findViewById(R.id.wanren_result4);
		countText = (TextView) this
				.findViewById(R.id.wanren_jushu);
		
	}
	
	public WanrenHistoryView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		final LayoutInflater factory = LayoutInflater.from(context);
		factory.inflate(R.layout.widget_wanren_history, this);

		resultIcon1 = (ImageView) this
				.findViewById(R.id.wanren_result1);
		resultIcon2 = (ImageView) this
				.findViewById(R.id.wanren_result2);
		resultIcon3 = (ImageView) this
				.findViewById(R.id.wanren_result3);
		resultIcon4 = (ImageView) this
				.findViewById(R.id.wanren_result4);
		countText = (TextView) this
				.findViewById(R.id.wanren_jushu);
	}

	public WanrenHistoryView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;
		final LayoutInflater factory = LayoutInflater.from(context);
		factory.inflate(R.layout.widget_wanren_history, this);

		resultIcon1 = (ImageView) this
				.findViewById(R.id.wanren_result1);
		resultIcon2 = (ImageView) this
				.findViewById(R.id.wanren_result2);
		resultIcon3 = (ImageView) this
				.findViewById(R.id.wanren_result3);
		resultIcon4 = (ImageView) this
				.findViewById(R.id.wanren_result4);
		countText = (TextView) this
				.findViewById(R.id.wanren_jushu);
		
	}
	
	/**
	 * Only state 1 sets the jing drawable. Any other value leaves the icon's current background as
	 * it is, so a later call with 0 does not undo an earlier 1.
	 */
	private static void setHistoryIcon(ImageView icon, int state) {
		if(state == 1) {
			icon.setBackgroundResource(R.drawable.jing);
		}
	}
	
	/**
	 * Entries past the fourth are ignored. When the array is too short, the count text is not
	 * updated either. total is shown as a plain decimal number.
	 */
	public void setHistory(int[] state, int total) {
		// 长度不足4不处理
		if(state==null || state.length<4) {
			return;
		}
		setHistoryIcon(resultIcon1, state[0]);
		setHistoryIcon(resultIcon2, state[1]);
		setHistoryIcon(resultIcon3, state[2]);
		setHistoryIcon(resultIcon4, state[3]);
		countText.setText(total+"");
	}
}
