/*
 * Wraps a single count string, dayordercount, in TodayOrderCountData. getData returns null until
 * setData runs, and the count comes back as stored, unparsed.
 */
package com.cyvidex.usm.models;

public class TodayOrderCountActModel extends BaseActModel {
    private TodayOrderCountData data;

    public TodayOrderCountData getData() {
        return data;
    }

    public void setData(TodayOrderCountData data) {
        this.data = data;
    }

    public static class TodayOrderCountData {
        private String dayordercount;

        public String getDayordercount() {
            return dayordercount;
        }

        public void setDayordercount(String dayordercount) {
            this.dayordercount = dayordercount;
        }
    }
}
