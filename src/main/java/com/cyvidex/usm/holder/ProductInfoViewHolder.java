/*
 * Looks up seven product-detail texts once from a root view and offers one setter per text, each
 * writing through ViewBinder.text. The three price setters put the ¥ sign in front of the value.
 */
package com.cyvidex.usm.holder;

import android.view.View;
import android.widget.TextView;

import com.cyvidex.usm.R;
import com.cyvidex.usm.utils.ViewBinder;

public class ProductInfoViewHolder {
    private TextView weightText;
    private TextView weightDeviationText;
    private TextView typeText;
    private TextView unitText;
    private TextView retailPriceText;
    private TextView purchasePriceText;
    private TextView wholesalePriceText;

    public ProductInfoViewHolder(View rootView) {
        // With a null root every field stays null, and the setters then hand null views to
        // ViewBinder.text.
        if (rootView == null) return;
        weightText = rootView.findViewById(R.id.tv_weight);
        weightDeviationText = rootView.findViewById(R.id.tv_weight_deviation);
        typeText = rootView.findViewById(R.id.tv_type);
        unitText = rootView.findViewById(R.id.tv_unit);
        retailPriceText = rootView.findViewById(R.id.tv_retail_price);
        purchasePriceText = rootView.findViewById(R.id.tv_purchase_price);
        wholesalePriceText = rootView.findViewById(R.id.tv_wholesale_price);
    }

    public void setWeight(String weight) {
        // Non-price values are shown without any prefix or formatting.
        ViewBinder.text(weightText, weight);
    }

    public void setWeightDeviation(String deviation) {
        ViewBinder.text(weightDeviationText, deviation);
    }

    public void setType(String type) {
        ViewBinder.text(typeText, type);
    }

    public void setUnit(String unit) {
        ViewBinder.text(unitText, unit);
    }

    public void setRetailPrice(String price) {
        // The value is joined as given: "12.50" shows as "¥12.50", and a null price shows as
        // "¥null".
        ViewBinder.text(retailPriceText, "¥" + price);
    }

    public void setPurchasePrice(String price) {
        ViewBinder.text(purchasePriceText, "¥" + price);
    }

    public void setWholesalePrice(String price) {
        ViewBinder.text(wholesalePriceText, "¥" + price);
    }
}
