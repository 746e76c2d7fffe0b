/*
 * Turns task-server replies into task-view updates and coin credits. paseDayResult and
 * paseSysResult handle a reward-claim reply: when it succeeds they add its bounty to the shared
 * SelfInfo coin total and mark one daily or system task done in TaskEveryDayView or
 * TaskSystemView. taskDayPase and taskSysPase read a status reply with one key per task, "1" to
 * "8" for daily and "1" to "12" for system tasks, and mark each key whose value is 1. Each method
 * returns YES (0) or NO (1).
 */
package com.belvavia.zjh.entity;

import com.belvavia.zjh.task.TaskEveryDayView;
import com.belvavia.zjh.task.TaskSystemView;

import org.json.JSONException;
import org.json.JSONObject;

public class TaskParse {
	
	//是否完成
	public static int YES = 0;
	/**
	 * YES is 0 and is compared directly with the reply's result field, so a result of 0 counts as
	 * success.
	 */
	public static final int NO = 1;

	//解析发送日常任务包的反映结果
	public static int paseDayResult(String detayResult, int taskid){
		JSONObject jsonObject = null;
		try {
			jsonObject = new JSONObject(detayResult);
			//		   {"result":0,"isget_bounty":0,"bounty":3000}
		} catch (JSONException e) {
			e.printStackTrace();
			return NO;
		}
		int result = jsonObject.optInt("result" , -1);
		int bounty = jsonObject.optInt("bounty" ,0);
		if (result == YES) {
			//完成任务，可以领取奖励
			SelfInfo.instance().coin = SelfInfo.instance().coin + bounty;
			// A taskid outside 0 to 7 matches no case, so the coins are still credited but no task
			// is marked.
			switch (taskid+1) {
			case 1:
				TaskEveryDayView.setDayOver1();
				break;
			case 2:
				TaskEveryDayView.setDayOver2();
				break;
			case 3:
				TaskEveryDayView.setDayOver3();
				break;

			case 4:
				TaskEveryDayView.setDayOver4();
				break;
			case 5:
				TaskEveryDayView.setDayOver5();
				break;
			case 6:
				TaskEveryDayView.setDayOver6();
				break;
			case 7:
				TaskEveryDayView.setDayOver7();
				break;
			case 8:
				TaskEveryDayView.setDayOver8();
				break;
			}
			return YES;
		}else{
			return NO;
		}
	}

	//解析发送系统任务包的反映结果
	public static int paseSysResult(String sysResult ,int taskid){
		JSONObject jsonObject = null;
		try {
			jsonObject = new JSONObject(sysResult); 
		} catch (JSONException e) {
			e.printStackTrace();
			return NO;
		}
		//1                     { "result":0,"isget_bounty":0,"bounty":10000}
		int result = jsonObject.optInt("result" ,-1);
		int bounty = jsonObject.optInt("bounty" ,0);
		if (result == YES) {
			//完成任务，可以领取奖励
			SelfInfo.instance().coin = SelfInfo.instance().coin + bounty;
			switch (taskid+1) {
			case 1:
				TaskSystemView.setSystemOver1();
				break;
			case 2:
				TaskSystemView.setSystemOver2();
				break;
			case 3:
				TaskSystemView.setSystemOver3();
				break;

			case 4:
				TaskSystemView.setSystemOver4();
				break;
			case 5:
				TaskSystemView.setSystemOver5();
				break;
			case 6:
				TaskSystemView.setSystemOver6();
				break;
			case 7:
				TaskSystemView.setSystemOver7();
				break;
			case 8:
				TaskSystemView.setSystemOver8();
				break;
			case 9:
				TaskSystemView.setSystemOver9();
				break;
			case 10:
				TaskSystemView.setSystemOver10();
				break;
			case 11:
				TaskSystemView.setSystemOver11();
				break;
			case 12:
				TaskSystemView.setSystemOver12();
				break;
			// Any other taskid still credits the bounty and only refreshes the view's task status.
			default:
				TaskSystemView.getTaskstatus();
				break;
			}
			return 0;
		}else{
			return NO;
		}
	}
	
