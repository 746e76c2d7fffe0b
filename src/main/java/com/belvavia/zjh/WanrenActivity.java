/*
 * Runs the client side of a multi-player betting room: it opens a room socket, follows the room's
 * phases on screen, and sends bets and banker requests. A background thread posts an empty message
 * every 700 ms. The handler replaces what 0 with the current status value and acts only when
 * roomState differs from it, so phase changes reach the UI through this polling path. Nonzero
 * message codes (banker apply and cancel, banker list, history, close) are handled directly.
 * Reader callbacks such as onEnterOK, connectSucc, setWanrenBroad and updateUMoney switch to the
 * UI thread, and finish resets state, ends the poll loop and closes the socket.
 */
package com.belvavia.zjh;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.tortator.GameApp;
import com.tortator.util.ToastUtil;
import com.belvavia.zjh.entity.SelfInfo;
import com.belvavia.zjh.net.socket.wanren.WanrenReader;
import com.belvavia.zjh.net.socket.wanren.WanrenSockerPro;
import com.belvavia.zjh.pop.BreakPop;
import com.belvavia.zjh.pop.CommTipPop;
import com.belvavia.zjh.pop.SmallGameInPop;
import com.belvavia.zjh.pop.UserInfoPop;
import com.belvavia.zjh.pop.chat.RoomChatEntity;
import com.belvavia.zjh.pop.hall.BroadPop;
import com.belvavia.zjh.pop.room.QuickStorePop;
import com.belvavia.zjh.pop.wanren.WanrenBankerListPop;
import com.belvavia.zjh.pop.wanren.WanrenHelpPop;
import com.belvavia.zjh.pop.wanren.WanrenHistoryPop;
import com.belvavia.zjh.pop.wanren.WanrenResultPop;
import com.belvavia.zjh.sound.MusicMgr;
import com.belvavia.zjh.sound.SoundManager;
import com.belvavia.zjh.view.WanrenChatView;

public class WanrenActivity extends WanrenBase implements Runnable {
	/**
	 * Placeholder address only; onCreate overwrites it with the "ip" intent extra, and a missing
	 * extra ends the activity.
	 */
	private String serverIp = com.belvavia.zjh.net.http.HttpConfig.IP;
	private int serverPort = 19800;
	
	/**
	 * Set in onCreate so other code can reach the live room; it is never cleared here.
	 */
	public static WanrenActivity instance = null;
    public WanrenSockerPro socket;
    private Thread thread;
    /**
     * Loop condition for the polling thread; finish clears it so run exits after its current
     * sleep.
     */
    boolean running = false;
    /**
     * Last phase the handler acted on; -1 means none, so the first poll always triggers the
     * current phase's setup.
     */
    int roomState = -1;// 房间状态
    /**
     * Stays true until a phase 0, 1 or 2 has been seen, so a player who joins during comparing or
     * settling gets no compare animation and no result popup for that round; only finish sets it
     * back to true.
     */
    boolean betweenRounds = true;
    boolean online = false;
    WanrenChatView chatMsgView;
    WanrenBankerListPop bankerListPop = null;
    WanrenHistoryPop historyPop = null;
    
    private QuickStorePop quickStorePop=null;
    WanrenResultPop resultPop = null;
    private UserInfoPop userInfoPop = null;
    BreakPop breakPop = null;
    /**
     * Static, so the 100 ms bet throttle is shared across activity instances.
     */
    static long lastPourTime = 0;
    static long pourIntervalMs = 100;

