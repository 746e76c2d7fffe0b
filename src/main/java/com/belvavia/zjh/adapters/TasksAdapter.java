/*
 * Binds a list of tasks, each with an icon, title, subtitle and action button, from parallel
 * arrays and a parallel list of Integer states. The state picks the button's text and background.
 * The adapter is built for one of two task views, and buttonTag says which. A button click passes
 * the position to that view's startTask; on success the task is marked done in taskStates and the
 * list is redrawn. taskStates is the caller's list and is changed in place.
 */
package com.belvavia.zjh.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.tortator.GameApp;
import com.belvavia.zjh.R;
import com.belvavia.zjh.task.TaskEveryDayView;
import com.belvavia.zjh.task.TaskSystemView;

import java.util.ArrayList;

public class TasksAdapter extends BaseAdapter {
	/**
	 * 每个任务的状态 (-1, 0, 1)，决定按钮的文字和背景
	 */
	ArrayList taskStates = null;
	/**
	 * 每日任务
	 */
	TaskEveryDayView everyDayView = null;
	/**
	 * Set only by the system-task constructor; everyDayView is set only by the other one, so the
	 * view not chosen stays null.
	 */
	TaskSystemView systemView = null;

	LayoutInflater inflater;
	String titles[] = null;
	String subtitles[] = null;
	String buttonTexts[] = null;
	int icons[] = null;
	/**
	 * A value of 1 sends clicks to systemView and 2 to everyDayView; other values make clicks do
	 * nothing, so it must match the view passed in.
	 */
	int buttonTag = 0;	

	/**
	 * Daily-task constructor; the arrays and the list are stored by reference.
	 */
	public TasksAdapter(Context context, ArrayList taskStates, TaskEveryDayView everyDayView,
			String[] titles, String[] subtitles, String[] buttonTexts,
			int[] icons, int buttonTag) {
		inflater = LayoutInflater.from(context);
		this.titles = titles;
		this.subtitles = subtitles;
		this.buttonTexts = buttonTexts;
		this.icons = icons;
		this.buttonTag = buttonTag;
		this.everyDayView = everyDayView;	
		this.taskStates = taskStates;
	}

	/**
	 * 系统任务
	 */
	public TasksAdapter(Context context, ArrayList taskStates, TaskSystemView taskSystemView,
			String[] titles, String[] subtitles, String[] buttonTexts,
			int[] icons, int buttonTag) {
		inflater = LayoutInflater.from(context);
		this.titles = titles;
		this.subtitles = subtitles;
		this.buttonTexts = buttonTexts;
		this.icons = icons;
		this.buttonTag = buttonTag;
		this.systemView = taskSystemView;
		this.taskStates = taskStates;
	}

	@Override
	public int getCount() {
		// The count follows titles, so icons, subtitles, buttonTexts and taskStates must each have
		// at least as many entries.
		return titles == null ? 0 : titles.length;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder(this);
			convertView = inflater.inflate(R.layout.hall_task_item, null);
			holder.iconImage = (ImageView) convertView.findViewById(R.id.iv_icon);
			holder.titleText = (TextView) convertView.findViewById(R.id.tv_title);
			holder.subtitleText = (TextView) convertView.findViewById(R.id.tv_des);
			holder.actionButton = (Button) convertView.findViewById(R.id.btn_ready);
			convertView.setTag(holder);
		}
		else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.iconImage.setImageResource(icons[position]);
		holder.titleText.setText(titles[position]);
		holder.subtitleText.setText(subtitles[position]);		
		// State -1 shows the task's own button text, 0 the get-award text, and 1 the have-got text
		// with the disabled background.
		if ((Integer) taskStates.get(position) == -1) {
			holder.actionButton.setText(buttonTexts[position]);
			holder.actionButton.setBackgroundResource(R.drawable.hall_sub_btn_bg_selector);
		}
		else if ((Integer) taskStates.get(position) == 0) {
			holder.actionButton.setText(GameApp.instance().getResources().getString(R.string.get_award));
			holder.actionButton.setBackgroundResource(R.drawable.hall_msg_btn_bg_selector);
		}
		else if ((Integer) taskStates.get(position) == 1) {
			holder.actionButton.setText(GameApp.instance().getResources().getString(R.string.have_get));
			holder.actionButton.setBackgroundResource(R.drawable.hall_sub_btn_diabled_bg_selector);
		}
		// The click handler reads this tag back to choose the task view.
		holder.actionButton.setTag(buttonTag);
		// A new listener is set on every bind because it captures position, and a recycled button
		// must act on its current row.
		holder.actionButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				int id = (Integer) v.getTag();
				if (id == 1) { //系统任务
					// A return of 1 counts as success; the state at this position is replaced with
					// 1 by removing it and inserting again at the same index, which keeps later
					// indexes unchanged, and the redraw shows the button as taken.
					int result = systemView.startTask(position);
					if(result==1){
						taskStates.remove(position);
						taskStates.add(position,1);
						notifyDataSetChanged();
					}
				} else if (id == 2) { //每日任务
					// Daily tasks get the same success handling.
					int result = everyDayView.startTask(position);
					if (result == 1) {
						taskStates.remove(position);
						taskStates.add(position,1);
						notifyDataSetChanged();
					}
				}
			}
		});
		return convertView;
	}	

	public static class ViewHolder {

		ImageView iconImage;
		TextView titleText;
		TextView subtitleText;
		Button actionButton;

		public ViewHolder(TasksAdapter adapter) {
			this.adapter = adapter;
		}

		final TasksAdapter adapter;
	}

}
