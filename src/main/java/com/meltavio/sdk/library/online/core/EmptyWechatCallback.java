/*
 * No-op callback given to the agreement dialog after a WeChat fallback login; both results are
 * dropped and do not change the login success already reported.
 */
package com.meltavio.sdk.library.online.core;

import android.os.Bundle;

import com.meltavio.sdk.library.app.SdkResultCallBack;

class EmptyWechatCallback implements SdkResultCallBack{
	final WechatSuccessCallback owner;

	EmptyWechatCallback(WechatSuccessCallback owner)
	{
		this.owner = owner;
	}

	public void onFailture(int code, String msg)
	{
	}

	public void onSuccess(Bundle paramBundle)
	{
	}

}
