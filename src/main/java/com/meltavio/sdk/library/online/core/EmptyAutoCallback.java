/*
 * No-op callback given to the agreement dialog after an auto-login fallback; both results are
 * dropped and do not change the login success already reported.
 */
package com.meltavio.sdk.library.online.core;

import android.os.Bundle;

import com.meltavio.sdk.library.app.SdkResultCallBack;

class EmptyAutoCallback implements SdkResultCallBack {
	final AutoSuccessCallback owner;

	EmptyAutoCallback(AutoSuccessCallback owner)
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
