/*
 * Shows the stored supplier name once in initData and routes three entry clicks through
 * onBindClick. Logging out is guarded by a confirm dialog whose confirm button calls logout. The
 * name comes from SupplierInfo, which LoginModel.bindLocation fills during login, so it reflects
 * the last login that reached that step. logout clears UserInfo and CurrentLocationInfo but leaves
 * SupplierInfo as stored.
 */
package com.cyvidex.usm.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyvidex.usm.R;
import com.cyvidex.usm.base.BaseTitleActivity;
import com.cyvidex.usm.dbmodel.CurrentLocationInfo;
import com.cyvidex.usm.dbmodel.SupplierInfo;
import com.cyvidex.usm.dbmodel.UserInfo;
import com.cyvidex.usm.dialog.DialogUtils;
import com.cyvidex.usm.utils.GlideUtil;
import com.cyvidex.usm.utils.IntentUtil;
import com.cyvidex.usm.utils.ResourceUtils;
import com.cyvidex.usm.utils.ToastUtil;
import com.cyvidex.usm.utils.ViewBinder;

/**
 * Personal page: the supplier's name, the product library, clearing the image cache and logging
 * out.
 */
public class MineActivity extends BaseTitleActivity {
    @BindView(R.id.tv_supplier_name)
    TextView tv_supplier_name;

    @Override
    public String getTitleText() {
        return ResourceUtils.getString(R.string.mine);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine;
    }

    @Override
    public void initData() {
        setLightStatusBar();
        // Read only here, so a change to SupplierInfo while this page is open shows only after it
        // is reopened.
        ViewBinder.text(tv_supplier_name, SupplierInfo.getInstance().getSupplier_name());
    }

    @OnClick({R.id.tv_product_library, R.id.tv_clear_cache, R.id.tv_logout})
    public void onBindClick(View view) {
        switch (view.getId()) {
            case R.id.tv_product_library:
                IntentUtil.startActivity(activity, ProductListActivity.class);
                break;
            case R.id.tv_clear_cache:
                GlideUtil.clearCache(context);
                ToastUtil.showToast(ResourceUtils.getString(R.string.cache_cleared));
                break;
            case R.id.tv_logout:
                // Empty title; the confirm button runs logout and the cancel button is given no
                // listener.
                DialogUtils.showConfirmDialog(context, "", ResourceUtils.getString(R.string.logout_hint),
                        ResourceUtils.getString(R.string.confirm), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                logout();
                            }
                        }, ResourceUtils.getString(R.string.cancel), null, null);
                break;
        }
    }

    /**
     * Forgets the user and the current location, then opens login in a new task so that the
     * earlier screens are closed.
     */
    private void logout() {
        UserInfo.clear();
        CurrentLocationInfo.clear();
        Intent intent = new Intent(context, LoginActivity.class);
        // FLAG_ACTIVITY_CLEAR_TASK only takes effect together with FLAG_ACTIVITY_NEW_TASK, so both
        // flags are needed.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
}
