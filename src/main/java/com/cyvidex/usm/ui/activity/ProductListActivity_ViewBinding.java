/*
 * Butter Knife binder for ProductListActivity. It assigns the tv_location_name, tl and vp fields
 * and sends clicks on tv_location_name, rl_back and ib_search to onBindClick. The clicked views
 * are kept in fields so unbind can remove their listeners; unbind also clears the activity's
 * fields and fails on a second call.
 */
package com.cyvidex.usm.ui.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvidex.usm.R;

public class ProductListActivity_ViewBinding implements Unbinder {
    private ProductListActivity target;

    /**
     * These three fields hold the clicked views only so unbind can detach their listeners.
     */
    private View viewLocationName;

    private View viewBack;

    private View viewSearch;

    public ProductListActivity_ViewBinding(final ProductListActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_location_name, "field 'tv_location_name' and method 'onBindClick'");
        // One required lookup serves both the field and the click binding; castView then checks
        // that the view is a TextView.
        target.tv_location_name = Utils.castView(view, R.id.tv_location_name, "field 'tv_location_name'", TextView.class);
        viewLocationName = view;
        // DebouncingOnClickListener ignores a click that comes before the previous one has been
        // handled, so a quick double tap runs onBindClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onBindClick(clickView);
            }
        });
        target.tl = Utils.findRequiredViewAsType(source, R.id.tl, "field 'tl'", TabLayout.class);
        target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.rl_back, "method 'onBindClick'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onBindClick(clickView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ib_search, "method 'onBindClick'");
        viewSearch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onBindClick(clickView);
            }
        });
    }

    @Override
    public void unbind() {
        ProductListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_location_name = null;
        target.tl = null;
        target.vp = null;

        viewLocationName.setOnClickListener(null);
        viewLocationName = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewSearch.setOnClickListener(null);
        viewSearch = null;
    }
}
