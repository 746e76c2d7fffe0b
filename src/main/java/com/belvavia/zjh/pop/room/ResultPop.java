/*
 * Shows the end-of-hand result popup. show(GameResult) sets the local seat's win or lose banner,
 * passes the result to the grid adapter, stores the winner seat and starts a seven-second
 * countdown before the popup appears. The countdown can end in an optional auto-ready followed by
 * a dismiss, or the close or ready buttons can end it first. Every dismiss path stops the timer,
 * and in match mode the dismiss listener reports the winner's seat index to the room manager.
 */
package com.belvavia.zjh.pop.room;

import android.os.CountDownTimer;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belvavia.zjh.BaseRoomActivity;
import com.belvavia.zjh.R;
import com.belvavia.zjh.adapters.RoomResultAdapter;
import com.belvavia.zjh.entity.GameResult;
import com.belvavia.zjh.entity.GameResult.UserGameResult;
import com.belvavia.zjh.game.widget.User;
import com.belvavia.zjh.pop.base.BaseRoomGrayPop;

public class ResultPop extends BaseRoomGrayPop implements OnClickListener {

	private GridView resultGrid;
	private Button closeButton;
	private Button readyButton;
	private TextView resultView;

	private MyCount countDown;

	private RoomResultAdapter resultAdapter = null;

	public ResultPop(BaseRoomActivity room) {
		super(room, false, true);
		this.ctx = room;
		resultAdapter = new RoomResultAdapter(room);
		// resultGrid is only assigned in initView, so that view setup must already have run by the
		// time the superclass constructor returns.
		resultGrid.setAdapter(resultAdapter);
		resultAdapter.notifyDataSetChanged();

		pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				// winnerSeat stays -1 until show() has run, and the match-win update only fires
				// when that seat resolves to a seated user.
				if (ResultPop.this.room != null && ResultPop.this.room.isMatch()) {
					User user = ResultPop.this.room.manager.seats.getUserByServerId(winnerSeat);
					if (user != null) {
						ResultPop.this.room.manager.setMatchItemWin(user.uIndex);
					}
				}
				// Cancelling here as well covers dismissals that do not go through this class's
				// dismiss(), so no later tick updates a hidden popup.
				cancelTimer();
			}
		});

		pop.update();
	}

	final void cancelTimer() {
		if (countDown != null) {
			countDown.cancel();
			countDown = null;
		}
	}

	@Override
	public void dismiss() {
		super.dismiss();
		cancelTimer();
	}

	@Override
	protected int getLayout() {
		return R.layout.room_result;
	}

	@Override
	protected void initView(View ctr) {
		resultGrid = (GridView) ctr.findViewById(R.id.pop_game_result_grid);
		countdownText = (TextView) ctr.findViewById(R.id.pop_game_result_countdown);
		closeButton = (Button) ctr.findViewById(R.id.close);
		closeButton.getPaint().setFakeBoldText(true);
		readyButton = (Button) ctr.findViewById(R.id.pop_game_result_ready);
		resultView = (TextView) ctr.findViewById(R.id.pop_game_result);
		closeButton.setOnClickListener(this);
		readyButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.close:
			dismiss();
			break;
		case R.id.pop_game_result_ready:
			dismiss();
			// The popup is dismissed, which stops its timer, before the ready action is sent;
			// MyCount.onFinish does the same on auto-ready.
			room.manager.actions.clickReady();
			break;
		}
	}

	@Override
	protected void setWH() {
		width = LayoutParams.WRAP_CONTENT;
		height = LayoutParams.WRAP_CONTENT;
	}

	class MyCount extends CountDownTimer {
		final ResultPop resultPop;

		public MyCount(ResultPop resultPop) {
			// Seven seconds in total, with one tick each second.
			super(7 * 1000, 1 * 1000);
			this.resultPop = resultPop;
		}

		@Override
		public void onFinish() {
			// Auto-ready only fires when the room reports a positive auto-ready value, and that
			// value is then cleared through delAutoReady; the popup closes in either case.
			if (resultPop.room.getAutoReady() > 0) {
				resultPop.room.manager.actions.clickReady();
				resultPop.room.delAutoReady();
			}

			resultPop.dismiss();
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// Integer division drops the remainder, so 6500 ms left shows "6".
			resultPop.countdownText.setText("" + millisUntilFinished / 1000);
		}
	}

	int[] rankCodes = new int[] { 2, 3, 4, 0, 1 };
	int winnerSeat = -1;
	TextView countdownText;

	public void show(GameResult result) {
		int idx;
		for (UserGameResult item : result.getResultList()) {
			User user = room.manager.seats.getUserByServerId(item.serverSid);
			if (user == null) {
				continue;
			}
			idx = user.uIndex;
			boolean b = item.winType == 1;
			// Only the user at uIndex 4 changes the banner: winType 1 picks the win image and any
			// other value picks the lose image, while other seats leave it alone.
			if (idx == 4 && b) {
				resultView.setBackgroundResource(R.drawable.pop_room_text_win);
			} else if (idx == 4) {
				resultView.setBackgroundResource(R.drawable.pop_room_text_lose);
			}
		}
		// Converts the result's seat number to the zero-based value later passed to
		// getUserByServerId, so wseate 3 gives 2.
		winnerSeat = result.wseate - 1;
		this.resultAdapter.setResult(result);

		// A new timer is created on each call and started before the popup is shown.
		countDown = new MyCount(this);
		countDown.start();

		super.show();
	}

	@Override
	public void showAtLocation(int gravity, int x, int y) {
		super.showAtLocation(gravity, x, y);
		pop.showAtLocation(this.room.getWindow().getDecorView(), gravity, x, y);
	}
}
