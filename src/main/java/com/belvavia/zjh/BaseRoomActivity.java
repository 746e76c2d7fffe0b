/*
 * Base screen for a card-game room: it reads the room type from the launching intent, marks the
 * player as in a game room, and routes touches to a gesture detector and a touch dispatcher. It
 * also keeps the room's side features: a lottery countdown, a separate lottery socket held on the
 * app singleton, a battery receiver and a clock handler. exit, forceExit and close share one
 * teardown order: lottery, countdown, result popup, battery receiver, disconnect marker, then the
 * room socket. Only close also applies the match-leave penalty and finishes the activity.
 */
package com.belvavia.zjh;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.tortator.GameApp;
import com.tortator.surface.CanvasSurfaceView;
import com.tortator.surface.TouchDispacher;
import com.tortator.util.LogUtil;
import com.belvavia.zjh.entity.LotteryInfo;
import com.belvavia.zjh.entity.RoomInfo;
import com.belvavia.zjh.entity.SelfInfo;
import com.belvavia.zjh.game.ManagerEvent;
import com.belvavia.zjh.game.ManagerSurface;
import com.belvavia.zjh.game.widget.User;
import com.belvavia.zjh.net.http.HttpConfig;
import com.belvavia.zjh.net.socket.lottery.LotteryReader;
import com.belvavia.zjh.net.socket.lottery.LotterySockerPro;
import com.belvavia.zjh.net.socket.room.RoomSockerPro;
import com.belvavia.zjh.pop.SettingPop;
import com.belvavia.zjh.pop.UserInfoPop;
import com.belvavia.zjh.pop.room.RoomBackPop;
import com.belvavia.zjh.pop.room.ExitRoomLodingPop;
import com.belvavia.zjh.pop.room.QuickStorePop;
import com.belvavia.zjh.pop.room.ResultPop;
import com.belvavia.zjh.pop.room.RoomLotteryPop;
import com.belvavia.zjh.pop.room.RulePop;
import com.belvavia.zjh.utils.Common;

public abstract class BaseRoomActivity extends RoomInfo {
	public GestureDetector gestureDetector=null;
	public ManagerSurface manager;
    public ManagerEvent event;

    public RoomSockerPro socket;
    CanvasSurfaceView canvasSurfaceView;
    TouchDispacher touchDispatcher;

