/*
 * Plays out a round's result on a timeline. It parses the result data and sends the chips to the
 * winner. 1.2 s later it either starts the win animation for the local player, or records the loss
 * and opens the result pop-up, and then it updates the daily task. start queues these steps as
 * TimerRunnables, and drawFrame runs each step once elapsed time reaches its time, but only while
 * active is set. showPopRes ends the timeline and readies the table for the next round.
 */
package com.belvavia.zjh.game;

import android.graphics.Canvas;

import com.tortator.overide.TimerRunnable;
import com.tortator.surface.scene.Group;
import com.belvavia.zjh.entity.GameResult;
import com.belvavia.zjh.game.anim.GameWinAnim;
import com.belvavia.zjh.game.widget.User;
import com.belvavia.zjh.recode.EmyRecode;
import com.belvavia.zjh.task.TaskEveryDayView;

import java.util.ArrayList;

public class GameResultMgr extends Group {
	
	private float elapsed;
	private ArrayList pendingTasks;
	
	private boolean active = false;
	
	GameResult result;

	GameWinAnim winAnim;
	
	ManagerSurface surface;
	
	int propId;
	
	public GameResultMgr(ManagerSurface surface) {
		super(true);
		
		this.surface = surface;

		pendingTasks = new ArrayList();
		winAnim = new GameWinAnim(this);
		
		addSprite(winAnim);
	}

	/**
	 * Moves all table chips to the winner's seat; a winner id of -1 means there is no winner, so
	 * the chips stay.
	 */
	final void updateSizeFromBitmap() {
		int winnerSid = result.getWinnerSid();
		if(winnerSid!=-1) {
			surface.chips.gameOver(winnerSid);
		}
	}
	
	@Override
	public void drawFrame(Canvas canvas, float dt) {
		super.drawFrame(canvas, dt);
		
		if(active) {
			elapsed +=dt;
			
			// Walks backward so that removing a finished task doesn't shift the tasks still to be
			// checked.
			for(int i=pendingTasks.size()-1;i>=0;i--) {
				TimerRunnable runnable = (TimerRunnable) pendingTasks.get(i);
				
				if (runnable != null) {
					if (elapsed >= (runnable.time)) {
						runnable.run();
						pendingTasks.remove(i);
					}
				}
			}
		}
	}
	
	public void reset() {
		active = false;
		elapsed = 0.0f;
	}
	
	public void showPopRes() {
		active = false;
		
		surface.chips.clear();
		surface.actions.showReady(true, true);
		
		for (User u : surface.seats.users) {
			u.resetOverPop();
		}
		
		surface.room.showResultPop(result);
		
	}
	
	public void start(final String data, int propid, float delay) {
		result = null;
		propId = propid;
		pendingTasks.clear();

		// With no delay the result is parsed now. With a delay, the parse task is due 1.2 s before
		// the second task, which reads the result.
		if (delay > 0) {
			pendingTasks.add(new TimerRunnable(delay) {
				@Override
				public void run() {
					result = new GameResult(data, surface.seats);
					updateSizeFromBitmap();
				}
			});
		} else {
			result = new GameResult(data, surface.seats);
			updateSizeFromBitmap();
		}
		
		pendingTasks.add(new TimerRunnable(1.2f + delay) {
			@Override
			public void run() {
				int winnerSid = result.getWinnerSid();
				int selfSuccess = 1;

				for (User u : surface.seats.users) {
					u.resetOverChips();
				}

				User self = surface.seats.getSelf();
				if (self.seat == winnerSid) {
					winAnim.start(result.accu, result.propid, ManagerSurface.windowWidth, ManagerSurface.windowHigh);
				} else {
					try {
						// When the local player played and lost to a winner whose uid is positive,
						// the player's own loss is recorded under that uid as a positive number.
						if ((((self != null) ? true : false) & (winnerSid >= 0)) && result.selfPlayFlag) {
							int uid = surface.seats.getUserByServerId(winnerSid).uid;
							if (uid > 0) {
								ArrayList resultList = result.getResultList();
								for (int i = 0; i < resultList.size(); i++)
								if (((self != null) & (((GameResult.UserGameResult) resultList.get(i)).serverSid == self.seat))) {
									int accem = ((GameResult.UserGameResult) resultList.get(i)).winMoney;
									accem = Math.abs(accem);
									EmyRecode.emyPut(String.valueOf(uid), accem);
								}
							}
						}

					} catch (Exception e) {
						e.printStackTrace();
					}

					showPopRes();
					selfSuccess = 0;
				}

				// 每日任务
				if (result.selfPlayFlag) {
					TaskEveryDayView.setDayTask(propId, selfSuccess, result.cardType);
				}
			}
		});

		active = true;
		elapsed = 0.0f;
	}
}
