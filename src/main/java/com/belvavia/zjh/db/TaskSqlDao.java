/*
 * Lazily created singleton helper over task.db, opened with the application context at version 1.
 * onCreate makes the TASK table the first time the database is created. getTaskBeans reads every
 * row into a map keyed by task id.
 */
package com.belvavia.zjh.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.tortator.GameApp;

import java.util.HashMap;
import java.util.Map;

/**
 * 任务表（task.db 的 TASK 表）：按任务编号读出任务状态
 */
public class TaskSqlDao extends SQLiteOpenHelper {

	private static TaskSqlDao dao;

	private TaskSqlDao() {
		super(GameApp.instance(), "task.db", null, 1);
	}

	/**
	 * Synchronized, so two threads calling at once cannot create two helpers.
	 */
	public static synchronized TaskSqlDao instance() {
		if (dao == null) {
			dao = new TaskSqlDao();
		}
		return dao;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// IF NOT EXISTS keeps this from failing when the table is already there.
		db.execSQL("CREATE TABLE IF NOT EXISTS TASK (task_id INTEGER PRIMARY KEY, status INTEGER)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public Map<Integer, TaskBean> getTaskBeans() {
		Map<Integer, TaskBean> beans = new HashMap<Integer, TaskBean>();
		Cursor cursor = null;
		// Any error is printed and the rows read so far are returned, so callers get an empty or
		// partial map but never null.
		try {
			cursor = getReadableDatabase().rawQuery("SELECT task_id, status FROM TASK", null);
			while (cursor.moveToNext()) {
				TaskBean bean = new TaskBean();
				bean.taskId = cursor.getInt(0);
				bean.status = cursor.getInt(1);
				// task_id is the primary key, so no map entry is overwritten by a duplicate.
				beans.put(Integer.valueOf(bean.taskId), bean);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return beans;
	}
}
