/*
 * Shows read-only details of one goods item that the launching Intent passes as a Serializable
 * under the extra "model". initData calls fillViews, which checks which of two model types arrived
 * and copies image, name, stock, warning stock and unit into the bound views. It then passes
 * weight, deviation, unit, type and prices to a ProductInfoViewHolder built over layoutView. If
 * the extra is absent or of another type, nothing is filled and the views keep their layout
 * defaults.
 */
package com.cyvidex.usm.ui.activity;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.cyvidex.usm.R;
import com.cyvidex.usm.base.BaseTitleActivity;
import com.cyvidex.usm.holder.ProductInfoViewHolder;
import com.cyvidex.usm.models.GoodsByDealIdActModel;
import com.cyvidex.usm.models.SupplierGoodsActModel;
import com.cyvidex.usm.utils.GlideUtil;
import com.cyvidex.usm.utils.ViewBinder;

import java.io.Serializable;

public class GoodInfoActivity extends BaseTitleActivity {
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

    /**
     * Built in fillViews over the whole layout view, and used only by the branches there.
     */
    private ProductInfoViewHolder goodsDetailHelper;

    @Override
    public int getLayoutId() {
        return R.layout.activity_good_info;
    }

    @Override
    public String getTitleText() {
        return "商品详情";
    }

    @Override
    public void initData() {
        setLightStatusBar();
        // fillViews reads fields that ButterKnife binds, so it has to run after binding.
        fillViews();
    }

    private void fillViews() {
        // The holder is created before the type check, so it exists even when no model was passed.
        goodsDetailHelper = new ProductInfoViewHolder(layoutView);

        // A null or unrecognised extra falls through both branches and leaves the screen empty.
        Serializable model = getIntent().getSerializableExtra("model");
        if (model != null) {
            // A deal-id item takes its name from cate_name and its type from deal_name.
            if (model instanceof GoodsByDealIdActModel.GoodsByDealIdData.GoodsByDealIdModel) {
                GoodsByDealIdActModel.GoodsByDealIdData.GoodsByDealIdModel m = (GoodsByDealIdActModel.GoodsByDealIdData.GoodsByDealIdModel) model;

                GlideUtil.load(m.getImage(), iv_commodity);
                ViewBinder.text(tv_commodity_name, m.getCate_name());
                ViewBinder.text(tv_stock, m.getStock());
                // The same unit follows both the stock and the warning stock, so the two numbers
                // read in one unit.
                ViewBinder.text(tv_stock_unit, m.getUnit());
                ViewBinder.text(tv_stock_warning, m.getStock_warning());
                ViewBinder.text(tv_stock_warning_unit, m.getUnit());

                goodsDetailHelper.setWeight(m.getWeight());
                goodsDetailHelper.setWeightDeviation(m.getDeviation());
                goodsDetailHelper.setUnit(m.getUnit());
                goodsDetailHelper.setType(m.getDeal_name());
                goodsDetailHelper.setRetailPrice(m.getRetail_price());
                goodsDetailHelper.setPurchasePrice(m.getBuy_price());
                goodsDetailHelper.setWholesalePrice(m.getBuy_price());
            } else if (model instanceof SupplierGoodsActModel.SupplierGoodData.SupplierGoodModel) {
                SupplierGoodsActModel.SupplierGoodData.SupplierGoodModel m = (SupplierGoodsActModel.SupplierGoodData.SupplierGoodModel) model;

                GlideUtil.load(m.getImage(), iv_commodity);
                ViewBinder.text(tv_commodity_name, m.getName());
                ViewBinder.text(tv_stock, m.getStock());
                ViewBinder.text(tv_stock_unit, m.getUnit());
                ViewBinder.text(tv_stock_warning, m.getStock_warning());
                ViewBinder.text(tv_stock_warning_unit, m.getUnit());

                goodsDetailHelper.setWeight(m.getWeight());
                goodsDetailHelper.setWeightDeviation(m.getDeviation());
                goodsDetailHelper.setUnit(m.getUnit());
                goodsDetailHelper.setType(m.getType_name());
                goodsDetailHelper.setRetailPrice(m.getRetail_price());
                goodsDetailHelper.setPurchasePrice(m.getBuy_price());
                goodsDetailHelper.setWholesalePrice(m.getBuy_price());
            }
        }
    }
}
