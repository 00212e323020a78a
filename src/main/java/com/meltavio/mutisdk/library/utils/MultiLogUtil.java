/*
 * Passes a message straight to Android's info-level log under the given tag.
 */
package com.meltavio.mutisdk.library.utils;

import android.util.Log;

public class MultiLogUtil {

	public static void i(String tag, String msg) {
		Log.i(tag, msg);
	}
}
