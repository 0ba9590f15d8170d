/*
 * Stock-check screen for one goods item. It loads the item, shows its stock and details, and lets
 * the user submit a counted quantity. The Intent extra isHeadOffice picks the mode. Store mode
 * looks the item up by location id and barcode and saves through checkStore. Head-office mode
 * looks it up by goods name and the current supplier id and saves through checkSupplierStore.
 * readIntent must run before loadData, because loadData reads the mode and keys it stores. Each
 * successful load sets goodsId, unit and stock, which changeStock and the counter listener depend
 * on.
 */
package com.cyvidex.usm.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.simple.http.core.RequestCallback;
import com.cyvidex.usm.R;
import com.cyvidex.usm.api.Api;
import com.cyvidex.usm.base.BaseTitleActivity;
import com.cyvidex.usm.holder.ProductInfoViewHolder;
import com.cyvidex.usm.dbmodel.SupplierInfo;
import com.cyvidex.usm.dbmodel.UserInfo;
import com.cyvidex.usm.dialog.DialogUtils;
import com.cyvidex.usm.models.BaseActModel;
import com.cyvidex.usm.models.CheckGoodInfoActModel;
import com.cyvidex.usm.models.QuerySupplierGoodActModel;
import com.cyvidex.usm.utils.GlideUtil;
import com.cyvidex.usm.utils.LogUtils;
import com.cyvidex.usm.utils.ResourceUtils;
import com.cyvidex.usm.utils.ToastUtil;
import com.cyvidex.usm.utils.ViewBinder;
import com.cyvidex.usm.widgets.NumberChangeView;
import com.cyvidex.usm.widgets.RoundImageView;
import com.cyvidex.usm.widgets.VerticalSwipeRefreshLayout;

import java.util.List;

public class InventoryActivity extends BaseTitleActivity {
    @BindView(R.id.vsrl)
    VerticalSwipeRefreshLayout vsrl;
    @BindView(R.id.sv)
    ScrollView sv;
    @BindView(R.id.iv_commodity)
    RoundImageView iv_commodity;
    @BindView(R.id.tv_commodity_name)
    TextView tv_commodity_name;
    @BindView(R.id.tv_code_top)
    TextView tv_code_top;
    @BindView(R.id.tv_location_name)
    TextView tv_location_name;
    @BindView(R.id.tv_stock)
    TextView tv_stock;
    @BindView(R.id.tv_retail_price_top)
    TextView tv_retail_price_top;
    @BindView(R.id.ncv)
    NumberChangeView ncv;
    @BindView(R.id.iv_warning_tag)
    ImageView iv_warning_tag;
    @BindView(R.id.tv_warning_tag)
    TextView tv_warning_tag;

    /**
     * Chooses the query and the save call in both loadData and changeStock, and stays false unless
     * the extra is present.
     */
    private boolean headOffice = false;
    /**
     * Read only in store mode, so it stays null in head-office mode.
     */
    private String barCode;
    private String locationId;
    /**
     * Set only by a successful load. While it is empty, changeStock reloads instead of submitting.
     */
    private String goodsId;
    /**
     * Added after the stock text and the confirm message, and null until the first load succeeds.
     */
    private String unit;
    /**
     * Read only in head-office mode, from the "name" extra.
     */
    private String supplierGoodName;
    /**
     * Stock from the last load. The number listener compares against it to decide
     * whether the warning tag shows.
     */
    private int stock = 0;

    private ProductInfoViewHolder goodsDetailHelper;

    @Override
    public int getLayoutId() {
        return R.layout.activity_inventory;
    }

    /**
     * 根据条码显示商品信息
     *
     * @param context
     * @param barCode     条形码
     * @param locationId  仓库id
     * @param isHeadOffice  是否是总部
     */
    public static void startWithLocation(Context context, String barCode, String locationName, String locationId, boolean isHeadOffice) {
        // readIntent reads bar_code and location_id only when isHeadOffice is false. With true, no
        // name extra is set and the head-office query gets a null name.
        Intent intent = new Intent(context, InventoryActivity.class);
        intent.putExtra("bar_code", barCode);
        intent.putExtra("location_name", locationName);
        intent.putExtra("location_id", locationId);
        intent.putExtra("isHeadOffice", isHeadOffice);
        context.startActivity(intent);
    }

