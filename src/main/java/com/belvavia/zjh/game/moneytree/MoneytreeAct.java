/*
 * Shows the player's money tree: it loads the growth hours, tree level and collectable coins, then
 * lets the player harvest those coins or open the market popup. A background request fills
 * SelfInfo and the views. A worker thread then posts the hour count to uiHandler, which updates
 * the progress bar on the UI thread. Harvesting zeroes the local reward at once, opens a coin-drop
 * screen, and sends the harvest request after a delay.
 */
package com.belvavia.zjh.game.moneytree;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tortator.net.AsyncTaskNet;
import com.tortator.net.AsyncTaskNet.AsyncTaskEneity;
import com.tortator.util.ToastUtil;
import com.belvavia.zjh.R;
import com.belvavia.zjh.coin.drop.DropCoinAct;
import com.belvavia.zjh.entity.SelfInfo;
import com.belvavia.zjh.net.http.HttpMoneyTree;
import com.belvavia.zjh.pop.CommTipPop;
import com.belvavia.zjh.pop.hall.MarketPop;

import org.json.JSONObject;

import java.util.Timer;
import java.util.TimerTask;

public class MoneytreeAct extends Activity {

	/**
	 * Message codes for uiHandler; handleMessage only acts on NEXT.
	 */
	protected static final int STOP = 0x108;
	protected static final int NEXT = 0x109;
	/**
	 * Static, so the 2-second tap window is shared by every instance of this activity.
	 */
	private static long lastClickTime;
	ProgressBar progressBar;
	private Button harvestButton;
	private Button storeButton;
	private Button exchangeButton;
	private Button finishButton;
	private TextView tipText;
	private TextView hoursText;
	private ImageView treeImage;
	private LinearLayout emptyLayout;
	private LinearLayout activeLayout;
	TextView rewardText;

