/*
 * Holds a response whose data is a plain String array of week entries, read through
 * getData().getWeekList(). Either level may be null until it is set.
 */
package com.cyvidex.usm.models;

public class AllWeeksActModel extends BaseActModel
{
    private AllWeeksData data;

    public AllWeeksData getData()
    {
        return data;
    }

    public void setData(AllWeeksData data)
    {
        this.data = data;
    }

    public static class AllWeeksData
    {
        private String[] weekList;

        public String[] getWeekList()
        {
            return weekList;
        }

        public void setWeekList(String[] weekList)
        {
            this.weekList = weekList;
        }
    }
}
