/*
 * Maps the order answer to the game callback; network errors, bad JSON and codes other than 1 all
 * end in onFailture with code 0.
 */
package com.meltavio.sdk.library.online.ui;

import android.os.Bundle;

import com.meltavio.sdk.library.app.SdkResultCallBack;
import com.meltavio.sdk.library.net.NetworkCallback;

import org.json.JSONObject;

/**
 * The server's answer to an order: code 1 hands the order id on, anything else is a failure.
 */
class PayResponseCallback implements NetworkCallback {

	private final SdkResultCallBack callback;

	PayResponseCallback(SdkResultCallBack callback) {
		this.callback = callback;
	}

	@Override
	public void onError(Throwable ex, String msg) {
		callback.onFailture(0, "网络不佳，请稍后再试");
	}

	@Override
	public void onFinish(String message) {
		try {
			JSONObject json = new JSONObject(message);
			// A missing code reads as -1 and so counts as failure.
			if (json.optInt("code", -1) == 1) {
				Bundle b = new Bundle();
				// Only orderId is passed on; a code 1 answer without it throws and is reported as
				// a failure.
				b.putString("orderId", json.getJSONObject("data").getString("orderId"));
				callback.onSuccess(b);
			} else {
				callback.onFailture(0, json.optString("msg", "支付失败"));
			}
		} catch (Exception e) {
			e.printStackTrace();
			callback.onFailture(0, "请求报错了");
		}
	}
}
