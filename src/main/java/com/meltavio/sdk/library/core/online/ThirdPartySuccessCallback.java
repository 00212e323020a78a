/*
 * Forwards a third-party login result to the caller's callback. On success, when LoginSession.auth
 * is false, it also opens the agreement dialog, but the success is passed on immediately rather
 * than after the agreement is answered.
 */
package com.meltavio.sdk.library.core.online;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.meltavio.sdk.library.app.SdkResultCallBack;
import com.meltavio.sdk.library.online.core.OnlineSdk;
import com.meltavio.sdk.library.core.session.LoginSession;
import com.meltavio.sdk.library.online.ui.AgreementManager;

class ThirdPartySuccessCallback implements   SdkResultCallBack {
    private final SdkResultCallBack callback;
    ThirdPartySuccessCallback(OnlineSdk owner, Context context, SdkResultCallBack sdkResultCallBack) {
        this.owner=owner;
        this.context=context;
        this.callback=sdkResultCallBack;
    }

    @Override
    public void onFailture(int code, String msg) {
     callback.onFailture(code,msg);
    }

    final OnlineSdk owner;
    private final Context context;

    @Override
    public void onSuccess(Bundle bundle) {
        if (!LoginSession.auth) {
            // The agreement's result goes to EmptyThirdPartyCallback, which ignores both outcomes,
            // so refusing it does not undo the success sent below.
            AgreementManager.getInstance().showAgreement((Activity) context, new EmptyThirdPartyCallback(this));
        }
        callback.onSuccess(bundle);
    }
}
