/*
 * Screen that moves a quantity of one commodity from a source location to a target location. It
 * can also move stock from the head-office supplier to a target location. Launch data arrives as
 * Intent extras written by start() and read by loadIntentExtras(). loadGoodsInfo() then runs two
 * requests: one for the source (a store lookup, or a supplier query when isFromHeadOffice is set)
 * and one for the target. Only the source response sets goodsId, unit and stock, and transfer()
 * needs all three before it sends the matching allot call. It reloads both sides after a
 * successful transfer.
 */
package com.cyvidex.usm.ui.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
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
import com.cyvidex.usm.utils.ResourceUtils;
import com.cyvidex.usm.utils.ToastUtil;
import com.cyvidex.usm.utils.ViewBinder;
import com.cyvidex.usm.widgets.NumberChangeView;
import com.cyvidex.usm.widgets.RoundImageView;
import com.cyvidex.usm.widgets.VerticalSwipeRefreshLayout;

import java.util.List;

public class TransferActivity extends BaseTitleActivity {

    @BindView(R.id.vsrl)
    VerticalSwipeRefreshLayout vsrl;
    @BindView(R.id.sv)
    ScrollView sv;
    @BindView(R.id.iv_commodity)
    RoundImageView iv_commodity;
    @BindView(R.id.tv_commodity_name)
    TextView tv_commodity_name;
    @BindView(R.id.tv_retail_price_top)
    TextView tv_retail_price_top;
    @BindView(R.id.tv_from_location)
    TextView tv_from_location;
    @BindView(R.id.tv_from_stock)
    TextView tv_from_stock;
    @BindView(R.id.tv_from_unit)
    TextView tv_from_unit;
    @BindView(R.id.tv_from_warning)
    TextView tv_from_warning;
    @BindView(R.id.tv_to_location)
    TextView tv_to_location;
    @BindView(R.id.tv_to_stock)
    TextView tv_to_stock;
    @BindView(R.id.tv_to_unit)
    TextView tv_to_unit;
    @BindView(R.id.tv_to_warning)
    TextView tv_to_warning;
    @BindView(R.id.ncv)
    NumberChangeView ncv;

    /**
     * Created from layoutView in loadIntentExtras(), then filled only by a successful source
     * lookup.
     */
    private ProductInfoViewHolder commodityInfo;

    /**
     * Defaults to an empty string, so the lookups send "" as the code when the extra is absent.
     */
    private String commodityCode = "";
    private String fromLocationId;
    private String fromLocationName;
    private String toLocationId;
    private String toLocationName;
    /**
     * Stays null until a source lookup succeeds. transfer() treats an empty value as "not loaded
     * yet".
     */
    private String goodsId;
    private String unit;
    /**
     * Source-side stock parsed from the response. It stays 0 until loaded, and 0 blocks every
     * transfer.
     */
    private int stock = 0;

    /**
     * Chooses the supplier query and allotToLocation instead of the store lookup and allotGoods.
     */
    private boolean isFromHeadOffice = false;

    /**
     * The extra keys written here must match the keys loadIntentExtras() checks, or the fields
     * keep their defaults.
     */
    public static void start(Activity activity,String code,String fromLocationId,String fromLocationName,String toLocationId,String toLocationName,boolean isFromHeadOffice){
        Intent i = new Intent(activity,TransferActivity.class);
        i.putExtra("code",code);
        i.putExtra("fromLocationId",fromLocationId);
        i.putExtra("fromLocationName",fromLocationName);
        i.putExtra("toLocationId",toLocationId);
        i.putExtra("toLocationName",toLocationName);
        i.putExtra("isFromHeadOffice",isFromHeadOffice);
        activity.startActivity(i);
    }

