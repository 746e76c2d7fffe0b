/*
 * Shows the twelve system tasks in a list and keeps each task's status in the app's
 * SharedPreferences, stored AES-encrypted as a text prefix plus a trailing status number. The
 * static setSystemN methods move a task from -1 to 0 (claimable), posting a message the first
 * time, and setSystemOverN marks it 1. getTaskstatus reloads all twelve values into the shared
 * systemFlages list that the adapter displays. A click comes back through startTask, which either
 * navigates via goTask or asks the task popup for the reward; systemFlages and adapter are static,
 * so all instances and setters share them.
 */
package com.belvavia.zjh.task;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.tortator.GameApp;
import com.tortator.util.ToastUtil;
import com.belvavia.zjh.ActMain;
import com.belvavia.zjh.R;
import com.belvavia.zjh.adapters.TasksAdapter;
import com.belvavia.zjh.entity.SelfInfo;
import com.belvavia.zjh.game.privateroom.PriRoomPop;
import com.belvavia.zjh.pop.AccountSecurityPop;
import com.belvavia.zjh.pop.ChangePasswordPop;
import com.belvavia.zjh.pop.hall.ActBaseTaskPop;
import com.belvavia.zjh.pop.hall.MarketPop;
import com.belvavia.zjh.recode.SystemMsgRecode;
import com.belvavia.zjh.utils.AESEncryptor;
import com.belvavia.zjh.utils.FastInRoom;

import java.util.ArrayList;

public class TaskSystemView extends FrameLayout {
	public final static int SYSTEM_FLAGE = 1;
	public final static int EVERY_DAY_FLAGE = 2;
	/**
	 * Holds one Integer status per task, index 0 for System_1 through index 11 for System_12. It
	 * is filled only by getTaskstatus and is the same list object passed to TasksAdapter.
	 */
	public static ArrayList systemFlages = new ArrayList();// 系统奖励的标志
	/**
	 * These are the preference keys. The stored value has a lowercase prefix such as "system_1_0",
	 * but readers use only the number after the last underscore, so the prefix case does not
	 * matter.
	 */
	public static final String system_1 = "System_1";// 系统奖励的标志
	public static final String system_2 = "System_2";// 系统奖励的标志
	public static final String system_3 = "System_3";// 系统奖励的标志
	public static final String system_4 = "System_4";// 系统奖励的标志
	public static final String system_5 = "System_5";// 系统奖励的标志
	public static final String system_6 = "System_6";// 系统奖励的标志
	public static final String system_7 = "System_7";// 系统奖励的标志
	public static final String system_8 = "System_8";// 系统奖励的标志
	public static final String system_9 = "System_9";// 系统奖励的标志
	public static final String system_10 = "System_10";// 系统奖励的标志
	public static final String system_11 = "System_11";// 系统奖励的标志
	public static final String system_12 = "System_12";// 系统奖励的标志

	/**
	 * Preference key for the running friend count behind task 3. It is stored as
	 * "System_friend_3_<count>" and read with a default of "0".
	 */
	public static final String system_friend_3 = "System_friend_3";// 好友任务计数标志（满5次完成任务3）

	ListView listView;

	/**
	 * Static, so it points at the adapter of the most recently built view, and the static
	 * getTaskstatus can refresh it without an instance.
	 */
	static TasksAdapter adapter;
	String titles[];
	String descriptions[];
	String rewardTexts[];
	int iconIds[];

	// 传递当前的ActBaseTaskPop
	public ActBaseTaskPop actBaseTask = null;
	/**
	 * Kept so that initView can hand the constructor's context to TasksAdapter.
	 */
	private Context context;

	/**
	 * Only this constructor sets actBaseTask. The layout-inflation constructors below leave it
	 * null, so goTask and startTask fall back to GameApp's current object.
	 */
	public TaskSystemView(ActBaseTaskPop actBaseTask, Context context) {
		super(context);
		this.actBaseTask = actBaseTask;
		this.context = context;
		LayoutInflater.from(context).inflate(R.layout.task_hall_layout, this);
		initView();
	}

