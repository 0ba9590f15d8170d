/*
 * Builds the sales-data screen: initData creates the fragments by position, gives them to a
 * FragmentPagerAdapter and keeps the tag colours in step with the selected page. Clicking a tag
 * moves the pager, and the filter entry opens FilterTimeActivity for a result under FILTER_CODE.
 * The public updateXxxTag methods let counts be written from outside, each replacing a tag's text
 * with its label and the count in brackets. The fragments list is shared by the adapter, the
 * offscreen limit and the result handler, so its order must match the tag order.
 */
package com.cyvidex.usm.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyvidex.usm.R;
import com.cyvidex.usm.base.BaseTitleActivity;
import com.cyvidex.usm.ui.fragment.MarketDataFragment;
import com.cyvidex.usm.utils.ResourceUtils;
import com.cyvidex.usm.utils.ViewBinder;

import java.util.ArrayList;
import java.util.List;

/**
 * Sales data: three tags (today's orders, refunds, abnormal orders) with their counts switch a
 * pager of MarketDataFragment pages of order type 0, 1 and 2. The time filter's result is handed
 * to every page.
 */
public class MarketingDataActivity extends BaseTitleActivity {
    /**
     * Request code checked in onActivityResult; results under any other code are ignored there.
     */
    private static final int FILTER_CODE = 1;

    @BindView(R.id.tv_today_order)
    TextView tv_today_order;
    @BindView(R.id.tv_refund_order)
    TextView tv_refund_order;
    @BindView(R.id.tv_abnormal_order)
    TextView tv_abnormal_order;
    @BindView(R.id.vp)
    ViewPager vp;

    /**
     * Index equals pager position; filled once in initData.
     */
    private List<MarketDataFragment> fragments = new ArrayList<>();

    @Override
    public String getTitleText() {
        return ResourceUtils.getString(R.string.marketing_data);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_marketing_data;
    }

    @Override
    public void initData() {
        setLightStatusBar();
        // The count of three must match the three tag views in updateTabStyle and the three tag
        // cases in onBindClick.
        for (int i = 0; i < 3; i++) {
            fragments.add(MarketDataFragment.newInstance(i));
        }
        vp.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Hands back the instance built in the loop above rather than making a new one.
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        // All pages stay alive, so each one loads its count and takes every filter change.
        vp.setOffscreenPageLimit(fragments.size());
        vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateTabStyle(position);
            }
        });
        // Setting the adapter does not fire onPageSelected for the first page, so the first tag is
        // styled here.
        updateTabStyle(0);
    }

    /**
     * Only the tag at position gets six_three; e.g. position 1 colours the refund tag six_three
     * and the other two six_nine.
     */
    private void updateTabStyle(int position) {
        TextView[] tags = {tv_today_order, tv_refund_order, tv_abnormal_order};
        for (int i = 0; i < tags.length; i++) {
            ViewBinder.textColor(tags[i], i == position ? R.color.six_three : R.color.six_nine);
        }
    }

    public void updateTodayOrderTag(String count) {
        // For count "5" the tag shows the today_order label followed by (5); count is concatenated
        // as given, so null would show as (null).
        ViewBinder.text(tv_today_order, ResourceUtils.getString(R.string.today_order) + "(" + count + ")");
    }

    public void updateRefundOrderTag(String count) {
        ViewBinder.text(tv_refund_order, ResourceUtils.getString(R.string.refund_order) + "(" + count + ")");
    }

    public void updateAbnormalOrderTag(String count) {
        ViewBinder.text(tv_abnormal_order, ResourceUtils.getString(R.string.abnormal_order) + "(" + count + ")");
    }

    @OnClick({R.id.tv_today_order, R.id.tv_refund_order, R.id.tv_abnormal_order, R.id.tv_filter})
    public void onBindClick(View view) {
        switch (view.getId()) {
            case R.id.tv_today_order:
                vp.setCurrentItem(0);
                break;
            case R.id.tv_refund_order:
                vp.setCurrentItem(1);
                break;
            case R.id.tv_abnormal_order:
                vp.setCurrentItem(2);
                break;
            case R.id.tv_filter:
                // The chosen range comes back through onActivityResult under FILTER_CODE.
                FilterTimeActivity.start(activity, FILTER_CODE);
                break;
        }
    }

    /**
     * A day range is sent as status "0" with start and end, a month as status "1" with its start.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == FILTER_CODE && resultCode == Activity.RESULT_OK && data != null) {
            // A result without the flag is treated as a day filter.
            boolean isDayFilter = data.getBooleanExtra("isDayFilter", true);
            String start = data.getStringExtra("start_time");
            // A month filter always sends an empty end, whatever the extras hold.
            String end = isDayFilter ? data.getStringExtra("end_time") : "";
            for (MarketDataFragment fragment : fragments) {
                fragment.updateFilter(isDayFilter ? "0" : "1", start, end);
            }
        }
    }
}
