/*
 * Lists the goods of one order, with each row showing the image, goods name, quantity and unit
 * price. The row layout comes from the caller and must contain the four view ids looked up in
 * bindDealItem.
 */
package com.cyvidex.usm.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvidex.usm.R;
import com.cyvidex.usm.models.LocationOrderListActModel;
import com.cyvidex.usm.utils.GlideUtil;
import com.cyvidex.usm.utils.ViewBinder;

import java.util.List;

public class CommodityDetailAdapter extends BaseQuickAdapter<LocationOrderListActModel.LocationOrderListData.RefundOrderModel.DealOrderInfoModel, BaseViewHolder> {
    public CommodityDetailAdapter(int layoutResId, List<LocationOrderListActModel.LocationOrderListData.RefundOrderModel.DealOrderInfoModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LocationOrderListActModel.LocationOrderListData.RefundOrderModel.DealOrderInfoModel item) {
        bindDealItem(helper, item);
    }

    protected void bindDealItem(BaseViewHolder holder, LocationOrderListActModel.LocationOrderListData.RefundOrderModel.DealOrderInfoModel dealOrderInfoModel) {
        ImageView ivImg = holder.getView(R.id.iv_img);
        TextView tvName = holder.getView(R.id.tv_good_name);
        TextView tvNum = holder.getView(R.id.tv_good_num);
        TextView tvPrice = holder.getView(R.id.tv_price);

        GlideUtil.load(dealOrderInfoModel.getImg(), ivImg);
        ViewBinder.text(tvName, dealOrderInfoModel.getGoods_name());
        // The quantity goes through ViewBinder.parseInt before the "x" prefix is added, so a num
        // of "3" displays as "x3".
        ViewBinder.text(tvNum, "x" + ViewBinder.parseInt(dealOrderInfoModel.getNum()));
        // Price is prefixed with the yuan sign exactly as returned, with no number formatting.
        ViewBinder.text(tvPrice, "¥" + dealOrderInfoModel.getPrice());
    }
}
