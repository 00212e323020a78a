/*
 * Wraps a NetworkCallback so that both of its results are posted to the owner requester's activity
 * UI thread, through ErrorRunnable and FinishRunnable, and are not run on the caller's thread.
 */
package com.meltavio.sdk.library.net.async;

import com.meltavio.sdk.library.net.NetworkCallback;

class ActivityCallback implements NetworkCallback{

	final ActivityRequester owner;
	private final NetworkCallback callback;
	
	ActivityCallback(ActivityRequester owner, NetworkCallback callback)
	{
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public void onError(final Throwable ex, final String s) {
		
		// owner.activity is read when the result arrives, so a later withActivity call changes
		// which activity gets the post.
		owner.activity.runOnUiThread(new ErrorRunnable(this, callback, ex, s));
		
	}

	@Override
	public void onFinish(final String message) {
		
		owner.activity.runOnUiThread(new FinishRunnable(this, callback, message));
		
	}
}
