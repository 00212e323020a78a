/*
 * Runs on the UI thread after a failed auto login and opens the login screen, wrapping the game's
 * callback in AutoSuccessCallback so that a manual login also gets the agreement check.
 */
package com.meltavio.sdk.library.online.core;

import android.app.Activity;
import android.content.Context;

import com.meltavio.sdk.library.app.SdkResultCallBack;
import com.meltavio.sdk.library.online.ui.LoginManager;

class AutoLoginRunnable implements Runnable{

	final AutoLoginCallback owner;
	private final Context context;
	private final SdkResultCallBack callback;

	AutoLoginRunnable(AutoLoginCallback owner, Context context, SdkResultCallBack callback)
	{
		this.owner = owner;
		this.context = context;
		this.callback = callback;
	}

	public void run()
	{
		LoginManager.getInstance().showLogin((Activity)this.context, new AutoSuccessCallback(this, this.context, this.callback));
	}
}