    @Override
    public void initData() {
        setLightStatusBar();
        // Extras are read first because the refresh listener and the lookups depend on the
        // location ids and the code.
        loadIntentExtras();

        vsrl.setScrollUpChild(sv);
        // A pull-to-refresh re-runs both the source and the target lookups.
        vsrl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadGoodsInfo();
            }
        });
        ViewBinder.startRefresh(vsrl);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, so the stock figures are current when the user returns to this
        // screen.
        loadGoodsInfo();
    }

    private void loadIntentExtras(){
        Intent i = getIntent();
        // Each extra is read only when present, so a missing one leaves its field default (false,
        // "" or null).
        if(i.hasExtra("isFromHeadOffice")){
            isFromHeadOffice = i.getBooleanExtra("isFromHeadOffice",false);
        }
        if(i.hasExtra("code")){
            commodityCode = i.getStringExtra("code");
        }
        if(i.hasExtra("fromLocationId")){
            fromLocationId = i.getStringExtra("fromLocationId");
        }
        if(i.hasExtra("fromLocationName")){
            fromLocationName = i.getStringExtra("fromLocationName");
            ViewBinder.text(tv_from_location,fromLocationName);
        }
        if(i.hasExtra("toLocationId")){
            toLocationId = i.getStringExtra("toLocationId");
        }
        if(i.hasExtra("toLocationName")){
            toLocationName = i.getStringExtra("toLocationName");
            ViewBinder.text(tv_to_location,toLocationName);
        }

        // Built after the views exist; the source callbacks write product details into it.
        commodityInfo = new ProductInfoViewHolder(layoutView);
    }

    // Loads the goods from the source (store or head-office supplier) and the target location
    private void loadGoodsInfo(){
        // Store source: look the code up at fromLocationId. Head-office source: query the current
        // supplier's goods instead.
        if(!isFromHeadOffice){
            Api.getGoodsInfoByName(fromLocationId, commodityCode, "", new RequestCallback<CheckGoodInfoActModel>() {
                @Override
                public void onSuccess(String json, CheckGoodInfoActModel model) {
                    CheckGoodInfoActModel.CheckGoodInfoData data = model.getData();
                    if(data != null){
                        List<CheckGoodInfoActModel.CheckGoodInfoData.GoodInfo> res = data.getRes();
                        // Only the first match is used. A null data object, a null or empty list,
                        // or a null first entry each show the from-empty message through
                        // showDialogThenFinish.
                        if(res != null && res.size() > 0){
                            CheckGoodInfoActModel.CheckGoodInfoData.GoodInfo info = res.get(0);
                            if(info != null){
                                goodsId = info.getGoods_id();
                                GlideUtil.load(info.getImage(),iv_commodity);
                                ViewBinder.text(tv_commodity_name,info.getCate_name());
                                ViewBinder.text(tv_retail_price_top,"¥" + info.getRetail_price());

                                unit = info.getUnit();
                                // The stock string must parse as a decimal integer, or
                                // Integer.parseInt throws. For example, "12" makes stock 12, and
                                // transfer() then allows at most 12.
                                stock = Integer.parseInt(info.getStock());
                                ViewBinder.text(tv_from_stock,info.getStock());
                                ViewBinder.text(tv_from_unit,unit);
                                // The warning label appends the unit directly, so a warning of 5
                                // with unit "pcs" shows the prefix followed by "5pcs".
                                ViewBinder.text(tv_from_warning,"预警值：" + info.getStock_warning() + unit);

                                commodityInfo.setWeight(info.getWeight());
                                commodityInfo.setWeightDeviation(info.getDeviation());
                                commodityInfo.setUnit(info.getUnit());
                                commodityInfo.setType(info.getDeal_name());
                                commodityInfo.setRetailPrice(info.getRetail_price());
                                commodityInfo.setPurchasePrice(info.getBuy_price());
                                commodityInfo.setWholesalePrice(info.getBuy_price());
                            }else{
                                DialogUtils.showDialogThenFinish(context,ResourceUtils.getString(R.string.from_commodity_info_empty),activity);
                            }
                        }else{
                            DialogUtils.showDialogThenFinish(context,ResourceUtils.getString(R.string.from_commodity_info_empty),activity);
                        }
                    }else{
                        DialogUtils.showDialogThenFinish(context,ResourceUtils.getString(R.string.from_commodity_info_empty),activity);
                    }
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    ViewBinder.stopRefresh(vsrl);
                }
            });
        }else{
            Api.querySupplierGoods(SupplierInfo.getInstance().getSupplier_id(), "", commodityCode, new RequestCallback<QuerySupplierGoodActModel>() {
                @Override
                public void onSuccess(String json, QuerySupplierGoodActModel model) {
                    // In this branch a response that is not isOk() is handled like an empty result
                    // and ends the screen.
                    if(model.isOk()){
                        QuerySupplierGoodActModel.QuerySupplierGoodData data = model.getData();
                        if(data != null){
                            // The supplier response nests its list one level deeper, under
                            // resultmap, than the store lookup does.
                            QuerySupplierGoodActModel.QuerySupplierGoodData.QuerySupplierMap resultmap = data.getResultmap();
                            if(resultmap != null){
                                List<QuerySupplierGoodActModel.QuerySupplierGoodData.QuerySupplierMap.QuerySupplierGoodModel> res = resultmap.getRes();
                                if(res != null && res.size() > 0){
                                    QuerySupplierGoodActModel.QuerySupplierGoodData.QuerySupplierMap.QuerySupplierGoodModel goodModel = res.get(0);
                                    if(goodModel != null){
                                        goodsId = goodModel.getGoods_id();
                                        GlideUtil.load(goodModel.getImage(),iv_commodity);
                                        ViewBinder.text(tv_commodity_name,goodModel.getName());
                                        ViewBinder.text(tv_retail_price_top,"¥" + goodModel.getRetail_price());

                                        unit = goodModel.getUnit();
                                        stock = Integer.parseInt(goodModel.getStock());
                                        ViewBinder.text(tv_from_stock,goodModel.getStock());
                                        ViewBinder.text(tv_from_unit,unit);
                                        ViewBinder.text(tv_from_warning,"预警值：" + goodModel.getStock_warning() + unit);

                                        commodityInfo.setWeight(goodModel.getWeight());
                                        commodityInfo.setWeightDeviation(goodModel.getDeviation());
                                        commodityInfo.setUnit(goodModel.getUnit());
                                        commodityInfo.setType(goodModel.getType_name());
                                        commodityInfo.setRetailPrice(goodModel.getRetail_price());
                                        commodityInfo.setPurchasePrice(goodModel.getBuy_price());
                                        commodityInfo.setWholesalePrice(goodModel.getBuy_price());
                                    }else{
                                        DialogUtils.showDialogThenFinish(context,ResourceUtils.getString(R.string.commodity_info_empty),activity);
                                    }
                                }else{
                                    DialogUtils.showDialogThenFinish(context,ResourceUtils.getString(R.string.commodity_info_empty),activity);
                                }
                            }else{
                                DialogUtils.showDialogThenFinish(context,ResourceUtils.getString(R.string.commodity_info_empty),activity);
                            }
                        }else{
                            DialogUtils.showDialogThenFinish(context,ResourceUtils.getString(R.string.commodity_info_empty),activity);
                        }
                    }else{
                        DialogUtils.showDialogThenFinish(context,ResourceUtils.getString(R.string.commodity_info_empty),activity);
                    }
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    ViewBinder.stopRefresh(vsrl);
                }
            });
        }

        // Sent whatever the source branch, without waiting for the source reply. It fills only the
        // three target labels and leaves goodsId, unit and stock alone.
        Api.getGoodsInfoByName(toLocationId, commodityCode, "", new RequestCallback<CheckGoodInfoActModel>() {
            @Override
            public void onSuccess(String json, CheckGoodInfoActModel model) {
                CheckGoodInfoActModel.CheckGoodInfoData data = model.getData();
                if(data != null){
                    List<CheckGoodInfoActModel.CheckGoodInfoData.GoodInfo> res = data.getRes();
                    if(res != null && res.size() > 0){
                        CheckGoodInfoActModel.CheckGoodInfoData.GoodInfo info = res.get(0);
                        if(info != null){
                            ViewBinder.text(tv_to_stock,info.getStock());
                            ViewBinder.text(tv_to_unit,info.getUnit());
                            // The target uses its own unit from this response, which may differ
                            // from the source unit held in the field.
                            ViewBinder.text(tv_to_warning,"预警值：" + info.getStock_warning() + info.getUnit());
                        }else{
                            DialogUtils.showDialogThenFinish(context,ResourceUtils.getString(R.string.to_commodity_info_empty),activity);
                        }
                    }else{
                        DialogUtils.showDialogThenFinish(context,ResourceUtils.getString(R.string.to_commodity_info_empty),activity);
                    }
                }else{
                    DialogUtils.showDialogThenFinish(context,ResourceUtils.getString(R.string.to_commodity_info_empty),activity);
                }
            }
        });
    }

    /**
     * Bound to btn_confirm_transfer, the id the generated binder uses too.
     */
    @OnClick(R.id.btn_confirm_transfer)
    public void transfer(){
        // The guards run in order: goodsId must be loaded, the source must have stock, and the
        // chosen quantity must lie between 1 and stock. With stock 5, a quantity of 0 shows the
        // zero hint, 7 shows the not-enough message, and 3 goes on to confirmation.
        if(TextUtils.isEmpty(goodsId)){
            ToastUtil.showToast(ResourceUtils.getString(R.string.get_commodity_info_failed));
            // Starts another lookup so that a later tap can succeed once the source data arrives.
            loadGoodsInfo();
            return;
        }
        if(stock <= 0){
            ToastUtil.showToast(ResourceUtils.getString(R.string.from_stock_commodity_empty));
            return;
        }

        // Final so the dialog's click listener can capture the quantity read at tap time.
        final int num = ncv.getNum();
        if(num <= 0){
            ToastUtil.showToast(ResourceUtils.getString(R.string.transfer_zero_hint));
            return;
        }
        if(num > stock){
            ToastUtil.showToast(ResourceUtils.getString(R.string.stock_not_enough));
            return;
        }

        // The prompt joins the quantity and the source unit, for example 3 and "pcs" give "3pcs".
        // The cancel listener does nothing beyond the dialog's own dismissal.
        DialogUtils.showConfirmDialog(context, ResourceUtils.getString(R.string.stock_transfer), "确定调拨：" + num + unit + "?", ResourceUtils.getString(R.string.confirm), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The progress dialog is dismissed in each request's onFinish.
                DialogUtils.showProgressDialog(context,ResourceUtils.getString(R.string.transfering),false);
                if(!isFromHeadOffice){
                    // The store-to-store transfer sends the user id, the source location, the
                    // goods id, the target location and the quantity as a string.
                    Api.allotGoods(UserInfo.getUser_Id(), fromLocationId, goodsId, toLocationId, "" + num, new RequestCallback<BaseActModel>() {
                        @Override
                        public void onSuccess(String json, BaseActModel model) {
                            ToastUtil.showToast(model.getMsg());
                            // Reloading refreshes both stock labels and the stock field, so the
                            // next quantity check uses the new source figure.
                            loadGoodsInfo();
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            DialogUtils.dismissProgressDialog();
                        }
                    });
                }else{
                    // The head-office transfer has no source location argument: only the user, the
                    // target location, the goods id and the quantity.
                    Api.allotToLocation(UserInfo.getUser_Id(), toLocationId, goodsId, ""+num, new RequestCallback<BaseActModel>() {
                        @Override
                        public void onSuccess(String json, BaseActModel model) {
                            ToastUtil.showToast(model.getMsg());
                            loadGoodsInfo();
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            DialogUtils.dismissProgressDialog();
                        }
                    });
                }
            }
        }, ResourceUtils.getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        }, null);
    }

    @Override
    public String getTitleText() {
        return ResourceUtils.getString(R.string.start_transfer);
    }

    @Override
    public int getLayoutId() {
        // The layout must contain every id that TransferActivity_ViewBinding looks up, or binding
        // fails.
        return R.layout.activity_transfer;
    }

}
