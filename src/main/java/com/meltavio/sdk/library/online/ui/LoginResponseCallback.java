/*
 * Reads the JSON answer of the normal login and ties it back to the open dialog and the typed
 * account.
 */
package com.meltavio.sdk.library.online.ui;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.Toast;

import com.meltavio.mutisdk.library.game.SdkCallCPParams;
import com.meltavio.sdk.library.app.SdkResultCallBack;
import com.meltavio.sdk.library.core.session.LoginSession;
import com.meltavio.sdk.library.net.NetworkCallback;

import org.json.JSONObject;

/**
 * The server's answer to the login screen. Success stores the session, closes the screen and
 * reports it; anything else is shown in a Toast and the screen stays.
 */
class LoginResponseCallback implements NetworkCallback {

	private final Dialog dialog;
	private final Activity activity;
	private final String account;
	private final SdkResultCallBack callback;

	LoginResponseCallback(Dialog dialog, Activity activity, String account, SdkResultCallBack callback) {
		this.dialog = dialog;
		this.activity = activity;
		this.account = account;
		this.callback = callback;
	}

	@Override
	public void onError(Throwable ex, String msg) {
		// A network error reaches neither the game callback nor the dialog, so the player can
		// press login again.
		Toast.makeText(activity, "网络不佳，请稍后再试", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onFinish(String message) {
		try {
			JSONObject json = new JSONObject(message);
			// A missing code counts as -1, so an unknown answer shows msg or a fixed fallback and
			// leaves the dialog open.
			if (json.optInt("code", -1) != 1) {
				Toast.makeText(activity, json.optString("msg", "登录失败"), Toast.LENGTH_SHORT).show();
				return;
			}
			JSONObject data = json.getJSONObject("data");
			LoginSession.accountId = data.getString("accountId");
			LoginSession.platformId = data.getString("platformId");
			LoginSession.saveToken(activity, data.getString("token"));
			LoginSession.saveRefreshToken(activity, data.getString("refreshToken"));
			// The username saved is the account as typed and trimmed, since this answer carries no
			// name.
			LoginSession.saveUsername(activity, account);
			LoginSession.saveLoginType(activity, "normal");
			// Dismissed only after every field has been read and saved, so a reply missing any of
			// them keeps the dialog open.
			dialog.dismiss();
			Bundle b = new Bundle();
			b.putString(SdkCallCPParams.ACCOUNTID, LoginSession.accountId);
			b.putString(SdkCallCPParams.PLATFORMID, LoginSession.platformId);
			b.putString(SdkCallCPParams.TOKEN, LoginSession.getToken(activity));
			b.putString(SdkCallCPParams.USERNAME, account);
			callback.onSuccess(b);
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(activity, "请求报错了", Toast.LENGTH_SHORT).show();
		}
	}
}
