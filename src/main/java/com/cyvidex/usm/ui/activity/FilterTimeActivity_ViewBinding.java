/*
 * Connects FilterTimeActivity to its layout. The constructor looks up each required view by id,
 * stores it in the activity's fields, and attaches debounced click listeners that forward to
 * changeFilterType, resetTime, btnConfirm and changeSelectedTime. The clickable views are also
 * kept in fields of their own, so unbind can detach their listeners after clearing the activity's
 * view fields. unbind can run only once.
 */
package com.cyvidex.usm.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvidex.usm.R;
import com.wx.wheelview.widget.WheelView;

public class FilterTimeActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the binding as released.
   */
  private FilterTimeActivity target;

  /**
   * The clickable views are kept only so unbind can remove their listeners; the reset, confirm and
   * start/end rows have no activity field.
   */
  private View viewFilterDay;

  private View viewFilterMonth;

  private View viewResetTime;

  private View viewConfirm;

  private View viewStartTime;

  private View viewEndTime;

  public FilterTimeActivity_ViewBinding(final FilterTimeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // class, so layout and field types must agree.
    target.wv_year = Utils.findRequiredViewAsType(source, R.id.wv_year, "field 'wv_year'", WheelView.class);
    target.wv_month = Utils.findRequiredViewAsType(source, R.id.wv_month, "field 'wv_month'", WheelView.class);
    target.wv_day = Utils.findRequiredViewAsType(source, R.id.wv_day, "field 'wv_day'", WheelView.class);
    // The day and month tabs both route to changeFilterType, which tells them apart by the clicked
    // view's id.
    view = Utils.findRequiredView(source, R.id.tv_filter_day, "field 'tv_filter_day' and method 'changeFilterType'");
    target.tv_filter_day = Utils.castView(view, R.id.tv_filter_day, "field 'tv_filter_day'", TextView.class);
    viewFilterDay = view;
    // DebouncingOnClickListener drops a click that follows too quickly on one it has just handled,
    // so a fast double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changeFilterType(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_filter_month, "field 'tv_filter_month' and method 'changeFilterType'");
    target.tv_filter_month = Utils.castView(view, R.id.tv_filter_month, "field 'tv_filter_month'", TextView.class);
    viewFilterMonth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changeFilterType(v);
      }
    });
    target.ll_filter_day = Utils.findRequiredViewAsType(source, R.id.ll_filter_day, "field 'll_filter_day'", LinearLayout.class);
    target.tv_start_time_default = Utils.findRequiredViewAsType(source, R.id.tv_start_time_default, "field 'tv_start_time_default'", TextView.class);
    target.tv_start_time = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tv_start_time'", TextView.class);
    target.tv_end_time = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tv_end_time'", TextView.class);
    target.tv_end_time_default = Utils.findRequiredViewAsType(source, R.id.tv_end_time_default, "field 'tv_end_time_default'", TextView.class);
    target.view_start_time_uncheck = Utils.findRequiredView(source, R.id.view_start_time_uncheck, "field 'view_start_time_uncheck'");
    target.view_start_time_check = Utils.findRequiredView(source, R.id.view_start_time_check, "field 'view_start_time_check'");
    target.view_end_time_uncheck = Utils.findRequiredView(source, R.id.view_end_time_uncheck, "field 'view_end_time_uncheck'");
    target.view_end_time_check = Utils.findRequiredView(source, R.id.view_end_time_check, "field 'view_end_time_check'");
    target.tv_current_month = Utils.findRequiredViewAsType(source, R.id.tv_current_month, "field 'tv_current_month'", TextView.class);
    // Reset and confirm are only click targets, with no field in the activity.
    view = Utils.findRequiredView(source, R.id.btn_reset_time, "method 'resetTime'");
    viewResetTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.resetTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'btnConfirm'");
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnConfirm();
      }
    });
    // The start and end rows share changeSelectedTime, which switches on the clicked view's id.
    view = Utils.findRequiredView(source, R.id.rl_start_time, "method 'changeSelectedTime'");
    viewStartTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changeSelectedTime(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_end_time, "method 'changeSelectedTime'");
    viewEndTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changeSelectedTime(v);
      }
    });
  }

  @Override
  public void unbind() {
    FilterTimeActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's view fields are nulled, so it no longer points at the views after unbinding.
    target.wv_year = null;
    target.wv_month = null;
    target.wv_day = null;
    target.tv_filter_day = null;
    target.tv_filter_month = null;
    target.ll_filter_day = null;
    target.tv_start_time_default = null;
    target.tv_start_time = null;
    target.tv_end_time = null;
    target.tv_end_time_default = null;
    target.view_start_time_uncheck = null;
    target.view_start_time_check = null;
    target.view_end_time_uncheck = null;
    target.view_end_time_check = null;
    target.tv_current_month = null;

    // Removing the listeners drops the anonymous click handlers, which hold a reference to the
    // activity.
    viewFilterDay.setOnClickListener(null);
    viewFilterDay = null;
    viewFilterMonth.setOnClickListener(null);
    viewFilterMonth = null;
    viewResetTime.setOnClickListener(null);
    viewResetTime = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
    viewStartTime.setOnClickListener(null);
    viewStartTime = null;
    viewEndTime.setOnClickListener(null);
    viewEndTime = null;
  }
}
