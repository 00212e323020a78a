/*
 * Watches the owner's progress dialog. After 10 seconds, if the dialog is still showing, it is
 * dismissed and a busy failure is delivered to the callback through BusyMessageRunnable on the
 * activity's UI thread.
 */
package com.meltavio.sdk.library.core.online;

import android.app.Activity;

import com.meltavio.sdk.library.app.SdkResultCallBack;
import com.meltavio.sdk.library.online.core.OnlineSdk;

class LoadingTimeoutThread extends Thread {


    LoadingTimeoutThread(OnlineSdk owner, Activity activity, SdkResultCallBack sdkResultCallBack) {
        this.owner = owner;
        this.activity = activity;
        this.callback = sdkResultCallBack;
    }

    final OnlineSdk owner;
    private final Activity activity;

    private final SdkResultCallBack callback;

    @Override
    public void run() {
        super.run();
        try {
            // An interrupt ends the wait early, and the dialog check still runs at once.
            sleep(10000L);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // still loading after the wait: close the dialog and report failure
        if (owner.progressDialog != null && owner.progressDialog.isShowing()) {
            owner.progressDialog.dismiss();
            activity.runOnUiThread(new BusyMessageRunnable(this, callback));
        }
    }
}
