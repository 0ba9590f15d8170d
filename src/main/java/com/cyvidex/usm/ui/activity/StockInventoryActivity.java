/*
 * Starts a stock check at one location. initData loads the current location into three fields that
 * the click handler and the scan result both read. The location card opens a picker that
 * overwrites these fields. The search entry passes them to CommoditySearchActivity. The scan entry
 * opens MyCaptureActivity, asking for the camera permission first if it is not held. When a scan
 * returns, a store location goes straight to InventoryActivity with the scanned code. A
 * head-office location first looks the code up with Api.querySupplierGoods and then opens
 * InventoryActivity by the first matching good's name.
 */
package com.cyvidex.usm.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.simple.http.core.RequestCallback;
import com.cyvidex.usm.R;
import com.cyvidex.usm.base.BaseTitleActivity;
import com.cyvidex.usm.dbmodel.CurrentLocationInfo;
import com.cyvidex.usm.dbmodel.Location;
import com.cyvidex.usm.dbmodel.SupplierInfo;
import com.cyvidex.usm.dbmodel.UserInfo;
import com.cyvidex.usm.dialog.DialogUtils;
import com.cyvidex.usm.api.Api;
import com.cyvidex.usm.models.QuerySupplierGoodActModel;
import com.cyvidex.usm.utils.ResourceUtils;
import com.cyvidex.usm.utils.ToastUtil;
import com.cyvidex.usm.utils.ViewBinder;
import com.videogo.util.PermissionUtil;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements the EasyPermissions callbacks so the outcome of the camera request reaches
 * onPermissionsGranted or onPermissionsDenied through onRequestPermissionsResult.
 */
public class StockInventoryActivity extends BaseTitleActivity implements EasyPermissions.PermissionCallbacks{

    @BindView(R.id.tv_location_name)
    TextView tv_location_name;

    /**
     * Head-office flag of the selected location; onActivityResult uses it to choose between
     * opening the inventory directly and looking the goods up first.
     */
    private boolean headOffice;
    /**
     * Id and name of the selected location: seeded from CurrentLocationInfo, then replaced by each
     * picker selection.
     */
    private String location_Id;
    private String location_name;

    /**
     * 初始化数据
     */
    @Override
    public void initData() {
        setLightStatusBar();
        // Runs before any click can arrive, so the click handler and onActivityResult always see
        // seeded values.
        loadCurrentLocation();
    }

    private void loadCurrentLocation() {
        headOffice = CurrentLocationInfo.isHeadOffice();
        location_Id = CurrentLocationInfo.getLocationId();
        location_name = CurrentLocationInfo.getLocationName();
        // The label reads CurrentLocationInfo again instead of location_name; both come from the
        // same getter.
        ViewBinder.text(tv_location_name, CurrentLocationInfo.getLocationName());
    }

    /**
     * activity的标题
     */
    @Override
    public String getTitleText() {
        return ResourceUtils.getString(R.string.stock_inventory);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_inventory_check;
    }


    /**
     * One handler serves all three entries and branches on the clicked view's id.
     */
    @OnClick({R.id.cv_location, R.id.tv_search_commodity, R.id.rl_scan_commodity})
    public void clickHandle(View v) {
        switch (v.getId()) {
            case R.id.cv_location: {
                // The picker receives the selected location id and the user's own location id. The
                // fields change only inside the listener, so closing the picker without a choice
                // keeps the previous selection.
                DialogUtils.showLocationPicker(context, ResourceUtils.getString(R.string.chose_location), location_Id, UserInfo.getLocation_Id(), false, new DialogUtils.OnLocationSelectedListener() {
                    @Override
                    public void onLocationSelected(Location location) {
                        headOffice = location.isHeadOffice();
                        location_Id = location.getLocation_id();
                        location_name = location.getLocation_name();
                        ViewBinder.text(tv_location_name, location_name);
                    }
                });
            }
                break;
            case R.id.tv_search_commodity: {
                // Search mode 0 with empty strings for an incoming location; the transfer screen
                // uses mode 2 and passes one.
                CommoditySearchActivity.start(activity, 0, headOffice, location_Id, location_name, "", "");

            }
            break;
            case R.id.rl_scan_commodity: {

                // If the permission is already held, the scanner opens at once. Otherwise request
                // code 100 is used, and onPermissionsGranted opens the scanner later.
                if (PermissionUtil.checkSelfPermission(Manifest.permission.CAMERA)) {
                    // Request code 0 is the code onActivityResult matches to read the scanned
                    // code.
                    startActivityForResult(new Intent(context, MyCaptureActivity.class), 0);
                } else {
                    EasyPermissions.requestPermissions(
                            StockInventoryActivity.this,
                            ResourceUtils.getString(R.string.need_camera_permission),
                            100,
                            Manifest.permission.CAMERA);

                }
            }
            break;
        }

    }

    /**
     * Opens the scanner whatever requestCode is; the camera request is the only one this screen
     * makes.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        startActivityForResult(new Intent(context, MyCaptureActivity.class), 0);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // A refused camera request only shows a toast; the screen stays as it is.
        ToastUtil.showToast(ResourceUtils.getString(R.string.auth_failed));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The system result is handed to EasyPermissions, which then calls one of the two
        // callbacks above.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other request codes, and cancelled scans, are ignored.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            //处理扫描结果
            String result = data.getStringExtra("SCAN_RESULT");

            // Store locations pass the raw scanned code together with the location name and id;
            // the last argument is false here.
            if (!headOffice) {//门店选择库存盘点
                InventoryActivity.startWithLocation(context, result, location_name, location_Id, false);
            } else {//公司负责人选择库存盘点
                // Queries the current supplier's goods with an empty second argument and the
                // scanned code as the third; only onSuccess is overridden here.
                Api.querySupplierGoods(SupplierInfo.getInstance().getSupplier_id(), "", result, new RequestCallback<QuerySupplierGoodActModel>() {
                    @Override
                    public void onSuccess(String json, QuerySupplierGoodActModel response) {
                        // Walks data, then resultmap, then res. A null at any level, an empty
                        // list, or a null first entry all end in the same commodity_info_empty
                        // toast. If there are several matches, for example three, only res.get(0)
                        // is used.
                        QuerySupplierGoodActModel.QuerySupplierGoodData goodData = response.getData();
                        if (goodData != null) {
                            QuerySupplierGoodActModel.QuerySupplierGoodData.QuerySupplierMap map = goodData.getResultmap();
                            if (map != null) {
                                List<QuerySupplierGoodActModel.QuerySupplierGoodData.QuerySupplierMap.QuerySupplierGoodModel> res = map.getRes();
                                if (res != null && res.size() > 0) {
                                    QuerySupplierGoodActModel.QuerySupplierGoodData.QuerySupplierMap.QuerySupplierGoodModel model = res.get(0);
                                    if (model != null) {
                                        // Head-office inventory opens by good name and location
                                        // name; no location id is passed, and the flag is true.
                                        InventoryActivity.startByName(context, model.getName(), location_name, true);
                                    } else {
                                        ToastUtil.showToast(ResourceUtils.getString(R.string.commodity_info_empty));
                                    }
                                } else {
                                    ToastUtil.showToast(ResourceUtils.getString(R.string.commodity_info_empty));
                                }
                            } else {
                                ToastUtil.showToast(ResourceUtils.getString(R.string.commodity_info_empty));
                            }
                        } else {
                            ToastUtil.showToast(ResourceUtils.getString(R.string.commodity_info_empty));
                        }
                    }
                });
            }
        }
    }


}
