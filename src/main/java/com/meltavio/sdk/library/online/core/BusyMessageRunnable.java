/*
 * Posted to the UI thread by LoginTimeoutThread when the login dialog is still showing after the
 * wait. It logs and reports failure code 0 with a fixed busy message, and does nothing when the
 * callback is null.
 */
package com.meltavio.sdk.library.online.core;

import com.meltavio.sdk.library.app.SdkResultCallBack;
import com.meltavio.sdk.library.utils.DebugLog;

class BusyMessageRunnable implements Runnable {
	final LoginTimeoutThread owner;
	private final SdkResultCallBack callback;

	BusyMessageRunnable(LoginTimeoutThread owner, SdkResultCallBack callback)
	{
		this.owner = owner;
		this.callback = callback;
	}

	public void run()
	{
		if (this.callback != null)
		{
			DebugLog.log("SdkOnlineMaster", "系统繁忙，请稍后再试");
			this.callback.onFailture(0, "系统繁忙，请稍后再试");
		}
	}
}
