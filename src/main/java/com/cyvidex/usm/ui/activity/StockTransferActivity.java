/*
 * Lets the user choose an outgoing and an incoming stock location before scanning or searching for
 * goods to transfer. Two cards show the locations. Tapping a card opens a picker and moves the
 * highlight to that card by swapping shadows and backgrounds, which isCurrentSelected tracks. The
 * outgoing fields start from CurrentLocationInfo. The incoming fields start empty and accept only
 * locations that are not head office. scanGood checks the selections and then opens either
 * CommoditySearchActivity in mode 2 or the scanner. A scanned code is passed with both locations
 * to TransferActivity.
 */
package com.cyvidex.usm.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hitomi.cslibrary.CrazyShadow;
import com.cyvidex.usm.R;
import com.cyvidex.usm.base.BaseTitleActivity;
import com.cyvidex.usm.dbmodel.CurrentLocationInfo;
import com.cyvidex.usm.dbmodel.Location;
import com.cyvidex.usm.dialog.DialogUtils;
import com.cyvidex.usm.utils.ResourceUtils;
import com.cyvidex.usm.utils.ScreenUtil;
import com.cyvidex.usm.utils.ToastUtil;
import com.cyvidex.usm.utils.ViewBinder;
import com.videogo.util.PermissionUtil;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * The EasyPermissions callbacks receive the outcome of the camera request made by scanGood.
 */
public class StockTransferActivity extends BaseTitleActivity implements EasyPermissions.PermissionCallbacks{

    @BindView(R.id.ll_current_location)
    LinearLayout ll_current_location;
    @BindView(R.id.ll_chosed_location)
    LinearLayout ll_chosed_location;
    @BindView(R.id.tv_out_location_name)
    TextView tv_out_location_name;
    @BindView(R.id.tv_in_location_name)
    TextView tv_in_location_name;

    /**
     * Shadow pair drawn while the outgoing card is highlighted; setupShadows and
     * selectFromLocation build it, and selectToLocation removes it.
     */
    private CrazyShadow currentLocationShadow;
    private CrazyShadow chosenLocationShadow;
    /**
     * Shadow pair drawn while the incoming card is highlighted; selectToLocation builds it, and
     * selectFromLocation removes it.
     */
    private CrazyShadow currentLocationAltShadow;
    private CrazyShadow chosenLocationAltShadow;
    /**
     * True while the outgoing card is highlighted. It starts true to match the shadows drawn by
     * setupShadows. Each select method flips it only when it actually switches cards.
     */
    private boolean isCurrentSelected = true;
    /**
     * Outgoing location, replaced from CurrentLocationInfo in initData and then by the outgoing
     * picker.
     */
    private String location_Id = "";
    private String location_name = "";
    /**
     * Incoming location. It stays empty until the picker returns a location that is not head
     * office, and scanGood requires it on both of its paths.
     */
    private String location_id_in = "";
    private String location_name_in = "";
    /**
     * Head-office flag of the outgoing location; it decides which checks scanGood applies.
     */
    private boolean headOffice = false;

    /**
     * 初始化数据
     */
    @Override
    public void initData() {
        setLightStatusBar();
        // Shadows are attached to the bound card views before the location text is filled in.
        setupShadows();
        loadCurrentLocation();
    }

    private void loadCurrentLocation() {
        ViewBinder.text(tv_out_location_name, CurrentLocationInfo.getLocationName());
        location_Id = CurrentLocationInfo.getLocationId();
        location_name = CurrentLocationInfo.getLocationName();
        headOffice = CurrentLocationInfo.isHeadOffice();
    }

    /**
     * Draws the starting state: the outgoing card gets the R.color.money shadow and the incoming
     * card the R.color.three_e0 one. Card backgrounds are not set here.
     */
    private void setupShadows() {
        currentLocationShadow = new CrazyShadow.Builder()
                .setContext(this)
                .setDirection(4096)
                .setShadowRadius(ScreenUtil.dp2px(context, 3.0F))
                .setBaseShadowColor(getResources().getColor(R.color.money))
                .setCorner(ScreenUtil.dp2px(context, 4.0F))
                .setImpl("wrapper")
                .action(ll_current_location);

        chosenLocationShadow = new CrazyShadow.Builder()
                .setContext(this)
                .setDirection(4096)
                .setShadowRadius(ScreenUtil.dp2px(context, 3.0F))
                .setBaseShadowColor(getResources().getColor(R.color.three_e0))
                .setCorner(ScreenUtil.dp2px(context, 4.0F))
                .setImpl("wrapper")
                .action(ll_chosed_location);
    }


