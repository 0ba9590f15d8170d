/*
 * Contract for receiving three result lists: stock-warning commodities, current applications and
 * application history, each as response model items.
 */
package com.cyvidex.usm.presenter;

import com.cyvidex.usm.models.ApplyListActModel;
import com.cyvidex.usm.models.StockWarningActModel;

import java.util.List;

public interface StockAndApplyCallback {
    void showStockWarnings(List<StockWarningActModel.StockWarningData.CommodityModel> commodities);

    void showApplies(List<ApplyListActModel.ApplyListData.ApplyModel> applyList);

    void showApplyHistory(List<ApplyListActModel.ApplyListData.ApplyModel> applyList);
}
