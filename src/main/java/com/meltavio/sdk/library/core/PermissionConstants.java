/*
 * Lists the runtime permissions PermissionChecker tests and requests when missing: reading phone
 * state and writing external storage.
 */
package com.meltavio.sdk.library.core;

import android.Manifest;

public class PermissionConstants {

    public static final String[] requiredPermissions = new String[]{
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

}
