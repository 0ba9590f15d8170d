/*
 * Connects StockTransferActivity to its layout. Each location card is stored in a field of the
 * activity and also wired to locationSelect. The two name labels are stored, and the scan and
 * search views are wired to scanGood. Each wired click goes through a debouncing listener. unbind
 * sets the fields to null, detaches the listeners, and throws if it is called twice.
 */
package com.cyvidex.usm.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvidex.usm.R;

public class StockTransferActivity_ViewBinding implements Unbinder {
  /**
   * Not null between construction and the first unbind; unbind uses this to detect a repeated
   * call.
   */
  private StockTransferActivity target;

  private View currentLocationView;

  private View chosedLocationView;

  private View scanCommodityView;

  private View searchCommodityView;

  public StockTransferActivity_ViewBinding(final StockTransferActivity target, View source) {
    this.target = target;

    View view;
    // Each card is both a field and a click source, so one lookup is cast to LinearLayout. A view
    // of another type at this id fails the cast with the quoted description.
    view = Utils.findRequiredView(source, R.id.ll_current_location, "field 'll_current_location' and method 'locationSelect'");
    target.ll_current_location = Utils.castView(view, R.id.ll_current_location, "field 'll_current_location'", LinearLayout.class);
    currentLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.locationSelect(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_chosed_location, "field 'll_chosed_location' and method 'locationSelect'");
    target.ll_chosed_location = Utils.castView(view, R.id.ll_chosed_location, "field 'll_chosed_location'", LinearLayout.class);
    chosedLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.locationSelect(p0);
      }
    });
    // The labels are only stored; they get no click listener.
    target.tv_out_location_name = Utils.findRequiredViewAsType(source, R.id.tv_out_location_name, "field 'tv_out_location_name'", TextView.class);
    target.tv_in_location_name = Utils.findRequiredViewAsType(source, R.id.tv_in_location_name, "field 'tv_in_location_name'", TextView.class);
    // Scan and search views are not stored in the activity; the references kept here exist only so
    // unbind can detach them.
    view = Utils.findRequiredView(source, R.id.rl_scan_commodity, "method 'scanGood'");
    scanCommodityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.scanGood(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search_commodity, "method 'scanGood'");
    searchCommodityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.scanGood(p0);
      }
    });
  }

  @Override
  public void unbind() {
    StockTransferActivity target = this.target;
    // A second unbind finds target null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields releases the views from the activity.
    target.ll_current_location = null;
    target.ll_chosed_location = null;
    target.tv_out_location_name = null;
    target.tv_in_location_name = null;

    // Detaching the listeners stops the views from reaching the activity through the anonymous
    // listeners.
    currentLocationView.setOnClickListener(null);
    currentLocationView = null;
    chosedLocationView.setOnClickListener(null);
    chosedLocationView = null;
    scanCommodityView.setOnClickListener(null);
    scanCommodityView = null;
    searchCommodityView.setOnClickListener(null);
    searchCommodityView = null;
  }
}
