/*
 * Receives the outcome of the agreement dialog opened by ThirdPartySuccessCallback and ignores
 * both success and failure, so the login result already forwarded stays the only one the caller
 * sees.
 */
package com.meltavio.sdk.library.core.online;

import android.os.Bundle;

import com.meltavio.sdk.library.app.SdkResultCallBack;

class EmptyThirdPartyCallback implements  SdkResultCallBack {
    final ThirdPartySuccessCallback parent;
    EmptyThirdPartyCallback(ThirdPartySuccessCallback thirdPartySuccessCallback) {
        this.parent=thirdPartySuccessCallback;
    }
    @Override
    public void onFailture(int code, String msg) {

    }

    @Override
    public void onSuccess(Bundle bundle) {

    }
}
