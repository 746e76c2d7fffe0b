/*
 * Shows a full-screen popup listing private rooms and the rent money collected from them, and lets
 * the player draw that money. Opening the popup or pressing the button with id
 * button_pri_create_room runs GerPriRoom, which fetches JSON off the UI thread through
 * AsyncTaskNet, rebuilds the rooms list that the grid adapter reads, and shows the money. The
 * draw-money button asks the server to pay that money out and adds the returned coins to SelfInfo.
 * The money field links the two steps: it is set only by a fetch and reset to 0 when a payout is
 * sent, so a payout needs a fetch that reported a positive amount.
 */
package com.belvavia.zjh.game.privateroom;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.tortator.GameApp;
import com.tortator.net.AsyncTaskNet;
import com.tortator.net.AsyncTaskNet.AsyncTaskEneity;
import com.belvavia.zjh.ActMain;
import com.belvavia.zjh.R;
import com.belvavia.zjh.adapters.PrivateRoomAdapter;
import com.belvavia.zjh.entity.SelfInfo;
import com.belvavia.zjh.net.http.HttpPurse;
import com.belvavia.zjh.pop.CommTipPop;
import com.belvavia.zjh.pop.base.BasePop;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class PriRoomPop extends BasePop implements View.OnClickListener {

	private Button closeButton;
	private Button refreshButton;
	private Button createRoomButton;
	private Button rentButton;
	private GridView roomGrid;
	TextView moneyText;
	
	/**
	 * Rent amount from the last fetch, shown through SelfInfo.priRentMoney2Thround; set to 0 as
	 * soon as a payout request starts.
	 */
	int money = 0;
	/**
	 * Holds one PriRoomEntity per server room; the adapter is built on this same list, so clearing
	 * and refilling it and then notifying the adapter redraws the grid.
	 */
	ArrayList rooms;
	PrivateRoomAdapter adapter;
	
	public PriRoomPop(Activity activity) {
		super(false, true);
		this.ctx = activity;
		rooms = new ArrayList();
		adapter = new PrivateRoomAdapter(activity, rooms);
		roomGrid.setAdapter(adapter);
	}
	
	public void GerPriRoom() {
		
		AsyncTaskNet.start(ctx, R.string.loading, false, new AsyncTaskEneity() {

			@Override
			public String onThreadRun() {
				String jsonstr = HttpPurse.get_pri_room();
				
				return jsonstr;
			}

			@Override
			public void onAfterUIRun(String result) {
				// A null result is treated as no network, and the tip is shown on GameApp's
				// current activity rather than on ctx.
				if (result == null) {
					CommTipPop pp = new CommTipPop(GameApp.instance().currentAct, ctx.getResources().getString(R.string.nointernet), true);
					pp.show();
				} else {

					try {
						JSONObject jsonObject = new JSONObject(result);

						// Clearing before refilling stops repeated refreshes from piling up
						// duplicate rooms.
						if(rooms.size() > 0) {
							rooms.clear();
						}
						
						// Missing keys fall back to defaults, e.g. a room without "pw" gets an
						// empty password and one without "number" gets 0.
						money = jsonObject.optInt("money", 0);
						JSONArray roomlist = jsonObject.optJSONArray("roomlist");
						for(int i = 0; i < roomlist.length(); i++) {
							jsonObject = roomlist.getJSONObject(i);
							PriRoomEntity entity = new PriRoomEntity();
							entity.supre = jsonObject.optInt("supre", 0);
							entity.vip = jsonObject.optInt("vip", 0);
							entity.bp = jsonObject.optInt("bp", 0);
							entity.username = jsonObject.optString("username", "");
							entity.expense = jsonObject.optInt("expense", 0);
							entity.rid = jsonObject.optInt("rid", 0);
							entity.status = jsonObject.optInt("status", 0);
							entity.name = jsonObject.optString("name", "");
							entity.password = jsonObject.optString("pw", "");
							entity.addr = jsonObject.optString("addr", "");
							entity.number = jsonObject.optInt("number", 0);
							entity.carry = jsonObject.optInt("carry", 0);
							entity.wlook = jsonObject.optInt("wlook", 0);
							rooms.add(entity);
						}
						// Called only after the whole list is rebuilt, so the grid never draws a
						// half-filled list from a successful parse.
						adapter.notifyDataSetInvalidated();
						moneyText.setText(SelfInfo.priRentMoney2Thround(money));

					} catch (Exception ex) {
						ex.printStackTrace();
					}
				}
			}
		});
		
	}
	
	@Override
	public void dismiss() {
		super.dismiss();
	}

	@Override
	protected int getLayout() {
		return R.layout.layout_pop_pri_rem;
	}

	@Override
	protected void initView(View view) {
		closeButton = (Button) view.findViewById(R.id.button_main_pri_pop_close);
		refreshButton = (Button) view.findViewById(R.id.button_pri_create_room);
		createRoomButton = (Button) view.findViewById(R.id.button_createroom);
		rentButton = (Button) view.findViewById(R.id.button_main_draw_money);
		roomGrid = (GridView) view.findViewById(R.id.gridview_main_my_room);
		moneyText = (TextView) view.findViewById(R.id.textview_main_total_money);
		
		closeButton.setOnClickListener(this);
		refreshButton.setOnClickListener(this);
		createRoomButton.setOnClickListener(this);
		rentButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button_main_pri_pop_close:
			dismiss();
			break;
		case R.id.button_pri_create_room:
			GerPriRoom();
			break;
		case R.id.button_createroom:
			PriCreateRoomPop pcrp = new PriCreateRoomPop(ctx, this);
			pcrp.show();
			break;
		case R.id.button_main_draw_money:
			// Draws money only when the last fetch reported a positive amount; at 0 the player
			// gets a failure tip and no request is sent.
			if(money > 0) {
				
				AsyncTaskNet.start(ctx, R.string.pri_rent_loading, false, new AsyncTaskEneity() {

					@Override
					public String onThreadRun() {
						String jsonstr = HttpPurse.get_pri_rent();
						
						return jsonstr;
					}

					@Override
					public void onAfterUIRun(String result) {
						if (result == null) {
							CommTipPop pp = new CommTipPop(GameApp.instance().currentAct, ctx.getResources().getString(R.string.nointernet), true);
							pp.show();
						} else {

							try {
								JSONObject jsonObject = new JSONObject(result);

								// If the server omits "msg" a local default text is shown, and a
								// missing "result" counts as 3, a failure; only 0 counts as
								// success.
								String msg = jsonObject.optString("msg", ctx.getResources().getString(R.string.backfeeunknow));
								int res = jsonObject.optInt("result", 3);
								if(res == 0) {
									// Adds the paid coins to the local balance, then refreshes the
									// main screen's money display, so both agree without a new
									// fetch.
									SelfInfo.instance().coin += jsonObject.optLong("coins", 0);
									ActMain.instance.updateUMoney();
									CommTipPop pp = new CommTipPop(ctx, msg, true);
									pp.show();
									moneyText.setText("0");
								} else {
									CommTipPop pp = new CommTipPop(ctx, msg, true);
									pp.show();
								}
							} catch (Exception ex) {
								ex.printStackTrace();
							}
						}
					}
				});
				// Reset right after the request starts, before any reply, so a second tap while it
				// is pending shows the failure tip instead of sending another payout; after a
				// failed payout the amount stays 0 until the next fetch.
				money = 0;
			} else {
				CommTipPop ctp = new CommTipPop(ctx, ctx.getResources().getString(R.string.fail2timechoudepriroom), true);
				ctp.show();
			}
			break;
		default:
			break;
		}

	}
	
	@Override
	protected void setWH() {
		width = LayoutParams.MATCH_PARENT;
		height = LayoutParams.MATCH_PARENT;
	}

	@Override
	public void show() {
		super.show();
		// Refetches every time the popup opens, so rooms and money are never shown from a stale
		// earlier visit.
		GerPriRoom();
	}
	
	@Override
	public void showAtLocation(int gravity, int x, int y) {
		super.showAtLocation(Gravity.CENTER, 0, 0);
		pop.showAtLocation(ctx.getWindow().getDecorView(), Gravity.CENTER, 0,0);
	}
}
