/*
 * Butter Knife binder for OrderDetailActivity. The constructor finds each @BindView field's view
 * in the source view and assigns it to the activity, and unbind clears the same fields again.
 * Every lookup is required, so a layout that lacks one of these ids fails at bind time rather than
 * leaving a null field.
 */
package com.cyvidex.usm.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvidex.usm.R;
import com.cyvidex.usm.widgets.RoundImageView;

public class OrderDetailActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind; null afterwards marks the binding as cleared.
     */
    private OrderDetailActivity target;

    public OrderDetailActivity_ViewBinding(OrderDetailActivity target, View source) {
        this.target = target;

        // The lookup also checks the type, e.g. riv must be a RoundImageView or binding fails.
        target.riv = Utils.findRequiredViewAsType(source, R.id.riv, "field 'riv'", RoundImageView.class);
        target.tv_location_name = Utils.findRequiredViewAsType(source, R.id.tv_location_name, "field 'tv_location_name'", TextView.class);
        target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
        target.tv_total_price = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tv_total_price'", TextView.class);
        target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
        target.tv_pay_method = Utils.findRequiredViewAsType(source, R.id.tv_pay_method, "field 'tv_pay_method'", TextView.class);
        target.tv_order_time = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tv_order_time'", TextView.class);
        target.tv_order_sn = Utils.findRequiredViewAsType(source, R.id.tv_order_sn, "field 'tv_order_sn'", TextView.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.btn_show_more = Utils.findRequiredViewAsType(source, R.id.btn_show_more, "field 'btn_show_more'", Button.class);
    }

    @Override
    public void unbind() {
        OrderDetailActivity target = this.target;
        // A second unbind throws instead of running again, because target is set to null before
        // the fields are cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.riv = null;
        target.tv_location_name = null;
        target.tv_address = null;
        target.tv_total_price = null;
        target.tv_num = null;
        target.tv_pay_method = null;
        target.tv_order_time = null;
        target.tv_order_sn = null;
        target.rv = null;
        target.btn_show_more = null;
    }
}
