/*
 * Binds the activity's two annotated view fields from the inflated layout and clears them again on
 * unbind.
 */
package com.cyvidex.usm.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvidex.usm.R;

public class ApplyListActivity_ViewBinding implements Unbinder {

    private ApplyListActivity target;

    public ApplyListActivity_ViewBinding(ApplyListActivity target, View source) {

        this.target = target;

        // findRequiredViewAsType fails if the id is missing or the view has another type, so the
        // layout must contain both views.
        target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    }

    @Override
    public void unbind() {

        ApplyListActivity target = this.target;

        // A second unbind throws, because the first one set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.srl = null;
        target.rv = null;
    }
}
