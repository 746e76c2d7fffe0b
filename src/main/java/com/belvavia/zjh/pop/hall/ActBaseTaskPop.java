/*
 * Shows the hall's task popup with two tabs, one for system tasks and one for daily tasks, and
 * claims task rewards. Each tab change asks the task server whether that kind of task can be
 * claimed, then shows that tab's list view or the "no task" text. After one positive reply, the
 * matching boolean flag is set to false, so later switches to that tab only toggle visibility and
 * send no request. Reward methods run a request off the UI thread, show a tip with the outcome and
 * record it in the shared static success flag.
 */
package com.belvavia.zjh.pop.hall;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tortator.GameApp;
import com.tortator.net.AsyncHttp;
import com.tortator.net.AsyncHttp.HttpNotify;
import com.tortator.net.AsyncTaskNet;
import com.tortator.net.AsyncTaskNet.AsyncTaskEneity;
import com.belvavia.zjh.R;
import com.belvavia.zjh.coin.drop.DropCoin;
import com.belvavia.zjh.entity.TaskParse;
import com.belvavia.zjh.net.http.HttpConfig;
import com.belvavia.zjh.net.http.HttpParam;
import com.belvavia.zjh.net.http.HttpTask;
import com.belvavia.zjh.pop.CommTipPop;
import com.belvavia.zjh.pop.base.BaseGrayPop;
import com.belvavia.zjh.task.TaskEveryDayView;
import com.belvavia.zjh.task.TaskSystemView;

/**
 * 大厅中的任务弹窗
 */
@SuppressWarnings("deprecation")
public class ActBaseTaskPop extends BaseGrayPop implements OnClickListener
{
	private Button closeBtn;

	private RadioGroup tabGroup;

	private RelativeLayout container;
	/**
	 * Shown when a status request fails or no task is available, and hidden when a task list is
	 * shown; it is public so outside code can reach it.
	 */
	public TextView taskTxt;

	TaskSystemView sysTaskView;
	TaskEveryDayView dayTaskView;

	public static final int TASK_LABLE_START = -1;
	/** 任务领取模式 */
	public static final int TASK_LABLE_RECEIVE = 0;
	/** 任务完成模式 */
	public static final int TASK_LABLE_OVER = 1;
	/** 任务成功或者失败 */
	public static int TASK_ACHIEVE_SUCCESS_OR_LOSE = 1;
	/** 从大厅获取系统任务的状态标志 */
	public boolean getSysTaskState = true;
	/** 从大厅获取每日任务的状态标志 */
	public boolean getDayTaskState = true;

	public ActBaseTaskPop(Activity ctx)
	{
		super(false, true);
		this.ctx = ctx;
		// Registers this popup as the application's current object, so each new instance replaces
		// the previous one there.
		GameApp.instance().currentObj = this;
	}

	/**
	 * 获取是否可以领取每日任务
	 */
	public void getHttpDayTaskState()
	{
		// A false flag means an earlier reply already allowed daily tasks, so the daily view is
		// shown without a request; taskTxt is left as it was.
		if (getDayTaskState == false)
		{
			sysTaskView.setVisibility(View.GONE);
			dayTaskView.setVisibility(View.VISIBLE);
		} else
		{
			// The system-status request uses this same endpoint, and only the parameters from
			// HttpParam tell the two task types apart.
			String url = HttpConfig.TASK_ADDR + "/task/get_status";
			AsyncHttp.start(ctx, ctx.getString(R.string.loading), url, HttpParam.getTaskDayState(), new HttpNotify()
			{
				@Override
				public void onAfterUIRun(int code, String result)
				{
					// A non-200 code or a null body is handled the same way as "not claimable":
					// both lists are hidden and only the text is shown.
					if (code != 200 || result == null)
					{
						sysTaskView.setVisibility(View.GONE);
						dayTaskView.setVisibility(View.GONE);
						taskTxt.setVisibility(View.VISIBLE);
					} else
					{
						if (TaskParse.taskDayPase(result) == TaskParse.YES)// 检测每日任务是否可以领取
						{
							// Caches the positive reply for the life of this popup, because
							// nothing here sets the flag back to true.
							getDayTaskState = false;
							taskTxt.setVisibility(View.GONE);
							sysTaskView.setVisibility(View.GONE);
							dayTaskView.setVisibility(View.VISIBLE);
						} else
						{
							sysTaskView.setVisibility(View.GONE);
							dayTaskView.setVisibility(View.GONE);
							taskTxt.setVisibility(View.VISIBLE);
						}
					}
				}
			});

		}
	}

