/*
 * Shows products by category. Each category from the server becomes a tab in the TabLayout and a
 * GoodListFragment page in the ViewPager. initData shows the shop name and id from
 * CurrentLocationInfo, links tabs and pages so each follows the other, and calls loadGoodTypes.
 * loadGoodTypes asks for the shop's categories, or the supplier's when no shop id is set, and
 * rebuilds tabs and pages. Picking another shop in the location dialog repeats that load.
 * goodListFragments backs the pager adapter and must stay in step with the tabs by index.
 */
package com.cyvidex.usm.ui.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.simple.http.core.RequestCallback;
import com.cyvidex.usm.R;
import com.cyvidex.usm.api.Api;
import com.cyvidex.usm.base.BaseActivity;
import com.cyvidex.usm.dbmodel.CurrentLocationInfo;
import com.cyvidex.usm.dbmodel.Location;
import com.cyvidex.usm.dbmodel.SupplierInfo;
import com.cyvidex.usm.dbmodel.UserInfo;
import com.cyvidex.usm.dialog.DialogUtils;
import com.cyvidex.usm.models.GoodTypeActModel;
import com.cyvidex.usm.ui.fragment.GoodListFragment;
import com.cyvidex.usm.utils.ViewBinder;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品列表
 */

public class ProductListActivity extends BaseActivity {

