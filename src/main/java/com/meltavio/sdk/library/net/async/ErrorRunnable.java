/*
 * Holds an error and its message until run, when it calls the wrapped callback's onError;
 * ActivityCallback posts it to the UI thread.
 */
package com.meltavio.sdk.library.net.async;

import com.meltavio.sdk.library.net.NetworkCallback;

class ErrorRunnable implements Runnable
{
	final ActivityCallback owner;
	private final NetworkCallback callback;
	private final Throwable ex;
	private final String s;

	ErrorRunnable(ActivityCallback owner, NetworkCallback callback, Throwable ex, String s)
	{
		this.owner = owner;
		this.callback = callback;
		this.ex = ex;
		this.s = s;
	}

	public void run()
	{
		this.callback.onError(this.ex, this.s);
	}
}
