/*
 * Writes a message to Android's debug-level log under the given tag.
 */
package com.meltavio.sdk.library.utils;

import android.util.Log;

public class DebugLog {

	public static void log(String tag, String msg) {
		Log.d(tag, msg);
	}
}