	//类 taskDayPase
	//功能：解析每日任务包发送过来的任务信息
	//{ "result": 0 ,"1":0 ,"2":1 ,"3":1 ,"4":0 ,"5":1 ,"6":0  ,"7":1 ,"8":0    }
	public static int taskDayPase(String value){
		JSONObject json = null;
		try {
			json = new JSONObject(value);
		} catch (Exception e) {
			e.printStackTrace();
			return NO;
		}

		int code = json.optInt("result" , NO);
		if (code == 0) {
			

			int  task1 = json.optInt("1" , 0);
			int task2 = json.optInt("2" , 0);
			int task3 = json.optInt("3" ,0);
			int task4 = json.optInt("4" ,0);
			int task5 = json.optInt("5" ,0);
			int task6 = json.optInt("6" ,0);
			int task7 = json.optInt("7" ,0);
			int task8 = json.optInt("8" ,0);
			
			if (task1 == 1) {
				TaskEveryDayView.setDayOver1();
				TaskEveryDayView.getTaskstatus();
				
			}
			if (task2 == 1) {
				TaskEveryDayView.setDayOver2();
				TaskEveryDayView.getTaskstatus();
			}
			if (task3 == 1) {
				TaskEveryDayView.setDayOver3();
				TaskEveryDayView.getTaskstatus();
			}

			if (task4 == 1) {
				TaskEveryDayView.setDayOver4();
				TaskEveryDayView.getTaskstatus();
			}
			
			if (task5 == 1) {
				TaskEveryDayView.setDayOver5();
				TaskEveryDayView.getTaskstatus();
			}
			if (task6 == 1) {
				TaskEveryDayView.setDayOver6();
				TaskEveryDayView.getTaskstatus();
			}
			if (task7 == 1) {
				TaskEveryDayView.setDayOver7();
				TaskEveryDayView.getTaskstatus();
			}
			if (task8 == 1) {
				TaskEveryDayView.setDayOver8();
				TaskEveryDayView.getTaskstatus();
			}
			return YES;
		}else{
			return NO;
		}
	}
	//类 taskSysPase
	//功能：解析系统任务包传过来的任务是完成状态值
	//{"result" : 0 ,"1" : 0 ,"2" ：1  ,"3" : 0 ,"4" ： 1,"5" ： 0,"6" : 0,"7 : 0,"8 :0,"9 :0,"10" :0}
	public static int taskSysPase(String value){
		JSONObject json = null;
		try {
			json = new JSONObject(value);
		} catch (Exception e) {
		}
		try {
			// With no default given, a missing result reads as 0 and passes this check.
			if (json.optInt("result") == YES) {
				int task1 = json.optInt("1" , 0);
				int task2 = json.optInt("2" , 0);
				int task3 = json.optInt("3",0);
				int task4 = json.optInt("4",0);
				int task5 = json.optInt("5",0);
				int task6 = json.optInt("6",0);
				int task7 = json.optInt("7",0);
				int task8 = json.optInt("8",0);
				int task9 = json.optInt("9",0);
				int task10 = json.optInt("10",0);
				int task11 = json.optInt("11",0);
				int task12 = json.optInt("12",0);

				// Each key "1" to "12" equal to 1 stores its System_n and system_n_1 pair through
				// taskPut, then refreshes status.
				if (task1 == 1) {
					TaskSystemView.taskPut("System_1", "system_1_1");
					TaskSystemView.getTaskstatus();

				}
				if (task2 == 1) {
					TaskSystemView.taskPut("System_2", "system_2_1");
					TaskSystemView.getTaskstatus();
				}
				if (task3 == 1) {
					TaskSystemView.taskPut("System_3", "system_3_1");
					TaskSystemView.getTaskstatus();
				}

				if (task4 == 1) {
					TaskSystemView.taskPut("System_4", "system_4_1");
					TaskSystemView.getTaskstatus();
				}

				if (task5 == 1) {
					TaskSystemView.taskPut("System_5", "system_5_1");
					TaskSystemView.getTaskstatus();
				}
				if (task6 == 1) {
					TaskSystemView.taskPut("System_6", "system_6_1");
					TaskSystemView.getTaskstatus();
				}
				if (task7 == 1) {
					TaskSystemView.taskPut("System_7", "system_7_1");
					TaskSystemView.getTaskstatus();
				}
				if (task8 == 1) {
					TaskSystemView.taskPut("System_8", "system_8_1");
					TaskSystemView.getTaskstatus();
				}
				if (task9 == 1) {
					TaskSystemView.taskPut("System_9", "system_9_1");
					TaskSystemView.getTaskstatus();
				}
				if (task10 == 1) {
					TaskSystemView.taskPut("System_10", "system_10_1");
					TaskSystemView.getTaskstatus();
				}
				if (task11 == 1) {
					TaskSystemView.taskPut("System_11", "system_11_1");
					TaskSystemView.getTaskstatus();
				}
				if (task12 == 1) {
					TaskSystemView.taskPut("System_12", "system_12_1");
					TaskSystemView.getTaskstatus();
				}
			}
			return YES;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return NO;
	}




}