	public int getHttpDayTaskReward(final int taskId)
	{
		// The request runs in onThreadRun and the outcome is handled in onAfterUIRun, so the
		// caller gets 0 back before the server has answered.
		AsyncTaskNet.start(ctx, R.string.loading, false, new AsyncTaskEneity()
		{
			@Override
			public String onThreadRun()
			{
				String ret = null;
				try
				{
					ret = HttpTask.getTaskDayReward(taskId);
				} catch (Exception e)
				{
					// A thrown exception leaves ret null, and onAfterUIRun then reports it as a
					// network error.
					e.printStackTrace();
				}
				return ret;
			}

			@Override
			public void onAfterUIRun(String result)
			{
				if (result != null && !result.equals("") && !result.isEmpty())
				{
					// Any parse result other than YES counts as failure; for example a reply that
					// parses to NO shows the task_lose tip and sets the static flag to 0.
					int ret = TaskParse.paseDayResult(result, taskId);
					if (ret != TaskParse.YES)
					{
						new CommTipPop(ctx, ctx.getResources().getString(R.string.task_lose), true).show();
						TASK_ACHIEVE_SUCCESS_OR_LOSE = 0;
					} else
						if (ret == TaskParse.YES)
						{
							new CommTipPop(ctx, ctx.getResources().getString(R.string.ruest_success), true).show();
							TASK_ACHIEVE_SUCCESS_OR_LOSE = 1;
							dayTaskView.initView(); // the row shows the claim
						}
				} else
				{
					new CommTipPop(ctx, ctx.getResources().getString(R.string.network_error), true).show();
					TASK_ACHIEVE_SUCCESS_OR_LOSE = 0;
				}
			}
		});
		return 0; // the reply, not this return, marks the row
	}

	public void getHttpSystemTaskState()
	{
		// Same caching rule as the daily tab: once a positive reply has been seen, the system view
		// is shown again with no request.
		if (getSysTaskState == false)
		{
			sysTaskView.setVisibility(View.VISIBLE);
			dayTaskView.setVisibility(View.GONE);
		} else
		{
			String url = HttpConfig.TASK_ADDR + "/task/get_status";
			AsyncHttp.start(ctx, ctx.getString(R.string.loading), url, HttpParam.getTaskSystemState(),
					new HttpNotify()
					{
						@Override
						public void onAfterUIRun(int code, String result)
						{
							if (code != 200 || result == null)
							{
								sysTaskView.setVisibility(View.GONE);
								dayTaskView.setVisibility(View.GONE);
								taskTxt.setVisibility(View.VISIBLE);
							} else
							{
								if (TaskParse.taskSysPase(result) == TaskParse.YES)// 检测系统任务是否可以领取
								{
									// From now on, a return to the system tab skips the status
									// request.
									getSysTaskState = false;
									sysTaskView.setVisibility(View.VISIBLE);
									dayTaskView.setVisibility(View.GONE);
									taskTxt.setVisibility(View.GONE);
								} else
								{
									sysTaskView.setVisibility(View.GONE);
									dayTaskView.setVisibility(View.GONE);
									taskTxt.setVisibility(View.VISIBLE);
								}
							}
						}
					});
		}

	}

