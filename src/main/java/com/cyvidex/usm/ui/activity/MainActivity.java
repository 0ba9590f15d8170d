/*
 * Drives the home screen. It shows the current location's name, a short list of stock warnings and
 * a short list of replenishment applications, and switches between a store layout and a head
 * office layout. The constructor creates a StockPresenter bound to this activity; refreshData asks
 * it to load both lists, and results come back through showStockWarnings and showApplies, which
 * fill the two adapters and end the pull-to-refresh spinner. initBindings must run before any
 * refresh because it creates the adapters and homeController those paths use. onLocationChanged
 * re-applies the location-dependent layout and reloads everything.
 */
package com.cyvidex.usm.ui.activity;

import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvidex.usm.R;
import com.cyvidex.usm.presenter.StockWarningView;
import com.cyvidex.usm.adapter.ApplyAdapter;
import com.cyvidex.usm.adapter.InventoryWarningAdapter;
import com.cyvidex.usm.base.BaseActivity;
import com.cyvidex.usm.control.StockPresenter;
import com.cyvidex.usm.holder.HomeController;
import com.cyvidex.usm.dbmodel.CurrentLocationInfo;
import com.cyvidex.usm.models.ApplyListActModel;
import com.cyvidex.usm.models.StockWarningActModel;
import com.cyvidex.usm.utils.MyItemAnimator;
import com.cyvidex.usm.utils.ResourceUtils;
import com.cyvidex.usm.utils.ToastUtil;
import com.cyvidex.usm.utils.ViewBinder;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity implements StockWarningView {

    @BindView(R.id.nsv)
    NestedScrollView nsv;
    @BindView(R.id.tv_sm_name)
    TextView tv_sm_name;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.rv2)
    RecyclerView rv2;

    @BindView(R.id.tv_stock_warning_num)
    TextView tv_stock_warning_num;
    @BindView(R.id.tv_apply_num)
    TextView tv_apply_num;
    @BindView(R.id.tv_list_tag)
    TextView tv_list_tag;
    @BindView(R.id.cl_live)
    ConstraintLayout cl_live;
    @BindView(R.id.rl_stock_warning)
    RelativeLayout rl_stock_warning;

    private StockPresenter presenter;
    private HomeController homeController;

    private InventoryWarningAdapter stockWarningAdapter;
    private ApplyAdapter applyAdapter;

    public MainActivity() {
        // Because it is created in the constructor, the presenter exists before any lifecycle
        // callback and holds this activity as its view.
        presenter = new StockPresenter(MainActivity.this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initData() {
        exitOnBack = true;
        setLightStatusBar();
        initBindings();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This reloads on every resume. It relies on initBindings having already created
        // homeController.
        refreshData();
    }

    private void initBindings() {
        // The spinner is started here so the first load, triggered from onResume, shows progress;
        // the show methods stop it.
        ViewBinder.startRefresh(srl);
        ViewBinder.text(tv_sm_name, CurrentLocationInfo.getLocationName());
        // Head office hides the warning section (cl_live, rl_stock_warning, rv) and lists store
        // replenishment applications instead. onLocationChanged repeats this branch, so keep the
        // two in sync.
        if (CurrentLocationInfo.isHeadOffice()) {
            ViewBinder.text(tv_list_tag, "门店补货申请");
            ViewBinder.gones(cl_live, rl_stock_warning, rv);
        } else {
            ViewBinder.text(tv_list_tag, "申请列表");
            ViewBinder.visiables(cl_live, rl_stock_warning, rv);
        }

        // The list cannot scroll vertically itself and nested scrolling is turned off, so the
        // surrounding NestedScrollView does all the page scrolling.
        rv.setLayoutManager(new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rv.setHasFixedSize(true);
        rv.setNestedScrollingEnabled(false);
        rv.setFocusable(false);
        ((SimpleItemAnimator) rv.getItemAnimator()).setSupportsChangeAnimations(false);
        rv.setItemAnimator(new MyItemAnimator());

        rv2.setLayoutManager(new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rv2.setHasFixedSize(true);
        rv2.setNestedScrollingEnabled(false);
        rv2.setFocusable(false);
        ((SimpleItemAnimator) rv2.getItemAnimator()).setSupportsChangeAnimations(false);
        rv2.setItemAnimator(new MyItemAnimator());

        // Both adapters start with empty lists and are filled later by showStockWarnings and
        // showApplies.
        stockWarningAdapter = new InventoryWarningAdapter(new ArrayList<StockWarningActModel.StockWarningData.CommodityModel>());
        stockWarningAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                StockWarningActModel.StockWarningData.CommodityModel item = (StockWarningActModel.StockWarningData.CommodityModel) adapter.getItem(position);
                if (item != null) {
                    StockWarningActModel.StockWarningData.CommodityModel.ApplyDealModel applyDealModel = item.getApplyDeal();
                    // The requested quantity comes from the existing apply deal when there is one,
                    // otherwise 1. For example, apply_number "3" passes 3 and a missing deal
                    // passes 1.
                    if (applyDealModel != null) {
                        ReplenishActivity.startApplyDetail(activity, item.getId(), item.getBar_code(), 0, item.getApply_status(), ViewBinder.parseInt(applyDealModel.getApply_number()));
                    } else {
                        ReplenishActivity.startApplyDetail(activity, item.getId(), item.getBar_code(), 0, item.getApply_status(), 1);
                    }
                }
            }
        });
        rv.setAdapter(stockWarningAdapter);

        applyAdapter = new ApplyAdapter(new ArrayList<ApplyListActModel.ApplyListData.ApplyModel>());
        applyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ApplyListActModel.ApplyListData.ApplyModel applyModel = applyAdapter.getItem(position);
                if (applyModel != null) {
                    // A store opens the transfer by application id. Head office opens it by the
                    // applying store's location id and also passes the agree value and location
                    // name, so the two branches read different fields of the same model.
                    if (!CurrentLocationInfo.isHeadOffice()) {
                        ReplenishActivity.startTransfer(activity, 1, applyModel.getId(), applyModel.getBar_code(), ViewBinder.parseInt(applyModel.getApply_number()),
                                ViewBinder.parseInt(applyModel.getAgree_number()), applyModel.getReplenishment_id());
                    } else {
                        ReplenishActivity.startTransferWithLocation(activity, applyModel.getLocation_id(), 1, applyModel.getBar_code(), ViewBinder.parseInt(applyModel.getApply_number()),
                                ViewBinder.parseInt(applyModel.getAgree_number()), applyModel.getReplenishment_id(), applyModel.getAgree(),applyModel.getLocation_name());
                    }
                }
            }
        });
        rv2.setAdapter(applyAdapter);

        // Pull-to-refresh runs the same reload as onResume.
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });

        // homeController must exist before refreshData runs, since refreshData calls it without a
        // null check.
        homeController = new HomeController(nsv);

        // Each adapter gets its own inflated empty view because one View can have only one parent.
        // Inflating with a null root drops the layout root's layout params.
        View stockWarningEmptyView = LayoutInflater.from(context).inflate(R.layout.footer_no_warning, null);
        TextView emptyTipTv = stockWarningEmptyView.findViewById(R.id.tv_empty_hint);
        ViewBinder.text(emptyTipTv, "暂无数据");
        stockWarningAdapter.setEmptyView(stockWarningEmptyView);

        View applyEmptyView = LayoutInflater.from(context).inflate(R.layout.footer_no_warning, null);
        TextView applyEmptyTv = applyEmptyView.findViewById(R.id.tv_empty_hint);
        ViewBinder.text(applyEmptyTv, "暂无数据");
        applyAdapter.setEmptyView(applyEmptyView);
    }

    @Override
    public void onLocationChanged(boolean isHeadOffice) {
        ViewBinder.text(tv_sm_name, CurrentLocationInfo.getLocationName());
        // fling(0) stops any fling in progress so it does not override the smooth scroll back to
        // the top.
        nsv.fling(0);
        nsv.smoothScrollTo(0, 0);
        // Here the branch reads the isHeadOffice argument rather than CurrentLocationInfo.
        if (isHeadOffice) {
            ViewBinder.text(tv_list_tag, "门店补货申请");
            ViewBinder.gones(cl_live, rl_stock_warning, rv);
        } else {
            ViewBinder.text(tv_list_tag, "申请列表");
            ViewBinder.visiables(cl_live, rl_stock_warning, rv);
        }
        ToastUtil.showToast(ResourceUtils.getString(R.string.location_switch_success));
        refreshData();
    }

    @Override
    public void showStockWarnings(final List<StockWarningActModel.StockWarningData.CommodityModel> warnings) {
        // Expects a non-null list. The count shows the full size while the adapter gets at most
        // two rows: with five warnings the label reads (5) and only items 0 and 1 are listed.
        ViewBinder.text(tv_stock_warning_num, "(" + warnings.size() + ")");
        // Only the adapter update is posted to the UI thread; the label and stopRefresh run on the
        // calling thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // only the first two entries are listed here
                if (warnings.size() <= 2) {
                    ViewBinder.setNewDatas(stockWarningAdapter, warnings);
                } else {
                    List<StockWarningActModel.StockWarningData.CommodityModel> front = new ArrayList<>();
                    front.add(0, warnings.get(0));
                    front.add(1, warnings.get(1));
                    ViewBinder.setNewDatas(stockWarningAdapter, front);
                }
            }
        });
        // Whichever of the two results arrives first stops the spinner.
        ViewBinder.stopRefresh(srl);
    }

    @Override
    public void showApplies(final List<ApplyListActModel.ApplyListData.ApplyModel> applies) {
        // Same rule as showStockWarnings. Three applications give (3) with the first two shown,
        // and an empty list gives (0) with the adapter's empty view.
        ViewBinder.text(tv_apply_num, "(" + applies.size() + ")");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // only the first two entries are listed here
                if (applies.size() <= 2) {
                    ViewBinder.setNewDatas(applyAdapter, applies);
                } else {
                    List<ApplyListActModel.ApplyListData.ApplyModel> front = new ArrayList<>();
                    front.add(0, applies.get(0));
                    front.add(1, applies.get(1));
                    ViewBinder.setNewDatas(applyAdapter, front);
                }
            }
        });
        ViewBinder.stopRefresh(srl);
    }

    /**
     * Reloads warnings, applications and HomeController data. It is called from onResume,
     * pull-to-refresh and onLocationChanged.
     */
    private void refreshData() {
        // Both loads are started one after the other, and their results come back through
        // showStockWarnings and showApplies.
        presenter.loadStockWarnings();
        presenter.loadApplyList();
        homeController.refreshData();
    }

    /**
     * One handler serves the three clicked ids; the ib_scan case only shows a toast and opens
     * nothing.
     */
    @OnClick({R.id.tv_sm_name, R.id.ib_personal , R.id.ib_scan})
    public void onBindClick(View view) {
        switch (view.getId()) {
            case R.id.tv_sm_name:
                presenter.chooseLocation(context);
                break;
            case R.id.ib_personal:
                startActivity(new Intent(context, MineActivity.class));
                break;

            case R.id.ib_scan:
                ToastUtil.showToast("敬请期待");
                break;
        }
    }
}