    //选择调出仓库
    private void selectFromLocation() {
        // Already highlighted, so the method returns without building a second set of shadows on
        // the cards.
        if (isCurrentSelected) {
            return;
        }
        // Removes the incoming-highlight pair before the outgoing-highlight pair is drawn again.
        if (chosenLocationAltShadow != null) {
            chosenLocationAltShadow.remove();
        }
        if (currentLocationAltShadow != null) {
            currentLocationAltShadow.remove();
        }
        currentLocationShadow = new CrazyShadow.Builder()
                .setContext(this)
                .setDirection(4096)
                .setShadowRadius(ScreenUtil.dp2px(context, 3.0F))
                .setBaseShadowColor(getResources().getColor(R.color.money))
                .setCorner(ScreenUtil.dp2px(context, 4.0F))
                .setImpl("wrapper")
                .action(ll_current_location);
        // Runs only when the flag was false, so it always becomes true here.
        isCurrentSelected = !isCurrentSelected;
        chosenLocationShadow = new CrazyShadow.Builder()
                .setContext(this)
                .setDirection(4096)
                .setShadowRadius(ScreenUtil.dp2px(context, 3.0F))
                .setBaseShadowColor(getResources().getColor(R.color.three_e0))
                .setCorner(ScreenUtil.dp2px(context, 4.0F))
                .setImpl("wrapper")
                .action(ll_chosed_location);
        // The backgrounds follow the shadows: checked on the outgoing card, unchecked on the
        // incoming one.
        ll_current_location.setBackground(getResources().getDrawable(R.drawable.shape_transfer_checked));
        ll_chosed_location.setBackground(getResources().getDrawable(R.drawable.shape_transfer_unchecked));
    }

    //选择调入仓库
    private void selectToLocation() {
        // A repeat tap on the incoming card while it is already highlighted changes nothing.
        if (isCurrentSelected) {//是当前选中的调出仓库则重置阴影和选中状态
            if (currentLocationShadow != null) {
                currentLocationShadow.remove();
            }
            if (chosenLocationShadow != null) {
                chosenLocationShadow.remove();
            }
            // Mirror of selectFromLocation: here the incoming card gets the R.color.money shadow
            // and the outgoing card R.color.three_e0.
            currentLocationAltShadow = new CrazyShadow.Builder()
                    .setContext(this)
                    .setDirection(4096)
                    .setShadowRadius(ScreenUtil.dp2px(context, 3.0F))
                    .setBaseShadowColor(getResources().getColor(R.color.three_e0))
                    .setCorner(ScreenUtil.dp2px(context, 4.0F))
                    .setImpl("wrapper")
                    .action(ll_current_location);
            chosenLocationAltShadow = new CrazyShadow.Builder()
                    .setContext(this)
                    .setDirection(4096)
                    .setShadowRadius(ScreenUtil.dp2px(context, 3.0F))
                    .setBaseShadowColor(getResources().getColor(R.color.money))
                    .setCorner(ScreenUtil.dp2px(context, 4.0F))
                    .setImpl("wrapper")
                    .action(ll_chosed_location);
            // Now false, so the next tap on the outgoing card rebuilds the first pair.
            isCurrentSelected = !isCurrentSelected;
            ll_current_location.setBackground(getResources().getDrawable(R.drawable.shape_transfer_unchecked));
            ll_chosed_location.setBackground(getResources().getDrawable(R.drawable.shape_transfer_checked));
        }
    }

    /**
     * activity的标题
     */
    @Override
    public String getTitleText() {
        return ResourceUtils.getString(R.string.stock_transfer);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_stock_transfer;
    }

