/*
 * Runs the dice room screen: onCreate opens the dice socket and starts a background loop that
 * posts message 0 to myHandler every 900 ms. On the main thread, handMsg reads the current status
 * and switches the screen between the betting, shaking, result, disconnected, countdown, settling
 * and exit states. currentState only changes when a new state arrives, so entry effects run once,
 * while some steps repeat on every tick. Each tick also shows one queued chat message. finish
 * stops the loop, timers and socket.
 */
package com.belvavia.zjh;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.view.animation.Animation;

import com.tortator.GameApp;
import com.tortator.util.ToastUtil;
import com.belvavia.zjh.entity.SelfInfo;
import com.belvavia.zjh.net.socket.dice.DiceReader;
import com.belvavia.zjh.net.socket.dice.DiceSockerPro;
import com.belvavia.zjh.pop.BreakPop;
import com.belvavia.zjh.pop.CommTipPop;
import com.belvavia.zjh.pop.DiceResultPop;
import com.belvavia.zjh.pop.GoldAnimationPop;
import com.belvavia.zjh.pop.SmallGameInPop;
import com.belvavia.zjh.pop.chat.CommChatPop;
import com.belvavia.zjh.pop.chat.RoomChatEntity;
import com.belvavia.zjh.pop.room.QuickStorePop;
import com.belvavia.zjh.sound.MusicMgr;
import com.belvavia.zjh.sound.SoundManager;
import com.belvavia.zjh.utils.ChatUtil;
import com.belvavia.zjh.view.DicePourView;

/**
 * 摇色子Activity业务类
 */
@SuppressLint("HandlerLeak")
public class DiceActivity extends DiceBase implements Runnable {

	/**
	 * Set in each onCreate and never cleared here, so it points at the most recently created dice
	 * screen.
	 */
	public static DiceActivity instance;

	private Thread loopThread;
	public DiceSockerPro socket;
	/**
	 * Replaced in onCreate by the "ip" extra; when that extra is null the screen finishes at once.
	 */
	String serverIp = com.belvavia.zjh.net.http.HttpConfig.IP;// socket服务端IP.
	int serverPort = 19500;// socket服务端端口
	private CountDownTimer roundTimer, animTimer;

	private DicePourView pourView;// 加注区VIEW

	/**
	 * currentState starts at -1 so the first status of any kind counts as new; finish resets it to
	 * -1. subState is reset to 1 when entering states 1 and 2.
	 */
	private int currentState = -1, subState = 1;// 当前游戏的状态，子状态
	/**
	 * Keeps the loop in run alive; also required before the disconnect popup may be shown.
	 */
	private boolean running = false;

	private CommChatPop chatPop = null;
	private DiceResultPop resultPop = null;
	BreakPop breakPop = null;

