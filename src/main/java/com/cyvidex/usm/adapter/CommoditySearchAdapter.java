/*
 * Shows goods search results: convert passes each item to bindSearchItem, which loads the image
 * with GlideUtil and sets the category name and retail price.
 */
package com.cyvidex.usm.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvidex.usm.R;
import com.cyvidex.usm.models.CheckGoodInfoActModel;
import com.cyvidex.usm.utils.GlideUtil;
import com.cyvidex.usm.utils.ViewBinder;

import java.util.List;

public class CommoditySearchAdapter extends BaseQuickAdapter<CheckGoodInfoActModel.CheckGoodInfoData.GoodInfo, BaseViewHolder> {
    public CommoditySearchAdapter(int layoutResId, List<CheckGoodInfoActModel.CheckGoodInfoData.GoodInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CheckGoodInfoActModel.CheckGoodInfoData.GoodInfo item) {
        bindSearchItem(helper, item);
    }

    /**
     * The layout id comes from the constructor, so that layout must contain iv_commodity,
     * tv_commodity_name and tv_retail_price.
     */
    protected void bindSearchItem(BaseViewHolder holder, CheckGoodInfoActModel.CheckGoodInfoData.GoodInfo data) {
        ImageView ivCommodity = holder.getView(R.id.iv_commodity);
        TextView tvCommodityName = holder.getView(R.id.tv_commodity_name);
        TextView tvRetailPrice = holder.getView(R.id.tv_retail_price);

        GlideUtil.load(data.getImage(), ivCommodity);
        ViewBinder.text(tvCommodityName, data.getCate_name());
        // Retail price gets a yuan prefix, so "12.5" shows as "¥12.5".
        ViewBinder.text(tvRetailPrice, "¥" + data.getRetail_price());
    }
}
