/*
 * A result arrives as onSuccess with a Bundle, or as onFailture with a code and message.
 */
package com.meltavio.sdk.library.app;

import android.os.Bundle;

/**
 * The result of an SDK call, as the game receives it.
 */
public interface SdkResultCallBack {

	void onFailture(int code, String msg);

	void onSuccess(Bundle bundle);
}
