/*
 * Lets the player move funds between carried coins and the purse, showing current, purse and total
 * amounts read from SelfInfo. The two edit fields hold whole amounts in units of 10000 raw coins.
 * Their plus and minus buttons step them by one, between 0 and the available balance divided by
 * 10000. Deposit and take-out check the field, then send the amount times 10000 through HttpPurse
 * on an AsyncTaskNet task. On a zero result they copy the reply's coins and balance into SelfInfo
 * and redraw these labels and the main screen's money. initView must bind the views before the
 * constructor writes the labels.
 */
package com.belvavia.zjh.pop;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.tortator.GameApp;
import com.tortator.net.AsyncTaskNet;
import com.tortator.net.AsyncTaskNet.AsyncTaskEneity;
import com.tortator.util.ToastUtil;
import com.belvavia.zjh.ActMain;
import com.belvavia.zjh.R;
import com.belvavia.zjh.entity.SelfInfo;
import com.belvavia.zjh.net.http.HttpPurse;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class PursePop extends BaseUserInfoPop{
	public TextView currentcoin;
	public TextView purse_coin;
	public TextView coinsum;
	public EditText save_money;
	public Button	 save_add;
	public Button   save_reduce;
	public EditText drawmonry;
	public Button   drawmonry_add;		
	public Button   drawmonry_reduce;		
	public Button   purse_help;
	public Button   purse_deposit;
	public Button   purse_takeout;
	public Button   close_mypurse;
	
	/**
	 * Fills the three labels from SelfInfo right after super(ctx); the views are used here, so
	 * they must already be bound by initView at this point.
	 */
	public PursePop(Activity ctx) {
		super(ctx);
		this.ctx = ctx;
		
		currentcoin.setText(SelfInfo.instance().coin+"");
		purse_coin.setText(SelfInfo.instance().bank+"");
		
		// coin and bank are added as numbers before the empty string turns the sum into text, e.g.
		// coin 30000 and bank 50000 show 80000, not 3000050000.
		coinsum.setText(SelfInfo.instance().coin+SelfInfo.instance().bank +"");
	}

	@Override
	protected int getLayout() {
		return R.layout.purse;
	}

	@Override
	protected void initView(View v) {
		currentcoin = (TextView)v.findViewById(R.id.currentcoin);
		purse_coin = (TextView)v.findViewById(R.id.purse_coin);
		coinsum = (TextView)v.findViewById(R.id.coinsum);
		
		purse_help = (Button)v.findViewById(R.id.purse_help);
		purse_deposit = (Button)v.findViewById(R.id.purse_deposit);
		purse_takeout = (Button)v.findViewById(R.id.purse_takeout);
		close_mypurse = (Button)v.findViewById(R.id.close_mypurse);
		
		save_add = (Button)v.findViewById(R.id.save_add);
		save_reduce = (Button)v.findViewById(R.id.save_reduce);
		save_money = (EditText)v.findViewById(R.id.save_money);
		
		drawmonry = (EditText)v.findViewById(R.id.drawmonry);
		drawmonry_add = (Button)v.findViewById(R.id.drawmonry_add);
		drawmonry_reduce = (Button)v.findViewById(R.id.drawmonry_reduce);
		
		// All eight buttons route to this class's onClick, which switches on the view id.
		save_add.setOnClickListener(this);
		save_reduce.setOnClickListener(this);
		drawmonry_add.setOnClickListener(this);
		drawmonry_reduce.setOnClickListener(this);
		
		purse_help.setOnClickListener(this);
		purse_deposit.setOnClickListener(this);
		purse_takeout.setOnClickListener(this);
		close_mypurse.setOnClickListener(this);
		
		// Both amount fields start at 0, so the first plus press yields 1.
		save_money.setText("0");
		drawmonry.setText("0");
	}
	
	
	/**
	 * Accepts only a non-empty run of at most 9 ASCII digits (so Integer.parseInt cannot throw),
	 * with no sign, decimal point or spaces. The empty check is kept from "[0-9]*".
	 */
	public boolean isNumeric(String str){ 
		if(str == null || str.length()==0)
			return false;
        Pattern pattern = Pattern.compile("[0-9]{1,9}"); 
        Matcher isNum = pattern.matcher(str);
        if( !isNum.matches() )
        { 
            return false; 
        }
        return true; 
  }
	
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.close_mypurse:
			dismiss();
			break;
			
		case R.id.purse_help:
			new   PurseHelpPop(ctx).show();
			break;
			
		case R.id.purse_deposit:
			// An empty field is rewritten to 0 first, so it takes the zero-amount branch below
			// instead of the not-a-number toast.
			if(save_money.getText().length() <= 0)
			{
				save_money.setText("0");
			}
			
			// Text with non-digits, a sign, or more than nine digits fails here and only shows a
			// toast; no request is sent.
			if(isNumeric(save_money.getText().toString()))
			{
				if (save_money.getText().length() > 0 && Integer.parseInt(save_money.getText().toString()) != 0) {
				
   			     // coin/10000 is integer division, so only whole units can be deposited: with coin
   			     // 25000 the limit is 2, and entering 3 shows msg_Poperr16 without a request.
   			     if(Integer.parseInt(save_money.getText().toString()) > SelfInfo.instance().coin/10000)
					{
						ToastUtil.showMessage(ctx.getResources().getString(R.string.msg_Poperr16));
					}
					else
					{
					AsyncTaskNet.start(ctx,R.string.http_game_post_purse_in_save,false, new AsyncTaskEneity() {
						
						@Override
						public void onAfterUIRun(String res) {

							try {
								// A null res is reported with the server-error tip on GameApp's
								// current activity rather than on ctx.
								if(null == res){
									new CommTipPop(GameApp.instance().currentAct, ctx.getResources().getString(R.string.Url_server_error), true).show();
								}
								else
								{
								JSONObject resObj = new JSONObject(res);
								// A missing result field counts as 3 and a missing msg falls back
								// to msg_PurseTip3, so replies without these fields take the
								// failure branch below.
								int result = resObj.optInt("result", 3);
								String msg = resObj.optString("msg",ctx.getResources().getString(R.string.msg_PurseTip3));
								if(result == 0)
								{
									// 刷新本地数据
									SelfInfo.instance().coin = resObj.optLong("coins", 0);
									// balance is read with optInt while coins uses optLong; an
									// absent field becomes 0 and overwrites the local value.
									SelfInfo.instance().bank = resObj.optInt("balance", 0);
								    // The success text is built from the field's current content,
								    // which is checked again before parsing; setUserInfo then
								    // redraws the labels from the updated SelfInfo.
								    if(isNumeric(save_money.getText().toString()))
									{
										int saveAmount = Integer.parseInt(save_money.getText().toString());
										msg = ctx.getResources().getString(R.string.msg_PurseTip)+saveAmount+ctx.getResources().getString(R.string.msg_PurseTip2);
									    new CommTipPop(ctx, msg, true).show();
									    setUserInfo();
									    //刷新大厅的钱
									    ActMain.instance.updateUMoney();
									}
									else
									{
									   ToastUtil.showMessage("请输入数字");
									}
								}
								else
								{
									if(result != 0)
									{
								       // A non-zero result shows the server's msg in a
								       // PurseTipPop, which also offers the purse help dialog.
								       new PurseTipPop(ctx, msg, true).show();
									}
								}
								}
							} catch (Exception e) {
								// A JSON parse failure or any other exception is only logged; the
								// user sees no message.
								e.printStackTrace();
							}
						}
						
						@Override
						public String onThreadRun() {
							 // orderId is the current month and day as four digits from the MMdd
							 // pattern; the timestamp passed alongside comes from a fresh
							 // Calendar.
							 SimpleDateFormat formatter = new SimpleDateFormat ("MMdd");  
							 Date curDate = new Date(System.currentTimeMillis());//获取当前时间  							
							 String orderId = formatter.format(curDate);
							 Calendar calendar = Calendar.getInstance();
							 // The field is parsed again here and scaled back to raw coins, e.g.
							 // "2" sends 20000.
							 int count = Integer.parseInt(save_money.getText().toString())*10000;
							 return HttpPurse.get_purse_in(SelfInfo.instance().getUID(),"wallet",orderId,calendar.getTimeInMillis(),SelfInfo.instance().token,count);
						}
					});
				 }
				}
				else {
					new CommTipPop(ctx, ctx.getResources().getString(R.string.msg_PoperrDB), true).show();
				}
			}
		else
		{
			ToastUtil.showMessage("请输入数字");
		}
			
			break;
			
		case R.id.purse_takeout:
			if(drawmonry.getText().length() <= 0)
			{
				drawmonry.setText("0");
			}
			if(isNumeric(drawmonry.getText().toString()))
			{
		     if (drawmonry.getText().length() > 0 && Integer.parseInt(drawmonry.getText().toString()) != 0) {
			
		    	 // Take-out follows the deposit path, but the limit is bank/10000, so bank 99999
		    	 // allows at most 9; an amount over the limit shows msg_PoperrDB and a zero amount
		    	 // shows msg_PoperrDB1.
		    	 if(Integer.parseInt(drawmonry.getText().toString()) > SelfInfo.instance().bank/10000)
					{
						ToastUtil.showMessage(ctx.getResources().getString(R.string.msg_PoperrDB));
					}
		    	 else
		    	 {
				AsyncTaskNet.start(ctx,R.string.http_game_post_take_purse_out,false, new AsyncTaskEneity() {
					
					@Override
					public void onAfterUIRun(String res) {
						try {
							if(null == res){
								new CommTipPop(GameApp.instance().currentAct, ctx.getResources().getString(R.string.Url_server_error), true).show();
							}
							else
							{
							JSONObject resObj = new JSONObject(res);
							int result = resObj.optInt("result", 3);
							// The fallback message here is purse_op_fail; otherwise the reply is
							// handled as for deposits.
							String msg = resObj.optString("msg",ctx.getResources().getString(R.string.purse_op_fail));
							if(result == 0)
							{
							     // 刷新本地数据
								 SelfInfo.instance().coin = resObj.optLong("coins", 0);
								 SelfInfo.instance().bank = resObj.optInt("balance", 0);
								 if(isNumeric(drawmonry.getText().toString()))
								 {
									int drawAmount =Integer.parseInt(drawmonry.getText().toString());
									msg = ctx.getResources().getString(R.string.msg_PurseTip4)+drawAmount+ctx.getResources().getString(R.string.msg_PurseTip2);
									new CommTipPop(ctx, msg, true).show();
									//刷新大厅的钱
									ActMain.instance.updateUMoney();
									setUserInfo();
								 }
								 else
								 {
									ToastUtil.showMessage("请输入数字"); 
								 }
							}
							else
							{
							  if(result != 0)
							  {
							     new PurseTipPop(ctx, msg, true).show();
							  }
							}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					
					@Override
					public String onThreadRun() {
						
		            // Sends the field value times 10000, e.g. "4" becomes 40000, together with the
		            // user id, a current timestamp and the session token.
		            return HttpPurse.get_purse_to(SelfInfo.instance().getUID(), Calendar.getInstance().getTimeInMillis(), SelfInfo.instance().token, Integer.parseInt(drawmonry.getText().toString())*10000);
					}
				});
			  }
			}
		else {
			 new CommTipPop(ctx, ctx.getResources().getString(R.string.msg_PoperrDB1), true).show();
			}
			}
			else
			{
				ToastUtil.showMessage("请输入数字");
			}
			break;
		case R.id.save_add:
			if(save_money.getText().length() <= 0)
			{
				save_money.setText("0");
				// setSelection after each setText keeps the cursor at the end of the new digits.
				save_money.setSelection(save_money.getText().length());
			}
			if(isNumeric(save_money.getText().toString()))
			{                  		
			// Plus clamps to the whole units available: with coin 35000 and the field at 3, num is
			// 4 and the field is set to 3.
			int num = Integer.parseInt(save_money.getText().toString()) + 1;
			if(num > (SelfInfo.instance().coin/10000))
			{
				save_money.setText(String.valueOf(SelfInfo.instance().coin/10000));
				save_money.setSelection(save_money.getText().length());
			}
			else
			{
				save_money.setText(String.valueOf(num));
				save_money.setSelection(save_money.getText().length());
			}
			}
			else 
			{
				ToastUtil.showMessage("请输入数字");
			}
			break;
		case R.id.save_reduce:
			if(save_money.getText().length() <= 0)
			{
				save_money.setText("0");
				save_money.setSelection(save_money.getText().length());
			}
			if(isNumeric(save_money.getText().toString()))
			{                                         		
			// Minus never goes below 0: 0 stays 0, 5 becomes 4.
			int  num = Integer.parseInt(save_money.getText().toString());
			if(num>0)
			save_money.setText(String.valueOf(num - 1));
			else
			save_money.setText("0");
			save_money.setSelection(save_money.getText().length());
			}
          else 
		{
			ToastUtil.showMessage("请输入数字");
		}
			break;
		case R.id.drawmonry_add:
			if(drawmonry.getText().length() <= 0)
			{
				drawmonry.setText("0");
				drawmonry.setSelection(drawmonry.getText().length());
			}
			if(isNumeric(drawmonry.getText().toString()))
			{
				int num = Integer.parseInt(drawmonry.getText().toString()) + 1;
				// Uses bank rather than coin as the ceiling, with the same clamping as save_add.
				if(num>(SelfInfo.instance().bank/10000))	
				{
					drawmonry.setText(String.valueOf(SelfInfo.instance().bank/10000));
					drawmonry.setSelection(drawmonry.getText().length());
				}
				else
				{
					drawmonry.setText(String.valueOf(num));
					drawmonry.setSelection(drawmonry.getText().length());
				}
			}
		else 
		{
			ToastUtil.showMessage("请输入数字");		
			}
			break;
		case R.id.drawmonry_reduce:
			if(drawmonry.getText().length() <= 0)
			{
				drawmonry.setText("0");
				drawmonry.setSelection(drawmonry.getText().length());
			}
			if(isNumeric(drawmonry.getText().toString()))
			{
			// Same floor at 0 as save_reduce.
			int num = Integer.parseInt(drawmonry.getText().toString());
			if(num>0)
			drawmonry.setText(String.valueOf(num - 1));
			else 
			drawmonry.setText("0");
			    drawmonry.setSelection(drawmonry.getText().length());	
			    }
			else {
				ToastUtil.showMessage("请输入数字");
		}
			break;
		default:
			break;
		}
	}


	
	@Override
	protected void setWH() {	
		// The popup is sized by its layout content in both directions.
		width = WindowManager.LayoutParams.WRAP_CONTENT;
		height = WindowManager.LayoutParams.WRAP_CONTENT;
	}

	@Override
	public void showAtLocation(int gravity, int x, int y) {
		super.showAtLocation(gravity, x, y);
		// After the base class's work, the popup is anchored on the activity's decor view at the
		// requested gravity and offsets.
		pop.showAtLocation(ctx.getWindow().getDecorView(), gravity, x, y);
	}
	
	/**
	 * Redraws the three labels from SelfInfo after a successful deposit or take-out; the total is
	 * again summed as numbers before it becomes text.
	 */
	public void setUserInfo(){
		currentcoin.setText(SelfInfo.instance().coin+"");
    	purse_coin.setText(SelfInfo.instance().bank+"");
    	coinsum.setText(SelfInfo.instance().coin+SelfInfo.instance().bank+"");
	}
}
