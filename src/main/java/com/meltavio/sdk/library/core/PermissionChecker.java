/*
 * Checks on Android 6.0 (API 23) and later whether each permission in
 * PermissionConstants.requiredPermissions is granted to the held activity. When any is missing, it
 * shows a dialog whose "设置" button hands the missing ones to PermissionDialogListener to request.
 * One shared instance is created lazily, and callers must assign activity before calling
 * ensurePermissions.
 */
package com.meltavio.sdk.library.core;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

import com.meltavio.sdk.library.utils.DebugLog;

import java.util.ArrayList;

public class PermissionChecker {
    /**
     * The permission checks, the dialog builder and PermissionDialogListener all read this, so it
     * must hold the current activity before ensurePermissions runs.
     */
    public Activity activity;
    private final static String tag = PermissionChecker.class.getSimpleName();
    private static volatile PermissionChecker instance = null;

    private PermissionChecker() {

    }

    /**
     * Double-checked locking: the volatile field lets the unlocked first test see a fully built
     * instance, and the locked second test stops two threads that both saw null from each creating
     * one.
     */
    public static PermissionChecker getInstance() {
        if (instance == null) {
            synchronized (PermissionChecker.class) {
                if (instance == null) {
                    instance = new PermissionChecker();
                }
            }
        }
        return instance;
    }

    /**
     * The negative button has no listener, so it only closes the dialog; setCancelable(false)
     * keeps back presses and outside taps from dismissing it.
     */
    private void showPermissionDialog(final ArrayList needCheckPermissions) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("提示");
        builder.setMessage("当前应用权限不足。\n\n可点击\"设置\"-\"权限\"-打开所需权限。\n\n最后点击两次后退按钮，即可返回。");
        builder.setNegativeButton("知道了", null);
        builder.setPositiveButton("设置", new PermissionDialogListener(this, needCheckPermissions));
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * Below API 23 nothing is checked. The result is true on every path, even when permissions are
     * missing and the dialog is shown, so callers cannot learn the grant state from it.
     */
    private boolean checkPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ArrayList needCheckPermissions = new ArrayList();
            for (String permission : PermissionConstants.requiredPermissions) {
                boolean granted = ActivityCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
                if (!granted) {
                    needCheckPermissions.add(permission);
                    DebugLog.log(tag, "needCheck: " + permission);
                }
            }
            if (needCheckPermissions.size() > 0) {
                showPermissionDialog(needCheckPermissions);
            }
        }
        return true;
    }

    public boolean ensurePermissions() {
        return checkPermissions();
    }

}