    CountDownTimer counterTimer;
    @SuppressLint("HandlerLeak")
	public Handler myHandler = new Handler() {
        public void handleMessage(Message msg) {
        	// Poll messages carry what 0 and are mapped to status, so the switch's case 0 runs
        	// only when status itself is 0; direct codes such as 6 or 1546 pass through unchanged.
        	int whatMsg = msg.what==0?status:msg.what;
            switch (whatMsg) {
            case 0:
                if (roomState != 0) {
                    roomState = 0;
                    betweenRounds = false;
                    if (resultPop != null && resultPop.isShowing()) {
                    	resultPop.dismiss();
					}
                    counter_tip.setVisibility(View.GONE);
                    counter.setText("");
					setBanker();
                    startFapai();
                }
                break;
            case 1:
                if (roomState != 1) {
                    roomState = 1;
                    online = true;
                    pourOk = true;
                    betweenRounds = false;
                    if(resultPop != null && resultPop.isShowing()){
                    	resultPop.dismiss();
                    }
                    // Cancelled first so that re-entering the betting phase never leaves two
                    // countdowns writing to the same label.
                    if ( counterTimer != null)
						counterTimer.cancel();
                    if (retime > 0) {
						counter_tip.setVisibility(View.VISIBLE);
                        // Counts down retime seconds in one-second steps and shows the whole
                        // seconds left, so retime 15 starts a 15000 ms timer; with retime 0 or
                        // less no countdown or tip is shown.
                        counterTimer = new CountDownTimer(retime * 1000, 1000) {
                    		@Override
							public void onTick(long millisUntilFinished) {
                                counter.setText(millisUntilFinished/1000 + "");
                            }
                    		@Override
							public void onFinish() {
                    			counter.setText("");
                    			counter_tip.setVisibility(View.GONE);
							}
						}.start();
					}
                }
                break;
            case 2:
            	// Called on every poll tick while status is 2, not only on the transition, so it
            	// repeats about every 700 ms during this phase.
            	wanrenPour();
            	if (roomState != 2) {
            		roomState = 2;
            		online = true;
            		betweenRounds = false;
            		if(resultPop != null && resultPop.isShowing()){
            			resultPop.dismiss();
            		}
				}
                break;
            case 3:
            	if (roomState != 3) {
            		roomState = 3;
            		if (counterTimer != null)
            			counterTimer.cancel();
                    counter_tip.setVisibility(View.GONE);
            		counter.setText("比牌中···");
            		if (!betweenRounds) {
            			compare(bankerCards, 0);
            		}
				}
                break;
            case 4:
            	if (roomState != 4) {
            		roomState = 4;
            		counter.setText("结算中···");
            		updateInfo();
            		// The result popup is built lazily and reused, then refreshed with this
            		// round's results and win amount before it is shown.
            		if (!betweenRounds) {
            			if (resultPop == null ) {
            				resultPop = new WanrenResultPop(WanrenActivity.this);
            			}
            			resultPop.refresh(resultMy,resultPlayers,nowWinMoney);
                		resultPop.showAsDropDown(broad_text);
            		}
				}
                break;
            case 5:
            	if (roomState != 5) {
					roomState = 5;
				}
            	// Repeats on every tick while status is 5, so the disconnect popup reappears if
            	// dismissed, unless the activity has finished.
            	online = false;
            	if(breakPop == null){
            		breakPop = new BreakPop(WanrenActivity.this);
            	}
            	if(!breakPop.isShowing() && running){
            		breakPop.show();
            	}
            	break;
            case 6:
            	// Cases 6 and 7 both set the apply and cancel buttons from isApply and show the
            	// server's message text; only the order of their branches differs.
            	if(isApply){
            		apply_banker.setVisibility(View.GONE);
            		cancel_banker.setVisibility(View.VISIBLE);
            	}else{
            		apply_banker.setVisibility(View.VISIBLE);
            		cancel_banker.setVisibility(View.GONE);
            	}
            	ToastUtil.showMessage(WanrenActivity.this.msg);
            	break;
            case 7:
            	if(!isApply){
            		apply_banker.setVisibility(View.VISIBLE);
            		cancel_banker.setVisibility(View.GONE);
            	}else{
            		apply_banker.setVisibility(View.GONE);
            		cancel_banker.setVisibility(View.VISIBLE);
            	}
            	ToastUtil.showMessage(WanrenActivity.this.msg);
            	break;
            case 8:
            	if(bankerListPop==null){
            		bankerListPop=new WanrenBankerListPop(WanrenActivity.this);
            	}
            	bankerListPop.refresh(bankerlist);
            	bankerListPop.show();
            	break;
            case 9:
            	if(historyPop == null){
            		historyPop = new WanrenHistoryPop(WanrenActivity.this);
            	}
            	// Only refreshes the history popup's content; it is not shown here.
            	historyPop.refresh(wanrenHistory);
            	break;
            // Clears pourOk so no further bet is sent, then closes the room through finish.
            case 1546:
            	pourOk = false;
                finish();
                break;
            }
            // Shows at most one queued chat message per handled message, so a backlog drains at
            // roughly the poll rate.
            if (msgList.size()>0) {
            	RoomChatEntity chatMsg = (RoomChatEntity) msgList.get(0);
            	msgList.remove(0);
            	chatMsgView.addMsgRecode(chatMsg);
			}
            super.handleMessage(msg);
        }
    };

