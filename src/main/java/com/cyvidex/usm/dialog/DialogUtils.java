/*
 * Shows and tracks the app's dialogs through static methods. One progress dialog and one confirm
 * dialog are held in static fields, so a second show call while one is visible does nothing, and
 * dismissProgressDialog releases the progress one. showLocationPicker opens a single-choice list
 * at once over an empty list and fills it when Api.getLocationLine answers, adding a head-office
 * entry when no store is given. showDialogThenFinish builds on showConfirmDialog to close an
 * Activity once its message is dismissed.
 */
package com.cyvidex.usm.dialog;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import com.simple.http.core.RequestCallback;
import com.cyvidex.usm.R;
import com.cyvidex.usm.adapter.LocationAdapter;
import com.cyvidex.usm.api.Api;
import com.cyvidex.usm.dbmodel.Location;
import com.cyvidex.usm.dbmodel.SupplierInfo;
import com.cyvidex.usm.models.LocationActModel;

import java.util.ArrayList;
import java.util.List;

public class DialogUtils
{
    /**
     * This field keeps the progress dialog, and the Context it was built with, until it is
     * dismissed.
     */
    private static ProgressDialog progressDialog;
    /**
     * Holds the last dialog built by showConfirmDialog. It is never reset to null, so the guard
     * there relies on isShowing() rather than on null.
     */
    private static AlertDialog alertDialog;

    /**
     * Only one progress dialog can be up at a time. If one is showing, this call returns and msg
     * and canceledOnTouchOutside are ignored, so a caller wanting new text must dismiss first.
     */
    public static void showProgressDialog(Context context, String msg, boolean canceledOnTouchOutside)
    {
        if(progressDialog != null && progressDialog.isShowing())
            return;

        progressDialog = new ProgressDialog(context, R.style.Theme_AppCompat_Light_Dialog_Alert);
        progressDialog.setMessage(msg);
        progressDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        progressDialog.show();
    }

    public static void dismissProgressDialog()
    {
        if(progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
        // Clearing the field even when the dialog was not showing makes the next
        // showProgressDialog build a fresh dialog.
        progressDialog = null;
    }

    /**
     * Builds and shows an alert with an optional centered title, a message and two buttons. If a
     * dialog from an earlier call is still visible, nothing is shown and none of this call's
     * listeners will ever run.
     */
    public static void showConfirmDialog(Context context, String title,
            String message,
            String positiveTitle, DialogInterface.OnClickListener onPositiveListener,
            String negativeTitle, DialogInterface.OnClickListener onNegativeListener,
            DialogInterface.OnDismissListener dismissListener)
    {
        if(alertDialog != null && alertDialog.isShowing())
            return;

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context, R.style.Theme_AppCompat_Light_Dialog_Alert);
        TextView titleTv = new TextView(context);
        titleTv.setGravity(Gravity.CENTER);
        titleTv.setPadding(30, 30, 30, 15);
        titleTv.setTextSize(18);
        titleTv.setSingleLine();
        titleTv.setEllipsize(TextUtils.TruncateAt.MIDDLE);
        titleTv.setTextColor(context.getResources().getColor(R.color.six_three));
        titleTv.setText(title);
        // The TextView is built either way, but it only becomes the title when title has text, so
        // an empty or null title gives a dialog with no title view.
        if(!TextUtils.isEmpty(title))
            alertDialogBuilder.setCustomTitle(titleTv);
        alertDialogBuilder.setMessage(message);
        alertDialogBuilder.setPositiveButton(positiveTitle, onPositiveListener);
        alertDialogBuilder.setNegativeButton(negativeTitle, onNegativeListener);

        alertDialogBuilder.setOnDismissListener(dismissListener);
        alertDialog = alertDialogBuilder.create();
        alertDialog.show();
        // The buttons are recolored only after show(), because AlertDialog creates its buttons
        // when the dialog is shown and getButton finds none before that.
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(context.getResources().getColor(R.color.dialog_button));
        alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(context.getResources().getColor(R.color.dialog_button));
    }

    public interface OnLocationSelectedListener
    {
        void onLocationSelected(Location location);
    }

