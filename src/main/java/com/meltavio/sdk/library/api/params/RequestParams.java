/*
 * prepare() adds the current time, in epoch milliseconds, as the time parameter.
 */
package com.meltavio.sdk.library.api.params;

import com.meltavio.sdk.library.model.RequestData;

/**
 * Parameters of an SDK request. prepare() adds what every request carries.
 */
public class RequestParams extends RequestData {

	public void prepare() {
		put("time", String.valueOf(System.currentTimeMillis()));
	}
}
