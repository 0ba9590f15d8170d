/*
 * Shows a bottom sheet with year, month and day wheels and passes the chosen values as strings to
 * OnDateSelectedListener when confirm is tapped. convertView builds the years from getYears, the
 * months 1 to 12 and the days of the preselected or current month. It then positions each wheel
 * from the indices set by setSelectedDate, or from today while those are -1. The year and month
 * listeners rebuild the day list whenever either wheel changes. getInstance keeps one static
 * dialog, so its indices and selections carry over between showings.
 */
package com.cyvidex.usm.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.othershe.nicedialog.BaseNiceDialog;
import com.othershe.nicedialog.ViewHolder;
import com.cyvidex.usm.R;
import com.cyvidex.usm.utils.ViewBinder;
import com.wx.wheelview.adapter.BaseWheelAdapter;
import com.wx.wheelview.widget.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class DatePickerDialog extends BaseNiceDialog {

    /**
     * Single shared dialog, so every field below keeps its value from one showing to the next.
     */
    private static DatePickerDialog instance;

    public static DatePickerDialog getInstance() {
        if (instance == null) {
            instance = new DatePickerDialog();
        }
        return instance;
    }
    private OnDateSelectedListener listener;
    private String selectedYear, selectedMonth, selectedDay;
    /**
     * -1 means no preselection, and convertView then puts today's position here.
     */
    private int yearIndex = -1;
    private int monthIndex = -1;
    private int dayIndex = -1;
    private WheelView dayWheel, monthWheel, yearWheel;
    private List<String> yearList, monthList, dayList;
    private DateWheelAdapter dayAdapter, monthAdapter, yearAdapter;
    private LayoutInflater inflater;

    @Override
    public int intLayoutId() {
        return R.layout.dialog_date_picker;
    }

    /**
     * Call before showing. Values must match list entries such as "2019", "3" and "9", with no
     * leading zero; an unmatched value gives -1 and today's position is used. Year and month must
     * still parse as integers, or parseInt throws.
     */
    public void setSelectedDate(String year, String month, String day) {
        yearIndex = getYears().indexOf(year);
        monthIndex = getMonths().indexOf(month);
        dayIndex = getDays(Integer.parseInt(year), Integer.parseInt(month)).indexOf(day);
    }

    @Override
    public void convertView(ViewHolder holder, BaseNiceDialog dialog) {
        setShowBottom(true);
        setCancelable(true);
        setOutCancel(true);
        setDimAmount(0.6f);
        setHeight(240);
        inflater = LayoutInflater.from(getContext());
        TextView tv_cancel = (TextView) holder.getView(R.id.tv_cancel);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        TextView tv_confirm = (TextView) holder.getView(R.id.tv_confirm);
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    // The year is read from the wheel at the click, while month and day come from
                    // the fields the wheel listeners last wrote.
                    selectedYear = getYears().get(yearWheel.getCurrentPosition());
                    listener.onDateSelected(selectedYear, selectedMonth, selectedDay);
                }
            }
        });

        yearWheel = (WheelView) holder.getView(R.id.wv_year);
        monthWheel = (WheelView) holder.getView(R.id.wv_month);
        dayWheel = (WheelView) holder.getView(R.id.wv_day);

        WheelView.WheelViewStyle style = new WheelView.WheelViewStyle();
        style.textColor = getResources().getColor(R.color.three_bf);
        style.selectedTextColor = getResources().getColor(R.color.six_three);
        style.textSize = 18;
        style.selectedTextSize = 18;
        yearWheel.setWheelSize(5);
        monthWheel.setWheelSize(5);
        dayWheel.setWheelSize(5);

        yearWheel.setStyle(style);
        monthWheel.setStyle(style);
        dayWheel.setStyle(style);

        yearWheel.setSkin(WheelView.Skin.None);
        monthWheel.setSkin(WheelView.Skin.None);
        dayWheel.setSkin(WheelView.Skin.None);

        yearList = getYears();
        monthList = getMonths();
        // The first day list follows the preselected month, or else the current one. The year and
        // month listeners rebuild it when their wheel reports a selection.
        dayList = getDays(Integer.parseInt(yearList.get(yearIndex < 0 ? findCurrentYearIndex() : yearIndex)),
                Integer.parseInt(monthList.get(monthIndex < 0 ? findCurrentMonthIndex() : monthIndex)));

        yearAdapter = new DateWheelAdapter(0);
        monthAdapter = new DateWheelAdapter(1);
        dayAdapter = new DateWheelAdapter(2);

        yearWheel.setWheelAdapter(yearAdapter);
        monthWheel.setWheelAdapter(monthAdapter);
        dayWheel.setWheelAdapter(dayAdapter);

        yearWheel.setWheelData(yearList);
        // The fallback is stored, and the listeners below also update these indices, so a reopened
        // dialog starts where it was left.
        if (yearIndex < 0) {
            yearIndex = findCurrentYearIndex();
            yearWheel.setSelection(yearIndex);
        } else {
            yearWheel.setSelection(yearIndex);
        }

        monthWheel.setWheelData(monthList);
        if (monthIndex < 0) {
            monthIndex = findCurrentMonthIndex();
            monthWheel.setSelection(monthIndex);
        } else {
            monthWheel.setSelection(monthIndex);
        }

        // dayIndex was found in a list for the same year and month as dayList, so it points into
        // the right list; today's index is the day of the month minus one.
        dayWheel.setWheelData(dayList);
        if (dayIndex < 0) {
            dayIndex = findCurrentDayIndex();
            dayWheel.setSelection(dayIndex);
        } else {
            dayWheel.setSelection(dayIndex);
        }

        yearWheel.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {
            @Override
            public void onItemSelected(int position, Object o) {
                yearIndex = position;
                // February's days depend on the year, so a year change rebuilds them too.
                dayList = getDays(Integer.parseInt(getYears().get(position)), Integer.parseInt(getMonths().get(monthWheel.getCurrentPosition())));
                dayWheel.setWheelData(dayList);
                // Only the day field is refreshed here; selectedYear changes only in the month
                // listener or at confirm.
                selectedDay = dayList.get(dayWheel.getCurrentPosition());
            }
        });

        monthWheel.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {
            @Override
            public void onItemSelected(int position, Object o) {
                monthIndex = position;
                selectedYear = getYears().get(yearWheel.getCurrentPosition());
                selectedMonth = getMonths().get(position);
                dayList = getDays(Integer.parseInt(selectedYear), Integer.parseInt(selectedMonth));
                dayWheel.setWheelData(dayList);
                // The wheel keeps its day within the new list; a day past its end becomes the last.
                selectedDay = dayList.get(dayWheel.getCurrentPosition());
            }
        });

        dayWheel.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {
            @Override
            public void onItemSelected(int position, Object o) {
                dayIndex = position;
                selectedDay = dayList.get(position);
            }
        });
    }

    /**
     * One string per year from 2018 through the current year; a current year of 2020 gives "2018",
     * "2019" and "2020".
     */
    public List<String> getYears() {

        List<String> years = new ArrayList<>();
        int start = 2018;
        int end = Calendar.getInstance().get(Calendar.YEAR);
        for (int i = start; i <= end; i++) {
            years.add("" + i);
        }
        return years;
    }

    /**
     * The list ends at the current year, so the match is its last index; 0 is returned if nothing
     * matches.
     */
    public int findCurrentYearIndex() {
        Calendar calendar = Calendar.getInstance();
        List<String> years = getYears();

        for (int i = 0; i < years.size(); i++) {
            String cYear = years.get(i);
            if (calendar.get(Calendar.YEAR) == Integer.parseInt(cYear)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Builds the current month's day list and returns the position of today, which is the day
     * minus one, e.g. day 15 at index 14; 0 if not found.
     */
    public int findCurrentDayIndex() {
        Calendar calendar = Calendar.getInstance();
        List<String> days = getDays(calendar.get(Calendar.YEAR) , calendar.get(Calendar.MONTH) + 1);
        int currentDay = calendar.get(Calendar.DAY_OF_MONTH);

        for (int i = 0; i < days.size(); i++) {
            if (days.get(i).equals(""+currentDay)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * 获取当前月在列表的位置
     */
    public int findCurrentMonthIndex() {
        Calendar calendar = Calendar.getInstance();
        List<String> months = getMonths();

        for (int i = 0; i < months.size(); i++) {
            String cMonth = months.get(i);
            // Calendar.MONTH counts from 0, so 1 is added to match the "1" to "12" entries, and
            // the result is the month minus one.
            if ((calendar.get(Calendar.MONTH) + 1) == Integer.parseInt(cMonth)) {
                return i;
            }
        }
        return 0;
    }

    public List<String> getMonths() {
        List<String> months = new ArrayList<>();
        for (int i = 1; i < 13; i++) {
            months.add("" + i);
        }
        return months;
    }

    /**
     * month runs from 1 to 12 and is turned into Calendar's 0-based month below.
     */
    public List<String> getDays(int year, int month) {
        List<String> days = new ArrayList<>();
        //把year和month设置进calendar
        Calendar calendar = Calendar.getInstance();
        //默认是calendar.set(Calendar.MONTH,month-1) month是从0-11
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month - 1);

        // Starting on day 1 and rolling one day back wraps to the last day of the same month
        // without changing the month; for 2020 and month 2, maxDate is 29 and the list runs "1" to
        // "29".
        calendar.set(Calendar.DATE, 1);
        calendar.roll(Calendar.DATE, -1);
        int maxDate = calendar.get(Calendar.DATE);

        for (int i = 1; i <= maxDate; i++) {
            days.add("" + i);
        }
        return days;
    }

    public void setOnDateSelectedListener(OnDateSelectedListener onDateSelectedListener) {
        listener = onDateSelectedListener;
    }

    public interface OnDateSelectedListener {
        void onDateSelected(String year, String month, String day);
    }

    /**
     * Reads the dialog's list fields rather than data of its own, so the day wheel shows whatever
     * dayList currently refers to. Each row gets the matching 年, 月 or 日 suffix.
     */
    class DateWheelAdapter extends BaseWheelAdapter<String> {
        /**
         * 0 - year , 1 - month, 2-day
         */
        int type = 0;

        public DateWheelAdapter(int type) {
            this.type = type;
        }

        @Override
        protected View bindView(int position, View convertView, ViewGroup parent) {
            // A recycled row view from the wheel is reused; a new one is inflated only when none
            // is passed in.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_wheel_date, null);
            }
            TextView tv = convertView.findViewById(R.id.tv_date);
            switch (type) {
                case 0:
                    ViewBinder.text(tv, yearList.get(position) + "年");
                    break;
                case 1:
                    ViewBinder.text(tv, monthList.get(position) + "月");
                    break;
                case 2:
                    ViewBinder.text(tv, dayList.get(position) + "日");
                    break;

            }
            return convertView;
        }
    }
}
