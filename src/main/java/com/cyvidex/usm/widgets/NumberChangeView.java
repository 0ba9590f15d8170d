/*
 * Builds its three children in code and keeps number in step with the EditText through a
 * TextWatcher, so typing and the buttons both end in afterTextChanged. The buttons call setNumber,
 * which only writes text; the watcher then parses it and notifies the listener. release detaches
 * the watcher and the listener, after which typing no longer updates number.
 */
package com.cyvidex.usm.widgets;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvidex.usm.utils.ViewBinder;

/**
 * A count input: minus, the editable count and plus in a row. The count never goes below 0, and
 * every change, typed or set, is reported to the listener.
 */
public class NumberChangeView extends LinearLayout {

    private final EditText countView;
    /**
     * Written only in afterTextChanged; setNumber never sets it directly.
     */
    private int number = 0;
    private OnNumberChangeListener listener;

    private final TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Runs after every edit, including setText from setNumber, so the listener also hears
            // changes made in code.
            number = ViewBinder.parseInt(s.toString());
            if (listener != null) {
                listener.onNumberChange(number);
            }
        }
    };

    public NumberChangeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        TextView minus = createButton(context, "-");
        countView = new EditText(context);
        countView.setInputType(InputType.TYPE_CLASS_NUMBER);
        countView.setGravity(Gravity.CENTER);
        countView.setMinEms(3);
        // Set before the watcher is attached, so the initial 0 is not reported.
        countView.setText(String.valueOf(number));
        countView.addTextChangedListener(watcher);
        TextView plus = createButton(context, "+");
        addView(minus);
        addView(countView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(plus);
        minus.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The guard stops minus from asking for -1; setNumber would clamp it to 0 anyway.
                if (number > 0) {
                    setNumber(number - 1);
                }
            }
        });
        plus.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setNumber(number + 1);
            }
        });
    }

    private TextView createButton(Context context, String text) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextSize(20f);
        button.setGravity(Gravity.CENTER);
        // 12 dp converted to pixels by truncation, e.g. 12 × 1.5 = 18.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        button.setPadding(padding, 0, padding, 0);
        return button;
    }

    /**
     * Shows the count (negative values become 0) and reports it to the listener.
     */
    public void setNumber(int number) {
        // Clamps negatives: -3 is shown as "0".
        String text = String.valueOf(Math.max(number, 0));
        countView.setText(text);
        // Moves the cursor to the end so further typing appends to the count.
        countView.setSelection(text.length());
    }

    public int getNum() {
        return number;
    }

    /**
     * Whether there is a count to submit, that is, the count is above 0.
     */
    public boolean hasNumber() {
        return number > 0;
    }

    public void setOnNumberChangeListener(OnNumberChangeListener listener) {
        // Replaces any earlier listener; passing null stops reporting.
        this.listener = listener;
    }

    /**
     * Stops reporting changes; called when the host is destroyed.
     */
    public void release() {
        // After this, getNum and hasNumber keep returning the last value, since the watcher no
        // longer updates number.
        countView.removeTextChangedListener(watcher);
        listener = null;
    }

    public interface OnNumberChangeListener {
        void onNumberChange(int number);
    }
}
