/*
 * Shows a pull-to-refresh list of apply records and opens a replenish screen for the tapped
 * record. A StockPresenter built with this activity as its view loads the list on every resume and
 * on every swipe. The list arrives in showApplies, which replaces the adapter data and stops the
 * refresh spinner. Which ReplenishActivity entry is used depends on whether the current location
 * is the head office.
 */
package com.cyvidex.usm.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvidex.usm.R;
import com.cyvidex.usm.presenter.StockWarningView;
import com.cyvidex.usm.adapter.ApplyAdapter;
import com.cyvidex.usm.base.BaseTitleActivity;
import com.cyvidex.usm.control.StockPresenter;
import com.cyvidex.usm.dbmodel.CurrentLocationInfo;
import com.cyvidex.usm.models.ApplyListActModel;
import com.cyvidex.usm.models.StockWarningActModel;
import com.cyvidex.usm.utils.ViewBinder;

import java.util.ArrayList;
import java.util.List;

public class ApplyListActivity extends BaseTitleActivity implements StockWarningView {

    @BindView(R.id.srl)
    SwipeRefreshLayout srl;

    @BindView(R.id.rv)
    RecyclerView rv;

    /**
     * Built at field initialisation with this activity as its StockWarningView, so the presenter
     * is ready before initData or onResume run.
     */
    private StockPresenter presenter = new StockPresenter(this);

    private ApplyAdapter adapter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, ApplyListActivity.class));
    }

    @Override
    public String getTitleText() {
        return "\u7533\u8bf7\u5217\u8868";
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_refresh_rv;
    }

    @Override
    public void initData() {
        setLightStatusBar();
        setupViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than only in initData refreshes the list each time the screen comes
        // back to the front, for example after returning from ReplenishActivity.
        presenter.loadApplyList();
    }

    private void setupViews() {
        rv.setLayoutManager(new LinearLayoutManager(context));
        adapter = new ApplyAdapter(new ArrayList<>());

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads through the outer adapter field because the listener's own parameter has
                // the same name; the null check covers getItem returning nothing for the position.
                ApplyListActModel.ApplyListData.ApplyModel applyModel = ApplyListActivity.this.adapter.getItem(position);
                if(applyModel != null){
                    //跳转到配货单页面

                    if(!CurrentLocationInfo.isHeadOffice()){
                        // Outside the head office the record's id is passed and no location; the
                        // quantity strings are turned into ints with ViewBinder.parseInt.
                        ReplenishActivity.startTransfer(activity, 1, applyModel.getId(),applyModel.getBar_code(),
                                ViewBinder.parseInt(applyModel.getApply_number()),
                                ViewBinder.parseInt(applyModel.getAgree_number()),
                                applyModel.getReplenishment_id());
                    }else{
                        // At the head office the record's own location id and name and its agree
                        // value are passed instead of the record id.
                        ReplenishActivity.startTransferWithLocation(activity,applyModel.getLocation_id(), 1, applyModel.getBar_code(),
                                ViewBinder.parseInt(applyModel.getApply_number()),
                                ViewBinder.parseInt(applyModel.getAgree_number()),
                                applyModel.getReplenishment_id(),
                                applyModel.getAgree(),
                                applyModel.getLocation_name());
                    }
                }

            }
        });
        // Inflated with no parent because the adapter attaches it; BaseQuickAdapter shows it in
        // place of rows while the data is empty.
        View emptyView = LayoutInflater.from(context).inflate(R.layout.layout_empty_view, null);

        adapter.setEmptyView(emptyView);

        rv.setAdapter(adapter);

        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.loadApplyList();
            }
        });

        // Shows the spinner at once so the first load, started from onResume, appears in progress
        // until showApplies stops it.
        ViewBinder.startRefresh(srl);

    }

    /**
     * This list does not switch location, so this stays a no-op.
     */
    @Override
    public void onLocationChanged(boolean isHeadOffice) {

    }

    @Override
    public void showApplies(List<ApplyListActModel.ApplyListData.ApplyModel> applyModels) {
        ViewBinder.setNewDatas(adapter,applyModels);
        ViewBinder.stopRefresh(srl);
    }

    @Override
    public void showStockWarnings(List<StockWarningActModel.StockWarningData.CommodityModel> commodities) {

    }
}
