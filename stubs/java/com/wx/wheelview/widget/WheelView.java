// Stand-in for WheelView's widget: a vertical list showing a given number of rows, with the chosen row in the middle.
package com.wx.wheelview.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.wx.wheelview.adapter.BaseWheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A tap on a row, or a scroll that comes to rest, selects the row in the middle. Blank rows above
 * and below the data let the first and last items reach the middle.
 */
public class WheelView<T> extends FrameLayout {

    public enum Skin {
        None
    }

    /**
     * Row text style: textColor is the colour of other rows, selectedTextColor the colour of the
     * selected row, textSize the text size (sp) of other rows, selectedTextSize that of the selected
     * row.
     */
    public static class WheelViewStyle {
        public int textColor = Color.GRAY;
        public int selectedTextColor = Color.BLACK;
        public int textSize = 16;
        public int selectedTextSize = 16;
    }

    public interface OnWheelItemSelectedListener {
        void onItemSelected(int position, Object item);
    }

    private final ListView list;
    private final Rows rows = new Rows();
    private BaseWheelAdapter<T> adapter;
    private List<T> data = new ArrayList<>();
    private int wheelSize = 3;
    private int current;
    private int rowHeight;
    private WheelViewStyle style;
    private OnWheelItemSelectedListener listener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        list = new ListView(context);
        list.setDivider(null);
        list.setVerticalScrollBarEnabled(false);
        list.setOverScrollMode(View.OVER_SCROLL_NEVER);
        list.setAdapter(rows);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (!rows.isBlank(position)) {
                    select(position - half(), true);
                }
            }
        });
        list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE && !data.isEmpty()) {
                    int position = list.pointToPosition(list.getWidth() / 2, list.getHeight() / 2);
                    if (position != AdapterView.INVALID_POSITION) {
                        select(position - half(), true);
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
        addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private int half() {
        return wheelSize / 2;
    }

    public void setWheelSize(int wheelSize) {
        this.wheelSize = Math.max(1, wheelSize);
        rows.notifyDataSetChanged();
        list.setSelection(current);
        requestLayout();
    }

    public void setStyle(WheelViewStyle style) {
        this.style = style;
        rowHeight = 0;
        rows.notifyDataSetChanged();
        requestLayout();
    }

    /**
     * Skin.None, the only skin, draws no frame around the rows.
     */
    public void setSkin(Skin skin) {
    }

    public void setWheelAdapter(BaseWheelAdapter<T> adapter) {
        this.adapter = adapter;
        adapter.setData(data);
        rowHeight = 0;
        rows.notifyDataSetChanged();
        list.setSelection(current);
        requestLayout();
    }

    /**
     * Replaces the items; the selected position is kept within the new list without telling the
     * listener.
     */
    public void setWheelData(List<T> data) {
        this.data = data == null ? new ArrayList<T>() : data;
        current = Math.max(0, Math.min(current, this.data.size() - 1));
        if (adapter != null) {
            adapter.setData(this.data);
        }
        rows.notifyDataSetChanged();
        list.setSelection(current);
        requestLayout();
    }

    public void setOnWheelItemSelectedListener(OnWheelItemSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Selects the item and centres it at once; the listener set at this moment hears of it once the
     * wheel has come to rest, after the caller has moved its other wheels.
     */
    public void setSelection(int position) {
        select(position, false);
        final OnWheelItemSelectedListener told = listener;
        if (told != null && !data.isEmpty()) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (!data.isEmpty()) {
                        told.onItemSelected(current, data.get(current));
                    }
                }
            });
        }
    }

    public T getSelectionItem() {
        return current < data.size() ? data.get(current) : null;
    }

    public int getCurrentPosition() {
        return current;
    }

    private void select(int position, boolean notify) {
        if (data.isEmpty()) {
            return;
        }
        current = Math.max(0, Math.min(position, data.size() - 1));
        rows.notifyDataSetChanged();
        list.setSelection(current);
        if (notify && listener != null) {
            listener.onItemSelected(current, data.get(current));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY && adapter != null && !data.isEmpty()) {
            if (rowHeight == 0) {
                View row = rows.getView(half(), null, list);
                row.measure(MeasureSpec.makeMeasureSpec(Math.max(0, MeasureSpec.getSize(widthMeasureSpec)),
                        MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                                ? MeasureSpec.UNSPECIFIED : MeasureSpec.AT_MOST),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                rowHeight = row.getMeasuredHeight();
            }
            int height = rowHeight * wheelSize;
            if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
                height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
            }
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void paint(View view, boolean selected) {
        if (style == null) {
            return;
        }
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(selected ? style.selectedTextColor : style.textColor);
            ((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_SP, selected ? style.selectedTextSize : style.textSize);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                paint(group.getChildAt(i), selected);
            }
        }
    }

    /**
     * The adapter's rows with half a wheel of invisible rows before and after them.
     */
    private class Rows extends BaseAdapter {

        boolean isBlank(int position) {
            return position < half() || position >= half() + data.size();
        }

        @Override
        public int getCount() {
            return adapter == null || data.isEmpty() ? 0 : data.size() + 2 * half();
        }

        @Override
        public Object getItem(int position) {
            return isBlank(position) ? null : data.get(position - half());
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            return isBlank(position) ? 1 : 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            boolean blank = isBlank(position);
            int item = blank ? 0 : position - half();
            // A blank row is a copy of the first row made invisible, so all rows are equally tall.
            View view = adapter.getView(item, convertView, parent);
            view.setVisibility(blank ? View.INVISIBLE : View.VISIBLE);
            paint(view, !blank && item == current);
            return view;
        }
    }
}
