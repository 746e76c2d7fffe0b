/*
 * Popup that lets the player trade two kinds of gifts, ids 4 and 5, for coins. initView loads each
 * gift's owned count from SelfInfo and resets the selected amounts. The plus and minus buttons
 * move a selection between zero and the owned count, and confirm sends that amount through
 * getHttpDiandangJiezhi. A successful reply adds the returned coins to SelfInfo, removes the
 * gifts, refreshes the counters and reports the coin change through the host activity's socket,
 * while each failure shows the same error tip. Counts and selections are static, so all instances
 * of this popup share them.
 */
package com.belvavia.zjh.pop.room;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.tortator.net.AsyncTaskNet;
import com.tortator.net.AsyncTaskNet.AsyncTaskEneity;
import com.tortator.util.ToastUtil;
import com.belvavia.zjh.ActGameLand;
import com.belvavia.zjh.DiceActivity;
import com.belvavia.zjh.R;
import com.belvavia.zjh.entity.SelfInfo;
import com.belvavia.zjh.net.http.HttpMarket;
import com.belvavia.zjh.pop.CommTipPop;
import com.belvavia.zjh.pop.base.BaseGrayPop;

import org.json.JSONException;
import org.json.JSONObject;

public class RoomDiandangPop extends BaseGrayPop implements OnClickListener {

	private ImageView gift4MinusButton;
	private ImageView gift4PlusButton;
	private ImageView gift5MinusButton;
	private ImageView gift5PlusButton;

	TextView gift4CountView;
	TextView gift5CountView;
	TextView gift4SelectedView;
	TextView gift5SelectedView;

	private Button gift4ConfirmButton;
	private Button gift5ConfirmButton;

	private Button closeButton;

	/**
	 * These are static, so a second instance overwrites them, and initView resets the selections
	 * each time a view is built.
	 */
	static int gift4Total;
	static int gift5Total;
	static int gift4Selected = 0;
	static int gift5Selected = 0;

	public RoomDiandangPop(Activity act) {
		super(false, true);

		// Alpha 0 makes the popup's own background fully transparent.
		ColorDrawable cd = new ColorDrawable(Color.argb(0, 0, 0, 0));
		this.pop.setBackgroundDrawable(cd);

		this.ctx = act;
	}

	/**
	 * Runs the shop request on a background thread through AsyncTaskNet, showing a loading
	 * message, then handles the JSON reply on the UI thread in onAfterUIRun.
	 */
	public void getHttpDiandangJiezhi(final int giftId, final int num) {
		AsyncTaskNet.start(this.ctx, R.string.loading, false, new AsyncTaskEneity() {
			@Override
			public String onThreadRun() {
				String json = null;
				try {
					// Any exception leaves json null, and the UI callback treats null as a failed
					// request.
					json = HttpMarket.shopDiandang(giftId, num);
				} catch (Exception e) {
					e.printStackTrace();
				}
				return json;
			}

			@Override
			public void onAfterUIRun(String result) {
				if (result == null) {
					String tip = ctx.getResources().getString(R.string.diandang_get_chouma_error);
					new CommTipPop(ctx, tip, false).show();
				} else {
					try {
						JSONObject jo = new JSONObject(result);
						// Missing keys default to 0, so a reply without "result" counts as success
						// and one without "addcoins" adds no coins.
						int re = jo.optInt("result", 0);
						if (re == 0) {
							int addCoins = jo.optInt("addcoins", 0);
							SelfInfo.instance().coin += addCoins;

							// The amount removed is the static selection at the time the reply
							// arrives, not the num argument, so the two match only if the
							// selection did not change while the request ran.
							if (giftId == 4) {
								gift4Total -= gift4Selected;
								SelfInfo.instance().reduceGiftNum(4, gift4Selected);
								gift4Selected = 0;
								gift4SelectedView.setText("" + gift4Selected);
								// The displayed total is read back from SelfInfo after the
								// reduction, so 5 owned and 2 traded shows 3.
								gift4Total = SelfInfo.instance().getGiftNum(4);
								gift4CountView.setText(gift4Total + "");
							} else if (giftId == 5) {
								gift5Total -= gift5Selected;
								SelfInfo.instance().reduceGiftNum(5, gift5Selected);
								gift5Selected = 0;
								gift5SelectedView.setText("" + gift5Selected);
								gift5Total = SelfInfo.instance().getGiftNum(5);
								gift5CountView.setText(gift5Total + "");
							}

							// Only ActGameLand and DiceActivity hosts send the coin update through
							// their socket, and DiceActivity also adds the coins to its own
							// counter; any other host does neither.
							if (ctx instanceof ActGameLand) {
								((ActGameLand) ctx).socket.sendUpdateMoney(addCoins);
							} else if (ctx instanceof DiceActivity) {
								((DiceActivity) ctx).socket.sendUpdateMoney(addCoins);
								((DiceActivity) ctx).coins += addCoins;
							}

							// The tip places the coin amount between two string resources.
							String tip = "" + ctx.getResources().getString(R.string.diandang_get_chouma_before) + addCoins + ctx.getResources().getString(R.string.diandang_get_chouma_end);
							new CommTipPop(ctx, tip, false).show();
						} else {
							String tip = ctx.getResources().getString(R.string.diandang_get_chouma_error);
							new CommTipPop(ctx, tip, false).show();
						}
					} catch (JSONException e) {
						String tip = ctx.getResources().getString(R.string.diandang_get_chouma_error);
						new CommTipPop(ctx, tip, false).show();
						e.printStackTrace();
					}
				}
			}
		});
	}

