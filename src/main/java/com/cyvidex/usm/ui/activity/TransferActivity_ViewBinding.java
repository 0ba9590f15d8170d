/*
 * Generated view binding that connects a TransferActivity to its layout. The constructor looks up
 * each annotated view by id, checks its type and assigns it to the matching activity field. It
 * also routes clicks on the confirm button to transfer(). unbind() nulls those fields and removes
 * the button listener. A second unbind() call throws.
 */
package com.cyvidex.usm.ui.activity;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvidex.usm.R;
import com.cyvidex.usm.widgets.NumberChangeView;
import com.cyvidex.usm.widgets.RoundImageView;
import com.cyvidex.usm.widgets.VerticalSwipeRefreshLayout;

public class TransferActivity_ViewBinding implements Unbinder {
  private TransferActivity target;

  /**
   * Held only so unbind() can remove the confirm button's listener.
   */
  private View btnConfirmTransferView;

  public TransferActivity_ViewBinding(final TransferActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception naming the field when the id is absent from the layout
    // or the view has a different type.
    target.vsrl = Utils.findRequiredViewAsType(source, R.id.vsrl, "field 'vsrl'", VerticalSwipeRefreshLayout.class);
    target.sv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'sv'", ScrollView.class);
    target.iv_commodity = Utils.findRequiredViewAsType(source, R.id.iv_commodity, "field 'iv_commodity'", RoundImageView.class);
    target.tv_commodity_name = Utils.findRequiredViewAsType(source, R.id.tv_commodity_name, "field 'tv_commodity_name'", TextView.class);
    target.tv_retail_price_top = Utils.findRequiredViewAsType(source, R.id.tv_retail_price_top, "field 'tv_retail_price_top'", TextView.class);
    target.tv_from_location = Utils.findRequiredViewAsType(source, R.id.tv_from_location, "field 'tv_from_location'", TextView.class);
    target.tv_from_stock = Utils.findRequiredViewAsType(source, R.id.tv_from_stock, "field 'tv_from_stock'", TextView.class);
    target.tv_from_unit = Utils.findRequiredViewAsType(source, R.id.tv_from_unit, "field 'tv_from_unit'", TextView.class);
    target.tv_from_warning = Utils.findRequiredViewAsType(source, R.id.tv_from_warning, "field 'tv_from_warning'", TextView.class);
    target.tv_to_location = Utils.findRequiredViewAsType(source, R.id.tv_to_location, "field 'tv_to_location'", TextView.class);
    target.tv_to_stock = Utils.findRequiredViewAsType(source, R.id.tv_to_stock, "field 'tv_to_stock'", TextView.class);
    target.tv_to_unit = Utils.findRequiredViewAsType(source, R.id.tv_to_unit, "field 'tv_to_unit'", TextView.class);
    target.tv_to_warning = Utils.findRequiredViewAsType(source, R.id.tv_to_warning, "field 'tv_to_warning'", TextView.class);
    target.ncv = Utils.findRequiredViewAsType(source, R.id.ncv, "field 'ncv'", NumberChangeView.class);
    // transfer() takes no arguments, so the clicked view is not passed on.
    // DebouncingOnClickListener suppresses rapid repeat taps, which helps keep one tap from
    // opening two confirm dialogs.
    view = Utils.findRequiredView(source, R.id.btn_confirm_transfer, "method 'transfer'");
    btnConfirmTransferView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.transfer();
      }
    });
  }

  @Override
  public void unbind() {
    TransferActivity target = this.target;
    // Clearing target first makes any further unbind() call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vsrl = null;
    target.sv = null;
    target.iv_commodity = null;
    target.tv_commodity_name = null;
    target.tv_retail_price_top = null;
    target.tv_from_location = null;
    target.tv_from_stock = null;
    target.tv_from_unit = null;
    target.tv_from_warning = null;
    target.tv_to_location = null;
    target.tv_to_stock = null;
    target.tv_to_unit = null;
    target.tv_to_warning = null;
    target.ncv = null;

    // The listener is detached before the reference is dropped so the button no longer holds the
    // listener that refers to the activity.
    btnConfirmTransferView.setOnClickListener(null);
    btnConfirmTransferView = null;
  }
}
