/*
 * Runs a game room screen. onCreate reads the connection settings from the launching Intent, binds
 * the canvas surface to a ManagerSurface renderer with a TouchDispacher, and then opens the room
 * socket through login_room, which also builds a ManagerEvent on that socket. Server replies come
 * back through onEnterOK or onEnterFail; both switch to the UI thread to report the room location
 * to the hall socket and either start room music or show an exit tip. The activity registers
 * itself in GameApp as currentAct and roomAct, finish clears roomAct, and onResume takes back
 * currentAct.
 */
package com.belvavia.zjh;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.tortator.GameApp;
import com.tortator.surface.BaseRenender;
import com.tortator.surface.CanvasSurfaceView;
import com.tortator.surface.TouchDispacher;
import com.tortator.util.LogUtil;
import com.tortator.util.SharedPreferenceUtil;
import com.belvavia.zjh.entity.GameResult;
import com.belvavia.zjh.game.ManagerEvent;
import com.belvavia.zjh.game.ManagerSurface;
import com.belvavia.zjh.game.data.RoomPos;
import com.belvavia.zjh.game.widget.User;
import com.belvavia.zjh.net.socket.room.RoomReader;
import com.belvavia.zjh.net.socket.room.RoomSockerPro;
import com.belvavia.zjh.pay.PayUtil;
import com.belvavia.zjh.pop.CommTipPop;
import com.belvavia.zjh.pop.room.QuickStorePop;
import com.belvavia.zjh.pop.room.ResultPop;
import com.belvavia.zjh.sound.MusicMgr;
import com.belvavia.zjh.sound.SoundManager;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Logcat输出信息：
 * 
 * TAG ： actmain
 */
public class ActGameLand extends BaseRoomActivity implements View.OnClickListener
{
	public int friendUid=0;
	/**
	 * These two defaults are replaced in onCreate: the host only when an "ip" extra is present,
	 * and the port always, with 12704 when no "port" extra exists.
	 */
	String serverHost = com.belvavia.zjh.net.http.HttpConfig.IP;
	int serverPort = 12700;
	public int roomid=0;

	/**
	 * Always returns true.
	 */
	public boolean canAllin()
	{
		return true;
	}

	@Override
	public void finish()
	{
		super.finish();
		// Runs after super.finish so GameApp no longer holds this activity as the open room.
		GameApp.instance().roomAct=null;
	}

