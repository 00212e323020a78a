/*
 * Wraps the game's callback for the login screen opened when no refresh token is stored. Failures
 * pass through. On success the agreement dialog opens when AccountStore.agreementAccepted is
 * false, and success is reported right away without waiting, since EmptyPhoneCallback discards the
 * dialog's result.
 */
package com.meltavio.sdk.library.online.core;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.meltavio.sdk.library.app.SdkResultCallBack;
import com.meltavio.sdk.library.online.data.AccountStore;
import com.meltavio.sdk.library.online.ui.AgreementManager;

class PhoneLoginCallback implements SdkResultCallBack{
	final OnlineSdk owner;
	private final Context context;
	private final SdkResultCallBack callback;

	PhoneLoginCallback(OnlineSdk owner, Context context, SdkResultCallBack callback)
	{
		this.owner = owner;
		this.context = context;
		this.callback = callback;
	}

	public void onFailture(int code, String msg)
	{
		this.callback.onFailture(code, msg);
	}

	public void onSuccess(Bundle paramBundle)
	{
		if (!AccountStore.agreementAccepted)
			AgreementManager.getInstance().showAgreement((Activity)this.context, new EmptyPhoneCallback(this));
		this.callback.onSuccess(paramBundle);
	}


}
