/*
 * Lets the player put gold up for sale on the trading market. Tapping the amount field opens a
 * list that fills it from a fixed table, and the submit button checks both fields before
 * getSellGolds sends the request off the UI thread. On success the reply's coins and gems
 * overwrite the shared SelfInfo balances. If the server sent no message, the owning
 * TradingmarketPop also clears its gold list and reloads page 1.
 */
package com.belvavia.zjh.pop;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.tortator.net.AsyncTaskNet;
import com.tortator.net.AsyncTaskNet.AsyncTaskEneity;
import com.belvavia.zjh.ActMain;
import com.belvavia.zjh.R;
import com.belvavia.zjh.entity.SelfInfo;
import com.belvavia.zjh.net.http.HttpTradingMarket;
import com.belvavia.zjh.pop.base.BasePop;
import com.belvavia.zjh.pop.hall.TradingmarketPop;

import org.json.JSONException;
import org.json.JSONObject;

public class MarketSellGoldPop extends BasePop implements android.view.View.OnClickListener {

	private Button cancelButton;
	private Button submitButton;
	private EditText priceInput;
	private Button closeButton;
	TradingmarketPop mTradingmarketPop;
	/**
	 * Picker amounts chosen by list position. The entries of R.array.game_sell_counts must match
	 * this table index for index, and a list longer than seven items would index past its end.
	 */
	int[] amounts = new int[] { 10, 20, 50, 100, 200, 500, 1000 };
	int amount = 0;
	TextView goldNum;

	public MarketSellGoldPop(Activity _ctx, TradingmarketPop mTradingmarketPop) {
		super(true, true);
		// 0x000000 has alpha 0, so the window background is transparent.
		ColorDrawable cd = new ColorDrawable(0x000000);
		pop.setBackgroundDrawable(cd);
		ctx = _ctx;
		this.mTradingmarketPop = mTradingmarketPop;
	}

//////////////////////////////////////////////////////////////////////////////////////////////////

	@Override
	public void dismiss() {
		super.dismiss();
	}

	@Override
	protected int getLayout() {
		return R.layout.sell_trade;
	}

	/**
	 * Runs HttpTradingMarket.sellGolds(count, price) on a worker thread while a waiting message is
	 * shown, then handles the JSON reply on the UI thread.
	 */
	public void getSellGolds(final int count, final int price){
		AsyncTaskNet.start(ctx, ctx.getResources().getString(R.string.Inwaitcountexchange), true, new AsyncTaskEneity() {
			
			@Override
			public void onAfterUIRun(String jsonStr) {
				try {
					JSONObject json = new JSONObject(jsonStr);
					// A missing result field reads as -1, so only an explicit 0 counts as success.
					// Any info text is shown whatever the result is.
					int result = json.optInt("result",-1);
					String info = json.optString("info",null);
					if(null != info){
						new CommTipPop(ctx, info.toString(), false).show();
					}
					if(result == 0){
						long coins = json.optLong("coins",0);
						int zuan = json.optInt("gems", 0);
						SelfInfo.instance().coin = coins;
						SelfInfo.instance().zuan = zuan;
						((ActMain)ctx).updateUMoney();
						
						// The generic success tip and the market list refresh happen only when the
						// server sent no info. If info is present, the balances still update but
						// the list is not reloaded.
						if(null == info){
							new CommTipPop(ctx, ctx.getResources().getString(R.string.Ropersell), false).show();
							mTradingmarketPop.setCoinsGems();
							mTradingmarketPop.goldsEntityList.clear();
							mTradingmarketPop.goldPage = 1;
							mTradingmarketPop.getGoldList(1,0);
						}
					}
				} catch (JSONException e) {
					// A reply that is not valid JSON is only logged, leaving the balances and the
					// list as they were.
					e.printStackTrace();
				}
			}
			
			@Override
			public String onThreadRun() {
				return HttpTradingMarket.sellGolds(count,price);
			}
		});
	}
	
	@Override
	protected void initView(View inflate) {
		cancelButton = (Button) inflate.findViewById(R.id.notice_lbutton);
		submitButton = (Button) inflate.findViewById(R.id.notice_rbutton);
		closeButton = (Button) inflate.findViewById(R.id.msg_close);
		cancelButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		closeButton.setOnClickListener(this);
		priceInput = (EditText) inflate.findViewById(R.id.gold_price_input);
		goldNum = (TextView) inflate.findViewById(R.id.gold_num_input);
		goldNum.setClickable(true);
		goldNum.setFocusable(true);
		goldNum.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				new AlertDialog.Builder(ctx)
				.setTitle(ctx.getResources().getString(R.string.sell_gold_count))
				.setItems(R.array.game_sell_counts, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which){
						// which is the tapped row's index. For example, row 3 stores amounts[3] =
						// 100 and writes "100" into the field.
						amount = amounts[which];
						goldNum.setText(amount+"");
					}
				}).create().show();	
			}
		});
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.notice_lbutton:
			dismiss();
			break;
		case R.id.notice_rbutton:
			// Despite its name, count holds the price typed into priceInput, and it becomes the
			// second argument of getSellGolds.
			String count = priceInput.getText().toString().trim();
			String gold_num = goldNum.getText().toString().trim();
			if( count==null || count.equals("") || gold_num == null || gold_num.equals("")){
				new CommTipPop(ctx, ctx.getResources().getString(R.string.Fillinfields), false).show();
				return;
			}else{
				int countInt;
				int goldNumInt;
				try {
					// Only parsing is checked here. Text like "12a" lands in the catch and shows
					// the same fill-in tip, while zero or negative numbers are sent as typed.
					countInt=Integer.valueOf(count);
					goldNumInt=Integer.valueOf(gold_num);
				} catch (NumberFormatException e) {
					new CommTipPop(ctx, ctx.getResources().getString(R.string.Fillinfields), false).show();
					return;
				}
				// Example: an amount of "50" and a price of "3" call getSellGolds(50, 3). The
				// popup stays open while the request runs.
				getSellGolds(goldNumInt,countInt);
			}
			break;
		case R.id.msg_close:
			dismiss();
			break;
		default:
			break;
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
		pop.showAtLocation(ctx.getWindow().getDecorView(), gravity, x, y);
	}
}
