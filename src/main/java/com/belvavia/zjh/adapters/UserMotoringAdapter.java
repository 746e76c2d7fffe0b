/*
 * Lists up to eight ride items read from "trans.xml", each with an icon, a name, an optional VIP
 * requirement and, when the player holds it, the time left. refresh supplies a JSON state keyed by
 * item id, plus "used" for the item in use, and must run before rows are drawn because getView
 * reads it for every row. When the viewed profile belongs to the current player and the item has
 * time left, tapping its row passes the item id to the popup's useTran.
 */
package com.belvavia.zjh.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tortator.GameApp;
import com.belvavia.zjh.GameConfig;
import com.belvavia.zjh.R;
import com.belvavia.zjh.bean.Goods;
import com.belvavia.zjh.entity.SelfInfo;
import com.belvavia.zjh.pop.UserInfoPop;
import com.belvavia.zjh.utils.XmlUtil;

import java.util.List;

import org.json.JSONObject;

public class UserMotoringAdapter extends BaseAdapter {

	List goods = XmlUtil.readGoods("trans.xml");
	public int[] tranImageIds = GameConfig.zuojiaImg;
	UserInfoPop infoPop;

	public UserMotoringAdapter(UserInfoPop infoPop) {
		this.infoPop = infoPop;
	}

	public int getCount() {
		// At most eight rows are shown, even when the file lists more goods.
		return goods.size() > 8 ? 8 : goods.size();
	}

	public Goods getItem(int position) {
		return (Goods) goods.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	private JSONObject tranState;

	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder vh;

		if (view == null) {
			// A new row is built only when the list has no recycled view to reuse; otherwise the
			// holder saved in the view's tag is reused.
			view = LayoutInflater.from(GameApp.instance()).inflate(R.layout.vip_item_layout, null);
			vh = new ViewHolder();
			vh.root = (RelativeLayout) view.findViewById(R.id.root);
			vh.vipLayout = (LinearLayout) view.findViewById(R.id.vip_layout);
			vh.icon = (ImageView) view.findViewById(R.id.userinfo_vip_icon);
			vh.nameText = (TextView) view.findViewById(R.id.userinfo_vip_name);
			vh.vipText = (TextView) view.findViewById(R.id.userinfo_vip_text);
			vh.timeText = (TextView) view.findViewById(R.id.userinfo_vip_time);
			vh.checkIcon = (ImageView) view.findViewById(R.id.check_icon);
			// The layout's own alpha and time-label visibility are saved so that a recycled row
			// showing an item without time left can be put back to its initial look.
			vh.defaultAlpha = vh.root.getAlpha();
			vh.defaultTimeVisibility = vh.timeText.getVisibility();
			view.setTag(vh);
		} else {
			vh = (ViewHolder) view.getTag();
		}
		Goods good = getItem(position);
		// The image index is the item id minus TRAN_INDEX, so an item whose id equals TRAN_INDEX
		// takes the first image in zuojiaImg.
		vh.icon.setBackgroundResource(tranImageIds[good.getGainitem() - GameConfig.TRAN_INDEX]);
		vh.nameText.setText(good.getItemname());
		// The check mark goes on only the row whose id matches the state's "used" value; a missing
		// "used" becomes 0.
		if (tranState.optInt("used", 0) == good.getGainitem()) {
			vh.checkIcon.setVisibility(View.VISIBLE);
		} else {
			vh.checkIcon.setVisibility(View.GONE);
		}

		String time = null;
		// optString gives an empty string when the state has no entry for this id, so such items
		// get no time text.
		String state = tranState.optString(good.getGainitem() + "");
		if (!state.equals("") && state != null) {
			// The state is "days:hours:minutes". For "2:5:30" the text is "2天5小时", because minutes
			// are dropped when days are present. For "0:0:45" it is "45分", and for "0:0:0" time
			// stays null.
			String[] gttime = state.split(":");
			int day = Integer.parseInt(gttime[0]);
			int hour = Integer.parseInt(gttime[1]);
			int minute = Integer.parseInt(gttime[2]);

			if (day > 0) {
				time = day + "天";
				if (hour > 0) {
					time += hour + "小时";
				}
			} else {
				if (hour > 0) {
					time = hour + "小时";
					if (minute > 0) {
						time += minute + "分";
					}
				} else {
					if (minute > 0) {
						time = minute + "分";
					}
				}
			}
		}
		// A row with time left is fully opaque and shows the time; any other row goes back to the
		// saved defaults.
		if (time != null) {
			vh.timeText.setVisibility(View.VISIBLE);
			vh.timeText.setText(time);
			vh.root.setAlpha(1.0f);
		} else {
			vh.timeText.setVisibility(vh.defaultTimeVisibility);
			vh.timeText.setText("");
			vh.root.setAlpha(vh.defaultAlpha);
		}

		int vipLevelValue = good.getCondit();
		if (vipLevelValue > 0) {
			vh.vipLayout.setVisibility(View.VISIBLE);
			vh.vipText.setText("VIP" + vipLevelValue + "以上可用");
		} else {
			vh.vipLayout.setVisibility(View.GONE);
		}

		final int gainitem = good.getGainitem();
		// Rows get a listener only for the player's own profile and an item with time left; all
		// other rows have it cleared, so a recycled row cannot keep a stale listener.
		if (infoPop.uid == SelfInfo.instance().getUID() && time != null) {
			vh.root.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					infoPop.useTran(gainitem);
				}
			});
		} else {
			vh.root.setOnClickListener(null);
		}

		return view;
	}

	public void refresh(JSONObject tranState) {
		this.tranState = tranState;
		notifyDataSetChanged();
	}

	class ViewHolder {
		private RelativeLayout root;
		private LinearLayout vipLayout;
		private TextView nameText;
		private ImageView icon;
		private TextView vipText, timeText;
		private ImageView checkIcon;
		private float defaultAlpha;
		private int defaultTimeVisibility;
	}
}
