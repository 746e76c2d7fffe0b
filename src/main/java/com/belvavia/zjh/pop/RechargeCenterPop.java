/*
 * Presents one recharge product with its name and price, plus a grid of payment choices, and
 * starts payment for the chosen one. choosePayment places an order through PayUtil.newOrder. On a
 * zero result it opens WapActivity at a web payment page built from HttpConfig.WEB_ADDR, the
 * paytype, the returned order id and the user id. The buttons handled in onClick instead pass
 * price, product name and a channel string to PayUtil.wapPay. The grid's PaymentAdapter holds a
 * reference to this popup and is re-attached and refreshed each time show runs.
 */
package com.belvavia.zjh.pop;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.tortator.GameApp;
import com.tortator.net.AsyncTaskNet;
import com.tortator.net.AsyncTaskNet.AsyncTaskEneity;
import com.belvavia.zjh.R;
import com.belvavia.zjh.WapActivity;
import com.belvavia.zjh.adapters.PaymentAdapter;
import com.belvavia.zjh.entity.SelfInfo;
import com.belvavia.zjh.net.http.HttpConfig;
import com.belvavia.zjh.pay.PayUtil;
import com.belvavia.zjh.pop.base.BasePop;

import org.json.JSONObject;

public class RechargeCenterPop extends BasePop implements View.OnClickListener {
	/**
	 * Defaults used by the one-argument constructor: 2000 coins for a price of 6.00, with pay mode
	 * 1.
	 */
	int coinAmount = 2000;
    double price = 6.00;
    int payMode = 1;
	
	private Button closeButton;
	private TextView titleView;
	
	private TextView amountView;
	private GridView paymentGrid;

	private String productName = "6钻石";

	private PaymentAdapter paymentAdapter;
	/**
	 * This constructor creates paymentAdapter, as the five-argument one does.
	 */
	public RechargeCenterPop(Activity ctx){
		super(true, true);
		this.ctx = ctx;
		this.payMode = 1;
		this.productName = this.ctx.getResources().getString(R.string.six_diamond);
		this.paymentAdapter = new PaymentAdapter(this);
	}
	
	/**
	 * payMode is passed on unchanged to PayUtil.newOrder and PayUtil.wapPay.
	 */
	public RechargeCenterPop(Activity ctx, int coinAmount, double price, String productName, int payMode){
		super(true, true);
		this.ctx = ctx;
		this.coinAmount = coinAmount;
		this.price = price;
		this.productName = productName;
		this.payMode = payMode;
		this.paymentAdapter = new PaymentAdapter(this);
	}
	
	

