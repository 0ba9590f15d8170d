/*
 * Binds MainActivity's views. The constructor finds each required view by id in source and assigns
 * it to the matching activity field. For tv_sm_name, ib_personal and ib_scan it also attaches
 * debounced click listeners that all call the activity's onBindClick. Those three views are kept
 * here so unbind can remove their listeners. unbind runs once after construction and nulls the
 * activity's bound fields and this object's references.
 */
package com.cyvidex.usm.ui.activity;

import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvidex.usm.R;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    private View viewSmName;

    private View viewPersonal;

    private View viewScan;

    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;

        View view;
        target.nsv = Utils.findRequiredViewAsType(source, R.id.nsv, "field 'nsv'", NestedScrollView.class);
        // tv_sm_name is both a field and a click target, so it is fetched once as a View, cast to
        // TextView for the field and reused for the listener.
        view = Utils.findRequiredView(source, R.id.tv_sm_name, "field 'tv_sm_name' and method 'onBindClick'");
        target.tv_sm_name = Utils.castView(view, R.id.tv_sm_name, "field 'tv_sm_name'", TextView.class);
        viewSmName = view;
        // DebouncingOnClickListener drops a repeat tap that arrives before the previous click has
        // finished dispatching, so a quick double tap calls onBindClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBindClick(v);
            }
        });
        // A missing id or a view of another type makes these lookups throw with the field name, so
        // layout and field changes must stay in step.
        target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.rv2 = Utils.findRequiredViewAsType(source, R.id.rv2, "field 'rv2'", RecyclerView.class);
        target.tv_stock_warning_num = Utils.findRequiredViewAsType(source, R.id.tv_stock_warning_num, "field 'tv_stock_warning_num'", TextView.class);
        target.tv_apply_num = Utils.findRequiredViewAsType(source, R.id.tv_apply_num, "field 'tv_apply_num'", TextView.class);
        target.tv_list_tag = Utils.findRequiredViewAsType(source, R.id.tv_list_tag, "field 'tv_list_tag'", TextView.class);
        target.cl_live = Utils.findRequiredViewAsType(source, R.id.cl_live, "field 'cl_live'", ConstraintLayout.class);
        target.rl_stock_warning = Utils.findRequiredViewAsType(source, R.id.rl_stock_warning, "field 'rl_stock_warning'", RelativeLayout.class);
        // ib_personal and ib_scan have no fields, only listeners; onBindClick tells them apart by
        // view id.
        view = Utils.findRequiredView(source, R.id.ib_personal, "method 'onBindClick'");
        viewPersonal = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBindClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ib_scan, "method 'onBindClick'");
        viewScan = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBindClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target before the rest makes a repeated unbind throw rather than run twice.
        this.target = null;

        target.nsv = null;
        target.tv_sm_name = null;
        target.srl = null;
        target.rv = null;
        target.rv2 = null;
        target.tv_stock_warning_num = null;
        target.tv_apply_num = null;
        target.tv_list_tag = null;
        target.cl_live = null;
        target.rl_stock_warning = null;

        // Listeners are removed so these views no longer hold the activity through the anonymous
        // listener classes.
        viewSmName.setOnClickListener(null);
        viewSmName = null;
        viewPersonal.setOnClickListener(null);
        viewPersonal = null;
        viewScan.setOnClickListener(null);
        viewScan = null;
    }
}
