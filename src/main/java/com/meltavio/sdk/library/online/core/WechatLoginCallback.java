/*
 * Wraps the game's callback for the stored-token WeChat login. Success passes straight through,
 * and any failure opens the login screen on the activity's UI thread through WechatRetryRunnable,
 * which reports to the same callback.
 */
package com.meltavio.sdk.library.online.core;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.meltavio.sdk.library.app.SdkResultCallBack;

class WechatLoginCallback implements SdkResultCallBack{
	final OnlineSdk owner;
	private final SdkResultCallBack callback;
	private final Context context;

	WechatLoginCallback(OnlineSdk owner, SdkResultCallBack callback, Context context)
	{
		this.owner = owner;
		this.callback = callback;
		this.context = context;
	}

	/**
	 * The failure code and message are dropped, and context must be an Activity for the cast.
	 */
	public void onFailture(int code, String msg)
	{
		((Activity)this.context).runOnUiThread(new WechatRetryRunnable(this, this.context, this.callback));
	}

	public void onSuccess(Bundle paramBundle)
	{
		this.callback.onSuccess(paramBundle);
		
	}
}
