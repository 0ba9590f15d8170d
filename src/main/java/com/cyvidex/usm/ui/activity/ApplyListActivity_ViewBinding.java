package com.cyvidex.usm.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvidex.usm.R;

/**
 * Binds srl and rv from the inflated layout; both views are required to exist.
 */
public class ApplyListActivity_ViewBinding implements Unbinder {

    private ApplyListActivity ApplyListActivity;

    public ApplyListActivity_ViewBinding(ApplyListActivity activity, View view) {

        this.ApplyListActivity = activity;

        activity.srl = Utils.findRequiredViewAsType(view, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
        activity.rv = Utils.findRequiredViewAsType(view, R.id.rv, "field 'rv'", RecyclerView.class);
    }

    @Override
    public void unbind() {

        ApplyListActivity ApplyListActivity = this.ApplyListActivity;

        // A second unbind is a usage error, so it fails loudly instead of passing silently.
        if (ApplyListActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.ApplyListActivity = null;

        ApplyListActivity.srl = null;
        ApplyListActivity.rv = null;
    }
}