	/**
	 * paytype selects the payment page: only weixin, alipay, yinlian and gamecard open one, and
	 * any other type with a zero result just closes the popup.
	 */
	public void choosePayment(final String paytype) {
		
		AsyncTaskNet.start(ctx, null, true, new AsyncTaskEneity() {

			@Override
			public void onAfterUIRun(String res) {

				try {
					// A null reply, whether from the request or from an exception caught in
					// onThreadRun, shows the order-failed toast.
					if(null == res){
						Toast.makeText(ctx, "服务器异常, 下单失败", Toast.LENGTH_LONG).show();
					}else{
						JSONObject resObj = new JSONObject(res);
						// A missing result counts as -1 and lands in the final else with the same
						// failure toast.
						int result = resObj.optInt("result", -1);
						if(result == 0){
							dismiss();
							String orderid = resObj.optString("orderid", "");
							Intent wapIntent = new Intent(ctx, WapActivity.class);

							if(paytype.equals("weixin") ){
								// An empty or absent orderid opens no page, though the popup has
								// already been dismissed above.
								if(orderid != null && orderid.length() > 0){
									
									dismiss();
									wapIntent.putExtra("url", HttpConfig.WEB_ADDR + "/payment/paycenter/weixin?order="+orderid+"&uid="+SelfInfo.instance().getUID());
									ctx.startActivity(wapIntent);
								}
							}else if(paytype.equals("alipay")){
								
								if(orderid != null && orderid.length() > 0){
									
									dismiss();
									wapIntent.putExtra("url",HttpConfig.WEB_ADDR + "/payment/paycenter/alipay?order="+orderid+"&uid="+SelfInfo.instance().getUID());
									ctx.startActivity(wapIntent);
								}
							}else if(paytype.equals("yinlian")){
								
								if(orderid != null && orderid.length() > 0){
									
									dismiss();
									wapIntent.putExtra("url",HttpConfig.WEB_ADDR + "/payment/paycenter/yinlian?order="+orderid+"&uid="+SelfInfo.instance().getUID());
									ctx.startActivity(wapIntent);
								}
							}
							else if(paytype.equals("gamecard")){
								
								if(orderid != null && orderid.length() > 0){
									
									dismiss();
									wapIntent.putExtra("url",HttpConfig.WEB_ADDR + "/payment/paycenter/gamecard?order="+orderid+"&uid="+SelfInfo.instance().getUID());
									ctx.startActivity(wapIntent);
								}
							}
							
						}else if(result == 8){
							// Result 8 hides the first-recharge offer in the hall and shows the
							// server's msg in a CommTipPop.
							dismiss();
							GameApp.instance().Hall.goneFirstRecharge();
							String msg = resObj.optString("msg","");
							new CommTipPop(ctx, msg, true).show();
						}else{
							Toast.makeText(ctx, "服务器异常, 下单失败", Toast.LENGTH_LONG).show();
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}				

			@Override
			public String onThreadRun() {
				String res = null;
				try {
					// Exceptions from placing the order are logged and leave res null, which
					// onAfterUIRun reports as a failure.
					res = PayUtil.newOrder(price, coinAmount, paytype, payMode);
				} catch (Exception e) {
					e.printStackTrace();
				}
				return res;
			}
		});
	}
	

	@Override
	protected int getLayout() {
		return R.layout.rechargecenterpop;
	}

	@Override
	protected void initView(View v) {
		closeButton = (Button) v.findViewById(R.id.closeButton);
		closeButton.setOnClickListener(this);
		closeButton.setOnTouchListener(GameApp.instance().getTouchListener());
		titleView = (TextView) v.findViewById(R.id.productnameView);
		
		amountView = (TextView) v.findViewById(R.id.payamountView);
		paymentGrid = (GridView) v.findViewById(R.id.paymentGridView);
		// The adapter is set again in show before the popup appears.
		paymentGrid.setAdapter(paymentAdapter);
	}

	@Override
	public boolean isShowing() {
		return pop.isShowing();
	}
	
	@Override
	public void onClick(View v) {
		
		int id = v.getId();
		
		// Every click dismisses the popup first, so a channel button closes it before handing off
		// to PayUtil.wapPay.
		dismiss();
		
		switch (id) {
		case R.id.closeButton:
			dismiss();
			break;
        case R.id.payerr_02:// 支付宝支付        	
        	PayUtil.wapPay(ctx, price, productName, "alipay", payMode);
        	break;
        case R.id.payerr_03:
        	PayUtil.wapPay(ctx, price, productName, "alidebit", payMode);
        	break;
        case R.id.payerr_04:
        	PayUtil.wapPay(ctx, price, productName, "liantong", payMode);
        	break;
        case R.id.payerr_05:// 中国移动支付    	
        	PayUtil.wapPay(ctx, price, productName, "yidong", payMode);
        	break;
        case R.id.payerr_06:
        	PayUtil.wapPay(ctx, price, productName, "alicredit", payMode);
        	break;
        case R.id.payerr_07:
        	PayUtil.wapPay(ctx, price, productName, "gamecard", payMode);
        	break;
        case R.id.payerr_08:
        	int mode = payMode;
        	AsyncTaskNet.start(ctx, ctx.getResources().getString(R.string.http_ryxrechrage), false, new AsyncTaskEneity() {
				
				@Override
				public void onAfterUIRun(String res) {
					
				}
				
				@Override
				public String onThreadRun() {
				return null;
				}
			});
        	break;
		}
	}

	@Override
	protected void setWH() {	
		width = WindowManager.LayoutParams.WRAP_CONTENT;
		height = WindowManager.LayoutParams.WRAP_CONTENT;
	}

	@Override
	public void showAtLocation(int gravity, int x, int y) {
		super.showAtLocation(gravity, x, y);
		titleView.setText(productName);
		
		// price is a double, so 6.00 is displayed as ￥6.0.
		amountView.setText("￥" + price);
		pop.showAtLocation(ctx.getWindow().getDecorView(), gravity, x, y);
	}

	@Override
	public void show() {
		// The adapter is re-attached and refreshed before super.show, so the grid shows current
		// data each time the popup opens.
		paymentGrid.setAdapter(paymentAdapter);
		paymentAdapter.refresh();
		super.show();
	}
	
	

}
