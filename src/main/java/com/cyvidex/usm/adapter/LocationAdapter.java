/*
 * Backs a list of Location rows: each row is the platform simple_list_item_1 layout showing the
 * location name, and its text colour marks one row as current. The constructor fixes the list, the
 * selected id and the hasNoneOption flag, and getView reads them on every bind.
 */
package com.cyvidex.usm.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyvidex.usm.R;
import com.cyvidex.usm.dbmodel.Location;
import com.cyvidex.usm.utils.ViewBinder;

import java.util.List;

public class LocationAdapter extends BaseAdapter {
    /**
     * Public and not final, so callers may replace or edit the list; getCount reads its size
     * directly.
     */
    public List<Location> locations;
    LayoutInflater inflater;

    private final String selectedId;
    private boolean hasNoneOption;

    public LocationAdapter(Context context, List<Location> locations, String selectedId, boolean hasNoneOption) {
        this.locations = locations;
        this.selectedId = selectedId;
        this.hasNoneOption = hasNoneOption;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return locations.size();
    }

    @Override
    public Object getItem(int position) {
        return getLocationAt(position);
    }

    public Location getLocationAt(int position) {
        // Asking for the index just past the end yields null instead of an exception; other
        // out-of-range indexes still throw from List.get.
        if (position == getCount() || locations == null) return null;
        return locations.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so ids shift whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A recycled row already carries its ViewHolder in the tag, so inflation and the text1
        // lookup only happen for fresh rows.
        if (view == null) {
            holder = new ViewHolder();
            view = inflater.inflate(android.R.layout.simple_list_item_1, null);
            holder.nameView = view.findViewById(android.R.id.text1);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        Location location = getLocationAt(position);
        holder.nameView.setText(location.getLocation_name());
        // With no selected id, head-office rows are main_yellow only while hasNoneOption is
        // false. With a selected id, only the row whose location id matches it is main_yellow.
        if (TextUtils.isEmpty(selectedId)) {
            if (location.isHeadOffice()) {
                if (!hasNoneOption) {
                    ViewBinder.color(holder.nameView, R.color.main_yellow);
                } else {
                    ViewBinder.color(holder.nameView, R.color.six_three);
                }
            } else {
                ViewBinder.color(holder.nameView, R.color.six_three);
            }
        } else {
            // equals is called on selectedId, so a location with a null id simply does not match.
            if (selectedId.equals(location.getLocation_id())) {
                ViewBinder.color(holder.nameView, R.color.main_yellow);
            } else {
                ViewBinder.color(holder.nameView, R.color.six_three);
            }
        }
        return view;
    }

    public static class ViewHolder {

        public TextView nameView;
    }
}
