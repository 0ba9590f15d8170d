/*
 * Plain holder for one location's id, display name and head-office flag, set and read through its
 * accessors.
 */
package com.cyvidex.usm.dbmodel;

/**
 * A location offered by the location picker; not stored.
 */
public class Location {

    private String location_id;
    private String location_name;
    /**
     * Starts false; JavaBeans naming turns isHeadOffice() and setHeadOffice into a property called
     * headOffice, not isHeadOffice.
     */
    private boolean isHeadOffice = false;

    public String getLocation_id() {
        return location_id;
    }

    public void setLocation_id(String location_id) {
        this.location_id = location_id;
    }

    public String getLocation_name() {
        return location_name;
    }

    public void setLocation_name(String location_name) {
        this.location_name = location_name;
    }

    public boolean isHeadOffice() {
        return isHeadOffice;
    }

    public void setHeadOffice(boolean headOffice) {
        isHeadOffice = headOffice;
    }
}
