/*
 * Receives the outcome of the agreement dialog opened by ServerSuccessCallback and ignores both
 * success and failure, so the login result already forwarded stays the only one the caller sees.
 */
package com.meltavio.sdk.library.core.online;

import android.os.Bundle;

import com.meltavio.sdk.library.app.SdkResultCallBack;

class EmptyServerCallback implements SdkResultCallBack {
    final ServerSuccessCallback parent;

    @Override
    public void onFailture(int code, String msg) {
    }

    @Override
    public void onSuccess(Bundle bundle) {
    }
    EmptyServerCallback(ServerSuccessCallback serverSuccessCallback) {
        this.parent=serverSuccessCallback;
    }
}
