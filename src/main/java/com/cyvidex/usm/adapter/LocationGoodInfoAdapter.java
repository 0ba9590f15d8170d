/*
 * Shows the goods belonging to one deal in the shared good-info layout: image, category name,
 * spec, stock and buy price. convert delegates each item to bindLocationGoodItem.
 */
package com.cyvidex.usm.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvidex.usm.R;
import com.cyvidex.usm.models.GoodsByDealIdActModel;
import com.cyvidex.usm.utils.GlideUtil;
import com.cyvidex.usm.utils.ViewBinder;

import java.util.List;

public class LocationGoodInfoAdapter extends BaseQuickAdapter<GoodsByDealIdActModel.GoodsByDealIdData.GoodsByDealIdModel, BaseViewHolder> {

    public LocationGoodInfoAdapter(List<GoodsByDealIdActModel.GoodsByDealIdData.GoodsByDealIdModel> data) {
        super(R.layout.item_good_info, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsByDealIdActModel.GoodsByDealIdData.GoodsByDealIdModel item) {
        bindLocationGoodItem(helper, item);
    }

    protected void bindLocationGoodItem(BaseViewHolder holder, GoodsByDealIdActModel.GoodsByDealIdData.GoodsByDealIdModel data) {
        ImageView ivImg = holder.getView(R.id.iv_good);
        TextView tvName = holder.getView(R.id.tv_good_name);
        TextView tvSpec = holder.getView(R.id.tv_spec);
        TextView tvStock = holder.getView(R.id.tv_stock);
        TextView tvBuyPrice = holder.getView(R.id.tv_price);

        GlideUtil.load(data.getImage(), ivImg);
        ViewBinder.text(tvName, data.getCate_name());
        // Spec, stock and price each get a fixed label prefix, so weight "500g" shows as
        // "规格：500g", stock 20 as "库存：20" and buy price "8" as "¥8".
        ViewBinder.text(tvSpec, "规格：" + data.getWeight());
        ViewBinder.text(tvStock, "库存：" + data.getStock());
        ViewBinder.text(tvBuyPrice, "¥" + data.getBuy_price());
    }
}
