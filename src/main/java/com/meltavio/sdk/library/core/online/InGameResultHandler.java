/*
 * Parses the in-game response JSON. On code 1 it sets the game state to 1 and stores the
 * float-window, login-option and log switches in SdkPrefs, and it may show an update dialog. Prefs
 * are written one after another, so if a later step throws, the earlier writes stay while the
 * catch resets the state.
 */
package com.meltavio.sdk.library.core.online;

import android.content.Context;
import android.text.TextUtils;

import com.meltavio.sdk.library.net.NetworkCallback;
import com.meltavio.sdk.library.utils.DebugLog;
import com.meltavio.sdk.library.utils.GameState;
import com.meltavio.sdk.library.utils.SdkPrefs;
import com.meltavio.sdk.library.utils.UpdateDialog;

import org.json.JSONObject;

/**
 * Turns the in-game response into a GameState state. Every network error, unexpected code or
 * exception sets -1.
 */
class InGameResultHandler implements NetworkCallback {
    InGameResultHandler(Context context) {
        this.context = context;
    }

    private final Context context;


    @Override
    public void onError(Throwable throwable, String msg) {
        DebugLog.log("SdkOnlineMaster", msg);
        GameState.getInstance().setState(-1);
    }

    @Override
    public void onFinish(String s) {
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(s);
            // A missing or non-numeric code becomes -1 and falls into the final else branch.
            int code = jsonObject.optInt("code", -1);
            DebugLog.log("SdkOnlineMaster", "ingame result:" + jsonObject.toString());
            if (code == 1) {
                // This is set before data is read. If data is absent or is not an object,
                // getJSONObject throws and the catch overwrites this with -1.
                GameState.getInstance().setState(1);
                JSONObject userJson = jsonObject.getJSONObject("data");
                // Missing flags default to off for the float window and on for every login option.
                // For example, {"code":1,"data":{}} enables normal, quick-register, wechat and
                // phone login with no float window.
                SdkPrefs.setFloatWindowSwitch(context, userJson.optBoolean("floatWindow", false));
                SdkPrefs.setNormalLoginEnabled(context, userJson.optBoolean("normalLogin", true));
                SdkPrefs.setQuickRegisterEnabled(context, userJson.optBoolean("quickRegister", true));
                SdkPrefs.setWechatLoginEnabled(context, userJson.optBoolean("wechatLogin", true));
                SdkPrefs.setPhoneLoginEnabled(context, userJson.optBoolean("phoneLogin", true));
                final JSONObject vinfo = userJson.optJSONObject("updateInfo");
                if (vinfo != null) {
                    DebugLog.log("SdkOnlineMaster", "handleMessage:1 vinfo=" + vinfo.toString());


                    // An update dialog appears only when updateInfo has a positive versionCode and
                    // a non-empty url; forcedUpdate defaults to true and is passed as 1, or as 0
                    // when false.
                    final int versionCode = vinfo.optInt("versionCode", 0);
                    if (versionCode > 0) {


                        final boolean forcedUpdate = vinfo.optBoolean("forcedUpdate", true);
                        final String url = vinfo.optString("url", "");
                        final String versionName = vinfo.optString("versionName", "");
                        if (!TextUtils.isEmpty(url)) {
                            UpdateDialog updateDialog = new UpdateDialog(context);
                            updateDialog.show(versionCode, forcedUpdate ? 1 : 0, url, versionName);
                        }
                    }

                }

                if (userJson.has("simple_switch")) {
                    // If simple_switch is present but is not an object, this throws and the state
                    // becomes -1 although the switches above were already saved; a missing
                    // log_switch stores 0.
                    int logSwitch = userJson.getJSONObject("simple_switch").optInt("log_switch", 0);
                    SdkPrefs.setLogSwitch(context, logSwitch);
                }
            } else if (code == 0) {
                DebugLog.log("SdkOnlineMaster", "INGAME_URL:state == 0: inGameFail");
                GameState.getInstance().setState(-1);
            } else {
                GameState.getInstance().setState(-1);
            }
        } catch (Exception e) {
            GameState.getInstance().setState(-1);
            e.printStackTrace();
            DebugLog.log("SdkOnlineMaster", "INGAME_URL:Exception： inGameFail");
        }
    }
}
