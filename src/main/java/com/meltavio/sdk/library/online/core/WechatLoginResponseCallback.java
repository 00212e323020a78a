/*
 * Turns the server's reply to the wx automatic login into a result for the game. Code 1 fills
 * LoginSession's static fields and saved entries, then reports a Bundle of account id, platform
 * id, token and username. Anything else reports onFailture with code 0.
 */
package com.meltavio.sdk.library.online.core;

import android.app.Activity;
import android.os.Bundle;

import com.meltavio.mutisdk.library.game.SdkCallCPParams;
import com.meltavio.sdk.library.app.SdkResultCallBack;
import com.meltavio.sdk.library.net.NetworkCallback;
import com.meltavio.sdk.library.core.session.LoginSession;
import com.meltavio.sdk.library.utils.DebugLog;

import org.json.JSONObject;

/**
 * Unlike AutoLoginResponseCallback, this leaves the loading dialog as it is, and it also stores auth, the
 * nickname and the login type "wx".
 */
class WechatLoginResponseCallback implements NetworkCallback {


    WechatLoginResponseCallback(OnlineSdk owner, Activity activity, SdkResultCallBack sdkResultCallBack) {
        this.owner = owner;
        this.activity = activity;
        this.callback = sdkResultCallBack;
    }

    private final Activity activity;

    final OnlineSdk owner;
    private final SdkResultCallBack callback;

    @Override
    public void onError(Throwable throwable, String msg) {
        // Every network failure reports the same fixed text; the exception is not passed on.
        if (callback != null) {
            callback.onFailture(0, "网络不佳，请稍后再试");
        }
    }

    @Override
    public void onFinish(String s) {
        try {
            // An empty or non-JSON body throws here and is reported by the catch at the end.
            JSONObject jsonObject = new JSONObject(s);
            DebugLog.log("SdkOnlineMaster", "微信自动登录：" + jsonObject.toString() + "**" + jsonObject.optString("msg", "请求出错了"));
            // refreshToken is required here, so its absence fails the login. auth defaults to
            // false, and the nickname defaults to a fixed placeholder.
            if (jsonObject.getInt("code") == 1) {
                JSONObject data = jsonObject.getJSONObject("data");
                // Values are stored as they are read, so a failure partway through leaves the
                // earlier ones saved in the session.
                LoginSession.accountId = data.getString("accountId");
                LoginSession.platformId = data.getString("platformId");
                String token = data.getString("token");
                LoginSession.saveToken(activity, token);
                LoginSession.saveRefreshToken(activity, data.getString("refreshToken"));
                // auth lives only in the static field, so unlike the saved entries it is lost when
                // the process ends.
                LoginSession.auth = data.optBoolean("auth", false);
                // The username is saved before the Bundle is built, so USERNAME holds this reply's
                // nickname, or the placeholder when the reply has none.
                LoginSession.saveUsername(activity, data.optString("nickName", "微信用户"));
                LoginSession.saveLoginType(activity, "wx");
                Bundle b = new Bundle();
                b.putString(SdkCallCPParams.ACCOUNTID, LoginSession.accountId);
                b.putString(SdkCallCPParams.PLATFORMID, LoginSession.platformId);
                b.putString(SdkCallCPParams.TOKEN, LoginSession.getToken(activity));
                b.putString(SdkCallCPParams.USERNAME, LoginSession.getUsername(activity));
                if (callback != null) callback.onSuccess(b);
            } else {
               if (callback != null) callback.onFailture(0, jsonObject.optString("msg", "请求出错了"));
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) callback.onFailture(0, "请求报错了");
        }
    }
}
