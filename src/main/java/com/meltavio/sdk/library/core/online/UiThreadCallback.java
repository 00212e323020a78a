/*
 * Passes success straight to the caller's callback. On failure it drops the code and message and
 * opens the login dialog on the UI thread through LoginDialogRunnable, so the caller sees a
 * failure only if that dialog fails. The context must be an Activity.
 */
package com.meltavio.sdk.library.core.online;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.meltavio.sdk.library.app.SdkResultCallBack;
import com.meltavio.sdk.library.online.core.OnlineSdk;

class UiThreadCallback implements SdkResultCallBack {
    UiThreadCallback(OnlineSdk owner, SdkResultCallBack sdkResultCallBack, Context context) {
        this.owner = owner;
        this.callback = sdkResultCallBack;
        this.context = context;
    }

    private final Context context;

    private final SdkResultCallBack callback;
    final OnlineSdk owner;

    @Override
    public void onFailture(int code, String msg) {
        ((Activity) context).runOnUiThread(new LoginDialogRunnable(this, context, callback));
    }


    @Override
    public void onSuccess(Bundle bundle) {
        callback.onSuccess(bundle);
    }
}