    public ResultPop resultPop;
    public RoomLotteryPop lotteryPop;
    public ExitRoomLodingPop exitRroomPop;
    LotteryTimeCount lotteryTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        roomType = getIntent().getIntExtra("roomType", 1);
        gestureDetector = new GestureDetector(this, gestureListener);
        SelfInfo.instance().setInGameRoom(true);
    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
    	 // The gesture detector sees every event first, but the return value comes only from the
    	 // touch dispatcher.
    	 gestureDetector.onTouchEvent(event);
        return touchDispatcher.onTouchEvent(event);
    }

    public void showRulePop() {
        RulePop ppp = new RulePop(this);
        ppp.showAtLocation(Gravity.LEFT, 5, 5);
    }

    public void setLotteryTime(int time) {
    	// No lottery countdown in match rooms
    	if(roomType==41||roomType==42){
    		return;
    	}
        if (lotteryTimer != null) {
            lotteryTimer.cancel();
        }
        // The time is in seconds, so 90 becomes a 90000 ms countdown. Any earlier timer is
        // cancelled above so that two timers never write the same label.
        lotteryTimer = new LotteryTimeCount(this, time * 1000);
        lotteryTimer.start();
    }

    public void stopLotteryTime() {
        if (lotteryTimer != null) {
            lotteryTimer.cancel();
            lotteryTimer = null;
        }
    }

    public void showQuickStore() {
        QuickStorePop pop = new QuickStorePop(this, 1);
        pop.show();
    }

    public void showPlaySetting() {
        SettingPop settingPop = new SettingPop(this);
        settingPop.show();
    }

    public void showExitPop() {
        RoomBackPop pop = new RoomBackPop(this);
        pop.show();
    }

    public void exit() {
        // The leave request goes out before deciding how to close. While the player can still act,
        // the room stays open behind a waiting popup with a 5 second limit instead of closing at
        // once.
        socket.leaveRoom();
        if (manager.seats.getSelf().canAction) {
            exitRroomPop = new ExitRoomLodingPop(this, getResources().getString(R.string.room_exit_wait), 5 * 1000);
            exitRroomPop.show();
        } else {
            close();
            SelfInfo.instance().setInGameRoom(false);
        }
    }

    /**
     * Does the same teardown as close but skips the match penalty and finish(), and it clears the
     * in-room flag itself.
     */
    public void forceExit() {
        closeLottery();
        stopLotteryTime();
        closeResultPop();
        stopBattery();
        manager.table.disconnect.visiable = false;
        socket.close();
        SelfInfo.instance().setInGameRoom(false);
    }

    public void close() {
        closeLottery();
        stopLotteryTime();
        closeResultPop();
        stopBattery();
        manager.table.disconnect.visiable = false;
        socket.close();
        // The penalty check runs before finish() while the seat data is still read from this
        // activity.
        inMatch();
        finish();
        if (exitRroomPop != null) {
            exitRroomPop.dismiss();
            exitRroomPop = null;
        }
    }

    public void inMatch() {
        // This applies only when the player's seat is in a match that has started. Leaving room
        // type 41 costs 300000 coin and leaving type 42 costs 100 accu. Other room types are left
        // unchanged.
        if ( manager.seats.getSelf().inMatch && matchStart) {
        	if(roomType==41){
        		LogUtil.d("actmain", " 已经开始了比赛，但是比赛还没结束退出房间coin-300000 ");
        		SelfInfo.instance().coin = SelfInfo.instance().coin - 300000L;
			}else if(roomType==42){
				LogUtil.d("actmain", " 已经开始了比赛，但是比赛还没结束退出房间accu-100 ");
				SelfInfo.instance().accu = SelfInfo.instance().accu - 100;
			}
        }
    }
    
    @Override
    public void onBackPressed() {
        showExitPop();
    }
    public void closeResultPop() {
        if (resultPop != null) {
            resultPop.dismiss();
            resultPop = null;
        }
    }

    public void closeLottery() {
        // The popup is dismissed on the UI thread so this method can be called from other threads.
        // The socket close below runs on the calling thread.
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (lotteryPop != null) {
                    lotteryPop.dismiss();
                    lotteryPop = null;
                }
            }
        });
        GameApp.instance().lotterySoc.close();
    }

    public void connectLotterySocket() {
        // Any previous lottery socket is closed and its info dropped, so only one lottery
        // connection exists at a time.
        if (GameApp.instance().lotterySoc != null) {
            GameApp.instance().lotteryInfo = null;
            GameApp.instance().lotterySoc.close();
        }
        GameApp.instance().lotteryInfo = new LotteryInfo();
        String host = Common.getAddrIP(HttpConfig.LOTTERY_ADDR);
        int port = Common.getAddrPort(HttpConfig.LOTTERY_ADDR);
        // The reader is given the new LotteryInfo, which the socket fills in and others read
        // through the app singleton.
        LotteryReader reader = new LotteryReader( GameApp.instance().lotteryInfo);
        GameApp.instance().lotterySoc = new LotterySockerPro(host, port, reader);
        GameApp.instance().lotterySoc.open();
    }

    public void stopBattery() {
        try {
            // The flag makes a second call do nothing, so the receiver is unregistered at most
            // once. The catch only prints the exception and keeps teardown going.
            if (registeSucc) {
                handler.removeCallbacks(updateCurrentTime);
                unregisterReceiver(receiver);
                registeSucc = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean registeSucc = false;
    public BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int level = intent.getExtras().getInt("level");
            int scale = intent.getExtras().getInt("scale");
            // Turns the raw level into a percentage, e.g. level 45 with scale 50 gives 90.
            int battery = level * 100 / scale;
            manager.table.setBattery(battery);
        }
    };

    final int defaultState = 0;
    final int activeState = defaultState + 1;
    ImageView imageViewLeft;
    ImageView imageViewCenter;
    ImageView imageViewRight;

    UserInfoPop userInfoPop = null;

    public void showUserPop(final User user) {
        runOnUiThread(new Runnable() {

            @Override
            public void run() { 
                // One user popup is created lazily and reused. The user is set after it is shown.
                if (userInfoPop == null) {
                    userInfoPop = new UserInfoPop(BaseRoomActivity.this);
                }
                userInfoPop.showAtLocation(Gravity.CENTER, 0, 0);
                 userInfoPop.setUser(user);
            }
        });
    }

    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            // Message code 1 carries a preformatted time string for the table clock. Other codes
            // are ignored.
            case 1:
                String time = (String) msg.obj;
                manager.table.setTimeText(time);
                break;
            }
        };
    };
    private GestureListener gestureListener = new GestureListener();

    private class GestureListener extends GestureDetector.SimpleOnGestureListener {

        // Reads both positions but consumes every fling without acting on it
        @Override
        public boolean onFling(MotionEvent event1, MotionEvent event2, float velocityX, float velocityY) {
            event2.getX();
            event1.getX();
            return true;
        };
    }

}