	public TaskSystemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		LayoutInflater.from(context).inflate(R.layout.task_hall_layout, this);
		initView();
	}

	public TaskSystemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		LayoutInflater.from(context).inflate(R.layout.task_hall_layout, this);
		initView();
	}

	public TaskSystemView(Context context) {
		super(context);
		this.context = context;
		LayoutInflater.from(context).inflate(R.layout.task_hall_layout, this);
		initView();
	}

	/**
	 * The three string arrays and iconIds are indexed by task position; the twelve icons run from
	 * task_icon_2 to task_icon_13. The statuses must be loaded before the adapter is built so the
	 * list already holds twelve entries. On a first construction adapter is still null, so
	 * getTaskstatus skips the refresh.
	 */
	private void initView() {
		Resources res = getResources();
		titles = res.getStringArray(R.array.task_hall_text);
		descriptions = res.getStringArray(R.array.task_hall_des);
		rewardTexts = res.getStringArray(R.array.task_hall_reward_text);
		iconIds = new int[] { R.drawable.task_icon_2,
				R.drawable.task_icon_3, R.drawable.task_icon_4,
				R.drawable.task_icon_5, R.drawable.task_icon_6,
				R.drawable.task_icon_7, R.drawable.task_icon_8,
				R.drawable.task_icon_9, R.drawable.task_icon_10,
				R.drawable.task_icon_11, R.drawable.task_icon_12,
				R.drawable.task_icon_13, };

		getTaskstatus();
		listView = (ListView) findViewById(R.id.task_list);
		adapter = new TasksAdapter(context, systemFlages, this, titles,
				descriptions, rewardTexts, iconIds, 1);
		listView.setAdapter(adapter);

	}

	/********************************************************************** 任务方法 **************************************************************************/

	/**********************************************************************
	 * 系统的任务
	 * 
	 * @arg1 -1：立即前往， 0：领取奖励，1：已完成
	 * 
	 * 
	 * **********************************************************************/

	public static String getTaskValue(String key, String defaultValue) {

		// A value equal to the default is treated as "never written" and returned unchanged,
		// without being decrypted.
		String stored = GameApp.instance().sp.getString(key, defaultValue);
		String result = defaultValue;

		if (!stored.equals(defaultValue))// 有数值
		{
			try {
				String decrypted = AESEncryptor.decrypt("REPLACE_WITH_AES_SEED", stored);
				// Keeps only the text after the last underscore. For example, a decrypted
				// "system_3_0" yields "0" and "System_friend_3_4" yields "4". If decryption
				// throws, the default is returned.
				result = decrypted.substring(decrypted.lastIndexOf("_") + 1);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return result;

	}

	// 通过SharedP获取以上12各系统成就的状态给tasklist
	public static void getTaskstatus() {
		// The list is cleared and refilled in place instead of being replaced, so the reference
		// the adapter was given keeps seeing the new values. Each parseInt throws if a stored
		// suffix is not an integer.
		systemFlages.clear();

		systemFlages.add(Integer.parseInt(getTaskValue(system_1, "-1")));
		systemFlages.add(Integer.parseInt(getTaskValue(system_2, "-1")));
		systemFlages.add(Integer.parseInt(getTaskValue(system_3, "-1")));
		systemFlages.add(Integer.parseInt(getTaskValue(system_4, "-1")));
		systemFlages.add(Integer.parseInt(getTaskValue(system_5, "-1")));
		systemFlages.add(Integer.parseInt(getTaskValue(system_6, "-1")));
		systemFlages.add(Integer.parseInt(getTaskValue(system_7, "-1")));
		systemFlages.add(Integer.parseInt(getTaskValue(system_8, "-1")));
		systemFlages.add(Integer.parseInt(getTaskValue(system_9, "-1")));
		systemFlages.add(Integer.parseInt(getTaskValue(system_10, "-1")));
		systemFlages.add(Integer.parseInt(getTaskValue(system_11, "-1")));
		systemFlages.add(Integer.parseInt(getTaskValue(system_12, "-1")));

		if (adapter != null) {
			adapter.notifyDataSetInvalidated();
		}
	}

	// 在发放奖励时置为0，领取完后，当判定为0时置为1
	public static void setSystem1() {

		// Status -1 (the default) means not yet reached, 0 means the reward can be claimed, and 1
		// means it has been claimed.
		int status = Integer.parseInt(getTaskValue(system_1, "-1"));

		// The message is posted only on the first unlock. A repeat call sees 0, posts nothing, and
		// rewrites 0.
		if (status != 0 && status != 1)// 当任务未被领取时才弹出提示
		{
			SystemMsgRecode
					.Put(GameApp
							.instance()
							.getResources()
							.getString(R.string.task_msg_system_unlook_success));
		}

		// The status is written as 0 unless the reward was already claimed.
		if (status != 1) taskPut(system_1, "system_1_0");// 置为0，表示可领取
	}

	public static void setSystem2() {

		int status = Integer.parseInt(getTaskValue(system_2, "-1"));

		if (status != 0 && status != 1) {
			SystemMsgRecode
					.Put(GameApp
							.instance()
							.getResources()
							.getString(R.string.task_msg_system_look_success));
		}

		if (status != 1) taskPut(system_2, "system_2_0");// 置为0，表示可领取

	}

	public static void setSystem3() {
		try {
			// The friend count is read with a default of "0". For example, a stored 3 gives a
			// value of 4, which is below 5, so "System_friend_3_4" is written. The next call
			// computes 5 and unlocks task 3.
			String friendStr = getTaskValue(system_friend_3, "0");

			String value = (Integer.parseInt(friendStr) + 1) + "";
			// Once the count reaches 5 the counter itself is not written again, so it stays at 4
			// and every later call takes this branch. Task 3 then stays at 0 or 1 unchanged, and
			// no message is repeated.
			if (Integer.parseInt(friendStr) + 1 >= 5) {
				int status = Integer.parseInt(getTaskValue(system_3, "-1"));

				if (status != 0 && status != 1) {
					SystemMsgRecode
							.Put(GameApp
									.instance()
									.getResources()
									.getString(
											R.string.task_msg_system_friend_3_success));
				}

				if (status != 1) taskPut(system_3, "system_3_0");

			} else// 还未达到要求的次数
			{
				taskPut(system_friend_3, system_friend_3 + "_" + value);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same transition as setSystem4, but without posting any message.
	 */
	public static void setSystem4_2() {
		if (Integer.parseInt(getTaskValue(system_4, "-1")) != 1) taskPut(system_4, "system_4_0");
	}

	public static void setSystem4() {

		int status = Integer.parseInt(getTaskValue(system_4, "-1"));

		if (status != 0 && status != 1) {
			SystemMsgRecode
					.Put(GameApp
							.instance()
							.getResources()
							.getString(R.string.task_msg_system_friend_4_success));
		}

		if (status != 1) taskPut(system_4, "system_4_0");

	}

	public static void setSystem5() {
		int status = Integer.parseInt(getTaskValue(system_5, "-1"));

		if (status != 0 && status != 1) {
			SystemMsgRecode
					.Put(GameApp
							.instance()
							.getResources()
							.getString(R.string.task_msg_system_friend_5_success));
		}

		if (status != 1) taskPut(system_5, "system_5_0");
	}

	public static void setSystem6() {
		int status = Integer.parseInt(getTaskValue(system_6, "-1"));

		if (status != 0 && status != 1) {
			SystemMsgRecode
					.Put(GameApp
							.instance()
							.getResources()
							.getString(R.string.task_msg_system_award_6_success));
		}
		if (status != 1) taskPut(system_6, "system_6_0");
	}

	public static void setSystem7() {
		int status = Integer.parseInt(getTaskValue(system_7, "-1"));

		if (status != 0 && status != 1) {
			SystemMsgRecode
					.Put(GameApp
							.instance()
							.getResources()
							.getString(R.string.task_msg_system_award_7_success));
		}

		if (status != 1) taskPut(system_7, "system_7_0");
	}

	public static void setSystem8() {
		int status = Integer.parseInt(getTaskValue(system_8, "-1"));

		if (status != 0 && status != 1) {
			SystemMsgRecode
					.Put(GameApp
							.instance()
							.getResources()
							.getString(R.string.task_msg_system_award_8_success));
		}
		if (status != 1) taskPut(system_8, "system_8_0");
	}

	public static void setSystem9() {
		int status = Integer.parseInt(getTaskValue(system_9, "-1"));

		if (status != 0 && status != 1) {
			SystemMsgRecode
					.Put(GameApp
							.instance()
							.getResources()
							.getString(R.string.task_msg_system_award_9_success));
		}

		if (status != 1) taskPut(system_9, "system_9_0");
	}

	public static void setSystem10() {
		int status = Integer.parseInt(getTaskValue(system_10, "-1"));

		if (status != 0 && status != 1) {
			SystemMsgRecode
					.Put(GameApp
							.instance()
							.getResources()
							.getString(R.string.task_msg_system_award_10_success));
		}
		if (status != 1) taskPut(system_10, "system_10_0");
		// Task 12 goes through its own check, so it posts its own first-unlock message and is
		// never reset if already claimed.
		setSystem12();// 完成任务10时同时完成任务12
	}

	public static void setSystem11() {
		int status = Integer.parseInt(getTaskValue(system_11, "-1"));

		if (status != 0 && status != 1) {
			SystemMsgRecode
					.Put(GameApp
							.instance()
							.getResources()
							.getString(R.string.task_msg_system_award_11_success));
		}
		if (status != 1) taskPut(system_11, "system_11_0");
	}

	public static void setSystem12() {
		int status = Integer.parseInt(getTaskValue(system_12, "-1"));

		if (status != 0 && status != 1) {
			SystemMsgRecode
					.Put(GameApp
							.instance()
							.getResources()
							.getString(R.string.task_msg_system_award_12_success));
		}
		if (status != 1) taskPut(system_12, "system_12_0");
	}

	/**
	 * These setters write status 1 unconditionally, with no check of the current status. Once 1,
	 * the setSystemN methods never lower it again.
	 */
	public static void setSystemOver1() {
		taskPut(system_1, "system_1_1");
	}

	public static void setSystemOver2() {
		taskPut(system_2, "system_2_1");
	}

	public static void setSystemOver3() {
		taskPut(system_3, "system_3_1");
	}

	public static void setSystemOver4() {
		taskPut(system_4, "system_4_1");
	}

	public static void setSystemOver5() {
		taskPut(system_5, "system_5_1");
	}

	public static void setSystemOver6() {
		taskPut(system_6, "system_6_1");
	}

	public static void setSystemOver7() {
		taskPut(system_7, "system_7_1");
	}

	public static void setSystemOver8() {
		taskPut(system_8, "system_8_1");
	}

	public static void setSystemOver9() {
		taskPut(system_9, "system_9_1");
	}

	public static void setSystemOver10() {
		taskPut(system_10, "system_10_1");
	}

	public static void setSystemOver11() {
		taskPut(system_11, "system_11_1");
	}

	public static void setSystemOver12() {
		taskPut(system_12, "system_12_1");
	}

	/**
	 * The value must end in "_<status>" for getTaskValue to read it back. If encryption throws,
	 * nothing is put, and commit() leaves the earlier value in place. commit() writes
	 * synchronously.
	 */
	public static void taskPut(String key, String value) {

		SharedPreferences.Editor editor = GameApp.instance().sp.edit();

		try {
			value = AESEncryptor.encrypt("REPLACE_WITH_AES_SEED", value);
			editor.putString(key, value);

		} catch (Exception e) {
			e.printStackTrace();
		}

		editor.commit();
	}

	/**********************************************************************
	 * 通过position找到对应对应的任务
	 * 
	 * 
	 * 
	 * **********************************************************************/

	public void goTask(int position) {
		// position is the zero-based list position. Without a supplied popup, the current object is
		// cast to ActBaseTaskPop, which throws if it is some other type.
		if (actBaseTask == null) {
			actBaseTask = (ActBaseTaskPop) GameApp.instance().currentObj;
		}

		// Cases 1 to 12 match list positions 0 to 11; anything else does nothing. Cases 2, 3 and 5
		// dismiss the task popup before leaving the hall screen. The other cases open a dialog
		// over the hall or show a toast while the popup stays open.
		switch (position + 1) {
		case 1:
			GameApp.instance().Hall.showSelfPic();

			break;
		case 2:
			actBaseTask.dismiss();
			FastInRoom.fastInRoom();
			break;
		case 3:
			actBaseTask.dismiss();
			FastInRoom.fastInRoom();
			break;
		case 4:
			// Chooses between two dialogs based on SelfInfo's isFast flag.
			if (SelfInfo.instance().isFast)
				new AccountSecurityPop(GameApp.instance().Hall).show();
			else
				new ChangePasswordPop(GameApp.instance().Hall).show();
			break;

		case 5:
			actBaseTask.dismiss();
			ActMain.toDic(GameApp.instance().Hall, 21);
			break;
		case 6:
			// The second MarketPop argument differs per task (5, 4, 2, 3 and 0); its meaning lives
			// in MarketPop.
			new MarketPop(GameApp.instance().Hall, 5).show();
			break;
		case 7:
			ToastUtil.showMessage(getResources().getString(R.string.share_text));
			break;
		case 8:
			new PriRoomPop(GameApp.instance().Hall).show();
			break;
		case 9:
			new MarketPop(GameApp.instance().Hall, 4).show();
			break;
		case 10:
			new MarketPop(GameApp.instance().Hall, 2).show();
			break;
		case 11:
			new MarketPop(GameApp.instance().Hall, 3).show();
			break;
		case 12:
			new MarketPop(GameApp.instance().Hall, 0).show();
			break;
		default:
			break;
		}
	}

	/**********************************************************************
	 * 根据状态弹出不同的对话框
	 * 
	 * 
	 * 
	 * position为点击的item的位置，-1弹出成就对应的提示框，0领取奖励，1已领取奖励
	 * **********************************************************************/
	public int startTask(int position) {

		// Returns the reward gold only when the task's status is 0. Status -1 navigates to the
		// task, and any other status returns 0. position must be between 0 and 11.
		if (actBaseTask == null) {
			actBaseTask = (ActBaseTaskPop) GameApp.instance().currentObj;
		}

		int mTaskGold = 0;

		// The status is read from the last getTaskstatus snapshot, so a setSystemN write after
		// that refresh is not seen here until the list is reloaded.
		switch ((Integer) systemFlages.get(position)) {
		case -1:
			goTask(position);
			break;
		case 0:
			// The gold comes from the popup's getHttpSystemTaskReward for this position. Marking
			// the task as 1 is not done here.
			mTaskGold = actBaseTask.getHttpSystemTaskReward(position);
			break;
		default:
			break;
		}
		return mTaskGold;
	}
}
