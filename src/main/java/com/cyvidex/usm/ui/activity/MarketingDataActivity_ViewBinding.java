/*
 * Wires MarketingDataActivity's views when constructed and undoes that in unbind, which may run
 * only once; a second call throws IllegalStateException. One debouncing listener is shared by all
 * four clickable views, so the activity tells them apart by view id. Each clicked view is kept in
 * a field only so unbind can detach its listener. findRequiredView fails when an id is absent, so
 * the layout must contain all five ids.
 */
package com.cyvidex.usm.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvidex.usm.R;

/**
 * Binds the three order tags and the pager, and sends clicks on the tags and tv_filter to
 * onBindClick.
 */
public class MarketingDataActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; a null value marks the bindings as already cleared.
   */
  private MarketingDataActivity target;

  private View viewTodayOrder;

  private View viewRefundOrder;

  private View viewAbnormalOrder;

  private View viewFilter;

  public MarketingDataActivity_ViewBinding(final MarketingDataActivity target, View source) {
    this.target = target;

    View view;
    // Rapid repeat clicks are dropped, so a quick double tap calls onBindClick once.
    DebouncingOnClickListener listener = new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBindClick(v);
      }
    };
    view = Utils.findRequiredView(source, R.id.tv_today_order, "field 'tv_today_order' and method 'onBindClick'");
    target.tv_today_order = Utils.castView(view, R.id.tv_today_order, "field 'tv_today_order'", TextView.class);
    viewTodayOrder = view;
    view.setOnClickListener(listener);
    view = Utils.findRequiredView(source, R.id.tv_refund_order, "field 'tv_refund_order' and method 'onBindClick'");
    target.tv_refund_order = Utils.castView(view, R.id.tv_refund_order, "field 'tv_refund_order'", TextView.class);
    viewRefundOrder = view;
    view.setOnClickListener(listener);
    view = Utils.findRequiredView(source, R.id.tv_abnormal_order, "field 'tv_abnormal_order' and method 'onBindClick'");
    target.tv_abnormal_order = Utils.castView(view, R.id.tv_abnormal_order, "field 'tv_abnormal_order'", TextView.class);
    viewAbnormalOrder = view;
    view.setOnClickListener(listener);
    // The pager takes no clicks, so only the field is set.
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    // tv_filter has no field on the activity; it is looked up only to attach the click listener.
    view = Utils.findRequiredView(source, R.id.tv_filter, "method 'onBindClick'");
    viewFilter = view;
    view.setOnClickListener(listener);
  }

  @Override
  public void unbind() {
    MarketingDataActivity target = this.target;
    // Reading and clearing target first makes any later unbind fail fast instead of nulling fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_today_order = null;
    target.tv_refund_order = null;
    target.tv_abnormal_order = null;
    target.vp = null;

    viewTodayOrder.setOnClickListener(null);
    viewTodayOrder = null;
    viewRefundOrder.setOnClickListener(null);
    viewRefundOrder = null;
    viewAbnormalOrder.setOnClickListener(null);
    viewAbnormalOrder = null;
    viewFilter.setOnClickListener(null);
    viewFilter = null;
  }
}
