/*
 * Starts SdkServer from a properties file, launches GameActivity and waits while GameState is
 * still 0. It then prints the handshake outcome, plus the title and visibility of the latest alert
 * dialog. The server is stopped in finally even when a step throws.
 */
package com.meltavio.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;

import com.meltavio.sdk.library.utils.GameState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import stubs.SdkServer;

/**
 * Runs the example game under Robolectric against the server stand-in on port 8080:
 * mvn -B test -Pexample
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleRun {

	@Test
	public void run() throws Exception {
		SdkServer server = SdkServer.start(8080, "stubs/sdkserver.properties");
		try {
			Robolectric.buildActivity(GameActivity.class).setup();
			// The loop runs at most 500 rounds of 10 ms sleep, about five seconds, and stops early
			// once the state changes. idle() runs the tasks queued on the main looper, so
			// callbacks posted there from worker threads are delivered.
			for (int i = 0; i < 500 && GameState.getInstance().getState() == 0; i++) {
				Thread.sleep(10);
				shadowOf(Looper.getMainLooper()).idle();
			}
			System.out.println("握手结果：" + (GameState.getInstance().getState() == 1 ? "成功" : "失败") + "（GameState " + GameState.getInstance().getState() + "）");
			AlertDialog login = ShadowAlertDialog.getLatestAlertDialog();
			System.out.println("登录界面：" + shadowOf(login).getTitle() + (login.isShowing() ? "，已显示" : "，未显示"));
		} finally {
			server.stop();
		}
	}
}
