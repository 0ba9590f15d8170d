package com.cyvidex.usm;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.cyvidex.usm.api.Api;
import com.cyvidex.usm.dialog.DatePickerDialog;
import com.cyvidex.usm.dialog.FilterWeekDialog;
import com.cyvidex.usm.dialog.MonthPickerDialog;
import com.cyvidex.usm.models.AllWeeksActModel;
import com.cyvidex.usm.ui.activity.LoginActivity;
import com.simple.http.core.RequestCallback;
import com.wx.wheelview.widget.WheelView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The picker dialogs offered to callers, shown in an activity's support FragmentManager. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1400dp")
public class DialogsTest {
    private Host h;
    private FragmentManager fm;
    private final List<String> chosen = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        h = new Host();
        fm = ((FragmentActivity) h.launch(LoginActivity.class)).getSupportFragmentManager();
    }

    private void wheel(String id, int position) {
        ((WheelView<?>) h.find(id)).setSelection(position);
        h.settle();
    }

    private void confirm() {
        h.tap("tv_confirm");
        assertNull(h.dialog());
    }

    @Test
    public void datePickerReturnsTheChosenDay() {
        DatePickerDialog dialog = DatePickerDialog.getInstance();
        dialog.setOnDateSelectedListener(new DatePickerDialog.OnDateSelectedListener() {
            @Override
            public void onDateSelected(String year, String month, String day) {
                chosen.addAll(Arrays.asList(year, month, day));
            }
        });
        dialog.show(fm, "date");
        h.settle();
        assertNotNull(h.dialog());
        wheel("wv_year", 2);
        // February of 2020 has 29 days: the day list follows the month.
        wheel("wv_month", 1);
        wheel("wv_day", 28);
        confirm();
        // It opens again on that day; in 2019 February ends on the 28th.
        dialog.show(fm, "date");
        h.settle();
        wheel("wv_year", 1);
        confirm();
        assertEquals(Arrays.asList("2020", "2", "29", "2019", "2", "28"), chosen);
    }

    @Test
    public void monthPickerReturnsTheChosenMonth() {
        MonthPickerDialog dialog = MonthPickerDialog.getInstance();
        dialog.setOnMonthSelectedListener(new MonthPickerDialog.OnMonthSelectedListener() {
            @Override
            public void onMonthSelected(String year, String month) {
                chosen.addAll(Arrays.asList(year, month));
            }
        });
        dialog.show(fm, "month");
        h.settle();
        assertNotNull(h.dialog());
        wheel("wv_year", 0);
        wheel("wv_month", 2);
        confirm();
        assertEquals(Arrays.asList("2018", "3"), chosen);
    }

    @Test
    public void weekDialogOffersTheServersWeeksAndReturnsOne() {
        final List<String> weeks = new ArrayList<>();
        Api.getWeekList("1", "", new RequestCallback<AllWeeksActModel>() {
            @Override
            public void onSuccess(String response, AllWeeksActModel data) {
                weeks.addAll(Arrays.asList(data.getData().getWeekList()));
            }
        });
        h.settle();
        assertTrue(weeks.size() > 0);
        String last = weeks.get(weeks.size() - 1);

        FilterWeekDialog dialog = FilterWeekDialog.getInstance();
        dialog.setWeeks(weeks);
        dialog.setOnWeekSelectedListener(new FilterWeekDialog.OnWeekSelectedListener() {
            @Override
            public void onWeekSelected(String startTime, String endTime) {
                chosen.add(startTime + "~" + endTime);
            }
        });
        // Without a preselected week the last one is chosen; a preselected week opens selected.
        dialog.show(fm, "week");
        h.settle();
        assertNotNull(h.dialog());
        confirm();
        dialog.setSelectedWeek(weeks.get(0));
        dialog.show(fm, "week");
        h.settle();
        confirm();
        assertEquals(Arrays.asList(last, weeks.get(0)), chosen);
    }
}