	public void initCurrentTime()
	{
		// registeSucc records that the battery receiver is now registered.
		registerReceiver(receiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
		registeSucc = true;
		// Sends the current "HH:mm" time to handler as message 1 and then reschedules itself 30
		// seconds later; the post below runs it once straight away, so the first update does not
		// wait 30 seconds.
		updateCurrentTime = new Runnable()
		{
			@Override
			public void run()
			{
				handler.obtainMessage(1, new SimpleDateFormat("HH:mm").format(new Date())).sendToTarget();
				handler.postDelayed(this, 30 * 1000);
			}
		};
		handler.post(updateCurrentTime);
	}

	public void login_room()
	{
		// Closes any earlier connection first, so calling this again does not leave two room
		// sockets open.
		if(socket!=null)
		{
			socket.close();
			socket =null;
		}
		try
		{
			socket = new RoomSockerPro(this, this.serverHost, this.serverPort, new RoomReader(this));
			socket.open();
			// The ManagerEvent is rebuilt for each new socket so outgoing events use the current
			// connection; on an exception the error is only printed and no retry follows.
			this.event = new ManagerEvent(this, socket);
			connectLotterySocket();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
    	// Only when request code 4 returns result code 20 is the user refreshed for
    	// PayUtil.orderId.
    	if (requestCode == 4 & resultCode == 20)
		{
    		PayUtil.updateUser(this,PayUtil.orderId);
		}
    	super.onActivityResult(requestCode, resultCode, data);
    }
	
	@Override
	public void onClick(View v)
	{
		LogUtil.d("actmain", "调用了onClick.............");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_game_land);
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		this.imageViewRight = (ImageView) this.findViewById(R.id.catss_btn_close);
		this.imageViewCenter = (ImageView) this.findViewById(R.id.iv_bg);
		this.imageViewLeft = (ImageView) this.findViewById(R.id.iv_table);
		GameApp.instance().addActivity(this);
		Intent intent = getIntent();
		// An absent "ip" extra keeps HttpConfig.IP; roomType defaults to 1 and roomid and
		// friendUid default to 0.
		if (intent.getStringExtra("ip") != null) serverHost = intent.getStringExtra("ip");
		roomType =intent.getIntExtra("roomType", 1);
		serverPort = intent.getIntExtra("port", 12704);
		friendUid = intent.getIntExtra("friendUid",0);
		roomid =intent.getIntExtra("roomid", 0);
		this.canvasSurfaceView = (CanvasSurfaceView) this.findViewById(R.id.catchSurfaceViewMachine);
		touchDispatcher = new TouchDispacher();
		// The manager is created before login_room opens the socket because onEnterOK calls
		// manager.dismissLoading when the server replies.
		manager = new ManagerSurface(this, touchDispatcher);
		this.canvasSurfaceView.setRender(manager);
		login_room();
		GameApp.instance().currentAct = this;
		GameApp.instance().roomAct=this;
		initCurrentTime();
	}

	@Override
    protected void onDestroy()
	{
		GameApp.instance().removeActivity(this);
		// Popups still showing are dismissed before the window goes away; lotteryPop is also set
		// to null, but resultPop is kept.
		if(this.resultPop!=null && resultPop.isShowing()){
			this.resultPop.dismiss();
		}
		if(this.lotteryPop!=null && lotteryPop.isShowing()){
			this.lotteryPop.dismiss();
			lotteryPop = null;
		}
		super.onDestroy();
    }
	
	/**
	 * May be called off the UI thread, so the tip is built inside runOnUiThread; closing it clears
	 * the hall location to 0 and "" and then exits the room.
	 */
	public void onEnterFail(final String message)
	{
		LogUtil.e("enter room parse fail");
		this.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				CommTipPop tip = new CommTipPop(ActGameLand.this, message, false, new Runnable()
				{
					@Override
					public void run()
					{
						if(GameApp.instance().hallSoc!=null){
							GameApp.instance().hallSoc.updateLocal(0, "");
						}
						exit();
					}
				});
				tip.showAtLocation(Gravity.CENTER, 0, 0);
			}
		});
	}

	public void onEnterOK()
	{
		this.manager.dismissLoading();
		// The friend target is cleared once entry succeeds.
		this.friendUid = 0;
		runOnUiThread(new Runnable(){
			@Override
			public void run() 
			{
				if(GameApp.instance().hallSoc!=null)
				{
					// Records the room as roomType plus "host:port", for example "host:12704".
					GameApp.instance().hallSoc.updateLocal(roomType, serverHost+":"+serverPort);
				}
				// Music starts only when the preference is on and room music is not already
				// playing, so an entry reply does not restart it.
				if (SharedPreferenceUtil.getYinyueValue()&& !MusicMgr.isRoomPlay()) {
					MusicMgr.playRoom();
				 }
			}
		});
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		SoundManager.soundStop();
		MusicMgr.clearRoom();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// Lays out the overlay images again so they follow the current BaseRenender scale.
		this.onSurfaceChanged();
		SoundManager.soundResume();
		if(SharedPreferenceUtil.getYinyueValue())
		{
			MusicMgr.playRoom();
		}
		// Takes currentAct back if another activity claimed it while this one was paused.
		if (!(GameApp.instance().currentAct instanceof ActGameLand))
		{
			GameApp.instance().currentAct = this;
		}
	}

	public void onSurfaceChanged()
	{
		// Each RoomPos design size is multiplied by BaseRenender.radio; for example a design
		// height of 100 at radio 1.5 gives 150 px.
		int h = (int) (RoomPos.TOP_H * BaseRenender.radio);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, h);
		params.topMargin = 0;
		params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		this.imageViewRight.setLayoutParams(params);
		
		h = (int) (RoomPos.BOTTOM_H * BaseRenender.radio);
		params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, h);
		params.bottomMargin = 0;
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		this.imageViewCenter.setLayoutParams(params);
		
		int w = (int)(RoomPos.TABLE_W * BaseRenender.radio);
		h = (int) (RoomPos.TABLE_H * BaseRenender.radio);
		params = new RelativeLayout.LayoutParams(w, h);
		// The table's top margin is its scaled Y position plus the renderer's dY offset, and the
		// image is centred horizontally.
		params.topMargin = (int) (RoomPos.TABLE_Y*BaseRenender.radio+BaseRenender.dY);
		params.addRule(RelativeLayout.CENTER_HORIZONTAL);
		this.imageViewLeft.setLayoutParams(params);
		
	}

	public void payMMS()
	{
		// The quick store is not offered in room types 41 and 42.
		if(this.roomType!=41&&roomType!=42){
			runOnUiThread(new Runnable() {			
				@Override
				public void run() {
					new QuickStorePop(ActGameLand.this,1).show();
				}
			});
		}
	}

	@Override
	public void reset()
	{
		super.reset();
		this.manager.table.reset();
		this.manager.chips.reset();
		this.manager.deal.reset();
		this.manager.cmp.reset();
		this.manager.over.reset();
		// After the table, chips, deal, compare and game-over parts are reset, every seat's user
		// is logged out so the next round starts empty.
		for(User user:manager.seats.users){
			user.userLogout();
		}
	}

	public void showResultPop(final GameResult result)
	{
		this.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				// The result is shown only while this room is the current activity.
				if(GameApp.instance().currentAct instanceof ActGameLand)
				{
					if (resultPop == null)
					{
						resultPop = new ResultPop(ActGameLand.this);
					}
					// A result popup that is already showing is thrown away and replaced by a new
					// instance, not reused.
					if (resultPop.isShowing())
					{
						resultPop.dismiss();
						resultPop = null;
						resultPop = new ResultPop(ActGameLand.this);
					}
					resultPop.show(result);
				}
			}
		});
	}
}
