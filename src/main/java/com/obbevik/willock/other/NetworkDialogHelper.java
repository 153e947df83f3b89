/*
 * Shows a NetworkDialogFragment on the activity's support fragment manager, tagged with the dialog
 * class's simple name.
 */
package com.obbevik.willock.other;

import android.support.v7.app.AppCompatActivity;

import com.obbevik.willock.dialog.NetworkDialogFragment;

public class NetworkDialogHelper {
    public static final String TAG = NetworkDialogHelper.class.getSimpleName();

    public static void showNetworkDialog(AppCompatActivity activity) {
        NetworkDialogFragment dialog = NetworkDialogFragment.newInstance();
        dialog.show(activity.getSupportFragmentManager(), NetworkDialogFragment.class.getSimpleName());
    }
}