	/**
	 * Returns true for a tap less than 2000 ms after the last accepted one. Only accepted taps
	 * update lastClickTime, so repeated fast taps do not extend the window; a zero or negative gap
	 * counts as a new tap.
	 */
	public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (0 < timeD && timeD < 2000) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
	int rewardCoins = 0;
	Timer harvestTimer = null;
	TimerTask harvestTask = null;
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_money_main);

		progressBar = (ProgressBar) findViewById(R.id.activity_progressBar);

		harvestButton = (Button) findViewById(R.id.btn_harvest);
		storeButton = (Button) findViewById(R.id.btn_store);
		finishButton = (Button) findViewById(R.id.btn_finish);
		exchangeButton = (Button) findViewById(R.id.btn_exchange);
		treeImage = (ImageView) findViewById(R.id.img_account);
		tipText = (TextView) findViewById(R.id.tv_levelTip);
		hoursText = (TextView) findViewById(R.id.tv_hours);
		activeLayout = (LinearLayout) findViewById(R.id.activeLayout);
		emptyLayout = (LinearLayout) findViewById(R.id.emptyLayout);
		rewardText = (TextView) findViewById(R.id.tv_rewardCoin);
		// Loads the tree state once when the screen is created; the progress thread, the layouts
		// and the reward text all depend on what this response puts into SelfInfo.
		AsyncTaskNet.start(this, R.string.loading, false, new AsyncTaskEneity(){

			@Override
			public String onThreadRun() {
				return HttpMoneyTree.get_money_result(SelfInfo.instance().getUID(), SelfInfo.instance().token);
			}

			@Override
			public void onAfterUIRun(String what) {
				try {
					if (what == null) {
						ToastUtil.showMessage(getResources().getString(R.string.network_err));
					}else{
						JSONObject jo = new JSONObject(what);
						SelfInfo.instance().curhours = jo.optInt("curhours", 0);
						SelfInfo.instance().tophours = jo.optInt("tophours", 0);
						String level = jo.optString("tlevel","0");
						// A missing result defaults to 3, which is treated as a failure and shows
						// the server's msg as a toast.
						int result = jo.optInt("result", 3);
						rewardCoins = jo.optInt("coins", 0);//當前可领取的金币
						progressBar.setMax(SelfInfo.instance().tophours);
						// Posts NEXT up to tophours times, 100 ms apart, each carrying the current
						// curhours; the bar jumps to that value rather than counting up. If
						// curhours exceeds tophours, the thread returns without posting.
						new Thread(new Runnable(){

							@Override
							public void run() {
								
								for (int i = 0; i < SelfInfo.instance().tophours; i++) {
									try {
										if (SelfInfo.instance().curhours > SelfInfo.instance().tophours) {
											Message doneMsg = new Message();
											doneMsg.what = STOP;
											return;
										}
										
										Message msg = new Message();
										msg.what = NEXT;
										msg.arg1 = SelfInfo.instance().curhours;
										uiHandler.sendMessage(msg);
										Thread.sleep(100);
									} catch (Exception e) {
										e.printStackTrace();									
									}
								}								
							}
							
						}).start();
						setUserCoins(level);
						// The reward line only appears when there are coins to collect and the
						// tree level is not "0".
						if (rewardCoins > 0 && !level.equals("0")) {
							rewardText.setVisibility(View.VISIBLE);
							rewardText.setText("恭喜您！可收获"+ rewardCoins + "金币");
						}else{
							rewardText.setVisibility(View.GONE);
						}
						if (result != 0) {
							ToastUtil.showMessage(jo.optString("msg", ""));
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}		
		});
		
		// 退出 按钮
		finishButton.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				finish();
			}		
		});
		// 收获 按钮
		harvestButton.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				// Taps within 2 seconds of the previous accepted tap are dropped before any check
				// runs.
				if (!isFastDoubleClick()) {
					if (rewardCoins <= 0) {
						CommTipPop commTipPop = new CommTipPop(MoneytreeAct.this, getResources().getString(R.string.money_tree_tip2), true);
						commTipPop.show();
					}else{
						AsyncTaskNet.start(MoneytreeAct.this, null ,false, new AsyncTaskEneity() {
							
							@Override
							public String onThreadRun() {		
								try {
									// The harvest request goes out only after a 3-second sleep on
									// the worker thread, while the coin-drop screen started below
									// is opening.
									Thread.sleep(3000);
								} catch (InterruptedException e) {
									e.printStackTrace();
								}
								return HttpMoneyTree.get_money_harvest(SelfInfo.instance().getUID(), SelfInfo.instance().token);
							}
							
							@Override
							public void onAfterUIRun(String what) {
								try {
									if (what == null) {
										ToastUtil.showMessage(getResources().getString(R.string.network_err));
									}else{
										JSONObject jo = new JSONObject(what);
										SelfInfo.instance().curhours = jo.optInt("curhours", 0);
										SelfInfo.instance().tophours = jo.optInt("tophours", 0);
										int coins = jo.optInt("coins", 0);//當前可领取的金币
										
										int result = jo.optInt("result", 3);
										if (result == 0) {								
											// Adds the harvested coins to the local balance; the
											// reward text then shows the coins reported in the
											// harvest response.
											SelfInfo.instance().coin = SelfInfo.instance().coin + coins;
											rewardText.setVisibility(View.VISIBLE);
											rewardText.setText("恭喜您！可收获"+ coins + "金币");
											progressBar.refreshDrawableState();
											progressBar.setMax(SelfInfo.instance().tophours);
											new Thread(new Runnable(){

												@Override
												public void run() {
														for (int i = 0; i < SelfInfo.instance().tophours; i++) {
															try {
																if (SelfInfo.instance().curhours > SelfInfo.instance().tophours) {
																	Message doneMsg = new Message();
																	doneMsg.what = STOP;
																	return;
																}																
																Message msg = new Message();
																msg.what = NEXT;
																msg.arg1 = SelfInfo.instance().curhours;
																uiHandler.sendMessage(msg);
																Thread.sleep(100);
															} catch (Exception e) {
																e.printStackTrace();									
															}
														}																
												}												
											}).start();
											setHavestTime();
										}else if(result !=0){
											ToastUtil.showMessage(getResources().getString(R.string.money_tree_tip3));
										}	
									}
								} catch (Exception e) {
									e.printStackTrace();
								}
							}					
						});
						// Cleared right after the request is queued, so a later tap on this screen
						// shows the nothing-to-harvest tip instead of sending a second request.
						rewardCoins = 0;
						
						// The task runs once after 1 second and cancels its own timer, so the
						// 2-second repeat never fires.
						harvestTimer = new Timer();
						harvestTask = new TimerTask() {	
							@Override
							public void run() {
								harvestTimer.cancel();
							}};
						harvestTimer.schedule(harvestTask, 1000, 2000);
						
						// DropCoinAct starts right away, without waiting for the harvest response.
						Intent intent=new Intent();
						intent.setClass(MoneytreeAct.this, DropCoinAct.class);
						startActivity(intent);
					}				
				}
			}
			
		});
		// 兑换 按钮
		exchangeButton.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				MarketPop marketPop = new MarketPop(MoneytreeAct.this, 0);
				marketPop.show();
				
			}
			
		});
		
		// 储存 按钮
		storeButton.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				MarketPop marketPop = new MarketPop(MoneytreeAct.this, 2);
				marketPop.show();
			}			
		});
	}

	@Override
	  protected void onPause()
	  {
		super.onPause();
	  }
	
	
	/**
	 * Writes the hours as curhours plus the hour label, "/", then tophours plus the label; for
	 * example, 5 and 24 hours give the 5-hour / 24-hour text.
	 */
	public  void setHavestTime() {
		hoursText.setText(String.valueOf(SelfInfo.instance().curhours) + getResources().getString(R.string.hour)
				+ "/" + String.valueOf(SelfInfo.instance().tophours) + getResources().getString(R.string.hour));
	}
	
	/**
	 * Level "0" shows the empty layout and hides both the tip and the active tree layout; any
	 * other level shows the active layout and a tip ending in ":" and the level.
	 */
	public  void setUserCoins(String level) {
		if ("0".equals(level)) {
			emptyLayout.setVisibility(View.VISIBLE);
			tipText.setVisibility(View.GONE);
			activeLayout.setVisibility(View.GONE);
		}else{
			emptyLayout.setVisibility(View.GONE);
			activeLayout.setVisibility(View.VISIBLE);
			tipText.setVisibility(View.VISIBLE);
			tipText.setText(getResources().getString(R.string.money_tree_tip1) + ":" + level);
		}
		hoursText.setText(String.valueOf(SelfInfo.instance().curhours) + getResources().getString(R.string.hour)
				+ "/" + String.valueOf(SelfInfo.instance().tophours) + getResources().getString(R.string.hour));
	}

	/**
	 * 处理进度条的Handler实例
	 */
	Handler uiHandler = new Handler() {
		// Created as a field of the activity, so it is bound to the UI thread's looper and
		// handleMessage can touch the progress bar directly.
		@Override
	   public void handleMessage(Message msg) {	
		  	switch (msg.what) {
			   case NEXT :{		
			    if (!Thread.currentThread().isInterrupted()) {
				    progressBar.setProgress(msg.arg1);
			    }
			    break;
		   } 
		}		
		super.handleMessage(msg);
	}
		
	};		
	
		
}
