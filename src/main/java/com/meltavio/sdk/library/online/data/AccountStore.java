/*
 * Reads and writes the session file through LoginSession's public key names and prefs(), so both
 * classes see the same entries. getAccount returns the saved username, and missing entries read as
 * empty strings.
 */
package com.meltavio.sdk.library.online.data;

import android.content.Context;

import com.meltavio.sdk.library.core.session.LoginSession;

/**
 * The stored account, read from the entries that LoginSession saves.
 */
public class AccountStore {

	/**
	 * Set to true by ChoiceListener when the agreement is accepted; it is kept only in memory.
	 */
	public static boolean agreementAccepted;

	public static String getRefreshToken(Context context) {
		return LoginSession.prefs(context).getString(LoginSession.REFRESH_TOKEN, "");
	}

	public static void setRefreshToken(Context context, String refreshToken) {
		LoginSession.saveRefreshToken(context, refreshToken);
	}

	public static String getLoginType(Context context) {
		return LoginSession.prefs(context).getString(LoginSession.LOGIN_TYPE, "");
	}

	public static String getAccount(Context context) {
		return LoginSession.getUsername(context);
	}
}
