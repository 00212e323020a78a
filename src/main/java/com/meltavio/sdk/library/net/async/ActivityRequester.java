/*
 * Lazily created singleton that prepares request parameters and sends them with a new HttpRequest.
 * Once an activity has been set through withActivity, the callback is wrapped in ActivityCallback
 * so that results run on that activity's UI thread.
 */
package com.meltavio.sdk.library.net.async;

import android.app.Activity;

import com.meltavio.sdk.library.api.params.RequestParams;
import com.meltavio.sdk.library.net.HttpRequest;
import com.meltavio.sdk.library.net.NetworkCallback;

public class ActivityRequester {
	
	/**
	 * volatile is what lets the double-checked locking in getInstance publish a fully built
	 * object.
	 */
	private static volatile ActivityRequester instance = null;
	
	Activity activity;
	
	private ActivityRequester()
	{
		
	}
	
	
	public static ActivityRequester getInstance()
	{
		if(instance == null)
		{
			synchronized (ActivityRequester.class) 
			{
				if(instance == null)
				{
					instance = new ActivityRequester();
				}
			}
		}
		return instance;
	}
	
	/**
	 * The activity is stored on this object, not passed per request, so it stays in effect for
	 * every later request, including calls made through getInstance alone.
	 */
	public ActivityRequester  withActivity(Activity activity)
	{
		this.activity = activity;
		return instance != null ? instance : getInstance();
	}
	
	public void request(String url, RequestParams params, NetworkCallback callback)
	{
		// prepare runs before sending, so params must not be null.
		params.prepare();
	
		HttpRequest request = new HttpRequest();
		
		// With no activity set, the caller's callback is passed to HttpRequest unchanged.
		request.request(url, 
				params, 
				activity != null ?
						new ActivityCallback(this, callback)
						: callback
						);
	}
	


}
