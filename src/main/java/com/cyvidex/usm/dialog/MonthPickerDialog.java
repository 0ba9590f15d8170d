/*
 * Shows a bottom sheet with year and month wheels and passes the chosen year and month strings to
 * OnMonthSelectedListener on confirm. convertView fills the years from getYears and the months 1
 * to 12. It then selects the indices from setSelectedMonth, or the current year and month while
 * those are -1. Both wheel listeners write selectedYear and selectedMonth from the wheels, and
 * confirm sends those fields. getInstance keeps one static dialog, so its fields carry over
 * between showings.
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

public class MonthPickerDialog extends BaseNiceDialog {

    private static MonthPickerDialog instance;

    public static MonthPickerDialog getInstance() {
        if (instance == null) {
            instance = new MonthPickerDialog();
        }
        return instance;
    }

    private OnMonthSelectedListener listener;
    private String selectedYear, selectedMonth;
    /**
     * Only setSelectedMonth writes these, and the wheels never change them. A reopened dialog
     * therefore returns to the preselection, or to the current month while they stay -1.
     */
    private int yearIndex = -1;
    private int monthIndex = -1;
    private WheelView monthWheel;
    private WheelView yearWheel;
    private List<String> yearList, monthList;
    private MonthWheelAdapter monthAdapter, yearAdapter;
    private LayoutInflater inflater;

    @Override
    public int intLayoutId() {
        return R.layout.dialog_month_picker;
    }

    /**
     * Values must equal list entries such as "2019" and "7", with no leading zero; anything else
     * gives -1, and the current year or month is used.
     */
    public void setSelectedMonth(String year, String month) {
        yearIndex = getYears().indexOf(year);
        monthIndex = getMonths().indexOf(month);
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
                    // The fields hold what the wheel listeners last stored; no wheel is read here.
                    listener.onMonthSelected(selectedYear, selectedMonth);
                }
            }
        });

        yearWheel = (WheelView) holder.getView(R.id.wv_year);
        monthWheel = (WheelView) holder.getView(R.id.wv_month);

        WheelView.WheelViewStyle style = new WheelView.WheelViewStyle();
        style.textColor = getResources().getColor(R.color.three_bf);
        style.selectedTextColor = getResources().getColor(R.color.six_three);
        style.textSize = 18;
        style.selectedTextSize = 18;
        yearWheel.setWheelSize(5);
        monthWheel.setWheelSize(5);

        yearWheel.setStyle(style);
        monthWheel.setStyle(style);

        yearWheel.setSkin(WheelView.Skin.None);
        monthWheel.setSkin(WheelView.Skin.None);

        yearList = getYears();
        monthList = getMonths();

        yearAdapter = new MonthWheelAdapter(0);
        monthAdapter = new MonthWheelAdapter(1);

        yearWheel.setWheelAdapter(yearAdapter);
        monthWheel.setWheelAdapter(monthAdapter);

        yearWheel.setWheelData(yearList);
        if (yearIndex < 0) {
            yearWheel.setSelection(findCurrentYearIndex());
        } else {
            yearWheel.setSelection(yearIndex);
        }

        monthWheel.setWheelData(monthList);
        if (monthIndex < 0) {
            monthWheel.setSelection(findCurrentMonthIndex());
        } else {
            monthWheel.setSelection(monthIndex);
        }

        yearWheel.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {
            @Override
            public void onItemSelected(int position, Object o) {
                // Reading both wheels keeps selectedMonth filled even when only the year wheel has
                // moved.
                selectedYear = getYears().get(yearWheel.getCurrentPosition());
                selectedMonth = getMonths().get(monthWheel.getCurrentPosition());
            }
        });

        monthWheel.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {
            @Override
            public void onItemSelected(int position, Object o) {
                // The year still comes from its wheel, so the pair stays in step whichever wheel
                // moved last.
                selectedYear = getYears().get(yearWheel.getCurrentPosition());
                selectedMonth = getMonths().get(position);
            }
        });
    }

    /**
     * Runs from 2018 through the current year, so the last index is this year's; a current year of
     * 2020 gives "2018", "2019" and "2020".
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
     * Returns the current year's position, the last in the list, or 0 if it is absent.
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
     * 获取当前月在列表的位置
     */
    public int findCurrentMonthIndex() {
        Calendar calendar = Calendar.getInstance();
        List<String> months = getMonths();

        for (int i = 0; i < months.size(); i++) {
            String cMonth = months.get(i);
            // Calendar.MONTH is 0-based, so adding 1 matches the "1" to "12" strings; for example,
            // MONTH 6 matches "7" at index 6.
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

    public void setOnMonthSelectedListener(OnMonthSelectedListener onMonthSelectedListener) {
        listener = onMonthSelectedListener;
    }

    public interface OnMonthSelectedListener {
        void onMonthSelected(String year, String month);
    }

    /**
     * Serves both wheels, reading yearList or monthList from the dialog rather than data of its
     * own, and adds the 年 or 月 suffix.
     */
    class MonthWheelAdapter extends BaseWheelAdapter<String> {
        /**
         * 0 - year , 1 - month
         */
        int type = 0;

        public MonthWheelAdapter(int type) {
            this.type = type;
        }

        @Override
        protected View bindView(int position, View convertView, ViewGroup parent) {
            // A recycled row from the wheel is reused, and only a missing one is inflated.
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
            }
            return convertView;
        }
    }
}
