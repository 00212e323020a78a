/*
 * Runs on the UI thread to open the login dialog after UiThreadCallback saw a failure. It wraps
 * the caller's callback in LoginSuccessCallback so that a later login result reaches it. The
 * context is cast, so it must be an Activity.
 */
package com.meltavio.sdk.library.core.online;

import android.app.Activity;
import android.content.Context;

import com.meltavio.sdk.library.app.SdkResultCallBack;
import com.meltavio.sdk.library.online.ui.LoginManager;

class LoginDialogRunnable implements Runnable {
    LoginDialogRunnable(UiThreadCallback parent, Context context, SdkResultCallBack callback) {
        this.wrapper = parent;
        this.context = context;
        this.callback = callback;
   }

    private final Context context;

    private final SdkResultCallBack callback;
    final UiThreadCallback wrapper;

    @Override
    public void run() {
        LoginManager.getInstance().showLogin((Activity) context, new LoginSuccessCallback(this, context, callback));
    }
}
