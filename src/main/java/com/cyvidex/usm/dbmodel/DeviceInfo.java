/*
 * Stores a first-start marker string in the LitePal row with id 1. getInstance returns that row or
 * a new unsaved one, and isFirstStart reads the marker, answering "1" while no row with that id
 * exists.
 */
package com.cyvidex.usm.dbmodel;

import org.litepal.LitePal;
import org.litepal.crud.LitePalSupport;

public class DeviceInfo extends LitePalSupport {

    private String is_first_start;

    private DeviceInfo() {
    }

    public static DeviceInfo getInstance() {
        DeviceInfo deviceInfo = LitePal.find(DeviceInfo.class, 1);
        if (deviceInfo == null)
            deviceInfo = new DeviceInfo();
        return deviceInfo;
    }

    public void setIs_first_start(String is_first_start) {
        this.is_first_start = is_first_start;
    }

    public String getIs_first_start() {
        return is_first_start;
    }

    public static String isFirstStart() {
        DeviceInfo info = LitePal.find(DeviceInfo.class, 1);
        if (info != null)
            return info.getIs_first_start();
        return "1";
    }


}
