/*
 * Shows order payment rows. bindMarketItem turns the order's pay_type code into a payment label
 * and shows it with the pay time and total price in the caller's layout.
 */
package com.cyvidex.usm.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvidex.usm.R;
import com.cyvidex.usm.models.LocationOrderListActModel;
import com.cyvidex.usm.utils.ViewBinder;

import java.util.List;

public class MarketDataAdapter extends BaseQuickAdapter<LocationOrderListActModel.LocationOrderListData.RefundOrderModel, BaseViewHolder> {
    public MarketDataAdapter(int layoutResId, List<LocationOrderListActModel.LocationOrderListData.RefundOrderModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LocationOrderListActModel.LocationOrderListData.RefundOrderModel item) {
        bindMarketItem(helper, item);
    }

    protected void bindMarketItem(BaseViewHolder holder, LocationOrderListActModel.LocationOrderListData.RefundOrderModel orderModel) {
        TextView tvMethod = holder.getView(R.id.tv_pay_method);
        TextView tvTime = holder.getView(R.id.tv_time);
        TextView tvPrice = holder.getView(R.id.tv_price);

        String orderMethod;
        // The empty check comes first because a switch on a null String throws
        // NullPointerException; null and empty both fall back to the online-payment label.
        if (!TextUtils.isEmpty(orderModel.getPay_type())) {
            // Codes "1" to "9" each map to one payment-channel name after the paid-with prefix, so
            // "2" gives "支付于微信". Any other code, such as "10", gets the same online-payment label
            // as an empty value.
            switch (orderModel.getPay_type()) {
                case "1":
                    orderMethod = "支付于" + "现金";
                    break;
                case "2":
                    orderMethod = "支付于" + "微信";
                    break;
                case "3":
                    orderMethod = "支付于" + "支付宝(人脸)";
                    break;
                case "4":
                    orderMethod = "支付于" + "银联C2B";
                    break;
                case "5":
                    orderMethod = "支付于" + "微信小程序";
                    break;
                case "6":
                    orderMethod = "支付于" + "银联B2C";
                    break;
                case "7":
                    orderMethod = "支付于" + "支付宝(付款码)";
                    break;
                case "8":
                    orderMethod = "支付于" + "微信(付款码)";
                    break;
                case "9":
                    orderMethod = "支付于" + "银联B2C(云闪付)";
                    break;
                default:
                    orderMethod = "在线支付";
                    break;
            }
        } else {
            orderMethod = "在线支付";
        }
        ViewBinder.text(tvMethod, orderMethod);
        ViewBinder.text(tvTime, orderModel.getPay_time());
        // Total price is prefixed with the yuan sign as returned.
        ViewBinder.text(tvPrice, "¥" + orderModel.getTotal_price());
    }
}
