/*
 * Shows a pull-to-refresh list of goods for one deal, in one of two modes fixed when the view is
 * set up: a location mode when a non-empty location id was passed in, and a supplier mode
 * otherwise. newInstance stores both ids in the arguments, and initData reads them back. initData
 * then builds the one adapter that matches the mode, sends item clicks to the goods detail screen
 * and starts the first load. loadData empties the backing lists, sends the request for the current
 * mode, appends the result in onSuccess and redraws the adapter in onFinish. Each adapter is built
 * on its list field, so filling that list is what fills the screen.
 */
package com.cyvidex.usm.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.simple.http.core.RequestCallback;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvidex.usm.R;
import com.cyvidex.usm.adapter.LocationGoodInfoAdapter;
import com.cyvidex.usm.adapter.SupplierGoodsAdapter;
import com.cyvidex.usm.api.Api;
import com.cyvidex.usm.base.BaseFragment;
import com.cyvidex.usm.dbmodel.UserInfo;
import com.cyvidex.usm.models.GoodsByDealIdActModel;
import com.cyvidex.usm.models.SupplierGoodsActModel;
import com.cyvidex.usm.ui.activity.GoodInfoActivity;
import com.cyvidex.usm.utils.LogUtils;
import com.cyvidex.usm.utils.ViewBinder;

import java.util.ArrayList;
import java.util.List;

/**
 * Description : 商品列表
 */

public class GoodListFragment extends BaseFragment {

    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    @BindView(R.id.rv)
    RecyclerView rv;

    /**
     * Only one of the two adapters is ever created, chosen by locationId; the other stays null, so
     * any code that touches either one must follow the same locationId test.
     */
    private LocationGoodInfoAdapter locationGoodAdapter;
    private SupplierGoodsAdapter supplierGoodsAdapter;

    /**
     * Backing list handed to locationGoodAdapter; loadData changes it in place rather than
     * replacing it, so the adapter keeps seeing the same list object.
     */
    private List<GoodsByDealIdActModel.GoodsByDealIdData.GoodsByDealIdModel>
            goodsByDealList = new ArrayList<>();
    /**
     * Same role for supplierGoodsAdapter in supplier mode.
     */
    private List<SupplierGoodsActModel.SupplierGoodData.SupplierGoodModel>
            supplierGoodList = new ArrayList<>();

