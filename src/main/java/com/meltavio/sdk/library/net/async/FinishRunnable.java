/*
 * Holds a response string until run, when it calls the wrapped callback's onFinish;
 * ActivityCallback posts it to the UI thread.
 */
package com.meltavio.sdk.library.net.async;

import com.meltavio.sdk.library.net.NetworkCallback;

class FinishRunnable implements Runnable
{
	final ActivityCallback owner;
	private final NetworkCallback callback;
	private final String message;

	FinishRunnable(ActivityCallback owner, NetworkCallback callback, String message)
	{
		this.owner = owner;
		this.callback = callback;
		this.message = message;
	}

	public void run()
	{
		this.callback.onFinish(this.message);
	}
}
