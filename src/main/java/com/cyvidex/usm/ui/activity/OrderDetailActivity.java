/*
 * Shows one order's details, which the static start helper passes in as a serializable extra under
 * the key "model". initData makes the status bar light and runs bindData. bindData first sets up
 * the product list, then fills the shop image, name, address, total, item count, product rows,
 * payment method, pay time and order number from the model. If the extra is missing, the list
 * stays empty and the text views keep whatever the layout gives them.
 */
package com.cyvidex.usm.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.cyvidex.usm.R;
import com.cyvidex.usm.adapter.CommodityDetailAdapter;
import com.cyvidex.usm.base.BaseTitleActivity;
import com.cyvidex.usm.models.LocationOrderListActModel;
import com.cyvidex.usm.utils.GlideUtil;
import com.cyvidex.usm.utils.ResourceUtils;
import com.cyvidex.usm.utils.ViewBinder;
import com.cyvidex.usm.widgets.RoundImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单详情
 */

public class OrderDetailActivity extends BaseTitleActivity {

    @BindView(R.id.riv)
    RoundImageView riv;
    @BindView(R.id.tv_location_name)
    TextView tv_location_name;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_total_price)
    TextView tv_total_price;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.tv_pay_method)
    TextView tv_pay_method;
    @BindView(R.id.tv_order_time)
    TextView tv_order_time;
    @BindView(R.id.tv_order_sn)
    TextView tv_order_sn;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.btn_show_more)
    Button btn_show_more;
    /**
     * Read back from the intent in bindData; null when the activity was opened without the "model"
     * extra.
     */
    private LocationOrderListActModel.LocationOrderListData.RefundOrderModel refundOrder;
    private CommodityDetailAdapter commodityAdapter;

    /**
     * The model must be Serializable, since bindData reads it with getSerializableExtra under this
     * same "model" key.
     */
    public static void start(Activity activity, LocationOrderListActModel.LocationOrderListData.RefundOrderModel refundOrder) {
        Intent intent = new Intent(activity, OrderDetailActivity.class);
        intent.putExtra("model", refundOrder);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    @Override
    public String getTitleText() {
        return ResourceUtils.getString(R.string.order_detail);
    }

    @Override
    public void initData() {
        setLightStatusBar();
        bindData();
    }

    private void bindData() {
        rv.setLayoutManager(new LinearLayoutManager(context));
        // Nested scrolling is turned off so the list does not handle scroll gestures as a separate
        // nested scroller.
        rv.setNestedScrollingEnabled(false);
        // The adapter starts with an empty list so the RecyclerView has an adapter even when no
        // model arrives.
        commodityAdapter = new CommodityDetailAdapter(R.layout.item_product_bd, new ArrayList<>());
        rv.setAdapter(commodityAdapter);
        refundOrder = (LocationOrderListActModel.LocationOrderListData.RefundOrderModel) getIntent().getSerializableExtra("model");
        if (refundOrder != null) {
            GlideUtil.load(refundOrder.getM_image(), riv);
            ViewBinder.text(tv_location_name, refundOrder.getLocation_name());
            ViewBinder.text(tv_address, refundOrder.getAddress());
            ViewBinder.text(tv_total_price, "¥" + refundOrder.getTotal_price());
            // The count string is parsed to a number before it goes into the sentence, e.g. "3"
            // gives 总计购买了3个商品.
            ViewBinder.text(tv_num, "总计购买了" + ViewBinder.parseInt(refundOrder.getCount()) + "个商品");
            List<LocationOrderListActModel.LocationOrderListData.RefundOrderModel.DealOrderInfoModel> dealInfos = refundOrder.getDealOrderInfoList();
            if (dealInfos != null && dealInfos.size() > 0) {
                if (dealInfos.size() > 3) {
                    ViewBinder.gone(btn_show_more);
                } else {
                    ViewBinder.gone(btn_show_more);
                }
                // Rows are replaced only when the list has items; otherwise the empty list set
                // above stays.
                ViewBinder.setNewDatas(commodityAdapter,dealInfos);
            }

            // Default text when pay_type is empty or not one of "1" to "9"; e.g. "4" gives 银联C2B
            // and "12" keeps 在线支付.
            String payMethod = "在线支付";
            // The isEmpty check also keeps a null pay_type out of the string switch, which would
            // throw on null.
            if (!TextUtils.isEmpty(refundOrder.getPay_type())) {
                switch (refundOrder.getPay_type()) {
                    case "1":
                        payMethod = "现金";
                        break;
                    case "2":
                        payMethod = "微信";
                        break;
                    case "3":
                        payMethod = "支付宝(人脸)";
                        break;
                    case "4":
                        payMethod = "银联C2B";
                        break;
                    case "5":
                        payMethod = "微信小程序";
                        break;
                    case "6":
                        payMethod = "银联B2C";
                        break;
                    case "7":
                        payMethod = "支付宝(付款码)";
                        break;
                    case "8":
                        payMethod = "微信(付款码)";
                        break;
                    case "9":
                        payMethod = "银联B2C(云闪付)";
                        break;
                    default:
                        break;
                }
            }
            ViewBinder.text(tv_pay_method, payMethod);
            ViewBinder.text(tv_order_time, refundOrder.getPay_time());
            ViewBinder.text(tv_order_sn, refundOrder.getOrder_sn());
        }

    }

}