    /**
     * 根据商品名显示商品信息
     * @param context
     * @param name      商品名
     */
    public static void startByName(Context context, String name, String locationName, boolean isHeadOffice) {
        // Sets no bar_code or location_id. With isHeadOffice false, the store query therefore
        // receives null location and barcode.
        Intent intent = new Intent(context, InventoryActivity.class);
        intent.putExtra("isHeadOffice", isHeadOffice);
        intent.putExtra("name", name);
        intent.putExtra("location_name", locationName);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        setLightStatusBar();
        // Must run first, because it sets the mode and query keys that every later loadData uses.
        readIntent();

        vsrl.setScrollUpChild(sv);
        // A pull-to-refresh reloads the item from the server and overwrites stock and the counter.
        vsrl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });
        // Shows the refresh indicator at start-up. The stopRefresh in each load callback's
        // onFinish clears it.
        ViewBinder.startRefresh(vsrl);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so the stock is refreshed when the user comes back from another
        // screen.
        loadData();
    }

    private void readIntent() {
        // Each value is read only when its key is present, so a missing key keeps the field
        // default.
        if (getIntent().hasExtra("isHeadOffice")) {
            headOffice = getIntent().getBooleanExtra("isHeadOffice", false);
        }
        if (getIntent().hasExtra("location_name")) {
            String locationName = getIntent().getStringExtra("location_name");
            ViewBinder.text(tv_location_name, locationName);
        }

        // Only the keys for the chosen mode are read, and the other mode's keys remain null.
        if (headOffice) {
            if (getIntent().hasExtra("name")) {
                supplierGoodName = getIntent().getStringExtra("name");
            }
        } else {
            if (getIntent().hasExtra("bar_code")) {
                barCode = getIntent().getStringExtra("bar_code");
            }
            if (getIntent().hasExtra("location_id")) {
                locationId = getIntent().getStringExtra("location_id");
            }
        }

        goodsDetailHelper = new ProductInfoViewHolder(layoutView);
        // Uses the stock saved by the last load. Example: stock 12 and the counter set to 10 shows
        // the tag, and moving back to 12 hides it.
        ncv.setOnNumberChangeListener(new NumberChangeView.OnNumberChangeListener() {
            @Override
            public void onNumberChange(int number) {
                // The warning tag shows while the entered number differs from the stored stock
                if (number == stock) {
                    iv_warning_tag.setVisibility(View.GONE);
                    tv_warning_tag.setVisibility(View.GONE);
                } else {
                    iv_warning_tag.setVisibility(View.VISIBLE);
                    tv_warning_tag.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void loadData() {
        if (!headOffice) {
            // Store mode. Only the first entry of res is shown, and any null or empty level along
            // the way shows the empty-item dialog and closes the screen.
            Api.getGoodsInfoByName(locationId, barCode, "",
                    new RequestCallback<CheckGoodInfoActModel>() {
                        @Override
                        public void onSuccess(String json, CheckGoodInfoActModel model) {
                            CheckGoodInfoActModel.CheckGoodInfoData data = model.getData();
                            if (data != null) {
                                List<CheckGoodInfoActModel.CheckGoodInfoData.GoodInfo> res = data.getRes();
                                if (res != null && res.size() > 0) {
                                    CheckGoodInfoActModel.CheckGoodInfoData.GoodInfo goodInfo = res.get(0);
                                    if (goodInfo != null) {
                                        // Saved so that changeStock can name the item to update.
                                        goodsId = goodInfo.getGoods_id();
                                        GlideUtil.load(goodInfo.getImage(), iv_commodity);
                                        ViewBinder.text(tv_commodity_name, goodInfo.getCate_name());
                                        // The price is shown with a yuan sign in front of the raw
                                        // server string.
                                        ViewBinder.text(tv_retail_price_top, "¥" + goodInfo.getRetail_price());
                                        unit = goodInfo.getUnit();
                                        // Stock is updated before the counter, so a change
                                        // callback fired by setNumber compares against the new
                                        // value.
                                        stock = ViewBinder.parseInt(goodInfo.getStock());
                                        // Raw stock text plus unit. For example, stock "12" with
                                        // unit "kg" shows "12kg".
                                        ViewBinder.text(tv_stock, goodInfo.getStock() + unit);
                                        // The counter starts at the stored stock, so an untouched
                                        // counter matches stock and needs no warning.
                                        ncv.setNumber(ViewBinder.parseInt(goodInfo.getStock()));

                                        goodsDetailHelper.setWeight(goodInfo.getWeight());
                                        goodsDetailHelper.setWeightDeviation(goodInfo.getDeviation());
                                        goodsDetailHelper.setUnit(goodInfo.getUnit());
                                        goodsDetailHelper.setType(goodInfo.getDeal_name());
                                        goodsDetailHelper.setRetailPrice(goodInfo.getRetail_price());
                                        goodsDetailHelper.setPurchasePrice(goodInfo.getBuy_price());
                                        goodsDetailHelper.setWholesalePrice(goodInfo.getBuy_price());
                                    } else {
                                        DialogUtils.showDialogThenFinish(context,
                                                ResourceUtils.getString(R.string.commodity_info_empty), activity);
                                    }
                                } else {
                                    DialogUtils.showDialogThenFinish(context,
                                            ResourceUtils.getString(R.string.commodity_info_empty), activity);
                                }
                            } else {
                                DialogUtils.showDialogThenFinish(context,
                                        ResourceUtils.getString(R.string.commodity_info_empty), activity);
                            }
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            // Stops the indicator started by pull-to-refresh or by startRefresh.
                            ViewBinder.stopRefresh(vsrl);
                        }
                    });
        } else {
            // Head-office mode. The supplier id comes from the SupplierInfo singleton, and the
            // goods name from the Intent.
            Api.querySupplierGoods(SupplierInfo.getInstance().getSupplier_id(), supplierGoodName,
                    "", new RequestCallback<QuerySupplierGoodActModel>() {
                        @Override
                        public void onSuccess(String json, QuerySupplierGoodActModel model) {
                            LogUtils.d("querySupplierGoods", json);
                            // Unlike store mode, this path also checks isOk. A failed status is
                            // handled like an empty result.
                            if (model.isOk()) {
                                QuerySupplierGoodActModel.QuerySupplierGoodData data = model.getData();
                                if (data != null) {
                                    QuerySupplierGoodActModel.QuerySupplierGoodData.QuerySupplierMap resultmap = data.getResultmap();
                                    if (resultmap != null) {
                                        List<QuerySupplierGoodActModel.QuerySupplierGoodData.QuerySupplierMap.QuerySupplierGoodModel> res = resultmap.getRes();
                                        if (res != null && res.size() > 0) {
                                            QuerySupplierGoodActModel.QuerySupplierGoodData.QuerySupplierMap.QuerySupplierGoodModel goodModel = res.get(0);
                                            if (goodModel != null) {
                                                goodsId = goodModel.getGoods_id();
                                                GlideUtil.load(goodModel.getImage(), iv_commodity);
                                                // Here the name comes from name and the type from
                                                // type_name, rather than cate_name and deal_name.
                                                ViewBinder.text(tv_commodity_name, goodModel.getName());
                                                ViewBinder.text(tv_retail_price_top, "¥" + goodModel.getRetail_price());
                                                unit = goodModel.getUnit();
                                                stock = ViewBinder.parseInt(goodModel.getStock());
                                                ViewBinder.text(tv_stock, goodModel.getStock() + unit);
                                                ncv.setNumber(ViewBinder.parseInt(goodModel.getStock()));

                                                goodsDetailHelper.setWeight(goodModel.getWeight());
                                                goodsDetailHelper.setWeightDeviation(goodModel.getDeviation());
                                                goodsDetailHelper.setUnit(goodModel.getUnit());
                                                goodsDetailHelper.setType(goodModel.getType_name());
                                                goodsDetailHelper.setRetailPrice(goodModel.getRetail_price());
                                                goodsDetailHelper.setPurchasePrice(goodModel.getBuy_price());
                                                goodsDetailHelper.setWholesalePrice(goodModel.getBuy_price());
                                            } else {
                                                DialogUtils.showDialogThenFinish(context,
                                                        ResourceUtils.getString(R.string.commodity_info_empty), activity);
                                            }
                                        } else {
                                            DialogUtils.showDialogThenFinish(context,
                                                    ResourceUtils.getString(R.string.commodity_info_empty), activity);
                                        }
                                    } else {
                                        DialogUtils.showDialogThenFinish(context,
                                                ResourceUtils.getString(R.string.commodity_info_empty), activity);
                                    }
                                } else {
                                    DialogUtils.showDialogThenFinish(context,
                                            ResourceUtils.getString(R.string.commodity_info_empty), activity);
                                }
                            } else {
                                DialogUtils.showDialogThenFinish(context,
                                        ResourceUtils.getString(R.string.commodity_info_empty), activity);
                            }
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            ViewBinder.stopRefresh(vsrl);
                        }
                    });
        }
    }

    /**
     * Bound to btn_change_stock through the view binding class.
     */
    @OnClick(R.id.btn_change_stock)
    public void changeStock() {
        // With no goods id there is nothing to update, so the screen tells the user and loads the
        // item again.
        if (TextUtils.isEmpty(goodsId)) {
            ToastUtil.showToast(ResourceUtils.getString(R.string.get_commodity_info_failed));
            loadData();
            return;
        }

        // Read when the button is pressed and fixed for the dialog, so changing the counter while
        // the dialog is open does not change what gets sent.
        final int num = ncv.getNum();
        // With num 10 and unit "kg", the message asks the user to confirm the real stock as
        // "10kg".
        DialogUtils.showConfirmDialog(context, ResourceUtils.getString(R.string.real_stock),
                "确认修改真实库存为 " + num + unit + "?",
                ResourceUtils.getString(R.string.confirm), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        DialogUtils.showProgressDialog(context,
                                ResourceUtils.getString(R.string.modifying_inventory), false);
                        // Saves through the same mode that loaded the item, so goodsId matches the
                        // API it came from.
                        if (!headOffice) {
                            // The quantity is sent as a decimal string, together with the location
                            // and the current user id.
                            Api.checkStore(locationId, UserInfo.getUser_Id(),
                                    goodsId, num+"",
                                    new RequestCallback<BaseActModel>() {
                                        @Override
                                        public void onSuccess(String json, BaseActModel model) {
                                            // Shows the server's message whatever it says.
                                            ToastUtil.showToast(model.getMsg());
                                        }

                                        @Override
                                        public void onFinish() {
                                            super.onFinish();
                                            DialogUtils.dismissProgressDialog();
                                            // Reloading after the save resets stock, the counter
                                            // and the warning tag from the server's value.
                                            loadData();
                                        }
                                    });
                        } else {
                            // Head-office saves send the supplier id in place of a location.
                            Api.checkSupplierStore(UserInfo.getUser_Id(), goodsId,
                                    num+"", SupplierInfo.getInstance().getSupplier_id(),
                                    new RequestCallback<BaseActModel>() {
                                        @Override
                                        public void onSuccess(String json, BaseActModel model) {
                                            ToastUtil.showToast(model.getMsg());
                                        }

                                        @Override
                                        public void onFinish() {
                                            super.onFinish();
                                            DialogUtils.dismissProgressDialog();
                                            loadData();
                                        }
                                    });
                        }
                    }
                }, ResourceUtils.getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    // Cancel takes no action.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }, null);
    }

    @Override
    public String getTitleText() {
        return ResourceUtils.getString(R.string.inventory);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the counter once the screen is destroyed.
        ncv.release();
    }
}
