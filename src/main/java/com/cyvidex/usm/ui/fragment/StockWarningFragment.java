/*
 * Shows a pull-to-refresh list for one of four tabs chosen by the "type" argument: types 0 and 1
 * get an inventory warning adapter, and types 2 and 3 get an apply adapter. Loading goes through a
 * ListPresenter that holds this fragment as its view. refreshData picks the presenter call by
 * type, and the presenter answers through showStockWarnings, showApplies or showApplyHistory, each
 * of which swaps the adapter data and stops the spinner. Data reloads on every onResume and on
 * each pull gesture, and item clicks open ReplenishActivity screens with values taken from the
 * clicked row.
 */
package com.cyvidex.usm.ui.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvidex.usm.R;
import com.cyvidex.usm.adapter.ApplyAdapter;
import com.cyvidex.usm.adapter.InventoryWarningAdapter;
import com.cyvidex.usm.base.BaseFragment;
import com.cyvidex.usm.control.ListPresenter;
import com.cyvidex.usm.dbmodel.CurrentLocationInfo;
import com.cyvidex.usm.models.ApplyListActModel;
import com.cyvidex.usm.models.StockWarningActModel;
import com.cyvidex.usm.presenter.StockAndApplyView;
import com.cyvidex.usm.ui.activity.ReplenishActivity;
import com.cyvidex.usm.utils.ViewBinder;

import java.util.ArrayList;
import java.util.List;

/**
 * Description : 库存预警
 */

public class StockWarningFragment extends BaseFragment implements StockAndApplyView {
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    @BindView(R.id.rv)
    RecyclerView rv;

    /**
     * Only the adapter that matches type is created; the other stays null.
     */
    private InventoryWarningAdapter inventoryWarningAdapter;
    private ApplyAdapter applyAdapter;

    // 0、1 use the stock warning list, 2、3 use the apply list
    private int type = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_refresh_rv;
    }

    /**
     * The type is kept in the arguments under "type" so it is still there when the framework
     * re-creates the fragment.
     */
    public static StockWarningFragment newInstance(int type) {
        StockWarningFragment stockWarningFragment = new StockWarningFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        stockWarningFragment.setArguments(bundle);
        return stockWarningFragment;
    }

    @Override
    protected void initData() {
        initFields();
    }

    private void initFields() {
        rv.setLayoutManager(new LinearLayoutManager(context));

        // The listener is set before the type is read; a pull calls refreshData, which uses
        // whatever type is set at that moment.
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });

        // Without arguments no adapter is created and type stays 0; getInt returns 0 when the key
        // is missing.
        if (getArguments() != null) {
            type = getArguments().getInt("type");

            setupAdapters();
        }
    }

    private void setupAdapters() {
        if (type == 0 || type == 1) {
            inventoryWarningAdapter = new InventoryWarningAdapter(new ArrayList<StockWarningActModel.StockWarningData.CommodityModel>());
            inventoryWarningAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    StockWarningActModel.StockWarningData.CommodityModel commodity =
                            (StockWarningActModel.StockWarningData.CommodityModel) adapter.getItem(position);
                    if (commodity != null) {
                        StockWarningActModel.StockWarningData.CommodityModel.ApplyDealModel applyDeal = commodity.getApplyDeal();
                        if (applyDeal != null) {
                            // Passes the row's id and bar code, a fixed 0, its apply status and
                            // the applied quantity parsed from the apply deal's text.
                            ReplenishActivity.startApplyDetail(activity, commodity.getId(), commodity.getBar_code(), 0,
                                    commodity.getApply_status(),
                                    ViewBinder.parseInt(applyDeal.getApply_number()));
                        } else {
                            // With no apply deal on the row, the quantity falls back to 1.
                            ReplenishActivity.startApplyDetail(activity, commodity.getId(), commodity.getBar_code(), 0,
                                    commodity.getApply_status(),
                                    1);
                        }
                    }
                }
            });
            rv.setAdapter(inventoryWarningAdapter);

            // The adapter shows this hint view whenever its list is empty.
            View view = LayoutInflater.from(context).inflate(R.layout.footer_no_warning, null);
            TextView tvEmptyHint = view.findViewById(R.id.tv_empty_hint);
            ViewBinder.text(tvEmptyHint, "暂无数据");
            inventoryWarningAdapter.setEmptyView(view);
        }

        if (type == 2 || type == 3) {
            applyAdapter = new ApplyAdapter(new ArrayList<ApplyListActModel.ApplyListData.ApplyModel>());
            applyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    ApplyListActModel.ApplyListData.ApplyModel applyModel = applyAdapter.getItem(position);
                    if (applyModel != null) {
                        // Branch locations open the transfer screen by apply id; the head office
                        // opens it by the row's location id and also passes the agree value and
                        // location name.
                        if (!CurrentLocationInfo.isHeadOffice()) {
                            ReplenishActivity.startTransfer(activity, 1,
                                    applyModel.getId(),
                                    applyModel.getBar_code(),
                                    ViewBinder.parseInt(applyModel.getApply_number()),
                                    ViewBinder.parseInt(applyModel.getAgree_number()),
                                    applyModel.getReplenishment_id());
                        } else {
                            ReplenishActivity.startTransferWithLocation(activity, applyModel.getLocation_id(), 1,
                                    applyModel.getBar_code(),
                                    ViewBinder.parseInt(applyModel.getApply_number()),
                                    ViewBinder.parseInt(applyModel.getAgree_number()),
                                    applyModel.getReplenishment_id(),
                                    applyModel.getAgree(),
                                    applyModel.getLocation_name());
                        }

                    }
                }
            });
            rv.setAdapter(applyAdapter);

            View view = LayoutInflater.from(context).inflate(R.layout.footer_no_warning, null);
            TextView tvEmptyHint = view.findViewById(R.id.tv_empty_hint);
            ViewBinder.text(tvEmptyHint, "暂无数据");
            applyAdapter.setEmptyView(view);
        }
    }

    /**
     * Created with the fragment, before any view exists; the presenter calls back into the show
     * methods below.
     */
    ListPresenter presenter = new ListPresenter(this);

    @Override
    public void onResume() {
        super.onResume();

        // Fetches the list again each time the fragment returns to the foreground; the spinner is
        // not started here.
        refreshData();
    }

    private void refreshData() {
        // One call runs per type; a type outside 0 to 3 loads nothing.
        if (type == 0) presenter.loadStockWarnings();
        if (type == 1) presenter.loadApplyList();
        if (type == 2) presenter.loadUnagreedApplies();
        if (type == 3) presenter.loadAgreedApplies();
    }

    @Override
    public void showStockWarnings(List<StockWarningActModel.StockWarningData.CommodityModel> datas) {
        // Replaces the list and then stops the spinner, whether or not a pull started it.
        ViewBinder.setNewDatas(inventoryWarningAdapter, datas);
        ViewBinder.stopRefresh(srl);
    }

    @Override
    public void showApplies(List<ApplyListActModel.ApplyListData.ApplyModel> datas) {
        ViewBinder.setNewDatas(applyAdapter, datas);
        ViewBinder.stopRefresh(srl);
    }

    @Override
    public void showApplyHistory(List<ApplyListActModel.ApplyListData.ApplyModel> datas) {
        // Same handling as showApplies; both feed applyAdapter.
        ViewBinder.setNewDatas(applyAdapter, datas);
        ViewBinder.stopRefresh(srl);
    }
}
