/*
 * Base for fragments: it caches itself, its context and its activity in onCreate, then builds the
 * view in onCreateView, either from createView or by inflating getLayoutId and binding
 * ButterKnife. It calls initData and unbinds in onDestroyView.
 */
package com.cyvidex.usm.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseFragment extends Fragment implements View.OnClickListener {
    protected Fragment fragment;
    protected Context context;
    protected Activity activity;
    private Unbinder unbinder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Captured once here, so context and activity stay as they were when the fragment was
        // created.
        initFields();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = createView(inflater, container, savedInstanceState);
        // A non-null view from createView is used as is and never bound; a layout id of 0 with no
        // custom view leaves the fragment without a view.
        if (view == null) {
            int layoutId = getLayoutId();
            if (layoutId != 0) {
                view = inflater.inflate(layoutId, container, false);
                unbinder = ButterKnife.bind(this, view);
            }
        }
        // Runs even when no view was made, and before the view is returned to the framework.
        initData();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only a layout inflated in onCreateView was bound.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    private void initFields() {
        fragment = this;
        context = getContext();
        activity = getActivity();
    }

    protected abstract int getLayoutId();

    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    protected abstract void initData();

    @Override
    public void onClick(View view) {}
}