    /**
     * The picker is shown at once over an empty list that the request callback fills later, so the
     * user first sees no rows, and index 0 is checked by default. Tapping a row dismisses the
     * dialog and passes adapter.getLocationAt(position) to listener, if one was given.
     */
    public static void showLocationPicker(Context context, String title, String selectedId, final String storeId, boolean hasNoneOption, final OnLocationSelectedListener listener)
    {
        final List<Location> locations = new ArrayList<Location>();
        final LocationAdapter adapter = new LocationAdapter(context, locations, selectedId, hasNoneOption);
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setSingleChoiceItems(adapter, 0, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int position) {
                        dialog.dismiss();
                        Location location = adapter.getLocationAt(position);
                        if(listener != null)
                            listener.onLocationSelected(location);
                    }
                });
        AlertDialog dialog = builder.create();
        dialog.show();

        // Locations are requested for the stored supplier id. Only onSuccess is handled, and when
        // data is null or the list is empty the picker stays empty.
        Api.getLocationLine(SupplierInfo.getInstance().getSupplier_id(), new RequestCallback<LocationActModel>()
        {
            @Override
            public void onSuccess(String message, LocationActModel response)
            {
                LocationActModel.LocationData data = response.getData();
                if(data != null)
                {
                    List<LocationActModel.LocationData.LocationModel> locs = data.getLocationList();
                    if(locs != null && locs.size() > 0)
                    {
                        // With no storeId, every returned location is listed and an entry with an
                        // empty id is put first. Its name comes from the stored supplier name,
                        // else from the first returned location's supplier name, else from a fixed
                        // default. The last two are saved into SupplierInfo, so later calls take
                        // the first branch. Example: locations A and B with stored name X give [X,
                        // A, B].
                        if(TextUtils.isEmpty(storeId))
                        {
                            for(LocationActModel.LocationData.LocationModel loc : locs)
                            {
                                Location location = new Location();
                                location.setLocation_id(loc.getId());
                                location.setLocation_name(loc.getLocation_name());
                                locations.add(location);
                            }

                            // The head office entry goes first in the list
                            String supplierName = SupplierInfo.getInstance().getSupplier_name();
                            if(!TextUtils.isEmpty(supplierName))
                            {
                                Location location = new Location();
                                location.setLocation_id("");
                                location.setLocation_name(supplierName);
                                location.setHeadOffice(true);
                                locations.add(0, location);
                            }
                            else
                            {
                                supplierName = locs.get(0).getSupplier_name();
                                if(!TextUtils.isEmpty(supplierName))
                                {
                                    Location location = new Location();
                                    location.setLocation_id("");
                                    location.setLocation_name(supplierName);
                                    location.setHeadOffice(true);
                                    locations.add(0, location);

                                    SupplierInfo info = SupplierInfo.getInstance();
                                    info.setSupplier_name(supplierName);
                                    info.save();
                                }
                                else
                                {
                                    Location location = new Location();
                                    location.setLocation_id("");
                                    location.setLocation_name("官方商户");
                                    location.setHeadOffice(true);
                                    locations.add(0, location);

                                    SupplierInfo info = SupplierInfo.getInstance();
                                    info.setSupplier_name("官方商户");
                                    info.save();
                                }
                            }
                            // The adapter shares the locations list, so this refresh is what makes
                            // the dialog show the added rows.
                            adapter.notifyDataSetChanged();
                        }
                        else
                        {
                            // With a storeId, only locations whose id equals it are added, and no
                            // head-office entry is made. For storeId "7" and returned ids 5 and 7,
                            // the list holds just the one with id 7. It stays empty if none match.
                            for(LocationActModel.LocationData.LocationModel loc : locs)
                            {
                                if(storeId.equals(loc.getId()))
                                {
                                    Location location = new Location();
                                    location.setLocation_id(loc.getId());
                                    location.setLocation_name(loc.getLocation_name());
                                    locations.add(location);
                                }
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        });
    }

    /**
     * Shows a confirm dialog with one button whose click handler does nothing, because the click
     * itself dismisses the dialog. The dismiss listener then finishes activity, so any dismissal
     * closes it. If a confirm dialog is already showing, nothing appears and activity is not
     * finished.
     */
    public static void showDialogThenFinish(Context context, String msg, Activity activity)
    {
        showConfirmDialog(context, "提示", msg, "确认", new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {

            }
        }, null, null, new DialogInterface.OnDismissListener()
        {
            @Override
            public void onDismiss(DialogInterface dialog)
            {
                if(activity != null)
                    activity.finish();
            }
        });
    }
}
