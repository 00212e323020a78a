/*
 * Checks what OnlineSdk's init handshake leaves behind: GameState, the switches written to shared
 * preferences, the update dialog and the float button. start builds the SDK and waits for init
 * without clearing the result, unlike startSdk, so tests can read the init bundle itself. Failed
 * handshakes are fed straight into InGameResultCallback.
 */
package com.meltavio.sdk.library.online.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;

import com.meltavio.sdk.library.SdkTestCase;
import com.meltavio.sdk.library.config.SdkConfig;
import com.meltavio.sdk.library.utils.GameState;
import com.meltavio.sdk.library.utils.SdkPrefs;
import com.meltavio.sdk.library.utils.UpdateDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class StartTest extends SdkTestCase {

	private OnlineSdk start() throws Exception {
		OnlineSdk sdk = new OnlineSdk(activity, "1001", "key", this);
		await(() -> success != null || failure != null);
		return sdk;
	}

	@Test
	public void handshakeStoresTheSwitches() throws Exception {
		// The server reads its settings on each request, so this change turns quickRegister false
		// in the /api/ingame answer.
		server.settings.setProperty("quickRegister", "false");
		start();
		assertEquals(1, GameState.getInstance().getState());
		assertEquals(0, success.size());
		SharedPreferences prefs = activity.getSharedPreferences("meltavio_sdk", 0);
		assertTrue(prefs.getBoolean("floatWindow", false));
		assertFalse(prefs.getBoolean("quickRegister", true));
		assertEquals(1, prefs.getInt("log_switch", 0));
		// The default of -1 shows that init must have written sdkMode, and log_switch comes from
		// the simple_switch object.
		assertEquals(0, prefs.getInt("sdkMode", -1));
	}

	@Test
	public void failedHandshakeLeavesMinusOne() {
		InGameResultCallback result = new InGameResultCallback(activity, this);
		// Each answer fails in its own way: a refused code, no data, not JSON, an empty object.
		// Every one must set state -1 and report the same init failure.
		for (String answer : new String[]{"{\"code\":0,\"msg\":\"refused\"}", "{\"code\":1}", "<html>", "{}"}) {
			GameState.getInstance().setState(0);
			failure = null;
			result.onFinish(answer);
			assertEquals(answer, -1, GameState.getInstance().getState());
			assertEquals(answer, "0:初始化失败", failure);
		}
		GameState.getInstance().setState(0);
		// A network error reports its own message but still sets state -1.
		result.onError(new Exception(), "down");
		assertEquals(-1, GameState.getInstance().getState());
		assertEquals("0:网络不佳，请稍后再试", failure);
		assertNull(success);
	}

	@Test
	public void forcedUpdateLeavesOnlyUpdating() throws Exception {
		String url = SdkConfig.BASE_URL + "/game.apk";
		// A versionCode setting adds updateInfo to the handshake, and the server marks it forced
		// unless the settings say otherwise.
		server.settings.setProperty("update.versionCode", "2");
		server.settings.setProperty("update.url", url);
		start();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertFalse(shadowOf(dialog).isCancelable());
		// The forced dialog never sets a negative button, so that button has no text and stays
		// hidden.
		assertEquals(View.GONE, dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
		click(dialog, AlertDialog.BUTTON_POSITIVE);
		Intent update = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, update.getAction());
		assertEquals(url, update.getDataString());

		// Shown directly with forced 0, the dialog is cancellable, and its negative button only
		// dismisses it without starting anything.
		new UpdateDialog(activity).show(2, 0, url, "1.1");
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(shadowOf(dialog).isCancelable());
		click(dialog, AlertDialog.BUTTON_NEGATIVE);
		assertFalse(dialog.isShowing());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void floatWindowFollowsResumeAndPause() throws Exception {
		OnlineSdk sdk = start();
		ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
		int views = decor.getChildCount();
		// onResume must add the float button as the decor view's last child, and onPause must
		// detach it. With the switch off in preferences, nothing is added.
		sdk.onResume(activity);
		assertEquals(views + 1, decor.getChildCount());
		View button = decor.getChildAt(views);
		sdk.onPause(activity);
		assertNull(button.getParent());

		SdkPrefs.setFloatWindowSwitch(activity, false);
		sdk.onResume(activity);
		assertEquals(views, decor.getChildCount());
	}
}
