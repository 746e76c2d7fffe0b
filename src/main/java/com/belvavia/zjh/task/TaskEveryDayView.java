/*
 * Tracks eight daily tasks through per-day counters and claim flags held by TaskSystemView, and
 * shows them in a list. Each view constructor calls checkDate, which zeroes the counters when the
 * year or day-of-year has moved forward, then builds the list through initView. Game results reach
 * setDayTask, which bumps the matching counters; when a counter hits its target, setDayN marks
 * that task claimable, and setDayOverN later marks it claimed. startTask reads those flags to
 * choose between sending the player into a room and requesting the reward.
 */
package com.belvavia.zjh.task;

import android.content.Context;
import android.content.res.Resources;
import android.text.format.Time;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.tortator.GameApp;
import com.belvavia.zjh.R;
import com.belvavia.zjh.adapters.TasksAdapter;
import com.belvavia.zjh.pop.hall.ActBaseTaskPop;
import com.belvavia.zjh.recode.SystemMsgRecode;
import com.belvavia.zjh.utils.FastInRoom;

import java.util.ArrayList;

/**
 * 每日任务界面
 */
public class TaskEveryDayView extends FrameLayout {

	/** 传给适配器的每日任务类型标记 */
	public final static int DAY_FLAGE = 2;

	/**
	 * Kept for building the adapter in initView; the fourth constructor also sets it.
	 */
	private Context context;

	/**
	 * Shared by every instance and rebuilt as a whole by getTaskFinish; index i holds task i+1's
	 * progress text.
	 */
	static String[] taskFinishTexts;

	ListView listView;

	/**
	 * Raw list of Integer flags, index 0 to 7 for tasks 1 to 8, refilled by getTaskstatus;
	 * startTask reads it by task id, so it must be filled before any click.
	 */
	public static ArrayList dayStateFlages = new ArrayList();

	/**
	 * Static, so the latest initView call replaces the adapter for all instances.
	 */
	static TasksAdapter adapter;

	/** 每日任务状态标记 */
	public final static String DAY_1 = "day_1",
			DAY_2 = "day_2",
			DAY_3 = "day_3",
			DAY_4 = "day_4",
			DAY_5 = "day_5",
			DAY_6 = "day_6",
			DAY_7 = "day_7",
			DAY_8 = "day_8";

	/** 每日任务进度计数器 */
	public final static String DAY_WIN_1 = "day_win_1_",
			DAY_WIN_2 = "day_win_2_",
			DAY_WIN_3 = "day_win_3_",
			DAY_WIN_4 = "day_win_4_",
			DAY_WIN_5 = "day_win_5_",
			DAY_WIN_6 = "day_win_6_",
			DAY_WIN_7 = "day_win_7_",
			DAY_WIN_8 = "day_win_8_";

	/** 上把是否赢取标记 */
	public final static String LAST_IS_WIN = "last_is_win";

	/**
	 * Keys for the year and day-of-year last seen by checkDate.
	 */
	public final static String YEAR = "year";

	public final static String DAY = "day";

	String[] taskNames;

	String[] taskDescriptions;

	int[] taskIcons;

	public TaskEveryDayView(Context context) {
		super(context);
		this.context = context;
		// The layout must be inflated before checkDate, because checkDate ends in initView, which
		// looks up the list view inside it.
		LayoutInflater.from(context).inflate(R.layout.activity_task_everyday, this);
		checkDate();
	}

