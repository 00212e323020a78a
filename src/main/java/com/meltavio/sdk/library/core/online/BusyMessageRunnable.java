/*
 * Reports a busy failure to the SDK callback; LoadingTimeoutThread posts it to the UI thread after
 * closing a loading dialog that stayed open too long.
 */
package com.meltavio.sdk.library.core.online;

import com.meltavio.sdk.library.app.SdkResultCallBack;
import com.meltavio.sdk.library.utils.DebugLog;

class BusyMessageRunnable implements Runnable {
    final LoadingTimeoutThread parent;

    BusyMessageRunnable(LoadingTimeoutThread loadingTimeoutThread, SdkResultCallBack sdkResultCallBack) {
        this.parent = loadingTimeoutThread;
        this.callback = sdkResultCallBack;
    }

    private final SdkResultCallBack callback;

    @Override
    public void run() {
        // A null callback makes this a no-op; otherwise failure code 0 is sent with a "system
        // busy, try again later" message.
        if (callback != null) {
            DebugLog.log("SdkOnlineMaster", "系统繁忙，请稍后再试");

            callback.onFailture(0, "系统繁忙，请稍后再试");
        }
    }
}