	@Override
	protected int getLayout() {
		return R.layout.pop_diandang;
	}

	@Override
	protected void initView(View ctr) {
		// Selections restart at zero whenever the view is built, even though the totals are
		// static.
		gift4Selected = 0;
		gift5Selected = 0;
		closeButton = (Button) ctr.findViewById(R.id.pop_diandang_close);
		closeButton.setOnClickListener(this);

		gift4CountView = (TextView) ctr.findViewById(R.id.pop_diandang_gift4_count);
		gift5CountView = (TextView) ctr.findViewById(R.id.pop_diandang_gift5_count);

		gift4SelectedView = (TextView) ctr.findViewById(R.id.pop_diandang_gift4_selected);
		gift5SelectedView = (TextView) ctr.findViewById(R.id.pop_diandang_gift5_selected);

		gift4MinusButton = (ImageView) ctr.findViewById(R.id.pop_diandang_gift4_minus);
		gift4MinusButton.setOnClickListener(this);
		gift4PlusButton = (ImageView) ctr.findViewById(R.id.pop_diandang_gift4_plus);
		gift4PlusButton.setOnClickListener(this);
		gift5MinusButton = (ImageView) ctr.findViewById(R.id.pop_diandang_gift5_minus);
		gift5MinusButton.setOnClickListener(this);
		gift5PlusButton = (ImageView) ctr.findViewById(R.id.pop_diandang_gift5_plus);

		gift4ConfirmButton = (Button) ctr.findViewById(R.id.pop_diandang_gift4_confirm);
		gift4ConfirmButton.setOnClickListener(this);
		gift5ConfirmButton = (Button) ctr.findViewById(R.id.pop_diandang_gift5_confirm);
		gift5ConfirmButton.setOnClickListener(this);

		gift5PlusButton.setOnClickListener(this);

		// If reading the gift counts throws, both totals fall back to 0, which holds both
		// selections at 0.
		try {
			gift4Total = SelfInfo.instance().getGiftNum(4);
			gift4CountView.setText(gift4Total + "");
			gift5Total = SelfInfo.instance().getGiftNum(5);
			gift5CountView.setText(gift5Total + "");
		} catch (Exception e) {
			gift4Total = 0;
			gift5Total = 0;
		}

		// A zero count only greys out the confirm button; the button stays clickable and then
		// shows the empty-selection tip.
		if (gift4Total == 0) {
			gift4ConfirmButton.setBackgroundResource(R.drawable.btn_gray_bg);
		}

		if (gift5Total == 0) {
			gift5ConfirmButton.setBackgroundResource(R.drawable.btn_gray_bg);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.pop_diandang_close:
			dismiss();
			break;
		case R.id.pop_diandang_gift4_minus:
			// Lower bound: the selection never drops below 0.
			if (gift4Selected > 0 && gift4Selected > 0) {
				gift4Selected--;
				gift4SelectedView.setText(gift4Selected + "");
			}
			break;
		case R.id.pop_diandang_gift4_plus:
			// Upper bound: the selection never exceeds the owned count, so with 3 owned the plus
			// button stops at 3.
			if (gift4Selected < gift4Total && gift4Selected < gift4Total) {
				gift4Selected++;
				gift4SelectedView.setText(gift4Selected + "");
			}
			break;
		case R.id.pop_diandang_gift4_confirm:
			// A non-zero selection starts the request and returns without a tip, while zero shows
			// the selection error toast.
			if (gift4Selected != 0) {
				getHttpDiandangJiezhi(4, gift4Selected);
				return;
			}
			ToastUtil.showMessage(ctx.getResources().getString(R.string.diandang_gift4_selected_error));
			break;
		case R.id.pop_diandang_gift5_minus:
			if (gift5Selected > 0 && gift5Selected > 0) {
				gift5Selected--;
				gift5SelectedView.setText(gift5Selected + "");
			}
			break;
		case R.id.pop_diandang_gift5_plus:
			if (gift5Selected < gift5Total && gift5Selected < gift5Total) {
				gift5Selected++;
				gift5SelectedView.setText(gift5Selected + "");
			}
			break;
		case R.id.pop_diandang_gift5_confirm:
			if (gift5Selected != 0) {
				getHttpDiandangJiezhi(5, gift5Selected);
				return;
			}
			ToastUtil.showMessage(ctx.getResources().getString(R.string.diandang_gift4_selected_error));
		}
	}

	@Override
	protected void setWH() {
		width = LayoutParams.WRAP_CONTENT;
		height = LayoutParams.WRAP_CONTENT;
	}

	@Override
	public void showAtLocation(int gravity, int x, int y) {
		super.showAtLocation(gravity, x, y);
		// Anchors the popup to the decor view of the host activity's window.
		pop.showAtLocation(this.ctx.getWindow().getDecorView(), gravity, x, y);
	}
}
