/*
 * Every call starts a new thread that posts the encoded form and waits for the reply. The body, or
 * the exception, is then posted to a Handler on the main looper, so callback methods run on the
 * main thread. request() is send() limited to RequestParams.
 */
package com.meltavio.sdk.library.net;

import android.os.Handler;
import android.os.Looper;

import com.meltavio.sdk.library.api.params.RequestParams;
import com.meltavio.sdk.library.model.RequestData;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * POSTs form parameters on a worker thread and hands the answer to the callback on the main
 * thread, as an AsyncTask would.
 */
public class HttpRequest {

	public void request(String url, RequestParams params, NetworkCallback callback) {
		send(url, params, callback);
	}

	public void send(final String url, final RequestData params, final NetworkCallback callback) {
		// Created on the calling thread but bound to the main looper, so callers on any thread get
		// their answer on the main thread.
		final Handler main = new Handler(Looper.getMainLooper());
		new Thread() {
			public void run() {
				try {
					// Encoding, connecting and reading all happen inside this try, so a failure in
					// any of them ends in onError rather than ending the thread.
					final String body = post(url, params.encode());
					main.post(new Runnable() {
						public void run() {
							callback.onFinish(body);
						}
					});
				} catch (final Exception e) {
					main.post(new Runnable() {
						public void run() {
							callback.onError(e, "请求失败：" + e.getMessage());
						}
					});
				}
			}
		}.start();
	}

	private static String post(String url, String form) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		// Connecting and reading each get ten seconds; a timeout surfaces as an exception and
		// reaches onError.
		conn.setConnectTimeout(10000);
		conn.setReadTimeout(10000);
		conn.setRequestMethod("POST");
		conn.setDoOutput(true);
		conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
		try {
			OutputStream out = conn.getOutputStream();
			out.write(form.getBytes("UTF-8"));
			out.close();
			int status = conn.getResponseCode();
			// Any status outside 200 to 299, such as 404 or 500, becomes an IOException and so an
			// onError call; the body of such a response is not read.
			if (status / 100 != 2)
				throw new IOException("HTTP " + status);
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			for (int n; (n = in.read(buf)) != -1;)
				body.write(buf, 0, n);
			in.close();
			return body.toString("UTF-8");
		} finally {
			// Runs after a return or a throw alike, so the connection is released either way.
			conn.disconnect();
		}
	}
}
