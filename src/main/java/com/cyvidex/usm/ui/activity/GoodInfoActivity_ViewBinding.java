/*
 * Links GoodInfoActivity's six view fields to the views with matching ids inside a source view,
 * and clears them again on unbind. The constructor does all lookups at once, and unbind undoes
 * them in a single call that may not be repeated.
 */
package com.cyvidex.usm.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvidex.usm.R;

public class GoodInfoActivity_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can reach the fields, and set to null once they are cleared.
   */
  private GoodInfoActivity target;

  public GoodInfoActivity_ViewBinding(GoodInfoActivity target, View source) {
    this.target = target;

    // Each lookup fails right away with an error that quotes this field description if the id is
    // missing or the view has the wrong type.
    target.iv_commodity = Utils.findRequiredViewAsType(source, R.id.iv_commodity, "field 'iv_commodity'", ImageView.class);
    target.tv_commodity_name = Utils.findRequiredViewAsType(source, R.id.tv_commodity_name, "field 'tv_commodity_name'", TextView.class);
    target.tv_stock = Utils.findRequiredViewAsType(source, R.id.tv_stock, "field 'tv_stock'", TextView.class);
    target.tv_stock_unit = Utils.findRequiredViewAsType(source, R.id.tv_stock_unit, "field 'tv_stock_unit'", TextView.class);
    target.tv_stock_warning = Utils.findRequiredViewAsType(source, R.id.tv_stock_warning, "field 'tv_stock_warning'", TextView.class);
    target.tv_stock_warning_unit = Utils.findRequiredViewAsType(source, R.id.tv_stock_warning_unit, "field 'tv_stock_warning_unit'", TextView.class);
  }

  @Override
  public void unbind() {
    GoodInfoActivity target = this.target;
    // A second unbind is rejected, because the first one already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields marks the binding as used even if a later line
    // throws.
    this.target = null;

    target.iv_commodity = null;
    target.tv_commodity_name = null;
    target.tv_stock = null;
    target.tv_stock_unit = null;
    target.tv_stock_warning = null;
    target.tv_stock_warning_unit = null;
  }
}
