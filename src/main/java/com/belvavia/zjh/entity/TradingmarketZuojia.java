/*
 * Plain record of two ids, a name, a number, a gem amount and tranid; toString prints all six
 * fields.
 */
package com.belvavia.zjh.entity;

public class TradingmarketZuojia {

	public int mid;
	public int uid;
	public String name;
	public int number;
	public int gems;
	public int tranid;

	@Override
	public String toString() {
		return "TradingmarketZuojia [mid=" + mid + ", uid=" + uid + ", name="
				+ name + ", number=" + number + ", gems=" + gems + ", tranid="
				+ tranid + "]";
	}
}
