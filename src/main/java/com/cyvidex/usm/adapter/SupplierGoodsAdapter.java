/*
 * Shows a supplier's goods in the fixed good-info layout with image, name, spec, stock and buy
 * price.
 */
package com.cyvidex.usm.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvidex.usm.R;
import com.cyvidex.usm.models.SupplierGoodsActModel;
import com.cyvidex.usm.utils.GlideUtil;
import com.cyvidex.usm.utils.ViewBinder;

import java.util.List;

public class SupplierGoodsAdapter extends BaseQuickAdapter<SupplierGoodsActModel.SupplierGoodData.SupplierGoodModel, BaseViewHolder> {

    public SupplierGoodsAdapter(List<SupplierGoodsActModel.SupplierGoodData.SupplierGoodModel> data) {
        super(R.layout.item_good_info, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SupplierGoodsActModel.SupplierGoodData.SupplierGoodModel item) {
        bindSupplierGoodItem(helper, item);
    }

    /**
     * Fills the same views with the same label prefixes as the location goods adapter, except that
     * the title comes from getName; stock 20 shows as "库存：20".
     */
    protected void bindSupplierGoodItem(BaseViewHolder holder, SupplierGoodsActModel.SupplierGoodData.SupplierGoodModel data) {
        ImageView ivImg = holder.getView(R.id.iv_good);
        TextView tvName = holder.getView(R.id.tv_good_name);
        TextView tvSpec = holder.getView(R.id.tv_spec);
        TextView tvStock = holder.getView(R.id.tv_stock);
        TextView tvBuyPrice = holder.getView(R.id.tv_price);

        GlideUtil.load(data.getImage(), ivImg);
        ViewBinder.text(tvName, data.getName());
        ViewBinder.text(tvSpec, "规格：" + data.getWeight());
        ViewBinder.text(tvStock, "库存：" + data.getStock());
        ViewBinder.text(tvBuyPrice, "¥" + data.getBuy_price());
    }
}
