/*
 * Holds one task entry filled by parse, which maps the short t-prefixed JSON keys onto the fields;
 * missing keys become 0 or an empty string.
 */
package com.belvavia.zjh.entity;

import org.json.JSONObject;

public class TaskEntity {
	public int taskId;
	public int taskType;
	public String taskName;
	public String taskIcon;
	public int taskDesc;
	public int taskReward;
	public int taskState;
	
	public void parse(JSONObject json){
		taskId = json.optInt("tid");
		taskType = json.optInt("ttype");
		taskName = json.optString("tname");
		taskIcon = json.optString("ticon");
		taskDesc = json.optInt("tdesc");
		taskReward = json.optInt("treward");
		taskState = json.optInt("tstate");
	}

}
