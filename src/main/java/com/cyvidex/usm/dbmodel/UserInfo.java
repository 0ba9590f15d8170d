/*
 * Holds a user id and a location id in the first LitePal row of its table, and every static check
 * rereads that row. isLogin is true for a row with a non-empty user id, and isMainAccount is true
 * for a row whose location id is empty. getInstance hands back the stored row or an unsaved new
 * one, and clear deletes that first row.
 */
package com.cyvidex.usm.dbmodel;

import android.text.TextUtils;

import org.litepal.LitePal;
import org.litepal.crud.LitePalSupport;

public class UserInfo extends LitePalSupport {

    private String location_id;
    private String user_id;

    public String getLocation_id() {
        return location_id;
    }

    public void setLocation_id(String location_id) {
        this.location_id = location_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    private UserInfo() {
    }

    public static UserInfo getInstance() {
        UserInfo userInfo = LitePal.findFirst(UserInfo.class);
        if (userInfo == null) {
            userInfo = new UserInfo();
        }
        return userInfo;
    }

    public static boolean isLogin() {
        UserInfo user = LitePal.findFirst(UserInfo.class);
        return !(user == null || TextUtils.isEmpty(user.getUser_id()));
    }

    public static boolean isMainAccount() {
        UserInfo user = LitePal.findFirst(UserInfo.class);
        // Example: a row with location id "" or null counts as main, while a row with any location
        // id, or no row at all, does not.
        return !(user == null || !TextUtils.isEmpty(user.getLocation_id()));
    }

    public static String getUser_Id() {
        UserInfo user = LitePal.findFirst(UserInfo.class);
        return user != null ? user.getUser_id() : "";
    }

    public static String getLocation_Id() {
        UserInfo user = LitePal.findFirst(UserInfo.class);
        return user != null ? user.getLocation_id() : "";
    }

    public static void clear() {
        UserInfo userInfo = LitePal.findFirst(UserInfo.class);
        if (userInfo != null) {
            userInfo.delete();
        }
    }
}
