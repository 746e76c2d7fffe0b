/*
 * Handles lottery server replies. Each handler reads fields from the packet in wire order and
 * updates the shared LotteryInfo on the network thread. It then posts a UI refresh to the current
 * activity, but only when that activity is an ActGameLand. Each posted runnable checks the
 * activity type and lotteryPop again, because the screen can change between posting and running.
 * The static RoomLotteryPop.onTrueClick flag is set true when betting opens or a bet is confirmed,
 * and false when the join reply reports a nonzero result.
 */
package com.belvavia.zjh.net.socket.lottery;

import android.app.Activity;

import com.tortator.GameApp;
import com.tortator.net.socket.coder.DataPacket;
import com.belvavia.zjh.ActGameLand;
import com.belvavia.zjh.ActMain;
import com.belvavia.zjh.entity.LotteryInfo;
import com.belvavia.zjh.entity.LotteryParse;
import com.belvavia.zjh.entity.SelfInfo;
import com.belvavia.zjh.pop.LotteryWinResultPop;
import com.belvavia.zjh.pop.room.RoomLotteryPop;
import com.belvavia.zjh.sound.SoundManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LotteryReaderPro {
	/**
	 * 上下注
	 */
	public void pour(DataPacket packet, LotteryInfo info) {
		// Three bytes in order: state, area, amount. Java widens the bytes to int with sign
		// extension, so a wire value above 127 arrives negative.
		byte state = packet.readByte();
		final int pour_area = packet.readByte();
		int pour_number = packet.readByte();
		// 0 下注
		if (state == 0) {
			try {
				SoundManager.play("audio/game/g_addchip.ogg");
				// The wire area is 1-based and down_list is 0-based, so area 3 lands in slot 2. An
				// out-of-range index throws the JSONException caught below.
				info.down_list.put(pour_area - 1, pour_number);
				if (GameApp.instance().currentAct instanceof ActGameLand) {
					GameApp.instance().currentAct.runOnUiThread(new Runnable() {
						public void run() {
							if (!(GameApp.instance().currentAct instanceof ActGameLand)) {
								return;
							}
							ActGameLand a = (ActGameLand) GameApp.instance().currentAct;
							if (a.lotteryPop == null) {
								return;
							}
							a.lotteryPop.updataBtnImg();// 更新按钮背景
							RoomLotteryPop.onTrueClick = true;
						}
					});
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 开始下注
	 */
	public void startPour(DataPacket packet, LotteryInfo info) {
		// Status 0 marks the betting phase. The countdown comes from a single byte.
		info.now_status = 0;
		info.pour_time = (int) packet.readByte();
		// A final copy is needed so the runnable captures the value read now.
		final int pour_time = info.pour_time;
		RoomLotteryPop.onTrueClick = true;
		if (GameApp.instance().currentAct instanceof ActGameLand) {
			GameApp.instance().currentAct.runOnUiThread(new Runnable() {
				public void run() {
					if (!(GameApp.instance().currentAct instanceof ActGameLand)) {
						return;
					}
					ActGameLand a = (ActGameLand) GameApp.instance().currentAct;
					if (a.lotteryPop != null) {
						a.lotteryPop.updataStart();
					}
					// The countdown is set even when no lottery popup is open.
					a.setLotteryTime(pour_time);
				}
			});
		}
	}

	/**
	 * 更新 人数 钱数
	 */
	public void updata(DataPacket packet, LotteryInfo info) {
		// Two ints in order: players, then money.
		info.now_peoples = packet.readInt();
		info.now_moneys = packet.readInt();
		if (GameApp.instance().currentAct instanceof ActGameLand) {
			GameApp.instance().currentAct.runOnUiThread(new Runnable() {
				public void run() {
					if (!(GameApp.instance().currentAct instanceof ActGameLand)) {
						return;
					}
					ActGameLand a = (ActGameLand) GameApp.instance().currentAct;
					if (a.lotteryPop == null) {
						return;
					}
					a.lotteryPop.updataViewText();// 更新界面
				}
			});
		}
	}

	/**
	 * 监视时的数据
	 */
	public void lotteryData(DataPacket packet, LotteryInfo info) {
		String msg = packet.readContentString();
		LotteryParse.analyzeLotteryData(msg, info);// 解析出来
		if (GameApp.instance().currentAct instanceof ActGameLand) {
			GameApp.instance().currentAct.runOnUiThread(new Runnable() {
				public void run() {
					if (!(GameApp.instance().currentAct instanceof ActGameLand)) {
						return;
					}
					ActGameLand a = (ActGameLand) GameApp.instance().currentAct;
					if (a.lotteryPop == null) {
						return;
					}
					a.lotteryPop.updataLottery();// 更新界面
				}
			});
		}
	}

	/**
	 * 游戏的结果
	 */
	public void lotteryGameResult(DataPacket packet, LotteryInfo info) {
		LotteryParse.analyzeGameResult(packet.readContentString(), info);// 解析出来
		// The win is read from GameApp's lotteryInfo rather than from info. LotteryReader passes
		// the same object, so they agree on that path.
		final int win_coins = GameApp.instance().lotteryInfo.win_coins;// 更新中奖的钱
		if (win_coins > 0) {
			// The balance is credited on the network thread, before the UI runnable is posted.
			updateUMoney(GameApp.instance().currentAct, win_coins);
			SoundManager.play("audio/game/winner_tip.ogg");
		}
		if (GameApp.instance().currentAct instanceof ActGameLand) {
			GameApp.instance().currentAct.runOnUiThread(new Runnable() {
				public void run() {
					if (!(GameApp.instance().currentAct instanceof ActGameLand)) {
						return;
					}
					ActGameLand a = (ActGameLand) GameApp.instance().currentAct;
					if (a.lotteryPop != null) {
						a.lotteryPop.updataBtnImg();
						a.lotteryPop.updataResult();
					} else {
						// Without an open lottery popup, a win is shown in its own result popup. A
						// zero win shows nothing.
						if (win_coins > 0) {
							new LotteryWinResultPop(a, win_coins + "").show();
						}
					}
				}
			});
		}
	}

	/**
	 * 这个是告诉用户已经可以开始下注了
	 */
	public void lotteryStart(DataPacket packet) {
		try {
			JSONObject json = new JSONObject(packet.readContentString());
			// optInt yields 0 when result is missing, so a missing field leaves the flag
			// unchanged.
			int result = json.optInt("result");
			if (result != 0) {
				RoomLotteryPop.onTrueClick = false;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 查看历史
	 */
	public void lookHistory(DataPacket packet, LotteryInfo info) {
		final String json = packet.readContentString();
		try {
			// Parsing happens before posting, so a malformed history skips the UI update entirely.
			final JSONArray array = new JSONArray(json);
			if (GameApp.instance().currentAct instanceof ActGameLand) {
				GameApp.instance().currentAct.runOnUiThread(new Runnable() {
					public void run() {
						if (!(GameApp.instance().currentAct instanceof ActGameLand)) {
							return;
						}
						ActGameLand a = (ActGameLand) GameApp.instance().currentAct;
						if (a.lotteryPop != null) {
							a.lotteryPop.showHistoryPop(array);
						}
					}
				});
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 更新自己的金额
	 */
	public void updateUMoney(final Activity activity, final int coins) {
		// The room screen wins over the main screen. In the room, the seat is credited the win
		// (updateMoney subtracts its argument) and the server is told the same amount.
		if (activity instanceof ActGameLand || GameApp.instance().roomAct != null) {
			((ActGameLand) GameApp.instance().roomAct).manager.seats.getSelf().updateMoney(-coins);
			((ActGameLand) GameApp.instance().roomAct).manager.room.socket.sendUpdateMoney(coins);
		} else if (activity instanceof ActMain) {
			// On the main screen the stored coin total is raised directly, and the screen is then
			// refreshed on the UI thread.
			SelfInfo.instance().coin += coins;
			GameApp.instance().currentAct.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// Any failure while refreshing or showing the popup is printed and swallowed,
					// so it cannot crash the UI thread.
					try {
						((ActMain) activity).updateUMoney();
						new LotteryWinResultPop(activity, coins + "").show();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
		}
	}
}
