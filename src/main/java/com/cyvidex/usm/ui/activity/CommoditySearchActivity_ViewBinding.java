/*
 * Binds CommoditySearchActivity's four view fields and routes clicks on the clear button and the
 * search label to onBindClick, then undoes all of this in unbind. The two clickable views are kept
 * in fields so that unbind can remove their listeners.
 */
package com.cyvidex.usm.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvidex.usm.R;

public class CommoditySearchActivity_ViewBinding implements Unbinder {

    private CommoditySearchActivity target;

    private View clearEditView;

    private View searchView;

    public CommoditySearchActivity_ViewBinding(final CommoditySearchActivity activity, View source) {

        this.target = activity;

        activity.et_commodity_name = Utils.findRequiredViewAsType(source, R.id.et_commodity_name, "field 'et_commodity_name'", EditText.class);

        // Uses findRequiredView and then castView, not one call, because the untyped view is also
        // needed for the click listener; the description names both the field and the method for
        // the error message.
        View clearEdit = Utils.findRequiredView(source, R.id.rl_clear_edit, "field 'rl_clear_edit' and method 'onBindClick'");
        activity.rl_clear_edit = Utils.castView(clearEdit,R.id.rl_clear_edit,"field 'rl_clear_edit'",RelativeLayout.class);
        this.clearEditView = clearEdit;
        // DebouncingOnClickListener drops a click that follows another too closely, so one tap
        // runs onBindClick once.
        clearEdit.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onBindClick(view);
            }
        });

        activity.tv_empty = Utils.findRequiredViewAsType(source,R.id.tv_empty,"field 'tv_empty'",TextView.class);
        activity.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);

        // tv_search has no field in the activity; it is looked up only to attach its click.
        View search = Utils.findRequiredView(source, R.id.tv_search, "method 'onBindClick'");
        this.searchView = search;
        search.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onBindClick(view);
            }
        });
    }

    @Override
    public void unbind() {

        CommoditySearchActivity target = this.target;

        // Throws on a second call, because target is set to null just below.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.et_commodity_name = null;
        target.rl_clear_edit = null;
        target.tv_empty = null;
        target.rv = null;

        // Listeners are removed because the anonymous listeners hold the activity, and the views
        // would otherwise keep it reachable.
        this.clearEditView.setOnClickListener(null);
        this.clearEditView = null;

        this.searchView.setOnClickListener(null);
        this.searchView = null;
    }
}
