/*
 * Base for the Robolectric SDK tests. Before each test it starts a local SdkServer, points
 * SdkConfig.BASE_URL at it and builds a set-up Activity, and after each test it stops the server.
 * Subclasses pass themselves as the SDK callback, so results land in success or failure. await and
 * click drive the main looper so that work posted there actually runs.
 */
package com.meltavio.sdk.library;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Looper;

import com.meltavio.sdk.library.app.SdkResultCallBack;
import com.meltavio.sdk.library.config.SdkConfig;
import com.meltavio.sdk.library.online.core.OnlineSdk;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import stubs.SdkServer;

/**
 * A game's activity and the server stand-in on a free port; the test is the game's callback.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class SdkTestCase implements SdkResultCallBack {
	protected SdkServer server;
	protected Activity activity;
	protected Bundle success;
	protected String failure;

	@Before
	public void startServer() throws Exception {
		// Port 0 lets the OS choose a free port, which port() then reads back for the base URL.
		server = SdkServer.start(0, "stubs/sdkserver.properties");
		SdkConfig.BASE_URL = "http://127.0.0.1:" + server.port();
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	@Override
	public void onSuccess(Bundle bundle) {
		success = bundle;
	}

	@Override
	public void onFailture(int code, String msg) {
		failure = code + ":" + msg;
	}

	/** Builds the SDK as a game does and waits out its init result, so that it is not read as another's. */
	protected OnlineSdk startSdk() throws InterruptedException {
		OnlineSdk sdk = new OnlineSdk(activity, "1001", "key", this);
		await(() -> success != null || failure != null);
		success = null;
		failure = null;
		return sdk;
	}

	/** Runs the main looper until done holds, as the answers of worker threads arrive. */
	protected static void await(BooleanSupplier done) throws InterruptedException {
		// Polls at most 500 times with 10 ms sleeps, about five seconds in all. It returns without
		// failing if done never holds, so a timeout shows up only in the caller's assertions.
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// One more idle runs anything posted after the last check, such as a dialog shown right
		// after the callback.
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static void click(AlertDialog dialog, int button) {
		// Idling after the click runs what the click posted, such as the dismissal or the SDK's
		// follow-up work.
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}
}
