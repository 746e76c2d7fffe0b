/*
 * Plain per-player settlement row, filled and read by other classes.
 */
package com.belvavia.zjh.entity;

/**
 * 结算时自己的一行：中奖项、赔率、下注、赢取和奖池奖励（摇色子、万人场共用）
 */
public class ResultMyHistory {
	public String winName;
	public int odds;
	public int downMoney;
	public int winMoney;
	public int reward;
}
