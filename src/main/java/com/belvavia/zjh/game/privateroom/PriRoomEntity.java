/*
 * Carries one private room's data in package-private fields with getters and setters. The
 * thirteen-argument constructor assigns each parameter to the field of the same name. The
 * no-argument constructor leaves every int at zero and every string null, to be filled through
 * setters.
 */
package com.belvavia.zjh.game.privateroom;

/**
 * 私人房间信息封装类
 */
public class PriRoomEntity {
    int supre;
    int vip;
    int bp;
    String username;
    int expense; //房间费用
    int rid;       //房间id
    int status; //房间状态
    String name; //房间名称
    String addr;  //房间Addr信息
    int number;
    int carry;
    String password; // 房间密码
    int wlook;
    
    /**
     * Leaves every field at its Java default, so callers must set rid, name and the rest before
     * use.
     */
    public PriRoomEntity(){
    	
    }
    /**
     * Argument order follows the field declarations, starting supre, vip, bp, username and ending
     * carry, password, wlook. Most parameters are int, so swapping two of them still compiles.
     */
    public PriRoomEntity(int supre , int vip , int bp , String username , int expense,
    		   int rid , int status ,String name , String addr , int number , int carry,String password , int wlook){
    	this.supre = supre;
    	this.vip = vip;
    	this.bp = bp;
    	this.username = username;
    	this.expense = expense;
    	this.rid = rid;
    	this.status = status;
    	this.name = name;
    	this.addr = addr;
    	this.number = number;
    	this.carry = carry;
    	this.password = password;
    	this.wlook = wlook;
    }
	public String getAddr() {
		return addr;
	}
	public int getBp() {
		return bp;
	}
	public int getCarry() {
		return carry;
	}

	public int getExpense() {
		return expense;
	}
	public String getName() {
		return name;
	}
	public int getNumber() {
		return number;
	}
	public String getPassword() {
		return password;
	}
	public int getRid() {
		return rid;
	}
	public int getStatus() {
		return status;
	}
	public int getSupre() {
		return supre;
	}
	public String getUsername() {
		return username;
	}
	public int getVip() {
		return vip;
	}
	public int getWlook() {
		return wlook;
	}
	public void setAddr(String addr) {
		this.addr = addr;
	}
	public void setBp(int bp) {
		this.bp = bp;
	}
	public void setCarry(int carry) {
		this.carry = carry;
	}
	public void setExpense(int expense) {
		this.expense = expense;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setNumber(int number) {
		this.number = number;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	public void setRid(int rid) {
		this.rid = rid;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public void setSupre(int supre) {
		this.supre = supre;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	public void setVip(int vip) {
		this.vip = vip;
	}
	public void setWlook(int wlook) {
		this.wlook = wlook;
	}
	
    
}