	/**
	 * Message 0 carries no state: handMsg reads status when the message is handled, not when it
	 * was posted. Other codes except 1 and 2 go straight to handMsg as states, so sending 1546
	 * here exits the room.
	 */
	public Handler myHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			// 消息都在该 handle处理，除线程循环消息外.其他消息都交由主线程处理，
			// 以确保线程安全 当前线程循环
			case 0:
				handMsg(status);
				break;
			case 1:// 停止消息提示
				dice_msg.setVisibility(View.GONE);
				break;
			case 2:// 通知 下注
				playPour();
				break;
			default:
				handMsg(msg.what);
				break;
			}
			super.handleMessage(msg);
		};
	};

	/**
	 * Clears the highlight on all seven chips so that only the chip picked afterwards shows as
	 * selected.
	 */
	private void clearChipSelection() {
		chouma_1k.setBackground(null);
		chouma_2k.setBackground(null);
		chouma_5k.setBackground(null);
		chouma_1w.setBackground(null);
		chouma_2w.setBackground(null);
		chouma_10w.setBackground(null);
		chouma_100w.setBackground(null);
	}

	/**
	 * 游戏金额不足时，提醒充值
	 */
	public void buyGold(String tip) {
		if (tip != null) {
			new SmallGameInPop(GameApp.instance().currentAct, tip).show();
		} else {
			if (SelfInfo.instance().zuan >= 2) {
				new QuickStorePop(this, 1).show();
			} else {
				new QuickStorePop(this, 1).show();
			}
		}
	}

	/**
	 * Wrapped in runOnUiThread so the socket side can call it from any thread.
	 */
	public void connectSucc() {
		runOnUiThread(new Runnable() {
			public void run() {
				if (socket_break.isShown()) {
					socket_break.setVisibility(View.GONE);
				}
				if (breakPop != null && breakPop.isShowing()) {
					breakPop.dismiss();
				}
			}
		});
	}

	@Override
	public void finish() {
		super.finish();
		currentState = -1;
		running = false;
		if (roundTimer != null) {
			roundTimer.cancel();
		}
		if (animTimer != null) {
			animTimer.cancel();
		}
		if (resultPop != null) {
			resultPop.setLock(true);
			resultPop = null;
		}
		if (socket != null) {
			socket.exitRoom();
			socket.close();
		}
		this.onDestroy();
	}

	/**
	 * 当前消息处理，由于游戏服务器挂掉 或者游戏重连的时候下面特殊处理方式
	 * 
	 * @param msg
	 *            消息号
	 */

	public void handMsg(int msg) {
		// 4 - 服务器已断开，5 - 倒计时，6 - 结算状态，1546 - 退出房间
		switch (msg) {
		case 1:
			// Set on every tick while betting, not only on entry, so pourTrue can grant one bet
			// per tick.
			pourOk = true;
			if (currentState != 1) {
				currentState = 1;
				subState = 1;
				// The bet banner appears only when more than 2 seconds remain, as read from
				// retime.
				if (retime > 2 && !dice_touzhu.isShown()) {
					dice_touzhu.setVisibility(View.VISIBLE);
					dice_touzhu.startAnimation(fadein);
				}
				if (animTimer != null) {
					animTimer.cancel();
				}
				// Fires once after about 1.5 s to fade the banner out; onTick does nothing.
				animTimer = new CountDownTimer(1500, 1000) {
					@Override
					public void onTick(long millisUntilFinished) {
					}

					@Override
					public void onFinish() {
						if (dice_touzhu.isShown()) {
							dice_touzhu.startAnimation(fadeout);
						}
					}
				};
				animTimer.start();
			}
			// 已经处于该状态，直接执行下面循环消息
			break;
		case 6:
			// 6 - 数据统计，等待游戏发牌 开始下一局
			if (currentState != msg) {
				ToastUtil.showMessage("结算中，请 等待下一局！");
			}
			// 已经处于该状态，直接执行下面循环消息
			break;
		case 2:
			if (currentState != msg) {
				currentState = msg;
				subState = 1;
				if (!dice_maiding.isShown()) {
					dice_maiding.setVisibility(View.VISIBLE);
					dice_maiding.startAnimation(fadein);
				}
				// Rewinds to frame 0 so the shake animation always starts from the beginning.
				if (animationDrawable.isRunning()) {
					animationDrawable.stop();
					animationDrawable.selectDrawable(0);
				}
				animationDrawable.start();
				if (animTimer != null) {
					animTimer.cancel();
				}
				animTimer = new CountDownTimer(1500, 1000) {
					@Override
					public void onTick(long millisUntilFinished) {
					}

					@Override
					public void onFinish() {
						if (dice_maiding.isShown()) {
							dice_maiding.startAnimation(fadeout);
						}
						// The shake sound plays when the banner fades, about 1.5 s after state 2
						// begins.
						SoundManager.play("audio/dice/3shakedice.ogg");
					}
				};
				animTimer.start();
			}
			break;
		case 3:
			// 3 - 展示结果
			if (currentState != msg) {
				currentState = msg;
				if (animationDrawable.isRunning()) {
					animationDrawable.stop();
					animationDrawable.selectDrawable(0);
				}
				// The popup is recreated lazily because finish drops it.
				if (resultPop == null) {
					resultPop = new DiceResultPop(this);
				}
				resultPop.refresh(resultMyHistories, resultPlayers, nowWinMoney,
						firstPour, secondPour);

				if (nowWinMoney > 0) {
					new GoldAnimationPop(GameApp.instance().currentAct, true,
							nowWinMoney).show();
				}
				diceHistorys();
			}
			break;
		case 4:
			// 4 - 掉线，服务器或者网络断开引起
			pourOk = false;
			if (currentState != msg) {
				currentState = msg;
				if (roundTimer != null) {
					roundTimer.cancel();
				}
				countDown.setVisibility(View.GONE);

				if (animationDrawable.isRunning()) {
					animationDrawable.selectDrawable(0);
					animationDrawable.stop();
				}
				if (dice_maiding.isShown()) {
					dice_maiding.setVisibility(View.GONE);
				}
				if (!socket_break.isShown()) {
					socket_break.setVisibility(View.VISIBLE);
				}
			}
			if (breakPop == null) {
				breakPop = new BreakPop(this);
			}
			// Checked on every tick, so a dismissed disconnect popup reappears on the next tick
			// while running is true.
			if (!breakPop.isShowing() && running) {
				breakPop.show();
			}
			break;
		case 5:
			if (currentState != msg) {
				currentState = msg;
				// 5 - 倒计时，界面计时器动画，开始游戏
				if (roundTimer != null) {
					roundTimer.cancel();
				}
				countDown.setVisibility(View.VISIBLE);
				countDown.setProgress(20);
				// The bar starts at 20, then follows the whole seconds left. For example, with
				// retime 15 it shows about 15, 14 … 1, and then onFinish sets 0 and hides it.
				roundTimer = new CountDownTimer(retime * 1000, 1000) {
					@Override
					public void onTick(long millisUntilFinished) {
						countDown.setProgress((int) millisUntilFinished / 1000);
					}

					@Override
					public void onFinish() {
						countDown.setProgress(0);
						countDown.setVisibility(View.GONE);
					}
				};
				roundTimer.start();

			}
			// Runs on every countdown tick, not only on entry.
			diceInfo();
			break;
		case 1546:
			pourOk = false;
			finish();
			break;
		default:
			break;
		}
		// One chat message is taken per call, so the queue drains at about one per 900 ms tick.
		// Each message goes into the chat record, but the banner shows only while the chat popup
		// is closed.
		if (msgList.size() > 0) {
			if (chatPop == null) {
				chatPop = new CommChatPop(this, socket);
			}
			RoomChatEntity entity = (RoomChatEntity) msgList.get(0);
			msgList.remove(0);
			if (!chatPop.isShowing()) {
				String nameString = entity.getCroomuname();
				// A name over 10 characters keeps its first 5 and last 2 characters around "**",
				// so a 12-character name becomes 9 characters.
				if (nameString.length() > 10) {
					nameString = nameString.substring(0, 5) + "**"
							+ nameString.substring(nameString.length() - 2);
				}
				String content = nameString + "：" + entity.getCroomutext();
				int max = 25;
				// For example, a 30-character line becomes 22 characters plus "···", 25 in total.
				if (content.length() > max) {
					content = content.substring(0, max - 3) + "···";
				}
				dice_msg.setText(ChatUtil.getChatTxt(this, content, 2));
				dice_msg.setVisibility(View.VISIBLE);
				// Message 1 hides the banner again after 5 seconds.
				myHandler.sendEmptyMessageDelayed(1, 5000);
			}
			chatPop.addMsgRecode(entity);
		}
	}

	// 动画播放控制处理
	public void onAnimationEnd(Animation animation) {
		if (dice_maiding.isShown()) {
			dice_maiding.setVisibility(View.GONE);
		}
		if (dice_touzhu.isShown()) {
			dice_touzhu.setVisibility(View.GONE);
		}
	}

	public void onAnimationRepeat(Animation animation) {

	}

	public void onAnimationStart(Animation animation) {
	}

	// button监听
	public void onClick(View v) {
		switch (v.getId()) {
		// 退出 房间
		case R.id.backbtn: {
			// Statuses 1 and 5 are the betting phase; leaving then gives up bets already placed.
			if (status == 1 || status == 5) {
				new SmallGameInPop(
						this,
						"亲,在投注状态下退出摇色子,您的已下注的金币将不退还,您确定退出吗？",
						1).show();
			} else {
				finish();
			}
		}
			break;
		case R.id.chat: {
			if (chatPop == null) {
				chatPop = new CommChatPop(this, socket);
			}
			chatPop.showAtLocation(Gravity.BOTTOM | Gravity.RIGHT, 0, 0);
		}
			break;
		case R.id.clean: {
			// Bets are only cleared while betting is open.
			if (pourOk) {
				socket.clearAll();
			}

		}
			break;

		// 筹码金额选择
		case R.id.chouma_1k: { // 选中1k 筹码
			clearChipSelection();
			chouma_1k.setBackgroundResource(R.drawable.selected);
			chip = 1000;
		}
			break;
		case R.id.chouma_2k: { // 选中2k 筹码
			clearChipSelection();
			chouma_2k.setBackgroundResource(R.drawable.selected);
			chip = 2000;
		}
			break;
		case R.id.chouma_5k: { // 选中5k 筹码
			clearChipSelection();
			chouma_5k.setBackgroundResource(R.drawable.selected);
			chip = 5000;
		}
			break;
		case R.id.chouma_1w: { // 选中1w 筹码
			clearChipSelection();
			chouma_1w.setBackgroundResource(R.drawable.selected);
			chip = 10000;
		}
			break;
		case R.id.chouma_2w: // 选中2w 筹码
		{
			clearChipSelection();
			chouma_2w.setBackgroundResource(R.drawable.selected);
			chip = 20000;
		}
			break;
		case R.id.chouma_10w: { // 选中10w 筹码
			clearChipSelection();
			chouma_10w.setBackgroundResource(R.drawable.selected);
			chip = 100000;
		}
			break;
		case R.id.chouma_100w:
			clearChipSelection();
			chouma_100w.setBackgroundResource(R.drawable.selected);
			chip = 1000000;
			break;

		default:
			break;
		}

	}

	@Override
	protected void onPause() {
		super.onPause();
		// 弹窗 消失
		if (resultPop != null) {
			resultPop.dismiss();
			resultPop.setLock(true);
		}
		if (breakPop != null) {
			breakPop.dismiss();
			breakPop.setLock(true);
		}
		SoundManager.soundStop();
		// 背景音乐停止
		MusicMgr.clearRoom();

	}

	@Override
	protected void onResume() {
		super.onResume();
		if (resultPop != null) {
			resultPop.setLock(false);
		}
		if (breakPop != null) {
			breakPop.setLock(false);
		}
		// 音效 开启
		SoundManager.soundResume();
		// 音乐 开启
		MusicMgr.playRoom();

	}

	/**
	 * The ip and network checks run before anything is opened, so an early finish finds no socket
	 * to close.
	 */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		GameApp.instance().addActivity(this);
		Intent intent = getIntent();
		serverIp = intent.getStringExtra("ip");
		serverPort = intent.getIntExtra("port", 19500);
		if (serverIp == null) {
			this.finish();// 退出当前Activity
			ToastUtil.showMessage(getResources().getString(R.string.hall_ip));
			return;
		}

		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		boolean netConnect = false;
		if (cm != null) {
			NetworkInfo ni = cm.getActiveNetworkInfo();
			if (ni != null && ni.isConnected()) {
				netConnect = true;
			}
		}

		if (!netConnect) {
			this.finish();// 退出当前Activity
			ToastUtil.showMessage("网络未连接");
			return;
		}

		// The reader gets this activity so that incoming data can call back into it.
		socket = new DiceSockerPro(serverIp, serverPort, new DiceReader(this));
		socket.open();

		GameApp.instance().diceSoc = socket;
		GameApp.instance().currentAct = this;
		resultPop = new DiceResultPop(this);

		getWindow().addFlags(LayoutParams.FLAG_KEEP_SCREEN_ON);

		pourView = new DicePourView(this, getApplication());
		// Drawn above the window on a translucent surface so the bet area shows through.
		pourView.setZOrderOnTop(true);
		pourView.getHolder().setFormat(PixelFormat.TRANSLUCENT);
		pourView.setOnClickListener(this);
		pour_area.addView(pourView);
		loopThread = new Thread(this);
		// Set before start so the loop's first check of running does not end it at once.
		running = true;
		loopThread.start();

	}

	protected void onDestroy() {
		GameApp.instance().removeActivity(this);
		super.onDestroy();
	}

	public void onEnterOK() {
		// On entering the room, earlier round data is cleared, any disconnect display is removed,
		// and the room type with "ip:port" is reported to the hall socket.
		Log.e("Dice Room", "dice onEnterOK...");
		runOnUiThread(new Runnable() {
			public void run() {
				// 清除掉 之前的表现内容
				initData();
				if (socket_break.isShown()) {
					socket_break.setVisibility(View.GONE);
				}
				if (breakPop != null && breakPop.isShowing()) {
					breakPop.dismiss();
				}
				GameApp.instance().hallSoc.updateLocal(DiceActivity.roomType,
						(serverIp + ":" + serverPort));
			}
		});

	}

	public void playPour() {
		Log.d("test", " playPour");

		// Checks run in this order and only the first failing one shows a message. For example,
		// with coins 15000 the first message appears whatever chip is selected; with coins 30000
		// and chip 100000 the second one does. When every check passes, nothing happens here.
		if (coins < 20000) {
			buyGold("亲，您的金币少于2万，不能进行下注！是否充值？");
		} else if (chip >= coins) {
			buyGold("亲，您的金币不足，不能进行下注！是否充值？");
		} else if (top < havepour) {
			new CommTipPop(GameApp.instance().currentAct,
					"亲，您的当前下注已经达到封顶，请下一局再下注！", true).show();
		} else if (!pourOk) {
			ToastUtil.showMessage("当前状态不能下注！");
		}
	}

	/**
	 * Tests and clears the flag in one step, so after one true result later calls return false
	 * until the next betting tick sets pourOk again.
	 */
	public boolean pourTrue() {
		boolean isOK = false;
		if (pourOk) {
			pourOk = false;
			isOK = true;
		}
		return isOK;
	}

	/**
	 * Runs on loopThread. Posting 0 every 900 ms drives every state update; an exception from
	 * sleep is printed and the loop carries on.
	 */
	public void run() {
		while (running) {
			Message message = new Message();
			message.what = 0;
			myHandler.sendMessage(message);
			try {
				Thread.sleep(900);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	// 设置公告信息
	public void setDiceText(final String msg, final int loop) {
		runOnUiThread(new Runnable() {
			public void run() {
				dice_text.initScrollTextView(msg, loop, 4);
				dice_text.setEnabled(false);
			}
		});
	}

	public void updateUMoney() {
		// Only when nothing has been bet this round is the difference to the profile coin sent and
		// the local coins synced. For example, coin 50000 and coins 40000 sends 10000. The label
		// always shows the profile coin.
		runOnUiThread(new Runnable() {
			public void run() {
				if (havepour <= 0) {
					socket.sendUpdateMoney((int) (SelfInfo.instance().coin - coins));
					coins = SelfInfo.instance().coin;
				}
				user_coins.setText("" + SelfInfo.instance().coin);
			}
		});
	}

	/**
	 * Changes the local count and sends the same delta, without touching the label or switching
	 * threads.
	 */
	public void updateUMoney(int delta) {
		coins += delta;

		socket.sendUpdateMoney(delta);
	}

}
