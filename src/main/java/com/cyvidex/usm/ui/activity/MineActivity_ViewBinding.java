/*
 * Sets tv_supplier_name and attaches one shared debouncing click listener to the three entries
 * when constructed; unbind reverses both and may run only once. The entries have no fields on the
 * activity, so they are kept here for their listeners to be detached later.
 */
package com.cyvidex.usm.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvidex.usm.R;

/**
 * Binds tv_supplier_name and sends clicks on the three entries to onBindClick.
 */
public class MineActivity_ViewBinding implements Unbinder {
  /**
   * Cleared first in unbind, so a repeated unbind throws IllegalStateException.
   */
  private MineActivity target;

  private View viewProductLibrary;

  private View viewClearCache;

  private View viewLogout;

  public MineActivity_ViewBinding(final MineActivity target, View source) {
    this.target = target;

    View view;
    DebouncingOnClickListener listener = new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBindClick(v);
      }
    };
    // Typed lookup that fails at bind time if the id is missing or the view is not a TextView.
    target.tv_supplier_name = Utils.findRequiredViewAsType(source, R.id.tv_supplier_name, "field 'tv_supplier_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_product_library, "method 'onBindClick'");
    viewProductLibrary = view;
    view.setOnClickListener(listener);
    view = Utils.findRequiredView(source, R.id.tv_clear_cache, "method 'onBindClick'");
    viewClearCache = view;
    view.setOnClickListener(listener);
    view = Utils.findRequiredView(source, R.id.tv_logout, "method 'onBindClick'");
    viewLogout = view;
    view.setOnClickListener(listener);
  }

  @Override
  public void unbind() {
    MineActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_supplier_name = null;

    // Listeners are removed before the references are dropped, since these views hold the only
    // link back to the listener.
    viewProductLibrary.setOnClickListener(null);
    viewProductLibrary = null;
    viewClearCache.setOnClickListener(null);
    viewClearCache = null;
    viewLogout.setOnClickListener(null);
    viewLogout = null;
  }
}
