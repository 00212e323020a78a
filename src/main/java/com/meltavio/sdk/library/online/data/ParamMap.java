/*
 * Every request built from it starts with packageName, the context's application package, as its
 * first parameter.
 */
package com.meltavio.sdk.library.online.data;

import android.content.Context;

import com.meltavio.sdk.library.api.params.RequestParams;

/**
 * Request parameters that name the game by its package.
 */
public class ParamMap extends RequestParams {

	public ParamMap(Context context) {
		put("packageName", context.getPackageName());
	}
}