    /**
     * Both cards open a picker and then move the highlight to the tapped card.
     */
    @OnClick({R.id.ll_current_location, R.id.ll_chosed_location})
    public void locationSelect(View view) {
        switch (view.getId()) {
            case R.id.ll_current_location: {//调出库存选择
                // The outgoing picker passes the current outgoing id, an empty string and false;
                // the incoming picker passes true. Fields change only in the listener.
                DialogUtils.showLocationPicker(context, ResourceUtils.getString(R.string.from), location_Id, "", false, new DialogUtils.OnLocationSelectedListener() {
                    @Override
                    public void onLocationSelected(Location location) {
                        headOffice = location.isHeadOffice();
                        location_Id = location.getLocation_id();
                        location_name = location.getLocation_name();
                        ViewBinder.text(tv_out_location_name, location.getLocation_name());
                    }
                });
                // Called right after the picker is shown, whether or not a location is then
                // chosen.
                selectFromLocation();
            }
            break;
            case R.id.ll_chosed_location: {//调入库存的选择
                DialogUtils.showLocationPicker(context, ResourceUtils.getString(R.string.to), location_id_in, "", true, new DialogUtils.OnLocationSelectedListener() {
                    @Override
                    public void onLocationSelected(Location location) {
                        // A rejected choice keeps the previous incoming id, name and label.
                        if (!location.isHeadOffice()) {//调入库存是公司库存时,不允许进行调拨
                            location_id_in = location.getLocation_id();
                            location_name_in = location.getLocation_name();
                            ViewBinder.text(tv_in_location_name, location.getLocation_name());
                        }else{
                            ToastUtil.showToast("不可向此库调拨");
                        }
                    }
                });
                selectToLocation();
            }
            break;
        }

    }

    /**
     * Both the scan and the search entries come here. The checks run before either one is opened,
     * so neither can start without the required locations.
     */
    @OnClick({R.id.rl_scan_commodity, R.id.tv_search_commodity})
    public void scanGood(View view) {
        // On the head-office path only the incoming location is required; the outgoing-empty and
        // same-location checks of the store path are not made.
        if (headOffice) {
            if (TextUtils.isEmpty(location_id_in)) {//负责人查询公司库存时,需要选择调入库存
                ToastUtil.showToast(ResourceUtils.getString(R.string.please_chose_to));
                return;
            }
            switch (view.getId()) {
                case R.id.rl_scan_commodity: {

                    // If the permission is already held, the scanner opens now; otherwise request
                    // code 100 is used, and onPermissionsGranted opens it once granted.
                    if (PermissionUtil.checkSelfPermission(Manifest.permission.CAMERA)) {
                        startActivityForResult(new Intent(context, MyCaptureActivity.class), 0);
                    } else {
                        EasyPermissions.requestPermissions(
                                StockTransferActivity.this,
                                ResourceUtils.getString(R.string.need_camera_permission),
                                100,
                                Manifest.permission.CAMERA);

                    }
                }
                break;
                case R.id.tv_search_commodity: {
                    // Mode 2 passes both locations and the flag so the search can act on the
                    // transfer.
                    CommoditySearchActivity.start(activity, 2, headOffice, location_Id, location_name, location_id_in, location_name_in);
                }
                break;
            }
            return;
        }
        // Store path checks in order: outgoing set, incoming set, then different locations. The
        // first failing check shows its toast and stops. For example, picking the same store for
        // both cards gives transfer_hint.
        if (TextUtils.isEmpty(location_Id)) {
            ToastUtil.showToast(ResourceUtils.getString(R.string.please_chose_from));
            return;
        } else if (TextUtils.isEmpty(location_id_in)) {
            ToastUtil.showToast(ResourceUtils.getString(R.string.please_chose_to));
            return;
        } else if (location_Id.equals(location_id_in)) {
            ToastUtil.showToast(ResourceUtils.getString(R.string.transfer_hint));
            return;
        }
        switch (view.getId()) {
            case R.id.rl_scan_commodity: {

                if (PermissionUtil.checkSelfPermission(Manifest.permission.CAMERA)) {
                    startActivityForResult(new Intent(context, MyCaptureActivity.class), 0);
                } else {
                    EasyPermissions.requestPermissions(
                            StockTransferActivity.this,
                            ResourceUtils.getString(R.string.need_camera_permission),
                            100,
                            Manifest.permission.CAMERA);

                }
            }
            break;
            case R.id.tv_search_commodity: {
                CommoditySearchActivity.start(activity, 2, headOffice, location_Id, location_name, location_id_in, location_name_in);
            }
            break;
        }
    }

    /**
     * Opens the scanner for any requestCode; the camera request is the only one made here.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        startActivityForResult(new Intent(context, MyCaptureActivity.class), 0);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        ToastUtil.showToast(ResourceUtils.getString(R.string.auth_failed));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The system result is forwarded to EasyPermissions, which calls one of the callbacks
        // above.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 0 with RESULT_OK is handled. The scanned code goes straight to
        // TransferActivity with both locations and the flag, with no lookup here.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            //处理扫描结果
            String result = data.getStringExtra("SCAN_RESULT");
            TransferActivity.start(activity, result, location_Id, location_name, location_id_in, location_name_in, headOffice);
        }
    }

}
