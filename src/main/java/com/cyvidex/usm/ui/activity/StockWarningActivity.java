/*
 * Shows two tabs of StockWarningFragment pages, chosen by the "type" extra passed to start. Type 0
 * uses fragment modes 0 and 1 with replenishment labels; type 1 uses modes 2 and 3 for store
 * requests. Both swiping the ViewPager and tapping a tab set selectedTab and call updateTabStyle.
 * updateTabStyle recolours the labels and shows the indicator image of the selected tab.
 */
package com.cyvidex.usm.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyvidex.usm.R;
import com.cyvidex.usm.base.BaseTitleActivity;
import com.cyvidex.usm.ui.fragment.StockWarningFragment;
import com.cyvidex.usm.utils.ResourceUtils;
import com.cyvidex.usm.utils.ViewBinder;

import java.util.ArrayList;

public class StockWarningActivity extends BaseTitleActivity {
    @BindView(R.id.tv_tag_one_name)
    TextView tv_tag_one_name;
    @BindView(R.id.tv_tag_two_name)
    TextView tv_tag_two_name;
    @BindView(R.id.iv_tag_one)
    ImageView iv_tag_one;
    @BindView(R.id.iv_tag_two)
    ImageView iv_tag_two;
    @BindView(R.id.vp)
    ViewPager vp;


    /**
     * Filled once in initPager and read by TabPagerAdapter; the list order matches tab indexes 0
     * and 1.
     */
    private ArrayList<Fragment> fragments;

    /**
     * Read from the "type" extra; it defaults to 0 when the extra is absent.
     */
    private int tabType;

    /**
     * Launches the screen; type 0 opens the stock warning tabs and type 1 the store request tabs.
     */
    public static void start(Context context,int type) {
        Intent starter = new Intent(context, StockWarningActivity.class);
        starter.putExtra("type",type);
        context.startActivity(starter);
    }

    /**
     * Index of the highlighted tab, kept in step with the pager by both the page listener and the
     * tab clicks.
     */
    private  int selectedTab = 0;//选中的标签
    /**
     * 初始化数据,获取intent携带的数据
     */
    @Override
    public void initData() {
        initPager();
    }

    private void initPager() {
        setLightStatusBar();
        // Any type other than 0 or 1 sets no labels or title and leaves the fragment list empty,
        // so the pager has no pages.
        tabType = getIntent().getIntExtra("type",0);

        if(tabType == 0){//库存预警
            ViewBinder.text(tv_tag_one_name,"申请补货");
            ViewBinder.text(tv_tag_two_name,"申请中");
            setTitleText("库存预警");
        }
        if(tabType == 1){//门店申请
            ViewBinder.text(tv_tag_one_name,"确认发货");
            ViewBinder.text(tv_tag_two_name,"待收货");
            setTitleText("门店补货申请");
        }

        fragments = new ArrayList<>();

        if(tabType ==0){
            fragments.add(StockWarningFragment.newInstance(0));
            fragments.add(StockWarningFragment.newInstance(1));
        }

        if(tabType ==1){
            fragments.add(StockWarningFragment.newInstance(2));
            fragments.add(StockWarningFragment.newInstance(3));
        }

        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
        vp.setAdapter(adapter);
        vp.setCurrentItem(0);
        // The limit equals the fragment count, 2 for either type, so both pages stay loaded when
        // switching.
        vp.setOffscreenPageLimit(fragments.size());
        // Only onPageSelected does anything; it fires both for swipes and for setCurrentItem calls
        // that change the page.
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                selectedTab = position;
                updateTabStyle();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Returns the fragments already held in the list, so each page is created once in initPager.
     */
    class TabPagerAdapter extends FragmentPagerAdapter {
        public TabPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    /**
     * Only indexes 0 and 1 are styled; any other value leaves the tabs unchanged.
     */
    private void updateTabStyle() {
        if (selectedTab == 0) {
            ViewBinder.textColor(tv_tag_one_name, R.color.six_three);
            ViewBinder.textColor(tv_tag_two_name, R.color.six_nine);
            ViewBinder.visiable(iv_tag_one);
            ViewBinder.invisiable(iv_tag_two);
        }
        if (selectedTab == 1) {
            ViewBinder.textColor(tv_tag_one_name, R.color.six_nine);
            ViewBinder.textColor(tv_tag_two_name, R.color.six_three);
            ViewBinder.invisiable(iv_tag_one);
            ViewBinder.visiable(iv_tag_two);
        }
    }

    /**
     * When the page actually changes, onPageSelected also restyles. The direct call to
     * updateTabStyle covers a tap on the tab already shown.
     */
    @OnClick({R.id.ll_tag_one, R.id.ll_tag_two})
    public void onBindClick(View view) {
        switch (view.getId()) {
            case R.id.ll_tag_one: {
                selectedTab = 0;
                vp.setCurrentItem(selectedTab);
            }
            break;
            case R.id.ll_tag_two: {
                selectedTab = 1;
                vp.setCurrentItem(selectedTab);
            }
        }
        updateTabStyle();
    }

    /**
     * activity的标题
     */
    @Override
    public String getTitleText() {
        return ResourceUtils.getString(R.string.stock_warning);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_stock_warning;
    }


}