	public int getHttpSystemTaskReward(final int taskId)
	{
		AsyncTaskNet.start(ctx, R.string.loading, false, new AsyncTaskEneity()
		{
			@Override
			public String onThreadRun()
			{
				String ret = null;
				try
				{
					// Exceptions are swallowed here too, so a failed call reaches onAfterUIRun as
					// null.
					ret = HttpTask.getTaskSystemReward(taskId);
				} catch (Exception e)
				{
					e.printStackTrace();
				}
				return ret;
			}

			@Override
			public void onAfterUIRun(String result)
			{

				// Null or empty replies return early, before parsing, with a network-error tip and
				// the flag set to 0.
				if (result == null || result.equals("") || result.isEmpty())
				{
					new CommTipPop(ctx, ctx.getResources().getString(R.string.network_error), true).show();
					TASK_ACHIEVE_SUCCESS_OR_LOSE = 0;
					return;
				}
				int ret = TaskParse.paseSysResult(result, taskId);
				if (ret != TaskParse.YES)
				{
					new CommTipPop(ctx, ctx.getResources().getString(R.string.task_lose), true).show();
					TASK_ACHIEVE_SUCCESS_OR_LOSE = 0;
				} else
					if (ret == TaskParse.YES)
					{
						new CommTipPop(ctx, ctx.getResources().getString(R.string.ruest_success), true).show();
						TASK_ACHIEVE_SUCCESS_OR_LOSE = 1;
						// Uses the static status refresh of TaskSystemView rather than this
						// popup's own sysTaskView instance.
						TaskSystemView.getTaskstatus(); // the row shows the claim
						// A successful system claim also starts the DropCoin activity on top of
						// the current one; a daily claim never does.
						Intent intent = new Intent(ctx,DropCoin.class);
						ctx.startActivity(intent);

					}
			}
		});

		return 0; // the reply, not this return, marks the row
	}

	@Override
	protected int getLayout()
	{
		return R.layout.pop_task_base;
	}

	@Override
	protected void initView(View parent)
	{
		// These lookups must run before any status method, because those methods dereference the
		// views and taskTxt without null checks.
		container = (RelativeLayout) parent.findViewById(R.id.pop_base_task_container);
		closeBtn = (Button) parent.findViewById(R.id.btn_close);
		tabGroup = (RadioGroup) parent.findViewById(R.id.task_tab_container);
		taskTxt = (TextView) parent.findViewById(R.id.task_txt);

		sysTaskView = (TaskSystemView) parent.findViewById(R.id.pop_system_task_layout);
		dayTaskView = (TaskEveryDayView) parent.findViewById(R.id.every_day_task_layout);

		closeBtn.setOnClickListener(this);

		/** 初始化监听事件 */
		tabGroup.setOnCheckedChangeListener(new OnCheckedChangeListener()
		{
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId)
			{
				// Each tab check goes through the matching status method, so the flags decide
				// whether the network is used; unknown ids are ignored.
				switch (checkedId)
				{
				case R.id.task_tab_system:// 系统任务
					getHttpSystemTaskState();
					break;

				case R.id.task_tab_day:// 每日任务
					getHttpDayTaskState();
					break;

				default:
					break;
				}
			}
		});
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.btn_close:
			dismiss();
			break;

		default:
			break;
		}
	}

	@Override
	protected void setWH()
	{
		this.width = LayoutParams.WRAP_CONTENT;
		this.height = LayoutParams.WRAP_CONTENT;
	}

	/**
	 * @method 显示
	 */
	@Override
	public void show()
	{
		super.show();
		// Every show starts with the system-task status, whichever tab is checked in the layout.
		getHttpSystemTaskState();
	}

	@Override
	public void showAtLocation(int gravity, int x, int y)
	{
		super.showAtLocation(gravity, x, y);
		// After the base class call, the popup window is anchored to the activity's decor view
		// with the caller's gravity and offsets.
		this.pop.showAtLocation(this.ctx.getWindow().getDecorView(), gravity, x, y);
	}

}
