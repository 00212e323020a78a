/*
 * Runs on the UI thread to open the login dialog after ServerUiCallback saw a failure. It wraps
 * the caller's callback in ServerSuccessCallback. The context is cast to Activity, so it must be
 * one.
 */
package com.meltavio.sdk.library.core.online;

import android.app.Activity;
import android.content.Context;

import com.meltavio.sdk.library.app.SdkResultCallBack;
import com.meltavio.sdk.library.online.ui.LoginManager;

class ServerDialogRunnable implements Runnable {


    ServerDialogRunnable(ServerUiCallback parent, Context context, SdkResultCallBack callback) {
        this.parent = parent;
        this.context = context;
        this.callback = callback;

    }

    private final Context context;
    private final SdkResultCallBack callback;
    final ServerUiCallback parent;

    @Override
    public void run() {
        LoginManager.getInstance().showLogin((Activity) context, new ServerSuccessCallback(this, context,  callback));
    }
}
