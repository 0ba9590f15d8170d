/*
 * Loads the current location's stock warnings and replenishment applications, and splits each
 * response on a status flag. The two warning loaders send the same stock-warning request and keep
 * the not-applied or applied rows. The two apply loaders send the same replenishment request and
 * filter on agree. Each call builds its own list, fills it in onSuccess and hands it to the
 * StockAndApplyCallback in onFinish. A response that is not ok, has no data or has no rows
 * therefore yields an empty list.
 */
package com.cyvidex.usm.presenter;

import com.simple.http.core.RequestCallback;
import com.cyvidex.usm.api.Api;
import com.cyvidex.usm.dbmodel.CurrentLocationInfo;
import com.cyvidex.usm.dbmodel.SupplierInfo;
import com.cyvidex.usm.models.ApplyListActModel;
import com.cyvidex.usm.models.StockWarningActModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 处理 申请补货 和 申请记录 逻辑
 */
public class ApplyWarningLoader {
    /**
     * 获取库存预警列表
     * apply_status : 0：未申请；1：已申请
     */
    public void loadUnappliedWarnings(final StockAndApplyCallback callback) {
        // A new list for each call, captured by the request callback; it stays empty unless
        // onSuccess adds rows.
        final List<StockWarningActModel.StockWarningData.CommodityModel> list = new ArrayList<>();
        Api.getStockWarningList(CurrentLocationInfo.getLocationId(), new RequestCallback<StockWarningActModel>() {
            @Override
            public void onSuccess(String response, StockWarningActModel model) {
                if (model.isOk()) {
                    StockWarningActModel.StockWarningData data = model.getData();
                    if (data != null) {
                        List<StockWarningActModel.StockWarningData.CommodityModel> res = data.getRes();
                        if (res != null && res.size() > 0) {
                            // Copies all rows, then removes the applied ones ("1"). The loop walks
                            // res while removing from list, so its iteration is unaffected. Null
                            // and any other status stay, so statuses "0", "1" and null keep the
                            // first and third rows.
                            list.addAll(res);
                            for (StockWarningActModel.StockWarningData.CommodityModel commodityModel : res) {
                                if ("1".equals(commodityModel.getApply_status())) {
                                    list.remove(commodityModel);
                                }
                            }

                        }
                    }
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // The callback is optional; when it is null the loaded list is dropped.
                if (callback != null) {
                    callback.showStockWarnings(list);
                }
            }
        });
    }

    /**
     * Mirror of loadUnappliedWarnings with the same request, but it removes apply_status "0" rows,
     * keeping "1" and any other value.
     */
    public void loadAppliedWarnings(final StockAndApplyCallback callback) {
        final List<StockWarningActModel.StockWarningData.CommodityModel> list = new ArrayList<>();
        Api.getStockWarningList(CurrentLocationInfo.getLocationId(), new RequestCallback<StockWarningActModel>() {
            @Override
            public void onSuccess(String response, StockWarningActModel model) {
                if (model.isOk()) {
                    StockWarningActModel.StockWarningData data = model.getData();
                    if (data != null) {
                        List<StockWarningActModel.StockWarningData.CommodityModel> res = data.getRes();
                        if (res != null && res.size() > 0) {
                            list.addAll(res);
                            for (StockWarningActModel.StockWarningData.CommodityModel commodityModel : res) {
                                if ("0".equals(commodityModel.getApply_status())) {
                                    list.remove(commodityModel);
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (callback != null) {
                    callback.showStockWarnings(list);
                }
            }
        });
    }

    public void loadUnagreedApplies(final StockAndApplyCallback callback) {
        final List<ApplyListActModel.ApplyListData.ApplyModel> list = new ArrayList<>();
        // Requests applications for the current supplier and location, with both extra arguments
        // passed as empty strings.
        Api.getReplenishment(SupplierInfo.getInstance().getSupplier_id(), CurrentLocationInfo.getLocationId(), "", "", new RequestCallback<ApplyListActModel>() {
            @Override
            public void onSuccess(String response, ApplyListActModel model) {
                if (model.isOk()) {
                    ApplyListActModel.ApplyListData data = model.getData();
                    if (data != null) {
                        List<ApplyListActModel.ApplyListData.ApplyModel> res = data.getRes();
                        if (res != null && res.size() > 0) {
                            list.addAll(res);
                            for (ApplyListActModel.ApplyListData.ApplyModel applyModel : res) {
                                // Removes rows already agreed ("1"). Rows with agree "0", null or
                                // any other value stay and go to showApplies.
                                if ("1".equals(applyModel.getAgree())) {
                                    list.remove(applyModel);
                                }
                            }

                        }
                    }
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (callback != null) {
                    callback.showApplies(list);
                }
            }
        });
    }

    /**
     * Same request as loadUnagreedApplies, but it removes agree "0" rows and delivers the rest to
     * showApplyHistory instead of showApplies.
     */
    public void loadAgreedApplies(final StockAndApplyCallback callback) {
        final List<ApplyListActModel.ApplyListData.ApplyModel> list = new ArrayList<>();
        Api.getReplenishment(SupplierInfo.getInstance().getSupplier_id(), CurrentLocationInfo.getLocationId(), "", "", new RequestCallback<ApplyListActModel>() {
            @Override
            public void onSuccess(String response, ApplyListActModel model) {
                if (model.isOk()) {
                    ApplyListActModel.ApplyListData data = model.getData();
                    if (data != null) {
                        List<ApplyListActModel.ApplyListData.ApplyModel> res = data.getRes();
                        if (res != null && res.size() > 0) {
                            list.addAll(res);
                            for (ApplyListActModel.ApplyListData.ApplyModel applyModel : res) {
                                if ("0".equals(applyModel.getAgree())) {
                                    list.remove(applyModel);
                                }
                            }

                        }
                    }
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (callback != null) {
                    callback.showApplyHistory(list);
                }
            }
        });
    }
}
