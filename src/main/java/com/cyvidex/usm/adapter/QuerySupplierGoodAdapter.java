/*
 * Shows goods returned by a supplier goods query, with image, name and retail price in a layout
 * chosen by the caller.
 */
package com.cyvidex.usm.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvidex.usm.R;
import com.cyvidex.usm.models.QuerySupplierGoodActModel;
import com.cyvidex.usm.utils.GlideUtil;
import com.cyvidex.usm.utils.ViewBinder;

import java.util.List;

public class QuerySupplierGoodAdapter extends BaseQuickAdapter<QuerySupplierGoodActModel.QuerySupplierGoodData.QuerySupplierMap.QuerySupplierGoodModel, BaseViewHolder> {
    public QuerySupplierGoodAdapter(int layoutResId, List<QuerySupplierGoodActModel.QuerySupplierGoodData.QuerySupplierMap.QuerySupplierGoodModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, QuerySupplierGoodActModel.QuerySupplierGoodData.QuerySupplierMap.QuerySupplierGoodModel item) {
        bindQuerySupplierItem(helper, item);
    }

    /**
     * Uses the same three view ids as the search adapter, but takes the title from getName instead
     * of the category name.
     */
    protected void bindQuerySupplierItem(BaseViewHolder holder, QuerySupplierGoodActModel.QuerySupplierGoodData.QuerySupplierMap.QuerySupplierGoodModel data) {
        ImageView ivCommodity = holder.getView(R.id.iv_commodity);
        TextView tvCommodityName = holder.getView(R.id.tv_commodity_name);
        TextView tvRetailPrice = holder.getView(R.id.tv_retail_price);

        GlideUtil.load(data.getImage(), ivCommodity);
        ViewBinder.text(tvCommodityName, data.getName());
        // Retail price is shown with a yuan prefix and no formatting.
        ViewBinder.text(tvRetailPrice, "¥" + data.getRetail_price());
    }
}
