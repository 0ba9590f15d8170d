/*
 * Points MarketDataFragment's srl and rv fields at the views with ids srl and rv inside the given
 * root, and requires both views to exist with the right type. unbind clears both fields and the
 * target, so calling it a second time throws IllegalStateException.
 */
package com.cyvidex.usm.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvidex.usm.R;

public class MarketDataFragment_ViewBinding implements Unbinder {
  private MarketDataFragment target;

  public MarketDataFragment_ViewBinding(MarketDataFragment target, View source) {
    this.target = target;
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MarketDataFragment target = this.target;
    if(target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      this.target = null;
      target.srl = null;
      target.rv = null;
    }
  }
}
