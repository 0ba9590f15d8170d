package com.cyvidex.usm.presenter;

import com.cyvidex.usm.models.ApplyListActModel;
import com.cyvidex.usm.models.StockWarningActModel;

import java.util.List;

/**
 * Combines stock warnings, location changes and applications in one view contract.
 */
public interface StockWarningView {
    void showStockWarnings(List<StockWarningActModel.StockWarningData.CommodityModel> commodities);

    void onLocationChanged(boolean isHeadOffice);

    void showApplies(List<ApplyListActModel.ApplyListData.ApplyModel> applyList);
}
