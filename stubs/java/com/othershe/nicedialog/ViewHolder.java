// Stand-in for NiceDialog's view holder: finds and caches the views of a dialog's layout.
package com.othershe.nicedialog;

import android.util.SparseArray;
import android.view.View;

public class ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();
    private final View root;

    public ViewHolder(View root) {
        this.root = root;
    }

    public View getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = root.findViewById(viewId);
            views.put(viewId, view);
        }
        return view;
    }
}
