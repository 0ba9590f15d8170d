/*
 * Links InventoryActivity's eleven view fields to views found by id in a source view. It also
 * routes clicks on btn_change_stock to changeStock. The button is kept so that unbind can take its
 * listener off again. unbind nulls every field and may only be called once.
 */
package com.cyvidex.usm.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvidex.usm.R;
import com.cyvidex.usm.widgets.NumberChangeView;
import com.cyvidex.usm.widgets.RoundImageView;
import com.cyvidex.usm.widgets.VerticalSwipeRefreshLayout;

public class InventoryActivity_ViewBinding implements Unbinder {
  /**
   * Held only for unbind, and nulled there so a second call is rejected.
   */
  private InventoryActivity target;

  /**
   * The one view given a listener. It is kept so unbind can remove the click handler.
   */
  private View changeStockButton;

  /**
   * target is final because the click listener below captures it.
   */
  public InventoryActivity_ViewBinding(final InventoryActivity target, View source) {
    this.target = target;

    target.vsrl = Utils.findRequiredViewAsType(source, R.id.vsrl, "field 'vsrl'", VerticalSwipeRefreshLayout.class);
    target.sv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'sv'", ScrollView.class);
    target.iv_commodity = Utils.findRequiredViewAsType(source, R.id.iv_commodity, "field 'iv_commodity'", RoundImageView.class);
    target.tv_commodity_name = Utils.findRequiredViewAsType(source, R.id.tv_commodity_name, "field 'tv_commodity_name'", TextView.class);
    target.tv_code_top = Utils.findRequiredViewAsType(source, R.id.tv_code_top, "field 'tv_code_top'", TextView.class);
    target.tv_location_name = Utils.findRequiredViewAsType(source, R.id.tv_location_name, "field 'tv_location_name'", TextView.class);
    target.tv_stock = Utils.findRequiredViewAsType(source, R.id.tv_stock, "field 'tv_stock'", TextView.class);
    target.tv_retail_price_top = Utils.findRequiredViewAsType(source, R.id.tv_retail_price_top, "field 'tv_retail_price_top'", TextView.class);
    target.ncv = Utils.findRequiredViewAsType(source, R.id.ncv, "field 'ncv'", NumberChangeView.class);
    target.iv_warning_tag = Utils.findRequiredViewAsType(source, R.id.iv_warning_tag, "field 'iv_warning_tag'", ImageView.class);
    target.tv_warning_tag = Utils.findRequiredViewAsType(source, R.id.tv_warning_tag, "field 'tv_warning_tag'", TextView.class);
    View view;
    // The error text names the method, since this view is needed only for its click.
    view = Utils.findRequiredView(source, R.id.btn_change_stock, "method 'changeStock'");
    changeStockButton = view;
    // The debouncing listener drops quick repeat clicks, so a double tap does not open two confirm
    // dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changeStock();
      }
    });
  }

  @Override
  public void unbind() {
    InventoryActivity target = this.target;
    // A second unbind throws, because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vsrl = null;
    target.sv = null;
    target.iv_commodity = null;
    target.tv_commodity_name = null;
    target.tv_code_top = null;
    target.tv_location_name = null;
    target.tv_stock = null;
    target.tv_retail_price_top = null;
    target.ncv = null;
    target.iv_warning_tag = null;
    target.tv_warning_tag = null;

    // Removing the listener ends the reference from the button back to the activity.
    changeStockButton.setOnClickListener(null);
    changeStockButton = null;
  }
}
