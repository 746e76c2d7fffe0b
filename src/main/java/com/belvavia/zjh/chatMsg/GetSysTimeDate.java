/*
 * Formats the current time as a Chinese-style date, with two spaces before the clock time.
 */
package com.belvavia.zjh.chatMsg;

import java.text.SimpleDateFormat;
import java.util.Date;

public class GetSysTimeDate {

	/**
	 * 当前时间，格式与 ChatMsgDB.dateFormat 的输出相同
	 */
	public static String getDateCN() {
		SimpleDateFormat df = new SimpleDateFormat("yyyy年MM月dd日  HH:mm:ss");
		return df.format(new Date());
	}
}
