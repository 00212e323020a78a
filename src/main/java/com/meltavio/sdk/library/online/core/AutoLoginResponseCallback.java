/*
 * Turns the server's reply to an automatic login into a result for the game. On code 1 it copies
 * account and platform ids into LoginSession's static fields, saves the token and refresh token,
 * and hands the game a Bundle with all four login keys. Any other code, a network error or a parse
 * failure becomes onFailture with code 0. The owner's progress dialog is shared state that this
 * callback closes.
 */
package com.meltavio.sdk.library.online.core;

import android.app.Activity;
import android.os.Bundle;

import com.meltavio.mutisdk.library.game.SdkCallCPParams;
import com.meltavio.sdk.library.app.SdkResultCallBack;
import com.meltavio.sdk.library.net.NetworkCallback;
import com.meltavio.sdk.library.core.session.LoginSession;
import com.meltavio.sdk.library.utils.DebugLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the response to the non-WeChat auto-login. The loading dialog is dismissed first, on
 * both error and finish.
 */
class AutoLoginResponseCallback implements NetworkCallback {
    AutoLoginResponseCallback(OnlineSdk owner, Activity activity, SdkResultCallBack sdkResultCallBack) {
        this.owner = owner;
        this.activity = activity;
        this.callback = sdkResultCallBack;
    }

    /**
     * Read only for its progressDialog, which may be null or already dismissed.
     */
    final OnlineSdk owner;

    private final Activity activity;

    private final SdkResultCallBack callback;

    @Override
    public void onError(Throwable throwable, String msg) {
        if (owner.progressDialog != null && owner.progressDialog.isShowing()) {
            owner.progressDialog.dismiss();
        }
        if (callback != null) {
            // The underlying exception and message are dropped; the game always gets the same
            // fixed text.
            callback.onFailture(0, "网络不佳，请稍后再试");
        }
    }

    @Override
    public void onFinish(String s) {
        if (owner.progressDialog != null && owner.progressDialog.isShowing()) {
            owner.progressDialog.dismiss();
        }
        try {
            // Also throws JSONException when the body is not a JSON object, an empty body for
            // example, which ends in the catch below.
            JSONObject jsonObject = new JSONObject(s);
            DebugLog.log("SdkOnlineMaster", "非微信自动登录响应信息：" + jsonObject.toString());
            // A missing code, data, accountId, platformId or token throws JSONException and
            // reports failure. refreshToken is optional and is saved as an empty string when
            // absent.
            if (jsonObject.getInt("code") == 1) {
                JSONObject data = jsonObject.getJSONObject("data");
                // These statics are set before the token is read. A reply without a token
                // therefore leaves the new ids in place while the game receives failure.
                LoginSession.accountId = data.getString("accountId");
                LoginSession.platformId = data.getString("platformId");
                String token = data.getString("token");
                LoginSession.saveToken(activity, token);
                LoginSession.saveRefreshToken(activity, data.optString("refreshToken"));
                Bundle b = new Bundle();
                // Token and username are read back from session storage. The username therefore
                // comes from an earlier save, because this response does not set it.
                b.putString(SdkCallCPParams.ACCOUNTID, LoginSession.accountId);
                b.putString(SdkCallCPParams.PLATFORMID, LoginSession.platformId);
                b.putString(SdkCallCPParams.TOKEN, LoginSession.getToken(activity));
                b.putString(SdkCallCPParams.USERNAME, LoginSession.getUsername(activity));
                if (callback != null) callback.onSuccess(b);
            } else {
                // A code other than 1 uses the server's msg when present, otherwise a fixed
                // fallback.
                if (callback != null) callback.onFailture(0, jsonObject.optString("msg", "自动登录请求失败"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
           if (callback != null) callback.onFailture(0, "请求报错了");
        }
    }
}
