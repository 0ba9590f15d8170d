/*
 * Loads the data shown for the current location and lets the user switch location. Each loader
 * reads the location id from CurrentLocationInfo at call time, so a choice saved through
 * chooseLocation changes what the next load requests. Both loaders collect entries into a list
 * created before the request and hand it over in onFinish rather than onSuccess. A response that
 * is not ok, or has no entries, therefore still yields an empty list.
 */
package com.cyvidex.usm.presenter;

import android.content.Context;

import com.simple.http.core.RequestCallback;
import com.cyvidex.usm.api.Api;
import com.cyvidex.usm.dbmodel.CurrentLocationInfo;
import com.cyvidex.usm.dbmodel.Location;
import com.cyvidex.usm.dbmodel.SupplierInfo;
import com.cyvidex.usm.dbmodel.UserInfo;
import com.cyvidex.usm.dialog.DialogUtils;
import com.cyvidex.usm.models.ApplyListActModel;
import com.cyvidex.usm.models.StockWarningActModel;
import com.cyvidex.usm.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.callback.SaveCallback;

public class MainPresenter {
    private final String logTag = "MainImpl";

    /**
     * Requests warnings for the current location id. A null listener means the result is simply
     * dropped.
     */
    public void loadStockWarnings(final StockWarningListener listener) {
        final List<StockWarningActModel.StockWarningData.CommodityModel> commodities = new ArrayList<>();
        String location_id = CurrentLocationInfo.getLocationId();
        Api.getStockWarningList(location_id, new RequestCallback<StockWarningActModel>() {
            @Override
            public void onSuccess(String logStr, StockWarningActModel stockWarningAct) {
                LogUtils.d(logTag, logStr);
                // Entries are kept only when isOk() holds and the nested res list is non-empty.
                // Anything else leaves the list empty.
                if (stockWarningAct.isOk()) {
                    StockWarningActModel.StockWarningData stockWarningData = stockWarningAct.getData();
                    if (stockWarningData != null) {
                        List<StockWarningActModel.StockWarningData.CommodityModel> commodityList = stockWarningData.getRes();
                        if (commodityList != null && commodityList.size() > 0) {
                            commodities.addAll(commodityList);
                        }
                    }
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                StockWarningActModel.StockWarningData.CommodityModel showAll = new StockWarningActModel.StockWarningData.CommodityModel();
                showAll.setItem_type(1);
                // Called from onFinish with the shared list, so the listener is notified even when
                // onSuccess added nothing.
                if (listener != null) {
                    listener.showStockWarnings(commodities);
                }
            }
        });
    }

    /**
     * Opens a picker preset with the current location and the user's assigned location. The chosen
     * id, name and head-office flag are saved asynchronously.
     */
    public void chooseLocation(Context context, final HeadOfficeListener listener) {
        String current_location_id = CurrentLocationInfo.getLocationId();
        String user_location_id = UserInfo.getLocation_Id();
        // A user tied to one store is offered only that store.
        DialogUtils.showLocationPicker(context, "选择门店", current_location_id, user_location_id, false, new DialogUtils.OnLocationSelectedListener() {
            @Override
            public void onLocationSelected(final Location location) {
                CurrentLocationInfo currentLocationInfo = CurrentLocationInfo.getInstance();
                currentLocationInfo.setCurrentLocationId(location.getLocation_id());
                currentLocationInfo.setCurrentLocationName(location.getLocation_name());
                currentLocationInfo.setHeadOffice(location.isHeadOffice());
                currentLocationInfo.saveAsync().listen(new SaveCallback() {
                    @Override
                    public void onFinish(boolean success) {
                        // The listener hears the new head-office state only after a successful
                        // save. A failed save leaves it uncalled.
                        if (success) {
                            if (listener != null) {
                                listener.onHeadOfficeChanged(location.isHeadOffice());
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Fetches applications for the current supplier and location with an empty id. The list
     * collected in onSuccess is passed from onFinish to a non-null view.
     */
    public void loadApplies(final ApplyListView view) {
        final List<ApplyListActModel.ApplyListData.ApplyModel> applyList = new ArrayList<>();
        // The head office asks with an empty agree filter; every other location asks only for
        // agree "1".
        String agree = (CurrentLocationInfo.isHeadOffice() ? "" : "1");
        // This is the supplier id that LoginModel.bindLocation saved on SupplierInfo during login.
        String supplier_id = SupplierInfo.getInstance().getSupplier_id();
        String location_id = CurrentLocationInfo.getLocationId();
        String id = "";
        Api.getReplenishment(supplier_id, location_id, id, agree, new RequestCallback<ApplyListActModel>() {
            @Override
            public void onSuccess(String logStr, ApplyListActModel applyListAct) {
                LogUtils.d(logTag, logStr);
                // Same filtering as loadStockWarnings: only an ok response with a non-empty res
                // list adds entries.
                if (applyListAct.isOk()) {
                    ApplyListActModel.ApplyListData applyListData = applyListAct.getData();
                    if (applyListData != null) {
                        List<ApplyListActModel.ApplyListData.ApplyModel> applyModels = applyListData.getRes();
                        if (applyModels != null && applyModels.size() > 0) {
                            applyList.addAll(applyModels);
                        }
                    }
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (view != null) {
                    view.showApplies(applyList);
                }
            }
        });
    }
}
