/*
 * Lazily created singleton that sends RequestData with HttpRequest.send and reports the outcome as
 * Handler messages through HandlerCallback, not as direct callbacks.
 */
package com.meltavio.sdk.library.net.async;

import android.os.Handler;

import com.meltavio.sdk.library.model.RequestData;
import com.meltavio.sdk.library.net.HttpRequest;

public class AsyncRequester {

	/**
	 * volatile makes the double-checked locking in getInstance publish a fully built object.
	 */
	private static volatile AsyncRequester instance = null;
	
	private AsyncRequester() {
		
	}
	
	
	public static AsyncRequester getInstance() {
		
		if(instance == null)
		{
			synchronized (AsyncRequester.class) {
				if(instance == null)
					instance = new AsyncRequester();
			}
		}
		
		return instance;
	}
	
	
	/**
	 * 基于handler的回调请求
	 * @param url 
	 * @param params
	 * @param handler
	 */
	public void request(String url, RequestData params, Handler handler)
	{
		HttpRequest req = new HttpRequest();
		
		// A new HttpRequest is made for each call.
		req.send(url, params, new HandlerCallback(handler));
	}
	


}
