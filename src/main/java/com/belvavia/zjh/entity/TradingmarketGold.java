/*
 * Plain record of two ids, a name, and coin and gem amounts; toString prints all five fields.
 */
package com.belvavia.zjh.entity;

public class TradingmarketGold {
	public int Mid;
	public int Uid;
	public String Name;
	public int Coins;
	public int Gems;

	@Override
	public String toString() {
		return "TradingmarketGold [Mid=" + Mid + ", Uid=" + Uid + ", Name="
				+ Name + ", Coins=" + Coins + ", Gems=" + Gems + "]";
	}
	
}
