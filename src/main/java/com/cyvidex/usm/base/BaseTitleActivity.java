/*
 * Puts each screen's layout under a title bar. BaseActivity.onCreate passes the layout id to
 * setContentView, which inflates it and hands it to the View overload; that overload stacks the
 * header from getHeaderView above the content in a vertical LinearLayout. It then installs the
 * toolbar as the action bar with a back icon that finishes the activity, and shows getTitleText.
 */
package com.cyvidex.usm.base;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvidex.usm.R;
import com.cyvidex.usm.utils.ViewBinder;

public abstract class BaseTitleActivity extends BaseActivity {
    protected Toolbar toolbar;
    protected View layoutView;
    private TextView titleView;

    @Override
    public void setContentView(int layoutResID) {
        // Inflated without a parent and kept in layoutView, so subclasses can reach their own
        // layout apart from the header.
        layoutView = getLayoutInflater().inflate(layoutResID, null);
        setContentView(layoutView);
    }

    @Override
    public void setContentView(View contentView) {
        ViewGroup layout;
        View headerView = getHeaderView();
        if (headerView != null) {
            layout = new LinearLayout(this);
            ((LinearLayout) layout).setOrientation(LinearLayout.VERTICAL);
            layout.addView(headerView, createHeaderParams());
            layout.addView(contentView, createContentParams());
        } else {
            // Without a header, the content view itself becomes the root, so it must be a
            // ViewGroup or this cast fails.
            layout = (ViewGroup) contentView;
        }
        layout.setFitsSystemWindows(true);
        super.setContentView(layout);
        toolbar = findViewById(R.id.toolbar);
        titleView = findViewById(R.id.tv_toolbar_title);
        // An empty title and subtitle keep the toolbar's own text blank, leaving titleView as the
        // only visible title.
        toolbar.setTitle("");
        toolbar.setSubtitle("");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_toobar_navigation);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ViewBinder.text(titleView, getTitleText());
    }

    public abstract String getTitleText();

    @Override
    public int getHeaderLayoutId() {
        // This makes getHeaderView inflate layout_simple_title as the header.
        return R.layout.layout_simple_title;
    }

    protected LinearLayout.LayoutParams createHeaderParams() {
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    protected LinearLayout.LayoutParams createContentParams() {
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    protected void setTitleText(String title) {
        ViewBinder.text(titleView, title);
    }
}
