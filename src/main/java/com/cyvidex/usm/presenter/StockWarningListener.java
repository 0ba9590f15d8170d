/*
 * Receives the commodity list loadStockWarnings builds, which is empty when the request yields no
 * entries.
 */
package com.cyvidex.usm.presenter;

import com.cyvidex.usm.models.StockWarningActModel;

import java.util.List;

public interface StockWarningListener {
    void showStockWarnings(List<StockWarningActModel.StockWarningData.CommodityModel> commodities);
}