    private String locationId;
    private String dealId;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_refresh_rv;
    }

    /**
     * Either id may be null; a null or empty locationId later selects supplier mode, and dealId is
     * passed to whichever request runs.
     */
    public static GoodListFragment newInstance(String locationId, String dealId) {
        GoodListFragment goodListFragment = new GoodListFragment();

        Bundle bundle = new Bundle();
        bundle.putString("location_id", locationId);
        bundle.putString("deal_id", dealId);
        goodListFragment.setArguments(bundle);

        return goodListFragment;
    }

    @Override
    protected void initData() {
        initFields();
    }

    private void initFields() {
        rv.setLayoutManager(new LinearLayoutManager(context));

        // Ids are read here, before the mode test below, so a fragment made without newInstance
        // has null ids and falls into supplier mode.
        Bundle arguments = getArguments();
        if (arguments != null) {
            if (arguments.containsKey("location_id")) {
                locationId = arguments.getString("location_id");
            }

            if (arguments.containsKey("deal_id")) {
                dealId = arguments.getString("deal_id");
            }
        }

        // Mode switch: for example, a locationId of "" or null goes to the else branch and lists
        // supplier goods for the logged-in user instead.
        if (!TextUtils.isEmpty(locationId)) {
            locationGoodAdapter = new LocationGoodInfoAdapter(goodsByDealList);
            // Inflated with no parent; the adapter shows it whenever its list is empty, which is
            // also the state right after each refresh clears the list.
            View emptyView = LayoutInflater.from(context).inflate(R.layout.layout_empty_view, null);
            locationGoodAdapter.setEmptyView(emptyView);

            locationGoodAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // getItem may yield null, and in that case the click is dropped rather than
                    // opening an empty detail screen.
                    GoodsByDealIdActModel.GoodsByDealIdData.GoodsByDealIdModel goodsBean = locationGoodAdapter.getItem(position);
                    if (goodsBean != null) {
                        Intent intent = new Intent(context, GoodInfoActivity.class);
                        // Both modes use the "model" extra key but put different model types under
                        // it, so the detail screen must accept either; putExtra only takes them as
                        // Serializable or Parcelable.
                        intent.putExtra("model", goodsBean);
                        startActivity(intent);
                    }
                }
            });

            rv.setAdapter(locationGoodAdapter);
        } else {
            supplierGoodsAdapter = new SupplierGoodsAdapter(supplierGoodList);
            View emptyView = LayoutInflater.from(context).inflate(R.layout.layout_empty_view, null);
            supplierGoodsAdapter.setEmptyView(emptyView);

            supplierGoodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    SupplierGoodsActModel.SupplierGoodData.SupplierGoodModel goodsBean = supplierGoodsAdapter.getItem(position);
                    if (goodsBean != null) {
                        Intent intent = new Intent(context, GoodInfoActivity.class);
                        intent.putExtra("model", goodsBean);
                        startActivity(intent);
                    }
                }
            });

            rv.setAdapter(supplierGoodsAdapter);
        }

        // A pull gesture reloads through the same path as the first load; the gesture itself shows
        // the spinner.
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });

        // The first load has no gesture, so the spinner is started by hand here and stopped in
        // onFinish.
        ViewBinder.startRefresh(srl);
        loadData();
    }

    private void loadData() {
        // Both lists are cleared whatever the mode; only the one backing the live adapter is
        // shown, and that adapter is told at once.
        goodsByDealList.clear();
        supplierGoodList.clear();

        if (!TextUtils.isEmpty(locationId)) {
            locationGoodAdapter.notifyDataSetChanged();
            // Location mode asks by location and deal; the result only lands in goodsByDealList,
            // and the adapter is redrawn later in onFinish.
            Api.getGoodsByDealId(locationId, dealId, new RequestCallback<GoodsByDealIdActModel>() {
                @Override
                public void onSuccess(String result, GoodsByDealIdActModel model) {
                    LogUtils.d("getGoodsByDealId", result);

                    // A failed status, null data or an empty res all leave the list empty, so the
                    // empty view appears after onFinish.
                    if (model.isOk()) {
                        GoodsByDealIdActModel.GoodsByDealIdData data = model.getData();
                        if (data != null) {
                            List<GoodsByDealIdActModel.GoodsByDealIdData.GoodsByDealIdModel> res = data.getRes();
                            if (res != null && res.size() > 0) {
                                goodsByDealList.addAll(res);
                            }
                        }
                    }
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    ViewBinder.stopRefresh(srl);
                    locationGoodAdapter.notifyDataSetChanged();
                }
            });
        } else {
            supplierGoodsAdapter.notifyDataSetChanged();
            // Supplier mode sends the logged-in user id in place of a location id, with the same
            // deal id.
            Api.getAllSupplierGoods(UserInfo.getUser_Id(), dealId, new RequestCallback<SupplierGoodsActModel>() {
                @Override
                public void onSuccess(String result, SupplierGoodsActModel model) {
                    LogUtils.d("getAllSupplierGood", result);

                    if (model.isOk()) {
                        SupplierGoodsActModel.SupplierGoodData data = model.getData();
                        if (data != null) {
                            List<SupplierGoodsActModel.SupplierGoodData.SupplierGoodModel> res = data.getRes();
                            if (res != null && res.size() > 0) {
                                supplierGoodList.addAll(res);
                            }
                        }
                    }
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    ViewBinder.stopRefresh(srl);
                    supplierGoodsAdapter.notifyDataSetChanged();
                }
            });
        }
    }
}
