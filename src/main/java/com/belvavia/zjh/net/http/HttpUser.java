/*
 * Posts user, friend, ranking, gift and item-card requests, choosing either the wallet address or
 * an IM address built from host and port. Unlike the other protocol classes, it reaches its
 * constants through HttpConfig by name instead of extending it. Each method builds a JSONObject
 * inside try and calls HttpSender.post outside it. So a JSONException is only printed, and the
 * request is still sent with whatever fields were already put. The reply is returned directly.
 */
package com.belvavia.zjh.net.http;

import com.tortator.net.http.HttpSender;
import com.belvavia.zjh.entity.SelfInfo;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpUser {
    /**
     * This shared formatter gives the month and day as four digits, and only sendUnlineGift uses
     * it.
     */
    private final static SimpleDateFormat dateFormat = new SimpleDateFormat("MMdd");

    private static String getImHttpUrl() {
        return "http://" + HttpConfig.IM_ADDR + ":" + HttpConfig.IM_HTTP_PORT;
    }

    public static String getFriendInfo(int friendId, int roomId) {
        JSONObject param = new JSONObject();
        try {
            // Only the friend's uid is sent; the current user's token is not added.
            param.put("uid", friendId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return HttpSender.post(HttpConfig.WALLET_ADDR + HttpConfig.GET_FRIEND_INFO, null, param.toString());
    }

    public static String getFriends() {
        JSONObject param = new JSONObject();
        try {
            param.put("uid", SelfInfo.instance().getUID());
            param.put("token", SelfInfo.instance().token);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return HttpSender.post(getImHttpUrl() + HttpConfig.GET_FRIENDS, null, param.toString());
    }

    public static String getRankList(int from, int size) {
        String ret = null;
        // No request is made while the current user id is 0 or negative, and the method then
        // returns null.
        if (SelfInfo.instance().getUID() > 0) {
            JSONObject param = new JSONObject();
            try {

                    param.put("uid", SelfInfo.instance().getUID());
                    // from travels under the key type, and size travels under version.
                    param.put("type", from);
                    param.put("version", size);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            ret = HttpSender.post(HttpConfig.WALLET_ADDR + "/getranks", null, param.toString());
        }
        return ret;
    }

    public static String getUserPartInfo(int userId) {
        JSONObject param = new JSONObject();
        try {
            param.put("uid", userId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return HttpSender.post(HttpConfig.WALLET_ADDR + "/getinfo", null, param.toString());
    }

    public static String getUserStatus(int userId) {
        JSONObject param = new JSONObject();
        try {
            param.put("uid", userId);
            // The uid sent is the looked-up user's, while the token is the current user's.
            param.put("token", SelfInfo.instance().token);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return HttpSender.post(getImHttpUrl() + HttpConfig.GET_USER_STATUS, null, param.toString());
    }



    /**
     * 赠送非房间礼物
     * @param uid
     * @param gifid
     */
    public static String sendUnlineGift(int uid,int gifid){
        JSONObject param = new JSONObject();
        try {
            // date is the current month-day, and sn is the current millisecond count, so each gift
            // request carries a time-based order number.
            String date = dateFormat.format(new Date());
            param.put("recvid", uid);
            param.put("sendid", SelfInfo.instance().getUID());
            param.put("sn", System.currentTimeMillis());
            param.put("token", SelfInfo.instance().token);
            param.put("atype", "cli");
            param.put("gid", gifid);
            param.put("date", date);
            // status is always sent as 0, and atype is always cli.
            param.put("status", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return HttpSender.post(HttpConfig.WALLET_ADDR + "/add_gifts", null, param.toString());
    }
    /**
     * 使用道具卡
     * @param id
     */
    public static String useTran(int id){
        JSONObject param = new JSONObject();
        try {
            param.put("uid", SelfInfo.instance().getUID());
            param.put("token", SelfInfo.instance().token);
            param.put("tranId", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return HttpSender.post(HttpConfig.WALLET_ADDR + HttpConfig.USE_TRAN, null, param.toString());
    }
}
