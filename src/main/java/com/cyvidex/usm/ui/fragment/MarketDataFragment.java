/*
 * Lists one kind of order for the current supplier and location, taken from a single order-list
 * request, and reports the count of that kind to the hosting activity's tab tags. newInstance
 * stores the kind as "tag". initData reads it, sets today as both ends of the date range, builds
 * the adapter and loads. updateFilter lets the host change the status and date range and reload.
 * Each load collects into a fresh list and swaps it into the adapter in onFinish, so a reload
 * replaces rows rather than appending them.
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

import com.simple.http.core.RequestCallback;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvidex.usm.R;
import com.cyvidex.usm.adapter.MarketDataAdapter;
import com.cyvidex.usm.api.Api;
import com.cyvidex.usm.base.BaseFragment;
import com.cyvidex.usm.dbmodel.CurrentLocationInfo;
import com.cyvidex.usm.dbmodel.SupplierInfo;
import com.cyvidex.usm.models.LocationOrderListActModel;
import com.cyvidex.usm.ui.activity.MarketingDataActivity;
import com.cyvidex.usm.ui.activity.OrderDetailActivity;
import com.cyvidex.usm.utils.LogUtils;
import com.cyvidex.usm.utils.ViewBinder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Description : 营销数据
 */

public class MarketDataFragment extends BaseFragment {
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    @BindView(R.id.rv)
    RecyclerView rv;

    private MarketDataAdapter marketDataAdapter;

    /**
     * Stays -1 when there is no "tag" argument; then onSuccess fills nothing, and a tag changes
     * only on a failed status or null data, where all three are set to "0".
     */
    private int orderType = -1; //订单类型（0-当日订单，1-退货记录，2-异常记录）
    /**
     * Default status sent with the first load until updateFilter replaces it.
     */
    private String status = "0";
    private String startDate;
    private String endDate;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_refresh_rv;
    }

    public static MarketDataFragment newInstance(int type) {
        MarketDataFragment marketDataFragment = new MarketDataFragment();

        Bundle bundle = new Bundle();
        bundle.putInt("tag", type);
        marketDataFragment.setArguments(bundle);

        return marketDataFragment;
    }

    @Override
    protected void initData() {
        initFields();
    }

    private void initFields() {
        if (getArguments() != null) {
            if (getArguments().containsKey("tag")) {
                orderType = getArguments().getInt("tag");
            }
        }

        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Calendar months count from 0, so 1 is added; values are not zero-padded, so the fifth
        // day of the third month gives year-3-5.
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        // Start and end are the same day, so the first load covers today only.
        startDate = year + "-" + month + "-" + day;
        endDate = year + "-" + month + "-" + day;

        rv.setLayoutManager(new LinearLayoutManager(context));
        marketDataAdapter = new MarketDataAdapter(R.layout.item_market_data, new ArrayList<LocationOrderListActModel.LocationOrderListData.RefundOrderModel>());
        marketDataAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The cast holds because the adapter is built over RefundOrderModel items; the
                // detail screen opens from the hosting activity.
                OrderDetailActivity.start(activity,
                        (LocationOrderListActModel.LocationOrderListData.RefundOrderModel) adapter.getItem(position));
            }
        });

        // The empty view reuses a hint layout with its text set to a no-data message, and the
        // adapter shows it while its list is empty.
        View view = LayoutInflater.from(context).inflate(R.layout.footer_no_warning, null);
        TextView tvEmptyHint = view.findViewById(R.id.tv_empty_hint);
        ViewBinder.text(tvEmptyHint, "暂无数据");
        marketDataAdapter.setEmptyView(view);
        rv.setAdapter(marketDataAdapter);

        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });

        ViewBinder.startRefresh(srl);
        loadData();
    }

    /**
     * Stores the new filter and reloads at once. It needs srl and the adapter from initData, so it
     * must not be called before the view is set up. The strings are sent as given, with no checks.
     */
    public void updateFilter(String statusCode, String start, String end) {
        this.status = statusCode;
        this.startDate = start;
        this.endDate = end;

        ViewBinder.startRefresh(srl);
        loadData();
    }

    private void loadData() {
        // A fresh list per call, final so the callback can fill it; onFinish hands it to the
        // adapter, which drops the rows of any earlier load.
        final List<LocationOrderListActModel.LocationOrderListData.RefundOrderModel>
                datas = new ArrayList<>();

        // One request returns the day, refund and unusual lists together, and orderType picks
        // which one this fragment shows.
        Api.getLocationOrderList(SupplierInfo.getInstance().getSupplier_id(),
                CurrentLocationInfo.getLocationId(),
                startDate,
                endDate,
                status,
                new RequestCallback<LocationOrderListActModel>() {
            @Override
            public void onSuccess(String result, LocationOrderListActModel model) {
                LogUtils.d("getLocationOrderList", result);

                // The host must be a MarketingDataActivity, or the cast throws; getActivity is
                // null once the fragment is detached, hence the null check before each tag update.
                MarketingDataActivity activity = (MarketingDataActivity) getActivity();

                if (model.isOk()) {
                    LocationOrderListActModel.LocationOrderListData data = model.getData();
                    if (data != null) {
                        // Each kind updates only its own tag, with the list size as text: for
                        // example, 7 refund orders set the refund tag to "7", and a null or empty
                        // list sets it to "0".
                        if (orderType == 0) {
                            List<LocationOrderListActModel.LocationOrderListData.RefundOrderModel>
                                    dayOrders = data.getDayorderList();

                            if (dayOrders != null && dayOrders.size() > 0) {
                                datas.addAll(dayOrders);

                                if (activity != null) activity.updateTodayOrderTag("" + dayOrders.size());
                            } else {
                                if (activity != null) activity.updateTodayOrderTag("0");
                            }
                        }

                        if (orderType == 1) {
                            List<LocationOrderListActModel.LocationOrderListData.RefundOrderModel>
                                    refundOrders = data.getRefundorderList();

                            if (refundOrders != null && refundOrders.size() > 0) {
                                datas.addAll(refundOrders);
                                if (activity != null) activity.updateRefundOrderTag("" + refundOrders.size());
                            } else {
                                if (activity != null) activity.updateRefundOrderTag("0");
                            }
                        }

                        if (orderType == 2) {
                            List<LocationOrderListActModel.LocationOrderListData.RefundOrderModel>
                                    abnormalOrders = data.getUnusualorderList();

                            if (abnormalOrders != null && abnormalOrders.size() > 0) {
                                datas.addAll(abnormalOrders);
                                if (activity != null) activity.updateAbnormalOrderTag("" + abnormalOrders.size());
                            } else {
                                if (activity != null) activity.updateAbnormalOrderTag("0");
                            }
                        }
                    } else {
                        // With null data all three tags are reset to "0", not just this fragment's
                        // own, and the same happens below on a failed status.
                        if (activity != null) {
                            activity.updateTodayOrderTag("0");
                            activity.updateRefundOrderTag("0");
                            activity.updateAbnormalOrderTag("0");
                        }
                    }
                } else {
                    if (activity != null) {
                        activity.updateTodayOrderTag("0");
                        activity.updateRefundOrderTag("0");
                        activity.updateAbnormalOrderTag("0");
                    }
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Stops the spinner and shows whatever onSuccess added, which may be nothing.
                ViewBinder.stopRefresh(srl);
                ViewBinder.setNewDatas(marketDataAdapter, datas);
            }
        });
    }
}