    @BindView(R.id.tv_location_name)
    TextView tv_location_name;
    @BindView(R.id.tl)
    TabLayout tl;
    @BindView(R.id.vp)
    ViewPager vp;
    /**
     * Pages by tab index: entry i belongs to tab i, because the load callbacks add a tab and its
     * fragment together.
     */
    private List<GoodListFragment> goodListFragments = new ArrayList<>();
    private ProductPagerAdapter pagerAdapter;
    /**
     * Shop id for requests, fragments and search; an empty value selects the supplier category
     * request.
     */
    private String locationId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_product_list;
    }

    @Override
    public void initData() {
        setLightStatusBar();
        initBindings();
    }

    private void initBindings() {
        ViewBinder.text(tv_location_name, CurrentLocationInfo.getLocationName());
        locationId = CurrentLocationInfo.getLocationId();
        // Selecting a tab gives it a larger, darker title and shows its tag, then moves the pager.
        // Each tab needs a custom view with iv_tab_tag and tv_tab_title, or getCustomView here
        // gives null.
        tl.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                ImageView iv_tab_tag = view.findViewById(R.id.iv_tab_tag);
                TextView tv_tab_title = view.findViewById(R.id.tv_tab_title);
                tv_tab_title.setTextSize(15f);
                tv_tab_title.setTextColor(getResources().getColor(R.color.six_three));
                ViewBinder.visiable(iv_tab_tag);
                vp.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Restores the unselected style: smaller, lighter title and the tag hidden.
                View view = tab.getCustomView();
                ImageView iv_tab_tag = view.findViewById(R.id.iv_tab_tag);
                TextView tv_tab_title = view.findViewById(R.id.tv_tab_title);
                tv_tab_title.setTextSize(14f);
                tv_tab_title.setTextColor(getResources().getColor(R.color.six_nine));
                ViewBinder.invisiable(iv_tab_tag);

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Must be created before loadGoodTypes, which calls notifyDataSetChanged on it straight
        // away.
        pagerAdapter = new ProductPagerAdapter(getSupportFragmentManager());
        vp.setAdapter(pagerAdapter);
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // A swipe moves the tab strip. select() then fires onTabSelected, which sets the
                // pager to the page it already shows.
                tl.setScrollPosition(position, 0, true);
                tl.getTabAt(position).select();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        loadGoodTypes();

    }

    //更新
    private void loadGoodTypes() {
        // Reloading starts from nothing: old fragments and tabs are dropped before the new
        // category request is sent, and the pager is told at once.
        goodListFragments.clear();
        pagerAdapter.notifyDataSetChanged();
        tl.removeAllTabs();
        // An empty or null locationId means no shop is chosen, so categories come from the
        // supplier held in SupplierInfo instead.
        if (!TextUtils.isEmpty(locationId)) {
            Api.getGoodTypes(locationId, new RequestCallback<GoodTypeActModel>() {
                @Override
                public void onSuccess(String json, GoodTypeActModel response) {
                    // A reply to an earlier pick that came first is replaced, not added to.
                    goodListFragments.clear();
                    tl.removeAllTabs();
                    // On a failed reply or empty data, tabs and pages stay cleared.
                    if (response.isOk()) {
                        GoodTypeActModel.GoodTypeData data = response.getData();
                        if (data != null) {
                            List<GoodTypeActModel.GoodTypeData.GoodTypeModel> goodTypes = data.getRes();
                            if (goodTypes != null && goodTypes.size() > 0) {
                                for (int i = 0; i < goodTypes.size(); i++) {
                                    GoodTypeActModel.GoodTypeData.GoodTypeModel goodType = goodTypes.get(i);
                                    TabLayout.Tab tab = tl.newTab();
                                    View viewTab = View.inflate(context, R.layout.item_tab, null);
                                    ImageView iv_tab_tag = viewTab.findViewById(R.id.iv_tab_tag);
                                    TextView tv_tab_title = viewTab.findViewById(R.id.tv_tab_title);
                                    tv_tab_title.setText(goodType.getName());
                                    //首次选中
                                    if (i == 0) {
                                        tv_tab_title.setTextSize(15f);
                                        tv_tab_title.setTextColor(getResources().getColor(R.color.six_three));
                                        iv_tab_tag.setVisibility(View.VISIBLE);
                                    }
                                    tab.setCustomView(viewTab); // 自定义Tab
                                    tl.addTab(tab);
                                    goodListFragments.add(GoodListFragment.newInstance(locationId, goodType.getId()));
                                }
                            }

                        }
                    }
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    pagerAdapter.notifyDataSetChanged();
                    // With the page count as the offscreen limit, every category page is kept
                    // around, e.g. 5 categories allow 5 pages on each side of the current one.
                    // ViewPager raises a limit below 1, including 0 for no pages, to 1.
                    vp.setOffscreenPageLimit(goodListFragments.size());
                    // Each reload returns to the first category, the same tab 0 that was styled as
                    // selected.
                    if (goodListFragments.size() > 0) {
                        vp.setCurrentItem(0);
                    }
                }
            });
        } else {
            // Same handling as the shop branch above, but the request is made by supplier id.
            Api.getSupplierGoodTypes(SupplierInfo.getInstance().getSupplier_id(), new RequestCallback<GoodTypeActModel>() {
                @Override
                public void onSuccess(String json, GoodTypeActModel response) {
                    // A reply to an earlier pick that came first is replaced, not added to.
                    goodListFragments.clear();
                    tl.removeAllTabs();
                    if (response.isOk()) {
                        GoodTypeActModel.GoodTypeData data = response.getData();
                        if (data != null) {
                            List<GoodTypeActModel.GoodTypeData.GoodTypeModel> goodTypes = data.getRes();
                            if (goodTypes != null && goodTypes.size() > 0) {
                                for (int i = 0; i < goodTypes.size(); i++) {
                                    GoodTypeActModel.GoodTypeData.GoodTypeModel goodType = goodTypes.get(i);
                                    TabLayout.Tab tab = tl.newTab();
                                    View viewTab = View.inflate(context, R.layout.item_tab, null);
                                    ImageView iv_tab_tag = viewTab.findViewById(R.id.iv_tab_tag);
                                    TextView tv_tab_title = viewTab.findViewById(R.id.tv_tab_title);
                                    tv_tab_title.setText(goodType.getName());
                                    if (i == 0) {
                                        tv_tab_title.setTextSize(15f);
                                        tv_tab_title.setTextColor(getResources().getColor(R.color.six_three));
                                        iv_tab_tag.setVisibility(View.VISIBLE);
                                    }
                                    tab.setCustomView(viewTab); // 自定义Tab
                                    tl.addTab(tab);
                                    // In this branch locationId is empty, so each fragment gets
                                    // only the category id and an empty shop id.
                                    goodListFragments.add(GoodListFragment.newInstance(locationId, goodType.getId()));
                                }
                            }

                        }
                    }
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    pagerAdapter.notifyDataSetChanged();
                    vp.setOffscreenPageLimit(goodListFragments.size());
                    if (goodListFragments.size() > 0) {
                        vp.setCurrentItem(0);
                    }
                }
            });
        }
    }

    @OnClick({R.id.tv_location_name, R.id.rl_back, R.id.ib_search})
    public void onBindClick(View v) {
        switch (v.getId()) {
            case R.id.tv_location_name:
                // The current locationId is passed as the preselected value.
                DialogUtils.showLocationPicker(context, "选择门店", locationId, UserInfo.getLocation_Id(), false, new DialogUtils.OnLocationSelectedListener() {
                    @Override
                    public void onLocationSelected(Location location) {
                        ViewBinder.text(tv_location_name, location.getLocation_name());
                        // locationId is replaced before the reload, so the request, the new
                        // fragments and later searches all use the new shop.
                        locationId = location.getLocation_id();
                        loadGoodTypes();
                    }
                });
                break;
            case R.id.rl_back:
                finish();
                break;
            case R.id.ib_search:
                // isAll is true exactly when no shop id is set.
                boolean isAll = TextUtils.isEmpty(locationId);
                CommoditySearchActivity.start(activity, 1, isAll, locationId, "", "", "");

                break;
            default:
                break;
        }
    }

    /**
     * Reads pages straight from goodListFragments, so the list must be updated before
     * notifyDataSetChanged is called.
     */
    class ProductPagerAdapter extends FragmentStatePagerAdapter {

        public ProductPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return goodListFragments.get(position);
        }

        @Override
        public int getCount() {
            return goodListFragments.size();
        }

        /**
         * POSITION_NONE makes the pager drop and recreate every page on notifyDataSetChanged, so a
         * reload shows the new category fragments instead of keeping old ones at the same
         * positions.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }
}
