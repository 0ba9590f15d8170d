/*
 * Wires ReplenishActivity's ButterKnife-annotated fields to the views found in a source view, and
 * connects the submit button to ReplenishActivity.replenishment through a debouncing listener.
 * Every field is looked up as required, so a missing view id or a wrong type fails during binding
 * rather than later. unbind clears all those fields and the listener, and it may run only once per
 * binding.
 */
package com.cyvidex.usm.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvidex.usm.R;
import com.cyvidex.usm.widgets.NumberChangeView;
import com.cyvidex.usm.widgets.VerticalSwipeRefreshLayout;

public class ReplenishActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind runs; null afterwards marks the binding as cleared.
     */
    private ReplenishActivity activity;
    /**
     * Kept so that unbind can detach the click listener from the same view it was set on.
     */
    private View buttonView;

    /**
     * Each lookup names the field in its description string, so a failure during binding says
     * which field it was.
     */
    public ReplenishActivity_ViewBinding(ReplenishActivity activity, View source) {
        this.activity = activity;
        //可上可下刷新
        activity.vsrl = Utils.findRequiredViewAsType(source, R.id.vsrl, "field 'vsrl'", VerticalSwipeRefreshLayout.class);
        //刷新child
        activity.sv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'sv'", ScrollView.class);
        //产品头像
        activity.iv_commodity = Utils.findRequiredViewAsType(source, R.id.iv_commodity, "field 'iv_commodity'", ImageView.class);
        //产品名称
        activity.tv_commodity_name = Utils.findRequiredViewAsType(source, R.id.tv_commodity_name, "field 'tv_commodity_name'", TextView.class);
        //店铺库存和单位
        activity.tv_stock = Utils.findRequiredViewAsType(source, R.id.tv_stock, "field 'tv_stock'", TextView.class);
        activity.tv_stock_unit = Utils.findRequiredViewAsType(source, R.id.tv_stock_unit, "field 'tv_stock_unit'", TextView.class);
        //安全库存和单位
        activity.tv_stock_warning = Utils.findRequiredViewAsType(source, R.id.tv_stock_warning, "field 'tv_stock_warning'", TextView.class);
        activity.tv_stock_warning_unit = Utils.findRequiredViewAsType(source, R.id.tv_stock_warning_unit, "field 'tv_stock_warning_unit'", TextView.class);

        activity.tv_location_name = Utils.findRequiredViewAsType(source, R.id.tv_location_name, "field 'tv_location_name'", TextView.class);

        //补货时的数量
        activity.ncv = Utils.findRequiredViewAsType(source, R.id.ncv, "field 'ncv'", NumberChangeView.class);

        activity.tv_input_tag = Utils.findRequiredViewAsType(source, R.id.tv_input_tag, "field 'tv_input_tag'", TextView.class);

        //申请数量的显示view
        activity.rl_apply_num = Utils.findRequiredViewAsType(source, R.id.rl_apply_num, "field 'rl_apply_num'", RelativeLayout.class);
        activity.tv_apply_num = Utils.findRequiredViewAsType(source, R.id.tv_apply_num, "field 'tv_apply_num'", TextView.class);

        //补货数量的显示view
        activity.rl_input_num = Utils.findRequiredViewAsType(source, R.id.rl_input_num, "field 'rl_input_num'", RelativeLayout.class);

        //发货数量显示view
        activity.rl_send = Utils.findRequiredViewAsType(source, R.id.rl_send, "field 'rl_send'", RelativeLayout.class);
        activity.tv_send_num = Utils.findRequiredViewAsType(source, R.id.tv_send_num, "field 'tv_send_num'", TextView.class);

        //提交按钮
        View view = Utils.findRequiredView(source, R.id.btn_replenishment, "field 'btn_replenishment' and method 'replenishment'");
        // One lookup serves both purposes: the same view is cast into the Button field and used as
        // the click target.
        activity.btn_replenishment = Utils.castView(view, R.id.btn_replenishment, "field 'btn_replenishment'", Button.class);
        buttonView = view;
        // The debouncing listener collapses rapid repeated taps, so a double tap does not call
        // replenishment twice before the first call has been handled.
        buttonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.replenishment();
            }
        });
    }

    @Override
    public void unbind() {
        ReplenishActivity activity = this.activity;
        // A second unbind call throws here instead of clearing fields that are already null.
        if (activity == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared first, so the activity is no longer held by this binding after
        // this point.
        this.activity = null;

        activity.vsrl = null;
        activity.sv = null;
        activity.iv_commodity = null;
        activity.tv_commodity_name = null;
        activity.tv_stock = null;
        activity.tv_stock_unit = null;
        activity.tv_stock_warning = null;
        activity.tv_stock_warning_unit = null;
        activity.tv_location_name = null;
        activity.ncv = null;
        activity.tv_input_tag = null;
        activity.rl_apply_num = null;
        activity.tv_apply_num = null;
        activity.rl_input_num = null;
        activity.rl_send = null;
        activity.tv_send_num = null;
        activity.btn_replenishment = null;

        // Removes the listener before dropping the view, so the button no longer calls back into
        // the activity that is being released.
        buttonView.setOnClickListener(null);
        buttonView = null;
    }
}
