package com.cyvidex.usm.presenter;

import com.cyvidex.usm.models.ApplyListActModel;
import com.cyvidex.usm.models.StockWarningActModel;

import java.util.List;

/**
 * Combines stock warnings, loading state and applications in one view contract.
 */
public interface StockWarningView {
    void showStockWarnings(List<StockWarningActModel.StockWarningData.CommodityModel> commodities);

    void setLoading(boolean loading);

    void showApplies(List<ApplyListActModel.ApplyListData.ApplyModel> applyList);
}
