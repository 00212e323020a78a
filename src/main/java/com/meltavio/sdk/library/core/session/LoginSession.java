/*
 * Keeps the logged-in account in two places. Account id, platform id and auth live in static
 * fields for this process only. Token, refresh token, username and login type are written as
 * strings to a private SharedPreferences file. The response callbacks fill both after a login, and
 * the getters read the file back.
 */
package com.meltavio.sdk.library.core.session;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The logged-in session. The stored entries are named here alone; AccountStore reads them too.
 */
public class LoginSession {

	public static final String REFRESH_TOKEN = "refreshToken";
	public static final String LOGIN_TYPE = "loginType";
	private static final String TOKEN = "token";
	private static final String USERNAME = "username";

	public static String accountId;
	public static String platformId;
	public static boolean auth;

	public static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences("meltavio_session", Context.MODE_PRIVATE);
	}

	private static void save(Context context, String key, String value) {
		// apply() writes to disk in the background, but the in-memory preferences hold the value
		// at once, so a get right after a save returns it.
		prefs(context).edit().putString(key, value).apply();
	}

	public static void saveToken(Context context, String token) {
		save(context, TOKEN, token);
	}

	public static String getToken(Context context) {
		return prefs(context).getString(TOKEN, "");
	}

	public static void saveRefreshToken(Context context, String refreshToken) {
		save(context, REFRESH_TOKEN, refreshToken);
	}

	public static void saveUsername(Context context, String username) {
		save(context, USERNAME, username);
	}

	public static String getUsername(Context context) {
		return prefs(context).getString(USERNAME, "");
	}

	public static void saveLoginType(Context context, String loginType) {
		save(context, LOGIN_TYPE, loginType);
	}
}
