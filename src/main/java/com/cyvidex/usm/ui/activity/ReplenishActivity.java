/*
 * Shows one product's stock and lets the user act on it in one of three modes, chosen from the
 * launch Intent: a store asking for replenishment (type 0), a store confirming receipt (type 1 off
 * head office), or head office confirming a shipment (type 1 at head office). The static start
 * helpers pack the extras. initFromIntent reads them once to set the mode fields, the panel
 * visibility, the button look and canSubmit. loadGoodsInfo fetches product details by location and
 * bar code, which fills goodsId, unit and the panels. A button tap goes through replenishment to
 * one confirm method, which needs goodsId from a successful load, asks for confirmation, posts the
 * request and closes the page when the server reports success.
 */
package com.cyvidex.usm.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.simple.http.core.RequestCallback;
import com.cyvidex.usm.R;
import com.cyvidex.usm.api.Api;
import com.cyvidex.usm.base.BaseTitleActivity;
import com.cyvidex.usm.holder.ProductInfoViewHolder;
import com.cyvidex.usm.dbmodel.CurrentLocationInfo;
import com.cyvidex.usm.dbmodel.SupplierInfo;
import com.cyvidex.usm.dbmodel.UserInfo;
import com.cyvidex.usm.dialog.DialogUtils;
import com.cyvidex.usm.models.BaseActModel;
import com.cyvidex.usm.models.CheckGoodInfoActModel;
import com.cyvidex.usm.utils.GlideUtil;
import com.cyvidex.usm.utils.ResourceUtils;
import com.cyvidex.usm.utils.ToastUtil;
import com.cyvidex.usm.utils.ViewBinder;
import com.cyvidex.usm.widgets.NumberChangeView;
import com.cyvidex.usm.widgets.VerticalSwipeRefreshLayout;

import java.util.List;

/**
 * 申请补货/收货
 */
public class ReplenishActivity extends BaseTitleActivity {
    @BindView(R.id.vsrl)
    VerticalSwipeRefreshLayout vsrl;
    @BindView(R.id.sv)
    ScrollView sv;
    @BindView(R.id.iv_commodity)
    ImageView iv_commodity;
    @BindView(R.id.tv_commodity_name)
    TextView tv_commodity_name;
    @BindView(R.id.tv_stock)
    TextView tv_stock;
    @BindView(R.id.tv_stock_unit)
    TextView tv_stock_unit;
    @BindView(R.id.tv_stock_warning)
    TextView tv_stock_warning;
    @BindView(R.id.tv_stock_warning_unit)
    TextView tv_stock_warning_unit;

    //补货点信息
    @BindView(R.id.tv_location_name)
    TextView tv_location_name;

    //补货的数量
    @BindView(R.id.ncv)
    NumberChangeView ncv;

    //补货 收货 发货提示文字
    @BindView(R.id.tv_input_tag)
    TextView tv_input_tag;

    //申请数量的显示view
    @BindView(R.id.rl_apply_num)
    RelativeLayout rl_apply_num;
    @BindView(R.id.tv_apply_num)
    TextView tv_apply_num;

    //补货数量的显示view
    @BindView(R.id.rl_input_num)
    RelativeLayout rl_input_num;

    //发货数量显示view
    @BindView(R.id.rl_send)
    RelativeLayout rl_send;
    @BindView(R.id.tv_send_num)
    TextView tv_send_num;

    //提交按钮 "申请补货" "申请中" "待收货" "确认收货" "确认发货" 文字显示
    @BindView(R.id.btn_replenishment)
    Button btn_replenishment;

    //根据传入的产品条码查询产品详情
    private String barCode = "";
    /**
     * Stays empty until loadGoodsInfo succeeds; each confirm method treats an empty value as
     * "product not loaded yet", shows a toast and reloads instead of submitting.
     */
    private String goodsId = "";
    /**
     * Set in the same pass as goodsId and appended to the confirmation dialog text, as in "10"
     * plus the unit.
     */
    private String unit;

    //补货点id
    private String locationId;

    //当前页的来源 根据来源显示相应的操作及交互
    private int type = 0;

    //当前页的申请状态,未申请，申请中
    private String applyStatus = "0";

    //申请数量和发货数量
    private int applyNumber = 0;
    /**
     * In receive mode this is the upper bound checked by confirmReceive and is also sent to the
     * server next to the entered count.
     */
    private int sendNumber = 0;

