/*
 * Started by autoLogin together with the request. It sleeps 10 s and then, if OnlineSdk's progress
 * dialog is still showing, dismisses it and posts BusyMessageRunnable to the activity's UI thread
 * to report failure.
 */
package com.meltavio.sdk.library.online.core;

import android.app.Activity;

import com.meltavio.sdk.library.app.SdkResultCallBack;

class LoginTimeoutThread extends Thread{
	final OnlineSdk owner;
	private final Activity activity;
	private final SdkResultCallBack callback;

	LoginTimeoutThread(OnlineSdk owner, Activity activity, SdkResultCallBack callback)
	{
		this.owner = owner;
		this.activity = activity;
		this.callback = callback;
	}

	public void run()
	{
		super.run();
		try
		{
			// An interrupt ends the wait early, and the dialog check still runs.
			sleep(10000L);
		}
		catch (InterruptedException e)
		{
			e.printStackTrace();
		}
		// If the dialog has already been closed, nothing is reported.
		if ((this.owner.progressDialog != null) && (this.owner.progressDialog.isShowing()))
		{
			this.owner.progressDialog.dismiss();
			this.activity.runOnUiThread(new BusyMessageRunnable(this, this.callback));
		}
	}
}
