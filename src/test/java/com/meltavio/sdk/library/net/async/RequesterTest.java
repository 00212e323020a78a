/*
 * Exercises the two request helpers against the local server. ActivityRequester reports to a
 * NetworkCallback, and the test records which thread onFinish ran on. AsyncRequester instead posts
 * the answer as a Message to a Handler. Each path is checked for a good answer and for a failure.
 */
package com.meltavio.sdk.library.net.async;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.meltavio.sdk.library.SdkTestCase;
import com.meltavio.sdk.library.config.SdkConfig;
import com.meltavio.sdk.library.model.RequestData;
import com.meltavio.sdk.library.net.NetworkCallback;
import com.meltavio.sdk.library.online.data.ParamMap;

import org.junit.Test;

public class RequesterTest extends SdkTestCase {
	String body;
	Throwable error;
	Thread thread;
	Message message;

	final NetworkCallback callback = new NetworkCallback() {
		public void onError(Throwable ex, String msg) {
			error = ex;
		}

		public void onFinish(String s) {
			// Recorded so the test can show the answer was delivered on the main looper's thread
			// rather than on the worker.
			thread = Thread.currentThread();
			body = s;
		}
	};

	@Test
	public void activityRequesterAnswersOnTheMainThread() throws Exception {
		ActivityRequester.getInstance().withActivity(activity).request(SdkConfig.BASE_URL + "/api/ingame", new ParamMap(activity), callback);
		await(() -> body != null);
		assertTrue(body, body.startsWith("{\"code\":1,\"data\":{\"floatWindow\":true"));
		assertEquals(Looper.getMainLooper().getThread(), thread);

		// With the server stopped the request cannot connect, so onError must be called. This
		// second call does not repeat withActivity.
		server.stop();
		ActivityRequester.getInstance().request(SdkConfig.BASE_URL + "/api/ingame", new ParamMap(activity), callback);
		await(() -> error != null);
		assertNotNull(error);
	}

	@Test
	public void asyncRequesterSendsMessages() throws Exception {
		Handler handler = new Handler(Looper.getMainLooper()) {
			public void handleMessage(Message msg) {
				// The message is copied because the looper recycles the original once
				// handleMessage returns.
				message = Message.obtain(msg);
			}
		};
		RequestData params = new RequestData();
		params.put("account", "a");
		params.put("password", "b");
		AsyncRequester.getInstance().request(SdkConfig.BASE_URL + "/api/login/normal", params, handler);
		await(() -> message != null);
		assertEquals(1, message.what);
		assertTrue((String) message.obj, ((String) message.obj).contains("\"accountId\":\"10001\""));

		message = null;
		// The server answers an unknown path with a 404 and no body, which must arrive as what -1,
		// against 1 for a good answer.
		AsyncRequester.getInstance().request(SdkConfig.BASE_URL + "/api/nothing", params, handler);
		await(() -> message != null);
		assertEquals(-1, message.what);
	}
}
