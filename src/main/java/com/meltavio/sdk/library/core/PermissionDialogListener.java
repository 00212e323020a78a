/*
 * Handles the positive button of PermissionChecker's dialog by asking the system for the
 * permissions found missing, using the activity the checker holds at click time.
 */
package com.meltavio.sdk.library.core;

import android.content.DialogInterface;
import android.support.v4.app.ActivityCompat;

import java.util.ArrayList;

class PermissionDialogListener implements DialogInterface.OnClickListener {
    PermissionDialogListener(PermissionChecker permissionChecker, ArrayList needCheckPermissions) {
        this.permissionChecker = permissionChecker;
        this.permissions = needCheckPermissions;
    }

    private final ArrayList permissions;
    final PermissionChecker permissionChecker;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The list is copied into a String array because requestPermissions takes an array;
        // request code 1 is what the activity's permission-result callback receives.
        ActivityCompat.requestPermissions(permissionChecker.activity, (String[]) permissions.toArray(new String[permissions.size()]), 1);
    }
}