    //replenishment_id 提交收货和发货的时候需要 当type = 1时就有
    private String replenishmentId;

    //本页面是否可以提交操作 未申请，申请中，确认收发货按钮文字提交不同请求时判断
    private boolean canSubmit = false;

    //传入的id，提交补货和收货时需要
    private String recordId;
    //商品信息面板
    private ProductInfoViewHolder commodityInfoHolder;

    @Override
    public String getTitleText() {
        return ResourceUtils.getString(R.string.replenishment);
    }

    /**
     * Puts id, type, bar_code, apply_status and apply_number, which are the extras the type 0
     * branch of initFromIntent reads; no location_id or agree is set.
     */
    public static void startApplyDetail(Activity activity, String id, String barCode, int type, String applyStatus, int applyNumber) {
        Intent intent = new Intent(activity, ReplenishActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("type", type);
        intent.putExtra("bar_code", barCode);
        intent.putExtra("apply_status", applyStatus);//0未申请，1申请中
        intent.putExtra("apply_number", applyNumber);
        activity.startActivity(intent);
    }

    /**
     * Same extras as startApplyDetail, started from a plain Context instead of an Activity.
     */
    public static void startApplyDetailFromContext(Context context, String id, String barCode, int type, String applyStatus, int applyNumber) {
        Intent intent = new Intent(context, ReplenishActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("type", type);
        intent.putExtra("bar_code", barCode);
        intent.putExtra("apply_status", applyStatus);//0未申请，1申请中
        intent.putExtra("apply_number", applyNumber);
        context.startActivity(intent);
    }

    /**
     * Sets the extras for receive mode but no location_id or agree. On a head-office device the
     * send branch would then read null for both, neither agree case would match, and canSubmit
     * would stay false.
     */
    public static void startTransferFromContext(Context context, int type, String id, String barCode, int applyNumber, int sendNumber, String replenishmentId) {
        Intent intent = new Intent(context, ReplenishActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("bar_code", barCode);
        intent.putExtra("apply_number", applyNumber);
        intent.putExtra("send_number", sendNumber);
        intent.putExtra("replenishment_id", replenishmentId);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    /**
     * Activity-based twin of startTransferFromContext with the same extras and the same lack of
     * location_id and agree.
     */
    public static void startTransfer(Activity activity, int type, String id, String barCode, int applyNumber, int sendNumber, String replenishmentId) {
        Intent intent = new Intent(activity, ReplenishActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("bar_code", barCode);
        intent.putExtra("apply_number", applyNumber);
        intent.putExtra("send_number", sendNumber);
        intent.putExtra("replenishment_id", replenishmentId);
        intent.putExtra("id", id);
        activity.startActivity(intent);
    }

    //指定补货点进入
    public static void startTransferWithLocation(Activity activity, String locationId, int type, String barCode, int applyNumber, int sendNumber, String replenishmentId, String agree, String locationName) {
        // Only these two helpers set location_id, agree and location_name, which the head-office
        // send branch of initFromIntent reads. They pass no id extra, so recordId stays null in
        // that mode.
        Intent intent = new Intent(activity, ReplenishActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("bar_code", barCode);
        intent.putExtra("apply_number", applyNumber);
        intent.putExtra("send_number", sendNumber);
        intent.putExtra("replenishment_id", replenishmentId);
        intent.putExtra("location_id", locationId);
        intent.putExtra("agree", agree);
        intent.putExtra("location_name", locationName);
        activity.startActivity(intent);
    }

    /**
     * Context-based twin of startTransferWithLocation with identical extras.
     */
    public static void startTransferWithLocationFromContext(Context context, String locationId, int type, String barCode, int applyNumber, int sendNumber, String replenishmentId, String agree, String locationName) {
        Intent intent = new Intent(context, ReplenishActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("bar_code", barCode);
        intent.putExtra("apply_number", applyNumber);
        intent.putExtra("send_number", sendNumber);
        intent.putExtra("replenishment_id", replenishmentId);
        intent.putExtra("location_id", locationId);
        intent.putExtra("agree", agree);
        intent.putExtra("location_name", locationName);
        context.startActivity(intent);
    }


    @Override
    public void initData() {
        // initFromIntent runs before the refresh listener is wired, so locationId and barCode are
        // set before any load can start.
        setLightStatusBar();
        initFromIntent();

        // Hands the scroll view to the refresh layout as the child whose scroll position it
        // checks.
        vsrl.setScrollUpChild(sv);
        vsrl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadGoodsInfo();
            }
        });
        // Shows the refresh indicator at start-up; loadGoodsInfo's onFinish is what hides it
        // again.
        ViewBinder.startRefresh(vsrl);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloads on every return to the foreground, so stock figures and goodsId are refreshed
        // after another screen was on top.
        loadGoodsInfo();
    }

    private void loadGoodsInfo() {
        // The query is keyed by locationId and barCode. Either can be null or empty if the launch
        // Intent lacked the matching extras, for example barCode keeps its "" default.
        Api.getGoodsInfoByName(locationId, barCode, "", new RequestCallback<CheckGoodInfoActModel>() {
            @Override
            public void onSuccess(String json, CheckGoodInfoActModel model) {
                CheckGoodInfoActModel.CheckGoodInfoData data = model.getData();
                if (data != null) {
                    List<CheckGoodInfoActModel.CheckGoodInfoData.GoodInfo> res = data.getRes();
                    if (res != null && res.size() > 0) {
                        // Only the first result is used. A null data object, a null or empty list,
                        // or a null first item each shows the "commodity info empty" dialog, which
                        // then finishes this activity.
                        CheckGoodInfoActModel.CheckGoodInfoData.GoodInfo info = res.get(0);
                        if (info != null) {
                            goodsId = info.getGoods_id();
                            GlideUtil.load(info.getImage(), iv_commodity);
                            ViewBinder.text(tv_commodity_name, info.getCate_name());
                            ViewBinder.text(tv_stock, info.getStock());
                            unit = info.getUnit();
                            ViewBinder.text(tv_stock_unit, info.getUnit());
                            ViewBinder.text(tv_stock_warning, info.getStock_warning());
                            ViewBinder.text(tv_stock_warning_unit, info.getUnit());

                            //商品信息面板
                            commodityInfoHolder.setWeight(info.getWeight());
                            commodityInfoHolder.setWeightDeviation(info.getDeviation());
                            commodityInfoHolder.setUnit(info.getUnit());
                            commodityInfoHolder.setType(info.getDeal_name());
                            commodityInfoHolder.setRetailPrice(info.getRetail_price());
                            commodityInfoHolder.setPurchasePrice(info.getBuy_price());
                            commodityInfoHolder.setWholesalePrice(info.getBuy_price());
                        } else {
                            //dialog then finish
                            DialogUtils.showDialogThenFinish(context, ResourceUtils.getString(R.string.commodity_info_empty), activity);
                        }
                    } else {
                        //dialog then finish
                        DialogUtils.showDialogThenFinish(context, ResourceUtils.getString(R.string.commodity_info_empty), activity);
                    }
                } else {
                    //dialog then finish
                    DialogUtils.showDialogThenFinish(context, ResourceUtils.getString(R.string.commodity_info_empty), activity);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Ends the refresh indicator started by initData or by a swipe; because it sits in
                // onFinish, no branch of onSuccess has to stop it.
                ViewBinder.stopRefresh(vsrl);
            }
        });
    }

    private void initFromIntent() {
        // Without the extra, type keeps 0 and the page opens in replenishment-request mode.
        if (getIntent().hasExtra("type")) {
            type = getIntent().getIntExtra("type", 0);
        }

        if (getIntent().hasExtra("bar_code")) {
            barCode = getIntent().getStringExtra("bar_code");
        }

        // Request mode always uses the device's current location for both the query and the label.
        if (type == 0) {//补货界面
            locationId = CurrentLocationInfo.getLocationId();

            //补货点名称
            ViewBinder.text(tv_location_name, CurrentLocationInfo.getLocationName());
            if (getIntent().hasExtra("id")) {
                recordId = getIntent().getStringExtra("id");
            }

            //补货
            ViewBinder.text(tv_input_tag, "补货");

            // If apply_status is missing, or is neither "0" nor "1", none of the panels or button
            // are set up and canSubmit stays false, so taps do nothing.
            if (getIntent().hasExtra("apply_status")) {
                applyStatus = getIntent().getStringExtra("apply_status");

                // applyStatus 0:未申请 1:申请中
                if ("0".equals(applyStatus)) {
                    //未申请 显示输入框和申请补货按钮
                    ViewBinder.visiable(rl_input_num);
                    ViewBinder.gones(rl_apply_num, rl_send);
                    ViewBinder.background(btn_replenishment, getResources().getDrawable(R.drawable.shape_btn_yellow_gradient_999dp));
                    ViewBinder.textColor(btn_replenishment, R.color.six_three);
                    ViewBinder.text(btn_replenishment, "申请补货");
                    // The only request-mode state where a tap submits; replenishment also checks
                    // applyStatus "0" again before calling confirmReplenish.
                    canSubmit = true;
                } else if ("1".equals(applyStatus)) {
                    //申请中
                    applyNumber = getIntent().getIntExtra("apply_number", 1);
                    // apply_number defaults to 1 when absent, so the label would show 1.
                    ViewBinder.text(tv_apply_num, applyNumber + "");
                    ViewBinder.visiable(rl_apply_num);
                    ViewBinder.gones(rl_input_num, rl_send);
                    ViewBinder.background(btn_replenishment, getResources().getDrawable(R.drawable.shape_btn_gray_999dp));
                    ViewBinder.text(btn_replenishment, "申请中");
                    ViewBinder.textColor(btn_replenishment, R.color.six_nine);
                    canSubmit = false;
                }
            }

        } else if (type == 1) {//收货/发货

            // isHeadOffice decides between store receipt and head-office shipment, and
            // replenishment repeats the same test at tap time to pick confirmReceive or
            // confirmSend.
            if (!CurrentLocationInfo.isHeadOffice()) {
                locationId = CurrentLocationInfo.getLocationId();
                ViewBinder.text(tv_location_name, CurrentLocationInfo.getLocationName());

                // recordId, applyNumber, sendNumber and replenishmentId are read without hasExtra
                // checks; the counts fall back to 1 and the strings to null when the extras are
                // missing.
                recordId = getIntent().getStringExtra("id");
                applyNumber = getIntent().getIntExtra("apply_number", 1);
                sendNumber = getIntent().getIntExtra("send_number", 1);
                replenishmentId = getIntent().getStringExtra("replenishment_id");
                // All three rows are shown in receive mode: the requested count, the shipped count
                // and the editable received count.
                ViewBinder.visiables(rl_apply_num, rl_send, rl_input_num);
                ViewBinder.text(tv_apply_num, applyNumber + "");
                ViewBinder.text(tv_send_num, sendNumber + "");

                //收货
                ViewBinder.text(tv_input_tag, "收货");
                // Prefills the editable count with the shipped amount, so accepting the default
                // receives exactly what was sent; confirmReceive rejects anything larger.
                ncv.setNumber(sendNumber);

                ViewBinder.text(btn_replenishment, "确认收货");
                ViewBinder.textColor(btn_replenishment, R.color.white);
                ViewBinder.background(btn_replenishment, getResources().getDrawable(R.drawable.shape_btn_confirm_receipt_gradient_999dp));
                canSubmit = true;
            } else {
                //总部发货
                locationId = getIntent().getStringExtra("location_id");
                // In this mode the store comes from the Intent, not from CurrentLocationInfo,
                // because head office ships to the store named by the caller.
                String locationName = getIntent().getStringExtra("location_name");
                ViewBinder.text(tv_location_name, locationName);

                applyNumber = getIntent().getIntExtra("apply_number", 1);
                sendNumber = getIntent().getIntExtra("send_number", 1);
                replenishmentId = getIntent().getStringExtra("replenishment_id");

                // agree "1" means already shipped and awaiting receipt: the page is read-only and
                // canSubmit is false. agree "0" means still requested: the input is prefilled with
                // the requested count and canSubmit is true. Any other value, including null,
                // leaves the button unconfigured and canSubmit false.
                String agree = getIntent().getStringExtra("agree");
                if ("1".equals(agree)) {//1待收货
                    ViewBinder.visiables(rl_apply_num, rl_send);
                    ViewBinder.gone(rl_input_num);
                    ViewBinder.text(tv_apply_num, applyNumber + "");
                    ViewBinder.text(tv_send_num, sendNumber + "");

                    ViewBinder.background(btn_replenishment, R.drawable.shape_btn_gray_999dp);
                    ViewBinder.text(btn_replenishment, "待收货");
                    ViewBinder.textColor(btn_replenishment, R.color.six_nine);
                    canSubmit = false;
                } else if ("0".equals(agree)) {//0申请中
                    //申请中 待发货
                    ViewBinder.visiables(rl_apply_num, rl_input_num);
                    ViewBinder.gone(rl_send);
                    // Prefills the shipped amount with the requested amount; unlike receive mode,
                    // confirmSend puts no upper bound on the value.
                    ncv.setNumber(applyNumber);
                    ViewBinder.text(tv_apply_num, applyNumber + "");

                    //待发货
                    ViewBinder.text(tv_input_tag, "发货");

                    ViewBinder.background(btn_replenishment, R.drawable.shape_btn_yellow_gradient_999dp);
                    ViewBinder.text(btn_replenishment, "确认发货");
                    ViewBinder.textColor(btn_replenishment, R.color.six_three);
                    canSubmit = true;
                }

            }

        }

        // Built last and outside every branch, so the product panel exists in every mode before
        // loadGoodsInfo fills it.
        commodityInfoHolder = new ProductInfoViewHolder(layoutView);
    }


    /**
     * Bound through ReplenishActivity_ViewBinding, which calls this from a debouncing click
     * listener.
     */
    @OnClick(R.id.btn_replenishment)
    public void replenishment() {
        // canSubmit was fixed by initFromIntent, so read-only states such as "applying" or
        // "awaiting receipt" ignore taps.
        if (!canSubmit) return;

        // Any type other than 0 or 1 matches no case, so the tap does nothing.
        switch (type) {
            case 0:
                if ("0".equals(applyStatus)) {
                    confirmReplenish();
                }
                break;
            case 1:
                // Must match the branch taken in initFromIntent; both read
                // CurrentLocationInfo.isHeadOffice.
                if (!CurrentLocationInfo.isHeadOffice()) {
                    confirmReceive();
                } else {
                    confirmSend();
                }
                break;
        }

    }

    //总部发货 总部对子店的发货
    private void confirmSend() {

        // goodsId empty means no load has succeeded yet, so the tap triggers a reload instead of a
        // shipment.
        if (TextUtils.isEmpty(goodsId)) {
            ToastUtil.showToast(ResourceUtils.getString(R.string.get_commodity_info_failed));
            loadGoodsInfo();
            return;
        }

        // When ncv.hasNumber() is false, only the toast in the else branch is shown and nothing is sent.
        if (ncv.hasNumber()) {
            // The dialog text uses the count at the moment the dialog opens, while the request
            // below reads ncv again when confirm is pressed.
            DialogUtils.showConfirmDialog(
                    context,
                    ResourceUtils.getString(R.string.replenishment),
                    "确认发货" + ncv.getNum() + unit + "?",
                    ResourceUtils.getString(R.string.confirm),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            int number = ncv.getNum();
                            DialogUtils.showProgressDialog(context, "正在发货...", false);
                            // Sends the target store id from the Intent, the entered count as a
                            // string and the replenishmentId from the Intent. No supplier id is
                            // sent on this path.
                            Api.agreeAllot(UserInfo.getUser_Id(), locationId, goodsId, number + "", replenishmentId, new RequestCallback<BaseActModel>() {
                                @Override
                                public void onSuccess(String json, BaseActModel model) {
                                    ToastUtil.showToast(model.getMsg());
                                    // The server message is shown on every response, but the page
                                    // closes only when isOk is true; otherwise it stays open for
                                    // another try.
                                    if (model.isOk()) {
                                        DialogUtils.dismissProgressDialog();
                                        ReplenishActivity.this.finish();
                                    }
                                }

                                @Override
                                public void onFinish() {
                                    super.onFinish();
                                    // Dismisses the progress dialog for every outcome, including
                                    // the failure paths where onSuccess did not run.
                                    DialogUtils.dismissProgressDialog();
                                }
                            });

                        }
                    },
                    ResourceUtils.getString(R.string.cancel),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    },
                    null);
        } else {
            ToastUtil.showToast("发货数量不能为0");
        }
    }

    //收货 门店对总部的收货
    private void confirmReceive() {

        // Same guard as confirmSend: without a loaded goodsId the tap only reloads.
        if (TextUtils.isEmpty(goodsId)) {
            ToastUtil.showToast(ResourceUtils.getString(R.string.get_commodity_info_failed));
            loadGoodsInfo();
            return;
        }

        if (ncv.hasNumber()) {
            // For example, with sendNumber 10, entering 12 shows the toast and stops here, while
            // entering 10 or fewer goes on to the dialog.
            if (ncv.getNum() > sendNumber) {
                ToastUtil.showToast("收货数不能大于发货数");
                return;
            }

            DialogUtils.showConfirmDialog(
                    context,
                    ResourceUtils.getString(R.string.replenishment),
                    "确认收货" + ncv.getNum() + unit + "?",
                    ResourceUtils.getString(R.string.confirm),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Reads the count again when confirm is pressed, after the upper-bound
                            // check was made on the earlier value.
                            int number = ncv.getNum();
                            DialogUtils.showProgressDialog(context, "正在收货...", false);
                            // Sends both the shipped count (sendNumber) and the received count
                            // (number) as strings, with the current location, the replenishmentId
                            // and the recordId taken from the launch Intent.
                            Api.acceptReplenishment(SupplierInfo.getInstance().getSupplier_id(), goodsId, CurrentLocationInfo.getLocationId(), sendNumber + "", replenishmentId, UserInfo.getUser_Id(), number + "", recordId, new RequestCallback<BaseActModel>() {
                                @Override
                                public void onSuccess(String json, BaseActModel model) {
                                    ToastUtil.showToast(model.getMsg());
                                    // As in confirmSend, only a response with isOk true closes the
                                    // page.
                                    if (model.isOk()) {
                                        DialogUtils.dismissProgressDialog();
                                        ReplenishActivity.this.finish();
                                    }
                                }

                                @Override
                                public void onFinish() {
                                    super.onFinish();
                                    DialogUtils.dismissProgressDialog();
                                }
                            });
                        }
                    },
                    ResourceUtils.getString(R.string.cancel),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    },
                    null);
        } else {
            ToastUtil.showToast("收货数量不能为0");
        }
    }

    //申请补货的确认补货
    private void confirmReplenish() {

        // Guard shared by all three confirm methods: an empty goodsId means the product query has
        // not yet succeeded.
        if (TextUtils.isEmpty(goodsId)) {
            ToastUtil.showToast(ResourceUtils.getString(R.string.get_commodity_info_failed));
            loadGoodsInfo();
            return;
        }

        // An empty count shows the replenishment hint string instead of a dialog.
        if (ncv.hasNumber()) {
            DialogUtils.showConfirmDialog(
                    context,
                    ResourceUtils.getString(R.string.replenishment),
                    "确认补货" + ncv.getNum() + unit + "?",
                    ResourceUtils.getString(R.string.confirm),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            int number = ncv.getNum();
                            DialogUtils.showProgressDialog(context, ResourceUtils.getString(R.string.replenishing), false);

                            // Unlike the other two requests, this one sends no replenishmentId;
                            // the recordId from the "id" extra is sent instead and may be null if
                            // the caller left it out.
                            Api.addReplenishment(UserInfo.getUser_Id(),
                                    CurrentLocationInfo.getLocationId(), //补货地点id
                                    SupplierInfo.getInstance().getSupplier_id(),
                                    goodsId, //商品ID
                                    number + "", //补货量
                                    recordId,
                                    new RequestCallback<BaseActModel>() {
                                        @Override
                                        public void onSuccess(String json, BaseActModel model) {
                                            ToastUtil.showToast(model.getMsg());
                                            // On failure the server message is shown and the page
                                            // stays open.
                                            if (model.isOk()) {
                                                DialogUtils.dismissProgressDialog();
                                                ReplenishActivity.this.finish();
                                            }
                                        }

                                        @Override
                                        public void onFinish() {
                                            super.onFinish();
                                            DialogUtils.dismissProgressDialog();
                                        }
                                    });
                        }
                    },
                    ResourceUtils.getString(R.string.cancel),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    },
                    null);
        } else {
            // Shown when ncv.hasNumber() is false, so nothing is requested.
            ToastUtil.showToast(ResourceUtils.getString(R.string.replenishment_hint));
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_replenish;
    }

}
