/*
 * Lets the user pick one range from a caller-supplied list of "start~end" strings on a single
 * wheel and passes the two halves to OnWeekSelectedListener on confirm. setWeeks and
 * setSelectedWeek must run before the view is built, because convertView reads both to fill the
 * wheel and choose its position. When no entry is preselected, the wheel opens on the last one.
 * onItemSelected splits the chosen entry and stores the halves that confirm sends, and getInstance
 * reuses one static dialog.
 */
package com.cyvidex.usm.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.othershe.nicedialog.BaseNiceDialog;
import com.othershe.nicedialog.ViewHolder;
import com.cyvidex.usm.R;
import com.wx.wheelview.adapter.BaseWheelAdapter;
import com.wx.wheelview.widget.WheelView;

import java.util.ArrayList;
import java.util.List;

public class FilterWeekDialog extends BaseNiceDialog implements WheelView.OnWheelItemSelectedListener {

    private static FilterWeekDialog instance;
    private LayoutInflater inflater;
    private OnWeekSelectedListener listener;
    private int selectedIndex = -1;

    public static FilterWeekDialog getInstance() {
        if (instance == null) {
            instance = new FilterWeekDialog();
        }
        return instance;
    }

    /**
     * The dialog's own list: setWeeks replaces its content, so later changes to the caller's list
     * don't reach the wheel.
     */
    private List<String> weeks = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        inflater = LayoutInflater.from(getContext());
        setShowBottom(true);
        setCancelable(true);
        setOutCancel(true);
    }

    /**
     * Both stay "" until the wheel reports a selection, and otherwise hold the halves of the last
     * reported entry, including one from an earlier showing.
     */
    private String startTime = "";
    private String endTime = "";

    public void setWeeks(List<String> weeks) {
        this.weeks.clear();
        this.weeks.addAll(weeks);
    }

    /**
     * A string not in the list resets the index to -1, which opens the wheel on the last entry.
     */
    public void setSelectedWeek(String time) {
        if (weeks.contains(time)) {
            selectedIndex = weeks.indexOf(time);
        } else {
            selectedIndex = -1;
        }
    }

    @Override
    public void convertView(ViewHolder holder, BaseNiceDialog dialog) {
        setHeight(240);
        setDimAmount(0.6f);
        WheelView wv = (WheelView) holder.getView(R.id.wv);
        TextView tvCancel = (TextView) holder.getView(R.id.tv_cancel);
        TextView tvConfirm = (TextView) holder.getView(R.id.tv_confirm);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null)
                    listener.onWeekSelected(startTime, endTime);
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        wv.setWheelAdapter(new WeekWheelAdapter());
        wv.setWheelData(weeks);
        wv.setWheelSize(5);
        WheelView.WheelViewStyle style = new WheelView.WheelViewStyle();
        style.textColor = getResources().getColor(R.color.six_nine);
        style.textSize = 18;
        style.selectedTextSize = 18;
        style.selectedTextColor = getResources().getColor(R.color.six_three);
        wv.setStyle(style);
        // The listener is attached before the first setSelection, so if the wheel reports that
        // selection, the start and end fields are filled from it.
        wv.setOnWheelItemSelectedListener(this);
        if (selectedIndex >= 0)
            wv.setSelection(selectedIndex);
        else {
            if (weeks.size() > 0)
                wv.setSelection(weeks.size() - 1);
        }
    }

    @Override
    public void onItemSelected(int position, Object o) {
        // Each entry needs a "~": "A~B" gives startTime "A" and endTime "B". With no "~", index 1
        // does not exist and the split throws, and text after a second "~" is dropped.
        startTime = weeks.get(position).split("~")[0];
        endTime = weeks.get(position).split("~")[1];
    }

    @Override
    public int intLayoutId() {
        return R.layout.dialog_filter_week;
    }

    public class WeekWheelAdapter extends BaseWheelAdapter<String> {

        @Override
        protected View bindView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_week, null);
            }
            TextView text = convertView.findViewById(R.id.tv_time);
            text.setText(getItem(position).toString());
            return convertView;
        }
    }

    public interface OnWeekSelectedListener {
        void onWeekSelected(String startTime, String endTime);
    }

    public void setOnWeekSelectedListener(OnWeekSelectedListener onWeekSelectedListener) {
        this.listener = onWeekSelectedListener;
    }
}
