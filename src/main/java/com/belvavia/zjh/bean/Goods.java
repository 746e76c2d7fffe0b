/*
 * Holds the fields of one shop item, shaped like the sample record in the comment below. The
 * sample quotes every value as a string, while the fields here hold them as int, except itemprice
 * as a double and itemname, itemdescribe and iteminfo as Strings, so whatever fills this object
 * has to supply converted numbers. Each field is public and also has a plain getter and setter. No
 * accessor checks, converts or defaults anything, so a Goods built with no setter calls holds 0,
 * 0.0 and null.
 */
package com.belvavia.zjh.bean;

/*
 * "itemid": "4",
"itemname": "age",
"itemdescribe": "age",
"itemprice": "1",
"itemnum": "0",
"itemtype": "4",
"currencytype": "4",
"effectivetime": "4",
"condit": "4",
"gainitem": "1",
"showtype": "4",
"iteminfo": "age"
 * */
public class Goods {
	/**
	 * Public, so callers can read and write fields directly and skip the setters; both routes
	 * reach the same value.
	 */
	public int  itemid;
	public String itemname;
	public String itemdescribe;
	/**
	 * The only floating-point field, so a sample price "1" is held as 1.0.
	 */
	public double itemprice;
	public int itemnum;
	public int itemtype;
	public int currencytype;
	public int effectivetime;
	public int condit;
	public int gainitem;
	public int showtype;
	public String iteminfo;

	public int getItemid() {
		return itemid;
	}

	public String getItemname() {
		return itemname;
	}

	public String getItemdescribe() {
		return itemdescribe;
	}

	public double getItemprice() {
		return itemprice;
	}

	public int getItemnum() {
		return itemnum;
	}

	public int getItemtype() {
		return itemtype;
	}

	public int getCurrencytype() {
		return currencytype;
	}

	public int getEffectivetime() {
		return effectivetime;
	}

	public int getCondit() {
		return condit;
	}

	public int getGainitem() {
		return gainitem;
	}

	public int getShowtype() {
		return showtype;
	}

	public String getIteminfo() {
		return iteminfo;
	}

	public void setItemid(int itemid) {
		this.itemid = itemid;
	}

	public void setItemname(String itemname) {
		this.itemname = itemname;
	}

	public void setItemdescribe(String itemdescribe) {
		this.itemdescribe = itemdescribe;
	}

	public void setItemprice(double itemprice) {
		this.itemprice = itemprice;
	}

	public void setItemnum(int itemnum) {
		this.itemnum = itemnum;
	}

	public void setItemtype(int itemtype) {
		this.itemtype = itemtype;
	}

	public void setCurrencytype(int currencytype) {
		this.currencytype = currencytype;
	}

	public void setEffectivetime(int effectivetime) {
		this.effectivetime = effectivetime;
	}

	public void setCondit(int condit) {
		this.condit = condit;
	}

	public void setGainitem(int gainitem) {
		this.gainitem = gainitem;
	}

	public void setShowtype(int showtype) {
		this.showtype = showtype;
	}

	public void setIteminfo(String iteminfo) {
		this.iteminfo = iteminfo;
	}

}
