/*
 * Generated view binding that connects a StockWarningActivity to its layout. The constructor looks
 * up the two tag labels, the two tag icons and the pager, stores them in the activity's fields,
 * and sends clicks on both tag containers to the activity's onBindClick. unbind() reverses this by
 * clearing those fields and detaching both click listeners.
 */
package com.cyvidex.usm.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvidex.usm.R;

public class StockWarningActivity_ViewBinding implements Unbinder {
  private StockWarningActivity target;

  /**
   * Kept only so unbind() can detach the listener from this container later.
   */
  private View llTagOneView;

  private View llTagTwoView;

  public StockWarningActivity_ViewBinding(final StockWarningActivity target, View source) {
    this.target = target;

    View view;
    target.tv_tag_one_name = Utils.findRequiredViewAsType(source, R.id.tv_tag_one_name, "field 'tv_tag_one_name'", TextView.class);
    target.iv_tag_one = Utils.findRequiredViewAsType(source, R.id.iv_tag_one, "field 'iv_tag_one'", ImageView.class);
    target.tv_tag_two_name = Utils.findRequiredViewAsType(source, R.id.tv_tag_two_name, "field 'tv_tag_two_name'", TextView.class);
    target.iv_tag_two = Utils.findRequiredViewAsType(source, R.id.iv_tag_two, "field 'iv_tag_two'", ImageView.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    // Both tag containers pass the clicked view to the same onBindClick, so the activity tells
    // them apart by the view it receives. DebouncingOnClickListener drops rapid repeat clicks.
    view = Utils.findRequiredView(source, R.id.ll_tag_one, "method 'onBindClick'");
    llTagOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBindClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tag_two, "method 'onBindClick'");
    llTagTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBindClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    StockWarningActivity target = this.target;
    // A second call to unbind() fails here because the target was already cleared on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_tag_one_name = null;
    target.iv_tag_one = null;
    target.tv_tag_two_name = null;
    target.iv_tag_two = null;
    target.vp = null;

    llTagOneView.setOnClickListener(null);
    llTagOneView = null;
    llTagTwoView.setOnClickListener(null);
    llTagTwoView = null;
  }
}
