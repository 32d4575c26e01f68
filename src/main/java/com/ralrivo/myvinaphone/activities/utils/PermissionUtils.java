package com.ralrivo.myvinaphone.activities.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.ralrivo.myvinaphone.activities.interfaces.PermissionCallback;

/**
 * Runtime permission helpers. When every permission is already granted the callback runs at
 * once; otherwise the permissions are requested with the given code and the caller's
 * onRequestPermissionsResult handles the answer.
 */
public class PermissionUtils {

    private static boolean hasPermissions(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void checkPermission(Activity activity, String[] permissions, int requestCode, PermissionCallback callback) {
        if (hasPermissions(activity, permissions)) {
            callback.onPermissionReady();
        } else {
            ActivityCompat.requestPermissions(activity, permissions, requestCode);
        }
    }

    /**
     * As checkPermission, but the request goes through the fragment, so the answer reaches the
     * fragment's onRequestPermissionsResult.
     */
    public static void checkPermissionFragment(Fragment fragment, Activity activity, String[] permissions, int requestCode, PermissionCallback callback) {
        if (hasPermissions(activity, permissions)) {
            callback.onPermissionReady();
        } else {
            fragment.requestPermissions(permissions, requestCode);
        }
    }

    /**
     * For a permission the user refused for good: explains why it is needed and offers to open the
     * app's settings page, where it can be turned on by hand.
     */
    public static void showDialogTurnOnPermission(String message, final Context context) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setCancelable(true)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", context.getPackageName(), null));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }
}
