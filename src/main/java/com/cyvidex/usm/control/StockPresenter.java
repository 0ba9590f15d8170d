/*
 * Loads stock warnings and apply lists through a MainPresenter and hands the results to a
 * StockWarningView, wrapping each view call in a one-method listener. Location choice is also
 * delegated, and the resulting head-office flag is forwarded to the view.
 */
package com.cyvidex.usm.control;

import android.content.Context;

import com.cyvidex.usm.dbmodel.CurrentLocationInfo;
import com.cyvidex.usm.models.ApplyListActModel;
import com.cyvidex.usm.models.StockWarningActModel;
import com.cyvidex.usm.presenter.ApplyListView;
import com.cyvidex.usm.presenter.HeadOfficeListener;
import com.cyvidex.usm.presenter.MainPresenter;
import com.cyvidex.usm.presenter.StockWarningListener;
import com.cyvidex.usm.presenter.StockWarningView;

import java.util.List;

/**
 * 库存预警控制器
 */

public class StockPresenter {
    private final StockWarningView view;
    private final MainPresenter repository;

    public StockPresenter(StockWarningView view) {
        this.view = view;
        repository = new MainPresenter();
    }

    public void loadStockWarnings() {
        // At the head office no request is made and the view receives nothing, so its warning list
        // keeps whatever it last showed.
        if (!CurrentLocationInfo.isHeadOffice()) {
            repository.loadStockWarnings(new StockWarningListener() {
                @Override
                public void showStockWarnings(List<StockWarningActModel.StockWarningData.CommodityModel> stockWarnings) {
                    view.showStockWarnings(stockWarnings);
                }
            });
        }
    }

    public void loadApplyList() {
        // Unlike stock warnings, applies are requested at every location, including the head
        // office.
        repository.loadApplies(new ApplyListView() {
            @Override
            public void showApplies(List<ApplyListActModel.ApplyListData.ApplyModel> applies) {
                view.showApplies(applies);
            }
        });
    }

    /**
     * The Context is passed through to MainPresenter for the location choice.
     */
    public void chooseLocation(Context context) {
        // The head-office flag from chooseLocation is passed straight to view.onLocationChanged.
        repository.chooseLocation(context, new HeadOfficeListener() {
            @Override
            public void onHeadOfficeChanged(boolean isHeadOffice) {
                view.onLocationChanged(isHeadOffice);
            }
        });
    }
}
