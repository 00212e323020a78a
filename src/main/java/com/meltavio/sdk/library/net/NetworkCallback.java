/*
 * onFinish receives the response body; onError receives the exception and a message built from it.
 */
package com.meltavio.sdk.library.net;

/**
 * The answer of an HttpRequest: its body, or why it failed.
 */
public interface NetworkCallback {

	void onError(Throwable ex, String message);

	void onFinish(String message);
}
