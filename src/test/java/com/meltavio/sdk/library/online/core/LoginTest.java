/*
 * Drives OnlineSdk's login flows against the local server: the account dialog, the agreement
 * prompt, auto-login by refresh token, WeChat login and changing account. Each test gets a fresh
 * server, so player1 is unknown until its first submit registers it. The helpers wait for the
 * dialog titled as the login screen, fill its two fields and press the positive button, or call
 * gameLogin and wait for either callback.
 */
package com.meltavio.sdk.library.online.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.EditText;

import com.meltavio.mutisdk.library.game.SdkCallCPParams;
import com.meltavio.sdk.library.SdkTestCase;
import com.meltavio.sdk.library.core.session.LoginSession;
import com.meltavio.sdk.library.online.data.AccountStore;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends SdkTestCase {
	private OnlineSdk sdk;

	@Before
	public void createSdk() throws Exception {
		// These static flags outlive a test in the same JVM, so they are cleared before the SDK
		// starts.
		AccountStore.agreementAccepted = false;
		LoginSession.auth = false;
		sdk = startSdk();
	}

	private AlertDialog loginScreen() throws Exception {
		// Waits on the title as well, because another dialog such as the agreement may be the
		// latest one.
		await(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& "账号登录".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle()));
		AlertDialog screen = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(screen.isShowing());
		return screen;
	}

	private void submit(AlertDialog screen, String account, String password) throws Exception {
		// Assumes the dialog view is a group whose first two children are the account and password
		// fields, in that order.
		ViewGroup fields = (ViewGroup) shadowOf(screen).getView();
		((EditText) fields.getChildAt(0)).setText(account);
		((EditText) fields.getChildAt(1)).setText(password);
		success = null;
		// Both records are cleared so the wait ends on this submit's own outcome: either the game
		// callback or a toast.
		ShadowToast.reset();
		click(screen, AlertDialog.BUTTON_POSITIVE);
		await(() -> success != null || ShadowToast.getTextOfLatestToast() != null);
	}

	private void gameLogin() throws Exception {
		success = null;
		failure = null;
		sdk.gameLogin(activity, 0, this);
		await(() -> success != null || failure != null);
	}

	@Test
	public void loginScreenLogsInAndAsksForTheAgreement() throws Exception {
		sdk.gameLogin(activity, 0, this);
		AlertDialog screen = loginScreen();
		// The server registers an unknown account with the given password and numbers it 10001
		// plus the accounts already held, which is 0 here, so accountId is 10001.
		submit(screen, "player1", "secret");
		assertEquals("player1", success.getString(SdkCallCPParams.USERNAME));
		assertEquals("10001", success.getString(SdkCallCPParams.ACCOUNTID));
		assertEquals("1", success.getString(SdkCallCPParams.PLATFORMID));
		assertFalse(success.getString(SdkCallCPParams.TOKEN).isEmpty());
		assertFalse(AccountStore.getRefreshToken(activity).isEmpty());
		assertFalse(screen.isShowing());

		// The agreement dialog appears after login because agreementAccepted was reset to false.
		AlertDialog agreement = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("用户协议", shadowOf(agreement).getTitle());
		click(agreement, AlertDialog.BUTTON_POSITIVE);
		assertTrue(AccountStore.agreementAccepted);
	}

	@Test
	public void loginScreenStaysOpenUntilAccepted() throws Exception {
		sdk.gameLogin(activity, 0, this);
		AlertDialog screen = loginScreen();
		// An empty password is refused on the client with a toast, and the screen stays open for
		// the next submit.
		submit(screen, "player1", "");
		assertEquals("请输入账号和密码", ShadowToast.getTextOfLatestToast());
		submit(screen, "player1", "secret");
		assertTrue(success != null);

		// changeAcount clears the stored refresh token, so the next gameLogin shows the login
		// screen instead of logging in automatically.
		sdk.changeAcount(activity, this);
		sdk.gameLogin(activity, 0, this);
		screen = loginScreen();
		// player1 is now known with password secret, so this is refused. The screen stays open,
		// and its negative button reports a cancel failure.
		submit(screen, "player1", "wrong");
		assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
		assertNull(success);
		assertTrue(screen.isShowing());
		click(screen, AlertDialog.BUTTON_NEGATIVE);
		assertEquals("0:取消登录", failure);
	}

	@Test
	public void autoLoginReplacesTheRefreshToken() throws Exception {
		sdk.gameLogin(activity, 0, this);
		submit(loginScreen(), "player1", "secret");
		String first = AccountStore.getRefreshToken(activity);
		// With a refresh token stored, gameLogin takes the auto path. The server drops each
		// refresh token when it issues a replacement, so every round must store the new one.
		gameLogin();
		assertEquals("10001", success.getString(SdkCallCPParams.ACCOUNTID));
		String second = AccountStore.getRefreshToken(activity);
		assertNotEquals(first, second);
		assertFalse(sdk.progressDialog.isShowing());
		gameLogin();
		assertEquals("player1", success.getString(SdkCallCPParams.USERNAME));
		assertNotEquals(second, AccountStore.getRefreshToken(activity));
	}

	@Test
	public void refusedTokensFallBackToTheLoginScreen() throws Exception {
		// In both login types, a token the server never issued is refused, and the SDK must fall
		// back to the login screen without reporting success.
		for (String type : new String[]{"normal", "wx"}) {
			ShadowAlertDialog.reset();
			LoginSession.saveRefreshToken(activity, "stale");
			LoginSession.saveLoginType(activity, type);
			sdk.gameLogin(activity, 0, this);
			loginScreen();
			assertNull(success);
		}
	}

	@Test
	public void answersWithoutACallbackFinishQuietly() {
		String ok = "{\"code\":1,\"data\":{\"accountId\":\"7\",\"platformId\":\"1\",\"token\":\"t\",\"refreshToken\":\"r\"}}";
		for (String answer : new String[]{ok, "{\"code\":0}", "<html>"}) {
			// Built with a null game callback, these must not throw on a good answer, a refused
			// one or non-JSON. The good answer's refresh token is still stored.
			new AutoLoginResponseCallback(sdk, activity, null).onFinish(answer);
			new WechatLoginResponseCallback(sdk, activity, null).onFinish(answer);
		}
		assertEquals("r", AccountStore.getRefreshToken(activity));
	}

	@Test
	public void wechatLoginGivesTheNickname() throws Exception {
		// The server accepts a WeChat token only if its settings list it under a wx. key, and it
		// answers with that entry's nickname and auth flag.
		LoginSession.saveRefreshToken(activity, "wx-refresh-demo");
		LoginSession.saveLoginType(activity, "wx");
		gameLogin();
		assertEquals("微信玩家", success.getString(SdkCallCPParams.USERNAME));
		assertTrue(LoginSession.auth);
	}

	@Test
	public void changeAccountShowsTheLoginScreen() throws Exception {
		sdk.gameLogin(activity, 0, this);
		submit(loginScreen(), "player1", "secret");
		sdk.changeAcount(activity, this);
		assertEquals("", AccountStore.getRefreshToken(activity));
		ShadowAlertDialog.reset();
		sdk.gameLogin(activity, 0, this);
		loginScreen();
	}
}