	public TaskEveryDayView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		LayoutInflater.from(context).inflate(R.layout.activity_task_everyday, this);
		checkDate();

	}

	public TaskEveryDayView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		LayoutInflater.from(context).inflate(R.layout.activity_task_everyday, this);
		checkDate();
	}

	public ActBaseTaskPop actBaseTask = null;
	public TaskEveryDayView(ActBaseTaskPop taskPop, Context context) {
		super(context);
		this.actBaseTask = taskPop;
		this.context = context;
		LayoutInflater.from(context).inflate(R.layout.activity_task_everyday, this);
		checkDate();
	}

	/** 日期变更处理 */
	private void checkDate() {
		Time tt = new Time();
		tt.setToNow();// 取得系统时间
		long newyear = tt.year;// 获取年
		long newday = tt.yearDay;// 获取年中第几天
		// When nothing is stored, the defaults are today's own values, so a first run resets
		// nothing.
		long oldyear = Long.parseLong(TaskSystemView.getTaskValue(YEAR, newyear + ""));
		long oldday = Long.parseLong(TaskSystemView.getTaskValue(DAY, newday + ""));
		// A later year resets all counters whatever the day; for example, stored day 364 and today
		// day 2 of the next year still resets.
		if (newyear > oldyear) {// 新年
			// 每日任务计数器重置
			TaskSystemView.taskPut(DAY_WIN_1, DAY_WIN_1 + "0");
			TaskSystemView.taskPut(DAY_WIN_2, DAY_WIN_2 + "0");
			TaskSystemView.taskPut(DAY_WIN_3, DAY_WIN_3 + "0");
			TaskSystemView.taskPut(DAY_WIN_4, DAY_WIN_4 + "0");
			TaskSystemView.taskPut(DAY_WIN_5, DAY_WIN_5 + "0");
			TaskSystemView.taskPut(DAY_WIN_6, DAY_WIN_6 + "0");
			TaskSystemView.taskPut(DAY_WIN_7, DAY_WIN_7 + "0");
			TaskSystemView.taskPut(DAY_WIN_8, DAY_WIN_8 + "0");
		} else {// 当年
			// Same year: day 41 after stored day 40 resets; the same day, or an earlier day after
			// the clock moves back, resets nothing. Only the DAY_WIN counters are reset here; the
			// DAY_n claim flags are left as stored.
			if (newday > oldday) {// 新的一天
				// 每日任务计数器重置
				TaskSystemView.taskPut(DAY_WIN_1, DAY_WIN_1 + "0");
				TaskSystemView.taskPut(DAY_WIN_2, DAY_WIN_2 + "0");
				TaskSystemView.taskPut(DAY_WIN_3, DAY_WIN_3 + "0");
				TaskSystemView.taskPut(DAY_WIN_4, DAY_WIN_4 + "0");
				TaskSystemView.taskPut(DAY_WIN_5, DAY_WIN_5 + "0");
				TaskSystemView.taskPut(DAY_WIN_6, DAY_WIN_6 + "0");
				TaskSystemView.taskPut(DAY_WIN_7, DAY_WIN_7 + "0");
				TaskSystemView.taskPut(DAY_WIN_8, DAY_WIN_8 + "0");
			}
		}
		// Today's date is written back every time, even when nothing was reset, so the next
		// comparison is against today.
		TaskSystemView.taskPut(YEAR, newyear + "");
		TaskSystemView.taskPut(DAY, newday + "");
		initView();
	}

	/** 获取进度 */
	public static void getTaskFinish() {
		// Each text is count/target, and the targets match the caps used in setWinDay1 to
		// setWinDay8: 20, 100, 3, 8, 10, 5, 5, 5.
		taskFinishTexts = new String[8];
		taskFinishTexts[0] = TaskSystemView.getTaskValue(DAY_WIN_1, "0") + "/" + "20";
		taskFinishTexts[1] = TaskSystemView.getTaskValue(DAY_WIN_2, "0") + "/" + "100";
		taskFinishTexts[2] = TaskSystemView.getTaskValue(DAY_WIN_3, "0") + "/" + "3";
		taskFinishTexts[3] = TaskSystemView.getTaskValue(DAY_WIN_4, "0") + "/" + "8";
		taskFinishTexts[4] = TaskSystemView.getTaskValue(DAY_WIN_5, "0") + "/" + "10";
		taskFinishTexts[5] = TaskSystemView.getTaskValue(DAY_WIN_6, "0") + "/" + "5";
		taskFinishTexts[6] = TaskSystemView.getTaskValue(DAY_WIN_7, "0") + "/" + "5";
		taskFinishTexts[7] = TaskSystemView.getTaskValue(DAY_WIN_8, "0") + "/" + "5";
	}
	
	/** 获取领取每日任务奖励状态 */
	public static void getTaskstatus() {
		// Cleared first so repeated calls keep exactly eight entries; -1 is the default when a
		// flag was never written.
		dayStateFlages.clear();
		dayStateFlages.add(Integer.parseInt(TaskSystemView.getTaskValue(DAY_1, "-1")));
		dayStateFlages.add(Integer.parseInt(TaskSystemView.getTaskValue(DAY_2, "-1")));
		dayStateFlages.add(Integer.parseInt(TaskSystemView.getTaskValue(DAY_3, "-1")));
		dayStateFlages.add(Integer.parseInt(TaskSystemView.getTaskValue(DAY_4, "-1")));
		dayStateFlages.add(Integer.parseInt(TaskSystemView.getTaskValue(DAY_5, "-1")));
		dayStateFlages.add(Integer.parseInt(TaskSystemView.getTaskValue(DAY_6, "-1")));
		dayStateFlages.add(Integer.parseInt(TaskSystemView.getTaskValue(DAY_7, "-1")));
		dayStateFlages.add(Integer.parseInt(TaskSystemView.getTaskValue(DAY_8, "-1")));
	}

	/** 每日任务1完成 */
	public static void setDay1() {
		int v = Integer.parseInt(TaskSystemView.getTaskValue(DAY_1, "-1"));
		// The notice is posted only when the flag is neither 0 nor 1, so reaching the target a
		// second time before the flag changes gives no second message.
		if (v != 0 && v != 1) {
			SystemMsgRecode.Put(GameApp.instance().getResources().getString(R.string.task_day_done));
		}
		// Called once a day, when the counter reaches its target, so a flag left at 1 (claimed)
		// on an earlier day becomes claimable again.
		TaskSystemView.taskPut(DAY_1, DAY_1 + "_0");
	}

	/** 每日任务2完成 */
	public static void setDay2() {
		int v = Integer.parseInt(TaskSystemView.getTaskValue(DAY_2, "-1"));
		if (v != 0 && v != 1) {
			SystemMsgRecode.Put(GameApp.instance().getResources().getString(R.string.task_day_done));
		}
		TaskSystemView.taskPut(DAY_2, DAY_2 + "_0");
	}

	/** 每日任务3完成 */
	public static void setDay3() {
		int v = Integer.parseInt(TaskSystemView.getTaskValue(DAY_3, "-1"));
		if (v != 0 && v != 1) {
			SystemMsgRecode.Put(GameApp.instance().getResources().getString(R.string.task_day_done));
		}
		TaskSystemView.taskPut(DAY_3, DAY_3 + "_0");
	}

	/** 每日任务4完成 */
	public static void setDay4() {
		int v = Integer.parseInt(TaskSystemView.getTaskValue(DAY_4, "-1"));
		if (v != 0 && v != 1) {
			SystemMsgRecode.Put(GameApp.instance().getResources().getString(R.string.task_day_done));
		}
		TaskSystemView.taskPut(DAY_4, DAY_4 + "_0");
	}

	/** 每日任务5完成 */
	public static void setDay5() {
		int v = Integer.parseInt(TaskSystemView.getTaskValue(DAY_5, "-1"));
		if (v != 0 && v != 1) {
			SystemMsgRecode.Put(GameApp.instance().getResources().getString(R.string.task_day_done));
		}
		TaskSystemView.taskPut(DAY_5, DAY_5 + "_0");
	}

	/** 每日任务6完成 */
	public static void setDay6() {
		int v = Integer.parseInt(TaskSystemView.getTaskValue(DAY_6, "-1"));
		if (v != 0 && v != 1) {
			SystemMsgRecode.Put(GameApp.instance().getResources().getString(R.string.task_day_done));
		}
		TaskSystemView.taskPut(DAY_6, DAY_6 + "_0");
	}

	/** 每日任务7完成 */
	public static void setDay7() {
		int v = Integer.parseInt(TaskSystemView.getTaskValue(DAY_7, "-1"));
		if (v != 0 && v != 1) {
			SystemMsgRecode.Put(GameApp.instance().getResources().getString(R.string.task_day_done));
		}
		TaskSystemView.taskPut(DAY_7, DAY_7 + "_0");
	}

	/** 每日任务8完成 */
	public static void setDay8() {
		int v = Integer.parseInt(TaskSystemView.getTaskValue(DAY_8, "-1"));
		if (v != 0 && v != 1) {
			SystemMsgRecode.Put(GameApp.instance().getResources().getString(R.string.task_day_done));
		}
		TaskSystemView.taskPut(DAY_8, DAY_8 + "_0");
	}
	
	/** 领取每日任务1的奖励 */
	public static void setDayOver1() {
		// Sets the flag that startTask treats as neither unfinished nor claimable, so a further
		// click on this task returns 0 and does nothing.
		TaskSystemView.taskPut(DAY_1, DAY_1 + "_1");
	}

	/** 领取每日任务2的奖励 */
	public static void setDayOver2() {
		TaskSystemView.taskPut(DAY_2, DAY_2 + "_1");
	}

	/** 领取每日任务3的奖励 */
	public static void setDayOver3() {
		TaskSystemView.taskPut(DAY_3, DAY_3 + "_1");
	}

	/** 领取每日任务4的奖励 */
	public static void setDayOver4() {
		TaskSystemView.taskPut(DAY_4, DAY_4 + "_1");
	}

	/** 领取每日任务5的奖励 */
	public static void setDayOver5() {
		TaskSystemView.taskPut(DAY_5, DAY_5 + "_1");
	}

	/** 领取每日任务6的奖励 */
	public static void setDayOver6() {
		TaskSystemView.taskPut(DAY_6, DAY_6 + "_1");
	}

	/** 领取每日任务7的奖励 */
	public static void setDayOver7() {
		TaskSystemView.taskPut(DAY_7, DAY_7 + "_1");
	}

	/** 领取每日任务8的奖励 */
	public static void setDayOver8() {
		TaskSystemView.taskPut(DAY_8, DAY_8 + "_1");
	}

	/**
	 * 每日任务
	 * 
	 * @param isBiPiPlay
	 *            为2时计入任务5
	 * @param scoreType
	 *            1:赢
	 * @param maxScoreType
	 *            赢时 1:任务6 2:任务7 3:任务8
	 * */
	public static void setDayTask(int isBiPiPlay, int scoreType, int maxScoreType) {
		try {
			// Tasks 1 and 2 count every reported game, won or lost.
			setWinDay1();
			setWinDay2();
			try {
			// A win extends the streak for task 3 and counts toward task 4; a loss writes 0 to the
			// task 3 counter, so the streak must start again.
			if (scoreType == 1) {
				TaskSystemView.taskPut(LAST_IS_WIN, "1");// 记录赢
				if (TaskSystemView.getTaskValue(LAST_IS_WIN, "0").equals("1")) {
					setWinDay3();
				}
				setWinDay4();
			} else {
				TaskSystemView.taskPut(LAST_IS_WIN, "0");// 记录输
				TaskSystemView.taskPut(DAY_WIN_3, "0");
			}
		} catch (Exception e) {

			// The inner catch lets tasks 5 to 8 still be counted when the streak or win update
			// throws.
			e.printStackTrace();
		}
			// Task 5 counts only when isBiPiPlay is 2, win or lose.
			if (isBiPiPlay == 2) {
				setWinDay5();
			}
			// Only a win can count toward tasks 6 to 8, and maxScoreType picks just one of them: 1
			// gives task 6, 2 task 7, 3 task 8; any other value counts none.
			if (scoreType == 1) {
				if (maxScoreType == 3) {
					setWinDay8();
				} else if (maxScoreType == 1) {
					setWinDay6();
				} else if (maxScoreType == 2) {
					setWinDay7();
				}
			}

		} catch (Exception e) {

			e.printStackTrace();
		}
	}

	/** 每日任务1计数加一 */
	public static void setWinDay1() {

		String s = TaskSystemView.getTaskValue(DAY_WIN_1, "0");
		String v = (Integer.parseInt(s) + 1) + "";
		// The counter is stored only while the new value stays at or below 20. At 19 a call gives
		// 20, stores it and marks the task done.
		if (Integer.parseInt(s) + 1 <= 20) {
			TaskSystemView.taskPut(DAY_WIN_1, DAY_WIN_1 + v);
		}
		// Completion fires only on the step that lands on 20; at 20 a further call computes 21,
		// which is neither stored nor equal to 20, so nothing changes.
		if (Integer.parseInt(s) + 1 == 20) {
			setDay1();
		}
	}

	/** 每日任务2计数加一 */
	public static void setWinDay2() {
		String s = TaskSystemView.getTaskValue(DAY_WIN_2, "0");
		String v = (Integer.parseInt(s) + 1) + "";
		// Same cap and trigger scheme as task 1 with a target of 100: 99 becomes 100 and completes
		// the task.
		if (Integer.parseInt(s) + 1 <= 100) {
			TaskSystemView.taskPut(DAY_WIN_2, DAY_WIN_2 + v);
		}
		if (Integer.parseInt(s) + 1 == 100) {
			setDay2();
		}
	}

	/** 每日任务3连赢计数加一 */
	public static void setWinDay3() {
		String s = TaskSystemView.getTaskValue(DAY_WIN_3, "0");
		String v = (Integer.parseInt(s) + 1) + "";
		// Target 3: with two wins in a row stored, the third win stores 3 and completes the task.
		if (Integer.parseInt(s) + 1 <= 3) {
			TaskSystemView.taskPut(DAY_WIN_3, DAY_WIN_3 + v);
		}
		if (Integer.parseInt(s) + 1 == 3) {
			setDay3();
		}
	}

	/** 每日任务4赢局计数加一 */
	public static void setWinDay4() {
		String s = TaskSystemView.getTaskValue(DAY_WIN_4, "0");
		String v = (Integer.parseInt(s) + 1) + "";
		// Target 8, counted on every win, whether or not it is part of a streak.
		if (Integer.parseInt(s) + 1 <= 8) {
			TaskSystemView.taskPut(DAY_WIN_4, DAY_WIN_4 + v);
		}
		if (Integer.parseInt(s) + 1 == 8) {
			setDay4();
		}
	}

	/** 每日任务5计数加一 */
	public static void setWinDay5() {
		String s = TaskSystemView.getTaskValue(DAY_WIN_5, "0");
		String v = (Integer.parseInt(s) + 1) + "";
		// Target 10; from 9 a qualifying game stores 10 and completes the task.
		if (Integer.parseInt(s) + 1 <= 10) {
			TaskSystemView.taskPut(DAY_WIN_5, DAY_WIN_5 + v);
		}
		if (Integer.parseInt(s) + 1 == 10) {
			setDay5();
		}
	}

	/** 每日任务6计数加一 */
	public static void setWinDay6() {
		// Here a failed parse of the stored value is caught and printed, so the counter is left as
		// stored.
		try {
			String s = TaskSystemView.getTaskValue(DAY_WIN_6, "0");
			String v = (Integer.parseInt(s) + 1) + "";
			if (Integer.parseInt(s) + 1 <= 5) {
				TaskSystemView.taskPut(DAY_WIN_6, DAY_WIN_6 + v);
			}
			if (Integer.parseInt(s) + 1 == 5) {
				setDay6();
			}
		} catch (Exception e) {

			e.printStackTrace();
		}
	}

	/** 每日任务7计数加一 */
	public static void setWinDay7() {
		String s = TaskSystemView.getTaskValue(DAY_WIN_7, "0");
		String v = (Integer.parseInt(s) + 1) + "";
		// Target 5, reached only through wins reported with maxScoreType 2.
		if (Integer.parseInt(s) + 1 <= 5) {
			TaskSystemView.taskPut(DAY_WIN_7, DAY_WIN_7 + v);
		}
		if (Integer.parseInt(s) + 1 == 5) {
			setDay7();
		}
	}

	/** 每日任务8计数加一 */
	public static void setWinDay8() {
		String s = TaskSystemView.getTaskValue(DAY_WIN_8, "0");
		String v = (Integer.parseInt(s) + 1) + "";
		// Target 5, reached only through wins reported with maxScoreType 3.
		if (Integer.parseInt(s) + 1 <= 5) {
			TaskSystemView.taskPut(DAY_WIN_8, DAY_WIN_8 + v);
		}
		if (Integer.parseInt(s) + 1 == 5) {
			setDay8();
		}
	}
	

	/**
	 * 初始化视图
	 */
	public void initView() {
		// Flags and progress texts are reloaded first so the new adapter shows the values written
		// by checkDate.
		getTaskstatus();
		getTaskFinish();
		Resources res = getResources();
		taskNames = res.getStringArray(R.array.taskDayName);
		taskDescriptions = res.getStringArray(R.array.taskDayDetailed);
		// Eight icons, one per task, in the same order as the flags and the progress texts.
		taskIcons = new int[] { R.drawable.task_day_1_icon, R.drawable.task_day_2_icon, R.drawable.task_day_3_icon, R.drawable.task_day_4_icon, R.drawable.task_day_5_icon, R.drawable.task_day_6_icon, R.drawable.task_day_7_icon, R.drawable.task_day_8_icon, };
		listView = (ListView) findViewById(R.id.task_day_listview);
		listView.setAdapter(adapter = new TasksAdapter(context, dayStateFlages, this, taskNames, taskDescriptions, taskFinishTexts, taskIcons, DAY_FLAGE));
	}

	/**
	 * 开始每日任务
	 * 
	 * @param taskid
	 *            任务ID
	 * */
	public int startTask(int taskid) {
		// Without a popup from the constructor, the app's current object is used and cast, so the
		// task list must be shown from an ActBaseTaskPop in that case.
		if(actBaseTask == null)
		    actBaseTask = (ActBaseTaskPop)GameApp.instance().currentObj;
		
		// Flag -1 (unfinished) starts a quick room join and returns 0; flag 0 (claimable) returns
		// the popup's reward result; any other flag, such as 1 after a claim, returns 0.
		switch ((Integer) dayStateFlages.get(taskid)) {
		case -1: // 未完成任务
			FastInRoom.fastInRoom();
			break;
		case 0: // 领取奖励
			int result = actBaseTask.getHttpDayTaskReward(taskid);
			return result;
		}

		return 0;
	}
}
