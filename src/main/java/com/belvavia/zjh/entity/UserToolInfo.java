/*
 * Tracks tool use with a counter and three flags. The can methods report whether a change or
 * compare may still be used, and reset clears everything.
 */
package com.belvavia.zjh.entity;

public class UserToolInfo {
	
	public int usedChange = 0;
	public boolean usedCMP6 = false;
	public boolean usedCMPNO = false;
	public boolean useCMPNO = false;
	
	public UserToolInfo(){}	
	
	public boolean canBeCMP() {
		if(useCMPNO)
			return false;
		return true;
	}	
	
	/**
	 * Allows use while usedChange is 0, 1 or 2, and returns false from 3 on.
	 */
	public boolean canUseChange() {
		return usedChange <= 2 ? true:false;
	}
	
	public boolean canUseCmp() {
		if(usedCMPNO || usedCMP6)
			return false;
		return true;
	}
	
	public void reset() {
		usedChange = 0;
		usedCMP6 = false;
		usedCMPNO = false;
		useCMPNO = false;
	}
}