    /**
     * Posts to the UI thread so it can be called from the socket reader's thread.
     */
    public void setWanrenBroad(final String broad,final int state){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
            	broad_text.initScrollTextView(broad,state,4);     			//初始化
            	broad_text.setEnabled(false);
            }
        });
    }

    /**
     * Marks the player online, loads the room data, hides the disconnect popup and reports this
     * room's address to the hall socket as "ip:port".
     */
    public void onEnterOK() {
        Log.e("Wanren Room","Wanren onEnterOK...");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                online = true;
                initData();
                if(breakPop != null && breakPop.isShowing()){
                	breakPop.dismiss();
                }
                GameApp.instance().hallSoc.updateLocal(WanrenActivity.roomType, (serverIp + ":" + serverPort));
            }
        });
    }

    /**
     * Only restores the online flag and hides the disconnect popup; unlike onEnterOK it does not
     * reload room data.
     */
    public void connectSucc(){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                online = true;
                if(breakPop != null && breakPop.isShowing()){
                	breakPop.dismiss();
                }
            }
        });
    }

    @Override
    public void finish() {
        super.finish();
        // Clears phase tracking so a later poll cannot act on the old phase, and stops the poll
        // loop.
        status = -1;
        roomState = -1;
        betweenRounds = true;
        running = false;
        if (breakPop != null) {
        	// Locks each popup before dropping the reference so it is not shown again after the
        	// activity closes.
        	breakPop.setLock(true);
        	breakPop = null;
		}
        if (resultPop != null) {
        	resultPop.setLock(true);
        	resultPop = null;
		}
        // socket is not yet created when onCreate bails out early
        if (socket != null) {
            socket.exitRoom();
            socket.close();
        }
        // Removes this activity from the app's activity list.
        onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Each socket request here is sent only while online; otherwise the click does nothing,
        // except apply-banker, which shows a reconnecting message.
        switch (v.getId()) {
            case R.id.history:
            	if(online){
            		socket.historyList();	//游戏记录列表
            	}
            	break;
            case R.id.applyBanker:	//上庄
            	// A player who is already banker cannot apply again.
            	if (SelfInfo.instance().getUID() != banker.getUid()) {
            		if(online){
                		socket.applyBanker();
                	}else{
                		ToastUtil.showMessage("您已断线，拼命连接中...");
                	}
            	}
            	break;
            case R.id.cancelBanker://下庄
            	if(online){
            		socket.cancelBanker();
            	}
            	break;
            case R.id.banker_list:
            	if(online){
            		socket.bankerList();	//上庄列表
            	}
            	break;
            case R.id.chouma_2w:
                // Only one chip button stays highlighted; chip holds the amount later used by
                // playPour.
                clearChipSelection();
                chouma_2w_select.setBackgroundResource(R.drawable.comm_bird_choose);
                chip = 20000;
                break;
            case R.id.chouma_10w:
                clearChipSelection();
                chouma_10w_select.setBackgroundResource(R.drawable.comm_bird_choose);
                chip = 100000;
                break;
            case R.id.chouma_50w:
                clearChipSelection();
                chouma_50w_select.setBackgroundResource(R.drawable.comm_bird_choose);
                chip = 500000;
                break;
            case R.id.chouma_100w:
                clearChipSelection();
                chouma_100w_select.setBackgroundResource(R.drawable.comm_bird_choose);
                chip = 1000000;
                break;
            case R.id.back:
                // Leaving during betting asks for confirmation first, because bets already placed
                // are lost; in any other phase the room closes at once.
                if (status == 2) {// 押注状态
                    new SmallGameInPop(this, "亲,在投注状态下退出万人场,您的已下注的金币将不退还,您确定退出吗？", 1).show();
                }else {
                    finish();
                }
                break;
            case R.id.banker_icon:
            	// The banker profile opens only when the banker uid is not 888.
            	if (banker.getUid() != 888) {
                    if (userInfoPop == null) {
                        userInfoPop = new UserInfoPop(WanrenActivity.this);
                    }
                    userInfoPop.show();
                    userInfoPop.setWanrenUser(banker.getPhoto(), banker.getName(), banker.getUid(), banker.getSex(),banker.getVip(),0,1);
				}
            	break;
            case R.id.icon:
            	if (userInfoPop == null) {
            		userInfoPop = new UserInfoPop(WanrenActivity.this);
            	}
                userInfoPop.setWanrenUser(SelfInfo.instance().icon, SelfInfo.instance().name, SelfInfo.instance().getUID(), SelfInfo.instance().sex, SelfInfo.instance().vip,0,1);
                userInfoPop.show();
                break;
            case R.id.help:
            	new WanrenHelpPop(WanrenActivity.this).show();
            	break;
            case R.id.shop:
            	buyGold(null);
            	break;
            case R.id.wanren_broad_line:
            	new BroadPop(WanrenActivity.this).showAsDropDown(broad_text);
            	break;
            default:
                // Any other clicked view is treated as a betting area; playPour sends a bet only
                // for the four area ids.
                playPour(v.getId());
                break;
        }
    }
    
    private void clearChipSelection() {
        chouma_2w_select.setBackground(null);
        chouma_10w_select.setBackground(null);
        chouma_50w_select.setBackground(null);
        chouma_100w_select.setBackground(null);
    }

    /**
     * Checks run in order and the first failure wins: at least 120000 coins, chip at most a third
     * of coins, total already bet at most a third of everything held, chip below coins, player not
     * banker, this round's limit top, and total bets not above the banker's coins.
     */
    public void playPour(int id) {
        if (!online) {
            ToastUtil.showMessage("您已断线，拼命连接中...");
            return;
        }
        if (coins < 120000) {
            buyGold("亲，您的金币少于12万，不能进行下注！是否充值？");
        }else 
        if (chip > coins/3
                || (havepour > (havepour + coins)/3)) {
            ToastUtil.showMessage("下注金额不能大于您总金额的三分之一！");
        }else if(chip >= coins){
            buyGold("亲，您的金币不足，不能进行下注！是否充值？");
        }else if(SelfInfo.instance().getUID() == banker.getUid()){
            new CommTipPop(GameApp.instance().currentAct,
                    "亲，您的当前为庄家，不能押注哦！", true).show();
        }else if (havepour + chip > top) {
            new CommTipPop(GameApp.instance().currentAct,
                    "亲，您的当前下注已经达到封顶，请等待下一局！", true)
                    .show();
        }else if (allcoins> banker.getCoins()) {
            new CommTipPop(GameApp.instance().currentAct,
                    "亲，当前总下注将超庄家余额，再押庄家该赔不起了！", true).show();
        }else if (pourOk) {
            // Clicks closer together than pourIntervalMs are dropped, so a rapid double tap places
            // only one bet.
            long now = System.currentTimeMillis();
            if(now-lastPourTime < pourIntervalMs){
                Log.d("pour", " current: "+now+"last: "+ lastPourTime);
                return;
            }
            lastPourTime = now;

            // Local totals are updated before the server answers; pourType 1 to 4 tells the server
            // which of the four areas was chosen.
            int pourType= 0;
            havepour = havepour + chip;
            coins = coins - chip;
            switch (id) {
                case R.id.area_gong:
                    area_gong.setMy_pour(chip);
                    pourType=1;
                    socket.pour(chip, pourType);
                    break;
                case R.id.area_xi:
                    area_xi.setMy_pour(chip);
                    pourType=2;
                    socket.pour(chip, pourType);
                    break;
                case R.id.area_fa:
                    area_fa.setMy_pour(chip);
                    pourType=3;
                    socket.pour(chip, pourType);
                    break;
                case R.id.area_cai:
                    area_cai.setMy_pour(chip);
                    pourType=4;
                    socket.pour(chip, pourType);
                    break;
            }
        }
    }

    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GameApp.instance().addActivity(this);
        instance=this;
        Intent intent = getIntent();
        // Port falls back to 19800 when the intent has no "port" extra.
        serverIp = intent.getStringExtra("ip");
        serverPort = intent.getIntExtra("port", 19800);
        if (serverIp == null) {
        	// finish runs before the socket exists, which is why finish checks socket for null.
        	finish();
            ToastUtil.showMessage(getResources().getString(R.string.invalid_host_info));
            return;
        }

        // The room is not opened without an active connected network; the activity closes with a
        // notice instead.
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean connected = false;
        if (connectivityManager != null) {
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isConnected()) {
                connected = true;
            }
        }
        if (!connected) {
        	finish();
            ToastUtil.showMessage("网络未连接");
            return;
        }
        // The reader gets this activity so incoming packets can call back into it; the socket is
        // also stored on GameApp for shared use.
        socket=new WanrenSockerPro(serverIp, serverPort, new WanrenReader(this));
        socket.open();
        GameApp.instance().wanrenSoc=socket;
        GameApp.instance().currentAct=this;
        
        chatMsgView = new WanrenChatView(getApplicationContext(), this, socket);
        chatView.addView(chatMsgView);
        // Created up front so the pause and resume locks have a popup to act on.
        resultPop = new WanrenResultPop(this);
        
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The poll thread starts last, after the socket and views exist, because the handler uses
        // both.
        thread = new Thread(this);
        running = true;
        thread.start();
    }

    @Override
    public void run() {
        while (running) {
            Message msg = new Message();
            msg.what = 0;
            myHandler.sendMessage(msg);
            try {
                Thread.sleep(700);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    protected void onDestroy() {
    	GameApp.instance().removeActivity(this);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Popups are dismissed and locked while paused so they cannot appear over another screen;
        // onResume unlocks them.
        if (breakPop != null) {
        	breakPop.dismiss();
        	breakPop.setLock(true);
		}
        if (resultPop != null) {
        	resultPop.dismiss();
        	resultPop.setLock(true);
		}
        SoundManager.soundStop();
        MusicMgr.clearRoom();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (breakPop != null) {
        	breakPop.setLock(false);
		}
        if (resultPop != null) {
        	resultPop.setLock(false);
		}
        SoundManager.soundResume();
        MusicMgr.playRoom();
    }
    
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
    	System.out.println("onKeyDown...");
    	// Any key press or touch on the activity tells the chat view to return to its grid.
    	chatMsgView.goGrid();
		return super.onKeyDown(keyCode, event);
	}
    
    @Override
	public boolean onTouchEvent(MotionEvent event) {
    	System.out.println("onTouchEvent...");
    	chatMsgView.goGrid();
		return super.onTouchEvent(event);
	}
    
    /**
     * With no bet this round, the difference between the profile balance and the local balance is
     * sent to the server before syncing; for example profile 500000 and local 450000 sends 50000.
     */
    public void updateUMoney(){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(havepour <= 0){
                    socket.sendUpdateMoney((int)( SelfInfo.instance().coin - coins));
                    coins = SelfInfo.instance().coin;
                }
                u_coin.setText(""+SelfInfo.instance().coin);
            }
        });
    }
    
    public void updateUMoney(int delta){
        // The local balance and the server are both moved by the same delta.
        coins = coins + delta;
        socket.sendUpdateMoney(delta);
    }
    /**
     * A non-null message opens a confirmation popup with that text; null opens the quick store,
     * which is created once and reused.
     */
    public void buyGold(String msg) {
        if (msg != null) {
            // 弹出确定再次财富对话框
            SmallGameInPop pop = new SmallGameInPop(
                    GameApp.instance().currentAct, msg);
            pop.show();
        } else {
            if (quickStorePop == null) {
                quickStorePop = new QuickStorePop(this, 1);
            }
            quickStorePop.show();
        }
    }
}
