/*
 * Keeps the selected location in a single LitePal row holding an id, a name and a head-office
 * flag. Each static reader loads the first stored row and falls back to "", "" or false when the
 * table is empty. getInstance returns that row, or a new unstored object for callers to fill
 * through the setters and then save. clear deletes only the first row, so the readers return the
 * empty defaults again when that was the only row.
 */
package com.cyvidex.usm.dbmodel;

import org.litepal.LitePal;
import org.litepal.crud.LitePalSupport;

public class CurrentLocationInfo extends LitePalSupport {

    private String currentLocationId;
    private String currentLocationName;
    private boolean isHeadOffice = false;

    /**
     * Private, so outside code gets objects only through getInstance.
     */
    private CurrentLocationInfo() {
    }

    /**
     * Changes to either a loaded row or a new object reach the table only after the caller saves
     * it.
     */
    public static CurrentLocationInfo getInstance() {
        CurrentLocationInfo cli = LitePal.findFirst(CurrentLocationInfo.class);
        if (cli == null) {
            cli = new CurrentLocationInfo();
        }
        return cli;
    }

    public String getCurrentLocationId() {
        return currentLocationId;
    }

    public void setCurrentLocationId(String currentLocationId) {
        this.currentLocationId = currentLocationId;
    }

    public String getCurrentLocationName() {
        return currentLocationName;
    }

    public void setCurrentLocationName(String currentLocationName) {
        this.currentLocationName = currentLocationName;
    }

    public static String getLocationId() {
        CurrentLocationInfo info = LitePal.findFirst(CurrentLocationInfo.class);
        if (info != null) {
            return info.getCurrentLocationId();
        }
        return "";
    }

    public static String getLocationName() {
        CurrentLocationInfo info = LitePal.findFirst(CurrentLocationInfo.class);
        if (info != null) {
            return info.getCurrentLocationName();
        }
        return "";
    }

    public void setHeadOffice(boolean headOffice) {
        isHeadOffice = headOffice;
    }

    public static boolean isHeadOffice() {
        CurrentLocationInfo info = LitePal.findFirst(CurrentLocationInfo.class);
        if (info != null) {
            return info.isHeadOffice;
        }
        return false;
    }

    public static boolean hasDefault() {
        CurrentLocationInfo info = LitePal.findFirst(CurrentLocationInfo.class);
        return info != null;
    }

    public static void clear() {
        CurrentLocationInfo info = LitePal.findFirst(CurrentLocationInfo.class);
        if (info != null) {
            info.delete();
        }
    }
}
