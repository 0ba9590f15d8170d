/*
 * Connects StockInventoryActivity to its inflated layout. The constructor stores the location
 * label in the activity and wires the three clickable views to clickHandle through debouncing
 * listeners. It keeps those views so unbind can detach them. unbind may run only once; a second
 * call throws.
 */
package com.cyvidex.usm.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvidex.usm.R;

public class StockInventoryActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private StockInventoryActivity target;

  private View cvLocationView;

  private View searchCommodityView;

  private View scanCommodityView;

  public StockInventoryActivity_ViewBinding(final StockInventoryActivity target, View source) {
    this.target = target;

    View view;
    // Fails with the quoted description if the layout has no view with this id or it is not a
    // TextView.
    target.tv_location_name = Utils.findRequiredViewAsType(source, R.id.tv_location_name, "field 'tv_location_name'", TextView.class);
    // The location card, search entry and scan entry all call the same clickHandle, which tells
    // them apart by view id.
    view = Utils.findRequiredView(source, R.id.cv_location, "method 'clickHandle'");
    cvLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickHandle(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search_commodity, "method 'clickHandle'");
    searchCommodityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickHandle(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_scan_commodity, "method 'clickHandle'");
    scanCommodityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickHandle(p0);
      }
    });
  }

  @Override
  public void unbind() {
    StockInventoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_location_name = null;

    // Removing the listeners stops the views from holding the anonymous listeners that reference
    // the activity.
    cvLocationView.setOnClickListener(null);
    cvLocationView = null;
    searchCommodityView.setOnClickListener(null);
    searchCommodityView = null;
    scanCommodityView.setOnClickListener(null);
    scanCommodityView = null;
  }
}
