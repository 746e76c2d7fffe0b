/*
 * Holds one user's profile data, filled from a JSON user-info reply by parse and otherwise read
 * and changed through plain getters and setters. When parse runs for the logged-in uid, it hands
 * its gift, prop and trans objects and the sex value to the shared SelfInfo. Both objects then
 * point at the same JSONObject instances, so a count changed through either one shows in both.
 */
package com.belvavia.zjh.entity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserExtendInfo {

	protected int level;
	protected long coin;
	protected int gem;
	protected JSONObject trans;
	protected int wins;
	protected int inning;
	protected int faileds;
	protected JSONObject rgifts;// 用户礼物
	protected JSONObject props;// 道具
	/**
	 * -1 until parse runs and again after infoReset; parse sets it from the reply, or 1 when the
	 * key is absent.
	 */
	protected int result = -1;
	protected int sex;
	protected int vip;
	public int accu = 0; // 充值总金额
	protected String remark = "";
	protected String phone = "";
	protected String address = "";
	protected int infop;
	protected int charm;
	/**
	 * parse does not read this; only setPlays changes it.
	 */
	protected int plays;
	protected int max_wins;
	protected int medal;// 勋章
	protected int vt;
	/**
	 * Null when the reply has no mcards array; unlike the maps, parse does not replace it with an
	 * empty one.
	 */
	public JSONArray mcards;


	//增加用户礼物
	public void addGiftNum(int giftid, int addnum) {
		if (rgifts != null && rgifts instanceof JSONObject) {
			int num = rgifts.optInt(String.valueOf(giftid), 0);
			try {
				rgifts.put(String.valueOf(giftid), num + addnum);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * A negative stored value reads as 0; getCoin and getGem apply the same clamp.
	 */
	public int getAccu() {
		return accu >= 0? accu : 0;
	}

	public String getAddress() {
		return address;
	}

	public int getCharm() {
		return charm;
	}

	public long getCoin() {
		return coin >= 0? coin : 0;
	}

	public int getFaileds() {
		return faileds;
	}

	public int getGem() {
		return gem >= 0? gem : 0;
	}

	public int getGiftNum(int giftid) {
		if (rgifts != null && rgifts instanceof JSONObject) {
			return rgifts.optInt(String.valueOf(giftid), 0);
		}

		return 0;
	}

	public int getInfop() {
		return infop;
	}

	public int getLevel() {
		return level;
	}

	public int getMedal() {
		return medal;
	}

	public String getPhone() {
		return phone;
	}

	public int getPlays() {
		return plays;
	}

	public JSONObject getProps() {
		return props;
	}

	public String getRemark() {
		return remark;
	}

	public int getResult() {
		return result;
	}

	public JSONObject getRgifts() {
		return rgifts;
	}

	public int getSex() {
		return sex;
	}

	public JSONObject getTrans() {
		return trans;
	}

	public int getVip() {
		return vip;
	}

	public int getVt() {
		return vt;
	}

	public int getWins() {
		return wins;
	}

	public void infoReset() {
		result = -1;
	}

	/**
	 * Throws JSONException before any field changes if str is not JSON. Absent keys take the
	 * defaults given here, such as sex 1 and infop 100.
	 */
	public void parse(String str, int uid) throws JSONException {
		JSONObject info = new JSONObject(str);
		vip = info.optInt("vip", 0);
		vt = info.optInt("vt", 0);
		charm = info.optInt("charm",0);
		level = info.optInt("level", 0);
		coin = info.optLong("coin", 0);
		gem = info.optInt("gem", 0);
		wins = info.optInt("wins", 0);
		inning = info.optInt("inning", 0);
		faileds = info.optInt("faileds", 0);
		rgifts = info.optJSONObject("rgifts");
		props = info.optJSONObject("props");
		trans = info.optJSONObject("trans");
		max_wins = info.optInt("max_wins", 0);
		result = info.optInt("result", 1);
		accu = info.optInt("accu", 0);
		sex = info.optInt("sex", 1);
		remark = info.optString("userinfo", "");
		phone = info.optString("contact", "");
		address = info.optString("area", "");
		infop = info.optInt("infop", 100);
		medal = info.optInt("medal", 0);
		mcards = info.optJSONArray("mcards");

		// Empty objects replace missing maps, so the count methods and SelfInfo always get a
		// non-null map from here.
		if (rgifts == null)
			rgifts = new JSONObject();

		if (trans == null)
			trans = new JSONObject();

		if (props == null)
			props = new JSONObject();
		// Only the logged-in user's data is handed over. The objects are shared, not duplicated,
		// so later changes to rgifts or props also change SelfInfo's gifts and tools.
		if (uid == SelfInfo.instance().getUID()) {
			SelfInfo.instance().trans = trans;
			SelfInfo.instance().tools = props;
			SelfInfo.instance().gifts = rgifts;
			SelfInfo.instance().sex = sex;
		}
	}

	public void setAccu(int accu) {
		this.accu = accu;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setCharm(int charm) {
		this.charm = charm;
	}

	public void setCoin(long coin) {
		this.coin = coin;
	}

	public void setFaileds(int faileds) {
		this.faileds = faileds;
	}

	public void setGem(int gem) {
		this.gem = gem;
	}

	public void setInfop(int infop) {
		this.infop = infop;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public void setMedal(int medal) {
		this.medal = medal;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setPlays(int plays) {
		this.plays = plays;
	}

	public void setProps(JSONObject props) {
		this.props = props;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setResult(int result) {
		this.result = result;
	}

	/**
	 * Passing null makes addGiftNum do nothing and getGiftNum return 0.
	 */
	public void setRgifts(JSONObject rgifts) {
		this.rgifts = rgifts;
	}

	public void setVip(int vip) {
		this.vip = vip;
	}

	public void setVt(int vt) {
		this.vt = vt;
	}

	public void setWins(int wins) {
		this.wins = wins;
	}

}
