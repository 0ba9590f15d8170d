/*
 * Lets the user pick either a start/end day range or a single year-month on three wheels, and
 * hands the choice back to the caller with setResult. initData seeds the start, end and current
 * strings with today, then initWheels fills the year, month and day wheels. The wheel listeners
 * copy the shown values into whichever fields the two mode flags point at and echo them into a
 * label. changeFilterType switches between day and month mode, changeSelectedTime moves the wheels
 * to the stored start or end date, resetTime returns them to today, and btnConfirm packs the
 * stored strings into the result Intent. The years, months and days lists are shared by the
 * listeners and the adapters, so the list a wheel shows must be the one its adapter reads.
 */
package com.cyvidex.usm.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyvidex.usm.R;
import com.cyvidex.usm.base.BaseTitleActivity;
import com.cyvidex.usm.contants.Constant;
import com.cyvidex.usm.utils.ResourceUtils;
import com.cyvidex.usm.utils.ViewBinder;
import com.wx.wheelview.adapter.BaseWheelAdapter;
import com.wx.wheelview.widget.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class FilterTimeActivity extends BaseTitleActivity {

    @BindView(R.id.wv_year)
    WheelView wv_year;
    @BindView(R.id.wv_month)
    WheelView wv_month;
    @BindView(R.id.wv_day)
    WheelView wv_day;
    @BindView(R.id.tv_filter_day)
    TextView tv_filter_day;
    @BindView(R.id.tv_filter_month)
    TextView tv_filter_month;
    @BindView(R.id.ll_filter_day)
    LinearLayout ll_filter_day;

    @BindView(R.id.tv_start_time_default)
    TextView tv_start_time_default;
    @BindView(R.id.tv_start_time)
    TextView tv_start_time;
    @BindView(R.id.tv_end_time)
    TextView tv_end_time;
    @BindView(R.id.tv_end_time_default)
    TextView tv_end_time_default;
    @BindView(R.id.view_start_time_uncheck)
    View view_start_time_uncheck;
    @BindView(R.id.view_start_time_check)
    View view_start_time_check;
    @BindView(R.id.view_end_time_uncheck)
    View view_end_time_uncheck;
    @BindView(R.id.view_end_time_check)
    View view_end_time_check;

    @BindView(R.id.tv_current_month)
    TextView tv_current_month;

    /**
     * One adapter per wheel; the int passed in picks which shared list (years, months or days)
     * bindView reads and which unit suffix it appends.
     */
    private WheelDateAdapter yearAdapter;
    private WheelDateAdapter monthAdapter;
    private WheelDateAdapter dayAdapter;
    /**
     * bindView indexes these lists by row position, so each must match the data last given to its
     * wheel; days is replaced, and then given to wv_day, whenever the month changes.
     */
    private List<String> years;
    private List<String> months;
    private List<String> days;
    private LayoutInflater layoutInflater;

    /**
     * A negative value means no earlier position, and initWheels then opens that wheel on today's
     * index.
     */
    private int yearSelection = -1;
    private int monthSelection = -1;
    private int daySelection = -1;

    /**
     * isDayFilter chooses between a start/end day range (true) and a single year-month (false);
     * isStartSelected says whether the wheels currently edit the start or the end date.
     */
    private boolean isDayFilter = true;
    private boolean isStartSelected = true;

    /**
     * Kept as unpadded numeric strings, for example month "3" rather than "03", in the same form
     * as the wheel lists, so indexOf can find them and btnConfirm can join them with dashes.
     */
    private String startYear;
    private String startMonth;
    private String startDay;
    private String endYear;
    private String endMonth;
    private String endDay;

    /**
     * Year and month used in month mode; btnConfirm returns them as start_time when isDayFilter is
     * false.
     */
    private String currentYear;
    private String currentMonth;

    @Override
    public int getLayoutId() {
        return R.layout.activity_filter_time;
    }

    /**
     * Opens the screen for a result; the caller gets the request code back together with the
     * extras that btnConfirm sets.
     */
    public static void start(Activity activity,int code){
        activity.startActivityForResult(new Intent(activity,FilterTimeActivity.class),code);
    }

    @Override
    public void initData() {
        setLightStatusBar();
        toolbar.setNavigationIcon(R.drawable.ic_title_close);

        ViewBinder.typeface(tv_start_time,Constant.Font.DIN_MEDIUM);
        ViewBinder.typeface(tv_end_time,Constant.Font.DIN_MEDIUM);

        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from zero, hence the +1, so the value matches the 1..12 strings of
        // getMonthList.
        int month = calendar.get(Calendar.MONTH)+ 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        // Both ends of the range start as today, so confirming without touching the wheels returns
        // a one-day range.
        startYear = ""+year;
        startMonth = ""+month;
        startDay = ""+day;
        endYear = ""+year;
        endMonth = ""+month;
        endDay = ""+day;

        currentYear = ""+year;
        currentMonth = ""+month;

        ViewBinder.text(tv_start_time,""+year+"-"+month+"-"+day);
        ViewBinder.text(tv_end_time,""+year+"-"+month+"-"+day);

        // Runs after the fields are seeded, because initWheels ends by overwriting the selected
        // side's fields from the wheels.
        initWheels();
    }

    @Override
    public String getTitleText() {
        return ResourceUtils.getString(R.string.time_screening);
    }

    /**
     * 初始化滑轮
     */
    private void initWheels(){
        layoutInflater = LayoutInflater.from(context);
        // All three wheels share this one style object.
        WheelView.WheelViewStyle style = new WheelView.WheelViewStyle();
        style.textColor = getResources().getColor(R.color.three_bf);
        style.selectedTextColor = getResources().getColor(R.color.six_three);
        style.textSize = 17;
        style.selectedTextSize = 18;

        wv_year.setWheelSize(5);
        wv_month.setWheelSize(5);
        wv_day.setWheelSize(5);

        wv_year.setStyle(style);
        wv_month.setStyle(style);
        wv_day.setStyle(style);

        wv_year.setSkin(WheelView.Skin.None);
        wv_month.setSkin(WheelView.Skin.None);
        wv_day.setSkin(WheelView.Skin.None);

        // The first day list is built for today's month, which is the same month
        // getCurrentDayIndex searches, so the index it returns fits this list.
        years = getYearList();
        months = getMonthList();
        days = getDayList(Calendar.getInstance().get(Calendar.YEAR),Calendar.getInstance().get(Calendar.MONTH)+ 1);

        // The type passed here decides which shared list and suffix each adapter uses: 0 for
        // years, 1 for months, 2 for days.
        yearAdapter = new WheelDateAdapter(0);
        monthAdapter = new WheelDateAdapter(1);
        dayAdapter = new WheelDateAdapter(2);

        wv_year.setWheelAdapter(yearAdapter);
        wv_month.setWheelAdapter(monthAdapter);
        wv_day.setWheelAdapter(dayAdapter);

        wv_year.setWheelData(years);
        // With no earlier position the wheel opens on today's entry.
        if (yearSelection < 0){
            wv_year.setSelection(getCurrentYearIndex());
        }else{
            wv_year.setSelection(yearSelection);
        }
        wv_month.setWheelData(months);
        if (monthSelection<0){
            wv_month.setSelection(getCurrentMonthIndex());
        }else{
            wv_month.setSelection(monthSelection);
        }

        wv_day.setWheelData(days);
        if (daySelection<0){
            wv_day.setSelection(getCurrentDayIndex());
        }else{
            wv_day.setSelection(daySelection);
        }

        // Each listener rereads all three wheels instead of relying on position, so the stored
        // date always matches the combination currently shown.
        wv_year.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {
            @Override
            public void onItemSelected(int position, Object o) {
                if (isDayFilter){
                    if (isStartSelected){
                        startYear = (String) wv_year.getSelectionItem();
                        startMonth = (String) wv_month.getSelectionItem();
                        startDay = (String) wv_day.getSelectionItem();

                        ViewBinder.text(tv_start_time,
                                wv_year.getSelectionItem()+"-"+wv_month.getSelectionItem()+"-"+wv_day.getSelectionItem());
                    }else {
                        endYear = (String) wv_year.getSelectionItem();
                        endMonth = (String) wv_month.getSelectionItem();
                        endDay = (String) wv_day.getSelectionItem();

                        ViewBinder.text(tv_end_time,
                                wv_year.getSelectionItem()+"-"+wv_month.getSelectionItem()+"-"+wv_day.getSelectionItem());
                    }
                }else {
                    currentYear = (String) wv_year.getSelectionItem();
                    currentMonth = (String) wv_month.getSelectionItem();
                    ViewBinder.text(tv_current_month,
                            wv_year.getSelectionItem()+"-"+wv_month.getSelectionItem());
                }
            }
        });
        wv_month.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {
            @Override
            public void onItemSelected(int position, Object o) {

                // The year is looked up by the year wheel's position in a fresh getYearList, which
                // is built the same way as years. The day list is then rebuilt for that month, so
                // a non-leap February offers 1..28.
                String year = getYearList().get(wv_year.getCurrentPosition());
                String month = getMonthList().get(position);
                days = getDayList(Integer.parseInt(year),Integer.parseInt(month));
                // The day data is replaced before the selections are read below, so startDay or
                // endDay come from the new month's list.
                wv_day.setWheelData(days);

                if (isDayFilter){
                    if (isStartSelected){
                        startYear = (String) wv_year.getSelectionItem();
                        startMonth = (String) wv_month.getSelectionItem();
                        startDay = (String) wv_day.getSelectionItem();

                        ViewBinder.text(tv_start_time,
                                wv_year.getSelectionItem()+"-"+wv_month.getSelectionItem()+"-"+wv_day.getSelectionItem());
                    }else {
                        endYear = (String) wv_year.getSelectionItem();
                        endMonth = (String) wv_month.getSelectionItem();
                        endDay = (String) wv_day.getSelectionItem();

                        ViewBinder.text(tv_end_time,
                                wv_year.getSelectionItem()+"-"+wv_month.getSelectionItem()+"-"+wv_day.getSelectionItem());
                    }
                }else {
                    currentYear = (String) wv_year.getSelectionItem();
                    currentMonth = (String) wv_month.getSelectionItem();
                    ViewBinder.text(tv_current_month,
                            wv_year.getSelectionItem()+"-"+wv_month.getSelectionItem());
                }
            }
        });
        // A day change cannot change the month, so the day list is left as it is here.
        wv_day.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {
            @Override
            public void onItemSelected(int position, Object o) {

                if (isDayFilter){
                    if (isStartSelected){
                        startYear = (String) wv_year.getSelectionItem();
                        startMonth = (String) wv_month.getSelectionItem();
                        startDay = (String) wv_day.getSelectionItem();

                        ViewBinder.text(tv_start_time,
                                wv_year.getSelectionItem()+"-"+wv_month.getSelectionItem()+"-"+wv_day.getSelectionItem());
                    }else {
                        endYear = (String) wv_year.getSelectionItem();
                        endMonth = (String) wv_month.getSelectionItem();
                        endDay = (String) wv_day.getSelectionItem();

                        ViewBinder.text(tv_end_time,
                                wv_year.getSelectionItem()+"-"+wv_month.getSelectionItem()+"-"+wv_day.getSelectionItem());
                    }
                }else {

                    ViewBinder.text(tv_current_month,
                            wv_year.getSelectionItem()+"-"+wv_month.getSelectionItem());
                }

            }
        });

        // The setSelection calls above ran before any listener was attached, so the selected
        // side's fields and label are filled here directly.
        if (isDayFilter){
            if (isStartSelected){
                startYear = (String) wv_year.getSelectionItem();
                startMonth = (String) wv_month.getSelectionItem();
                startDay = (String) wv_day.getSelectionItem();

                ViewBinder.text(tv_start_time,
                        wv_year.getSelectionItem()+"-"+wv_month.getSelectionItem()+"-"+wv_day.getSelectionItem());
            }else {
                endYear = (String) wv_year.getSelectionItem();
                endMonth = (String) wv_month.getSelectionItem();
                endDay = (String) wv_day.getSelectionItem();

                ViewBinder.text(tv_end_time,
                        wv_year.getSelectionItem()+"-"+wv_month.getSelectionItem()+"-"+wv_day.getSelectionItem());
            }
        }else {

            ViewBinder.text(tv_current_month,
                    wv_year.getSelectionItem()+"-"+wv_month.getSelectionItem());
        }
    }

    /**
     * 切换按日/按月筛选
     */
    @OnClick({R.id.tv_filter_day, R.id.tv_filter_month})
    public void changeFilterType(View view){
        // The day wheel's LinearLayout weight is set to 0 in month mode and back to 1 in day mode,
        // which changes its share of the row.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) wv_day.getLayoutParams();
        switch (view.getId()){
            case R.id.tv_filter_day:
                isDayFilter = true;
                tv_filter_day.setBackground(getResources().getDrawable(R.drawable.shape_main_yellow_3dp));
                tv_filter_month.setBackground(getResources().getDrawable(R.drawable.shape_fa_3dp));

                layoutParams.weight = 1;
                wv_day.setLayoutParams(layoutParams);

                ViewBinder.visiable(ll_filter_day);
                ViewBinder.gone(tv_current_month);
                break;
            case R.id.tv_filter_month:
                isDayFilter = false;
                tv_filter_day.setBackground(getResources().getDrawable(R.drawable.shape_fa_3dp));
                tv_filter_month.setBackground(getResources().getDrawable(R.drawable.shape_main_yellow_3dp));

                layoutParams.weight = 0;
                wv_day.setLayoutParams(layoutParams);
                // The shown year and month are captured at switch time, so confirming right away
                // returns them even if no wheel moves.
                currentYear = (String) wv_year.getSelectionItem();
                currentMonth = (String) wv_month.getSelectionItem();

                ViewBinder.text(tv_current_month,
                        wv_year.getSelectionItem()+"-"+wv_month.getSelectionItem());
                ViewBinder.visiable(tv_current_month);
                ViewBinder.gone(ll_filter_day);
                break;
        }
    }

    /**
     * 重置开始、结束时间为当前日期
     */
    @OnClick(R.id.btn_reset_time)
    public void resetTime(){
        // The start label is cleared first and is filled again below only in day mode.
        ViewBinder.clearText(tv_start_time);
        wv_year.setSelection(getCurrentYearIndex());
        wv_month.setSelection(getCurrentMonthIndex());
        // Today's day index belongs to the current month's days, whatever month was shown.
        days = getDayList(Calendar.getInstance().get(Calendar.YEAR),Calendar.getInstance().get(Calendar.MONTH)+ 1);
        wv_day.setWheelData(days);
        wv_day.setSelection(getCurrentDayIndex());

        // Reset makes the start side active again and puts today on both ends; the end label is
        // hidden and its default text shown, even though the end fields already hold today.
        if (isDayFilter){
            isStartSelected = true;
            startYear = (String) wv_year.getSelectionItem();
            startMonth = (String) wv_month.getSelectionItem();
            startDay = (String) wv_day.getSelectionItem();
            endYear = (String) wv_year.getSelectionItem();
            endMonth = (String) wv_month.getSelectionItem();
            endDay = (String) wv_day.getSelectionItem();
            ViewBinder.text(tv_start_time,
                    wv_year.getSelectionItem()+"-"+wv_month.getSelectionItem()+"-"+wv_day.getSelectionItem());
            ViewBinder.visiables(tv_start_time,view_start_time_check,view_end_time_uncheck,tv_end_time_default);
            ViewBinder.gones(tv_start_time_default,tv_end_time,view_start_time_uncheck,view_end_time_check);
        }else {
            ViewBinder.text(tv_current_month,
                    wv_year.getSelectionItem()+"-"+wv_month.getSelectionItem());
        }
    }

    /**
     * 确定
     */
    @OnClick(R.id.btn_confirm)
    public void btnConfirm(){

        // Day mode returns start_time and end_time as year-month-day strings without zero padding,
        // with month 3 and day 7 written as "3" and "7".
        if (isDayFilter){
            String startTime = startYear +"-"+startMonth+"-"+ startDay;
            String endTime = endYear+"-"+endMonth+"-"+endDay;
            Intent intent = new Intent();
            intent.putExtra("isDayFilter",true);
            intent.putExtra("start_time",startTime);
            intent.putExtra("end_time",endTime);
            setResult(Activity.RESULT_OK,intent);
            finish();
        }else {
            String startTime = currentYear +"-"+currentMonth;
            Intent intent = new Intent();
            intent.putExtra("isDayFilter",false);
            intent.putExtra("start_time",startTime);
            setResult(Activity.RESULT_OK,intent);
            finish();
        }
    }

    /**
     * 切换正在选择的开始/结束时间
     */
    @OnClick({R.id.rl_start_time, R.id.rl_end_time})
    public void changeSelectedTime(View view){
        switch (view.getId()){
            // Selecting start shows its check mark. If no start date is stored, the label takes
            // what the wheels show; otherwise the wheels move to the stored date.
            case R.id.rl_start_time:
                isStartSelected = true;
                ViewBinder.visiables(view_start_time_check,view_end_time_uncheck);
                ViewBinder.gones(tv_start_time_default,view_start_time_uncheck,view_end_time_check);

                if (TextUtils.isEmpty(startYear)){
                    ViewBinder.text(tv_start_time,wv_year.getSelectionItem()+"-"+wv_month.getSelectionItem()+"-"+wv_day.getSelectionItem());
                }else{
                    // indexOf works because the stored strings come from the same unpadded lists
                    // that feed the wheels. The day is looked up in the stored month's days, not
                    // in those of the month the wheels showed last.
                    wv_year.setSelection(years.indexOf(startYear));
                    wv_month.setSelection(months.indexOf(startMonth));
                    days = getDayList(Integer.parseInt(startYear),Integer.parseInt(startMonth));
                    wv_day.setWheelData(days);
                    wv_day.setSelection(days.indexOf(startDay));
                }
                break;
            case R.id.rl_end_time:
                // Selecting end shows the end label and its check mark, and hides the start check
                // mark and the end default text.
                isStartSelected = false;
                ViewBinder.gones(view_start_time_check,view_end_time_uncheck,tv_end_time_default);
                ViewBinder.visiables(view_start_time_uncheck,view_end_time_check,tv_end_time);

                if (TextUtils.isEmpty(endYear)){

                    // With no stored end date, the end side takes whatever the wheels show right
                    // now.
                    endYear = (String) wv_year.getSelectionItem();
                    endMonth = (String) wv_month.getSelectionItem();
                    endDay = (String) wv_day.getSelectionItem();
                    ViewBinder.text(tv_end_time,wv_year.getSelectionItem()+"-"+wv_month.getSelectionItem()+"-"+wv_day.getSelectionItem());
                }else{
                    wv_year.setSelection(years.indexOf(endYear));
                    wv_month.setSelection(months.indexOf(endMonth));
                    days = getDayList(Integer.parseInt(endYear),Integer.parseInt(endMonth));
                    wv_day.setWheelData(days);
                    wv_day.setSelection(days.indexOf(endDay));
                }
                break;
        }
    }

    /**
     * 获取年时间
     */
    public List<String> getYearList(){
        // Years run from 2018 through the current year in ascending order, so the current year is
        // the last entry and the list gains one entry each new year.
        Calendar calendar = Calendar.getInstance();
        List<String> yearList = new ArrayList<>();
        for (int i = 2018;i <= calendar.get(Calendar.YEAR);i++){
            yearList.add(""+i);
        }

        return yearList;
    }

    /**
     * 获取显示当前年索引位置
     */
    public int getCurrentYearIndex(){
        // The match is the last entry of getYearList. If the device year is before 2018 the list
        // is empty, the loop never runs and 0 is returned.
        Calendar calendar = Calendar.getInstance();
        List<String> yearList = getYearList();
        for (int i = 0; i < yearList.size(); i++) {
            String year = yearList.get(i);
            if (calendar.get(Calendar.YEAR) == Integer.parseInt(year)){
                return i;
            }
        }
        return 0;
    }
    /**
     * 获取显示当前日索引位置
     */
    public int getCurrentDayIndex(){
        // Today's month's day list runs 1..max in order, so the match sits at day minus one; the
        // 15th, for example, gives index 14.
        Calendar calendar = Calendar.getInstance();
        List<String> dayList = getDayList(calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH)+ 1);
        int currentDay = calendar.get(Calendar.DAY_OF_MONTH);
        for (int i = 0; i < dayList.size(); i++) {
            String day = dayList.get(i);
            if (day.equals(""+currentDay)){
                return i;
            }
        }
        return 0;
    }

    /**
     * 获取显示当前月索引位置
     */
    public int getCurrentMonthIndex(){
        // The month strings are 1..12 in order, so the match sits at month minus one; 0 is
        // returned only if nothing matches.
        Calendar calendar = Calendar.getInstance();
        List<String> monthList = getMonthList();
        for (int i = 0; i < monthList.size(); i++) {
            String month = monthList.get(i);
            if (calendar.get(Calendar.MONTH)+ 1 == Integer.parseInt(month)){
                return i;
            }
        }
        return 0;
    }

    /**
     * 获取月份
     */
    public List<String> getMonthList(){
        // Plain "1".."12" without leading zeros; the indexOf lookups in changeSelectedTime rely on
        // this form.
        List<String> monthList = new ArrayList<>();
        for (int i = 1;i< 13;i++){
            monthList.add(""+i);
        }

        return monthList;
    }

    /**
     * 根据年 月 获取对应的日
     */
    public List<String> getDayList(int year,int month){
        List<String> dayList = new ArrayList<>();

        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, year);
        // month is 1..12 here while Calendar expects 0..11, hence month - 1.
        cal.set(Calendar.MONTH, month - 1);
        cal.set(Calendar.DATE, 1);// 设为当月第一天
        cal.roll(Calendar.DATE, -1);// 日期回滚一天，也就是最后一天
        // roll wraps within the month instead of carrying into the previous one, so rolling back
        // from the 1st lands on the last day: 29 for a leap-year February, 28 otherwise.
        int maxDate = cal.get(Calendar.DATE);
        for (int i = 1;i <= maxDate;i++){
            dayList.add(""+i);
        }

        return dayList;
    }

    /**
     * Draws each row as its list value followed by a localized unit suffix; type picks both the
     * list and the suffix.
     */
    class WheelDateAdapter extends BaseWheelAdapter<String>{
        // 0 年, 1 月, 2 日
        int type = 0;

        public WheelDateAdapter(int type){
            this.type = type;
        }
        @Override
        protected View bindView(int i, View view, ViewGroup viewGroup) {
            // A recycled row view passed in by the wheel is reused, and a new one is inflated only
            // when it is null.
            if (view == null){
                view = layoutInflater.inflate(R.layout.item_wheel_date,null);
            }
            // The shared list field is read when the row is drawn, so after days is replaced the
            // day wheel shows the new month's entries.
            TextView tv_date = view.findViewById(R.id.tv_date);
            switch (type){
                case 0:
                    ViewBinder.text(tv_date,years.get(i)+ResourceUtils.getString(R.string.year));
                    break;
                case 1:
                    ViewBinder.text(tv_date,months.get(i)+ResourceUtils.getString(R.string.month));
                    break;
                case 2:
                    ViewBinder.text(tv_date,days.get(i)+ResourceUtils.getString(R.string.day));
                    break;
            }
            return view;
        }
    }
}
