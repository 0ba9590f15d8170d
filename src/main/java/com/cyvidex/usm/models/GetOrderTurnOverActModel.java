/*
 * Holds a response whose data carries one total sales figure as a string, read through
 * getData().getTotalSales(). Nothing here parses or formats the amount.
 */
package com.cyvidex.usm.models;

public class GetOrderTurnOverActModel extends BaseActModel
{
    private GetOrderTurnOverData data;

    public GetOrderTurnOverData getData()
    {
        return data;
    }

    public void setData(GetOrderTurnOverData data)
    {
        this.data = data;
    }

    public static class GetOrderTurnOverData
    {
        private String totalSales;

        public String getTotalSales()
        {
            return totalSales;
        }

        public void setTotalSales(String totalSales)
        {
            this.totalSales = totalSales;
        }
    }
}
