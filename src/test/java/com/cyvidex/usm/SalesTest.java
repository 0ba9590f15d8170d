/*
 * Checks the sales-data screen as the north account sees it: counts per order kind, the order
 * lists on its pages, the order detail, and the time filter. setUp builds this month's and today's
 * strings in the unpadded year-month-day form the screens show, so the comparisons hold on any
 * date. filter opens FilterTimeActivity, runs the test's choices inside it, confirms and returns
 * that activity's result intent. Assertions can then check both the intent and the counts the
 * sales screen reloads from it.
 */
package com.cyvidex.usm;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.cyvidex.usm.models.LocationOrderListActModel.LocationOrderListData.RefundOrderModel;
import com.cyvidex.usm.ui.activity.FilterTimeActivity;
import com.cyvidex.usm.ui.activity.MarketingDataActivity;
import com.cyvidex.usm.ui.activity.OrderDetailActivity;
import com.wx.wheelview.widget.WheelView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sales data, order detail and the time filter, as the store account north sees them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1400dp")
public class SalesTest {
    private Host h;
    private String today;
    private String month;

    @Before
    public void setUp() throws Exception {
        h = new Host();
        Calendar c = Calendar.getInstance();
        // Calendar.MONTH is zero-based, hence the +1. Numbers are not zero-padded: month index 2
        // and day 5 give year-3 and year-3-5.
        month = c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1);
        today = month + "-" + c.get(Calendar.DAY_OF_MONTH);
    }

    /** Home's sales card, logged in as the North Store account. */
    private void openSales() {
        h.login("north", "north123");
        h.tap("cv");
        assertTrue(h.top() instanceof MarketingDataActivity);
    }


    /** The order list of page i (0 today's, 1 refunds, 2 abnormal). */
    private RecyclerView page(int i) {
        // The page index is the index in the fragment manager's list, so it relies on the pages
        // being added in page order. The fragment's view must already exist.
        return ((FragmentActivity) h.top()).getSupportFragmentManager().getFragments().get(i).getView().findViewById(R.id.rv);
    }

    /** Opens the time filter, lets the test choose, confirms and returns the filter's result. */
    private Intent filter(Runnable choose) {
        h.tap("tv_filter");
        // The filter activity is kept before confirming, because the top activity changes
        // afterwards. Its shadow still holds the result code and intent.
        Activity filter = h.top();
        assertTrue(filter instanceof FilterTimeActivity);
        choose.run();
        h.tap("btn_confirm");
        assertTrue(h.top() instanceof MarketingDataActivity);
        assertEquals(Activity.RESULT_OK, shadowOf(filter).getResultCode());
        return shadowOf(filter).getResultIntent();
    }

    private void wheel(String id, int position) {
        ((WheelView<?>) h.find(id)).setSelection(position);
        h.settle();
    }

    @Test
    public void salesDataCountsEachKindOfOrderAndOpensOne() {
        openSales();
        // North Store today: orders 1 and 2 paid, 4 refunded, 5 abnormal.
        assertEquals("当日订单(2)", h.text("tv_today_order"));
        assertEquals("退货记录(1)", h.text("tv_refund_order"));
        assertEquals("异常记录(1)", h.text("tv_abnormal_order"));
        RecyclerView today = page(0);
        assertEquals(2, today.getAdapter().getItemCount());
        assertEquals(1, page(1).getAdapter().getItemCount());
        // getChildAt gives the laid-out rows in adapter order, so child 0 is the first order and
        // child 1 the second.
        assertEquals("支付于微信", ((TextView) today.getChildAt(0).findViewById(R.id.tv_pay_method)).getText().toString());
        assertEquals("¥25.50", ((TextView) today.getChildAt(1).findViewById(R.id.tv_price)).getText().toString());

        h.tap(today.getChildAt(1));
        assertTrue(h.top() instanceof OrderDetailActivity);
        assertEquals("¥25.50", h.text("tv_total_price"));
    }

    @Test
    public void orderDetailShowsItemsTotalsAndPayMethod() {
        openSales();
        h.tap(page(0).getChildAt(0));
        assertTrue(h.top() instanceof OrderDetailActivity);
        // Order 1: 2 x Mineral Water at 2.00 and 1 x Potato Chips at 6.00, paid by WeChat.
        assertEquals("North Store", h.text("tv_location_name"));
        assertEquals("总计购买了3个商品", h.text("tv_num"));
        assertEquals("¥10.00", h.text("tv_total_price"));
        assertEquals("微信", h.text("tv_pay_method"));
        RecyclerView items = (RecyclerView) h.find("rv");
        assertEquals(2, items.getAdapter().getItemCount());
        assertEquals("Mineral Water", ((TextView) items.getChildAt(0).findViewById(R.id.tv_good_name)).getText().toString());
        assertEquals("x2", ((TextView) items.getChildAt(0).findViewById(R.id.tv_good_num)).getText().toString());
    }

    @Test
    public void payMethodWithoutAKnownCodeReadsOnline() {
        // Both an empty code and "10" must show the same online-payment text.
        for (String code : new String[]{"", "10"}) {
            RefundOrderModel order = new RefundOrderModel();
            order.setPay_type(code);
            // The detail screen is launched directly with a new RefundOrderModel in the "model"
            // extra, so only pay_type is set on the order.
            h.launch(new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra("model", order));
            assertEquals("在线支付", h.text("tv_pay_method"));
        }
    }

    @Test
    public void timeFilterResetsAndReturnsTheChosenDay() {
        openSales();
        Intent result = filter(new Runnable() {
            @Override
            public void run() {
                // Day position 0 is the 1st, so the start becomes the 1st of this month.
                wheel("wv_day", 0);
                assertEquals(month + "-1", h.text("tv_start_time"));
                // A start on January 31st keeps its day after the end has moved to February.
                wheel("wv_month", 0);
                wheel("wv_day", 30);
                h.tap("rl_end_time");
                wheel("wv_month", 1);
                h.tap("rl_start_time");
                assertEquals(month.split("-")[0] + "-1-31", h.text("tv_start_time"));
                // Reset brings the start back to today, so the result is a day filter from today
                // to today and the count stays at the unfiltered 2.
                h.tap("btn_reset_time");
                assertEquals(today, h.text("tv_start_time"));
            }
        });
        assertTrue(result.getBooleanExtra("isDayFilter", false));
        assertEquals(today, result.getStringExtra("start_time"));
        assertEquals(today, result.getStringExtra("end_time"));
        assertEquals("当日订单(2)", h.text("tv_today_order"));
    }

    @Test
    public void filterByDayRangeOrMonthReloadsTheCounts() {
        openSales();
        // Order 3 was paid earlier this month (5 days ago, or on the 1st): the 1st to today holds it.
        Intent range = filter(new Runnable() {
            @Override
            public void run() {
                // The start's day wheel is set to position 0, the 1st. The end is only opened, and
                // keeps today.
                h.tap("rl_start_time");
                wheel("wv_day", 0);
                h.tap("rl_end_time");
                assertEquals(today, h.text("tv_end_time"));
            }
        });
        assertEquals(month + "-1", range.getStringExtra("start_time"));
        assertEquals(today, range.getStringExtra("end_time"));
        assertEquals("当日订单(3)", h.text("tv_today_order"));
        assertEquals(3, page(0).getAdapter().getItemCount());

        Intent byMonth = filter(new Runnable() {
            @Override
            public void run() {
                // tv_filter_month switches the filter to month mode, which starts at the current
                // month.
                h.tap("tv_filter_month");
                assertEquals(month, h.text("tv_current_month"));
            }
        });
        // The default of true means a missing extra would fail this check, so it proves the extra
        // is explicitly false.
        assertFalse(byMonth.getBooleanExtra("isDayFilter", true));
        assertEquals(month, byMonth.getStringExtra("start_time"));
        assertEquals("当日订单(3)", h.text("tv_today_order"));
        assertEquals("退货记录(1)", h.text("tv_refund_order"));
    }
}
