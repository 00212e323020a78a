/*
 * Forwards the result of the login dialog to the caller's callback. On success, when
 * LoginSession.auth is false, it also opens the agreement dialog, but the success is passed on at
 * once without waiting for that dialog.
 */
package com.meltavio.sdk.library.core.online;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.meltavio.sdk.library.app.SdkResultCallBack;
import com.meltavio.sdk.library.core.session.LoginSession;
import com.meltavio.sdk.library.online.ui.AgreementManager;

class LoginSuccessCallback implements  SdkResultCallBack {


    @Override
    public void onFailture(int code, String msg) {
        callback.onFailture(code, msg);
    }
    LoginSuccessCallback(LoginDialogRunnable loginDialogRunnable, Context context, SdkResultCallBack callback) {
        this.parent = loginDialogRunnable;
        this.context = context;
        this.callback = callback;
    }
    final LoginDialogRunnable parent;

    private final Context context;
    private final SdkResultCallBack callback;
    @Override
    public void onSuccess(Bundle bundle) {
        if (!LoginSession.auth) {
            // The agreement's own outcome goes to EmptyLoginCallback, which discards it.
            AgreementManager.getInstance().showAgreement((Activity) context, new EmptyLoginCallback(this));
        }
        callback.onSuccess(bundle);
    }
}
