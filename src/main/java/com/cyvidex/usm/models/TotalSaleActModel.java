/*
 * Wraps four sales totals held as Strings in TotalSaleData. Each getter returns its stored text
 * unchanged, and getData returns null until setData is called.
 */
package com.cyvidex.usm.models;

public class TotalSaleActModel extends BaseActModel {
    private TotalSaleData data;

    public TotalSaleData getData() {
        return data;
    }

    public void setData(TotalSaleData data) {
        this.data = data;
    }

    public static class TotalSaleData {
        private String totalSales; // 总销售额度
        /**
         * The today, week and month values are set separately, and nothing here derives one from
         * another or checks them against totalSales. Callers must parse each String before
         * summing, because adding "10" and "5" as text gives "105".
         */
        private String totalSalesToday;
        private String totalSalesWeek;
        private String totalSalesMonth;

        public String getTotalSalesWeek() {
            return totalSalesWeek;
        }

        public void setTotalSalesWeek(String totalSalesWeek) {
            this.totalSalesWeek = totalSalesWeek;
        }

        public String getTotalSalesMonth() {
            return totalSalesMonth;
        }

        public void setTotalSalesMonth(String totalSalesMonth) {
            this.totalSalesMonth = totalSalesMonth;
        }

        public String getTotalSales() {
            return totalSales;
        }

        public void setTotalSales(String totalSales) {
            this.totalSales = totalSales;
        }

        public String getTotalSalesToday() {
            return totalSalesToday;
        }

        public void setTotalSalesToday(String totalSalesToday) {
            this.totalSalesToday = totalSalesToday;
        }
    }
}
