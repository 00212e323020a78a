/*
 * Receives the result of the manual login that follows a failed auto login. Failures pass through
 * unchanged. On success the agreement dialog opens when AccountStore.agreementAccepted is false,
 * and success is then reported at once.
 */
package com.meltavio.sdk.library.online.core;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.meltavio.sdk.library.app.SdkResultCallBack;
import com.meltavio.sdk.library.online.data.AccountStore;
import com.meltavio.sdk.library.online.ui.AgreementManager;

class AutoSuccessCallback implements SdkResultCallBack {

	final AutoLoginRunnable owner;
	private final Context context;
	private final SdkResultCallBack callback;

	AutoSuccessCallback(AutoLoginRunnable owner, Context context, SdkResultCallBack callback)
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
		// The game hears success right after the dialog opens, without waiting for it, because
		// EmptyAutoCallback discards the dialog's outcome.
		if (!AccountStore.agreementAccepted)
			AgreementManager.getInstance().showAgreement((Activity)this.context, new EmptyAutoCallback(this));
		this.callback.onSuccess(paramBundle);
	}


}
