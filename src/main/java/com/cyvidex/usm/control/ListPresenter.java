/*
 * Relays stock-warning and apply-list requests from a view to an ApplyWarningLoader and passes the
 * loader's results back unchanged. The presenter registers itself as the StockAndApplyCallback on
 * every load call, so each result method just forwards its list to the view it was built with.
 */
package com.cyvidex.usm.control;

import com.cyvidex.usm.models.ApplyListActModel;
import com.cyvidex.usm.models.StockWarningActModel;
import com.cyvidex.usm.presenter.ApplyWarningLoader;
import com.cyvidex.usm.presenter.StockAndApplyCallback;
import com.cyvidex.usm.presenter.StockAndApplyView;

import java.util.List;

public class ListPresenter implements StockAndApplyCallback {
    private final StockAndApplyView view;
    private final ApplyWarningLoader loader;

    public ListPresenter(StockAndApplyView view) {
        this.view = view;
        loader = new ApplyWarningLoader();
    }

    /**
     * Stock warnings map to unapplied warnings, and loadApplyList maps to applied warnings.
     */
    public void loadStockWarnings() {
        loader.loadUnappliedWarnings(this);
    }

    public void loadApplyList() {
        loader.loadAppliedWarnings(this);
    }

    /**
     * Agreed and unagreed applies have no result method of their own here; ApplyWarningLoader
     * decides which of the three callbacks it invokes for them.
     */
    public void loadUnagreedApplies() {
        loader.loadUnagreedApplies(this);
    }

    public void loadAgreedApplies() {
        loader.loadAgreedApplies(this);
    }

    @Override
    public void showStockWarnings(List<StockWarningActModel.StockWarningData.CommodityModel> stockWarnings) {
        view.showStockWarnings(stockWarnings);
    }

    @Override
    public void showApplies(List<ApplyListActModel.ApplyListData.ApplyModel> applies) {
        view.showApplies(applies);
    }

    @Override
    public void showApplyHistory(List<ApplyListActModel.ApplyListData.ApplyModel> applies) {
        view.showApplyHistory(applies);
    }
}
