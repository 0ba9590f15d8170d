// Stand-in for NiceDialog's BaseNiceDialog: a DialogFragment that shows the subclass's layout with its bottom, cancel, dim and height settings.
package com.othershe.nicedialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public abstract class BaseNiceDialog extends DialogFragment {

    private boolean showBottom;
    private boolean outCancel = true;
    private float dimAmount = 0.5f;
    private int heightDp;

    /**
     * The dialog's layout.
     */
    public abstract int intLayoutId();

    /**
     * Binds the inflated layout.
     */
    public abstract void convertView(ViewHolder holder, BaseNiceDialog dialog);

    /**
     * Shows the dialog at the bottom of the screen.
     */
    public BaseNiceDialog setShowBottom(boolean showBottom) {
        this.showBottom = showBottom;
        return this;
    }

    /**
     * Whether a touch outside the dialog closes it.
     */
    public BaseNiceDialog setOutCancel(boolean outCancel) {
        this.outCancel = outCancel;
        return this;
    }

    /**
     * How much the screen behind darkens, 0 to 1.
     */
    public BaseNiceDialog setDimAmount(float dimAmount) {
        this.dimAmount = dimAmount;
        return this;
    }

    /**
     * The dialog's height in dp; 0 wraps the content.
     */
    public BaseNiceDialog setHeight(int heightDp) {
        this.heightDp = heightDp;
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(intLayoutId(), container, false);
        convertView(new ViewHolder(view), this);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog == null || dialog.getWindow() == null) {
            return;
        }
        dialog.setCanceledOnTouchOutside(outCancel);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.dimAmount = dimAmount;
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = heightDp > 0
                ? (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, heightDp, getResources().getDisplayMetrics())
                : WindowManager.LayoutParams.WRAP_CONTENT;
        if (showBottom) {
            params.gravity = Gravity.BOTTOM;
        }
        window.setAttributes(params);
    }
}
