/*
 * One row of the TASK table, as built by TaskSqlDao.getTaskBeans.
 */
package com.belvavia.zjh.db;

public class TaskBean {
	public int taskId; // 任务编号
	public int status; // 任务状态
}
