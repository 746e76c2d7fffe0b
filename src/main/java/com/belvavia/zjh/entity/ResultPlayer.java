/*
 * One ranking entry; name defaults to empty rather than null.
 */
package com.belvavia.zjh.entity;

/**
 * 结算时赢钱排行中的一名玩家
 */
public class ResultPlayer {
	public String name = "";
	public int winMoney;
}
