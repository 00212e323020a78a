/*
 * Wraps a private SharedPreferences file kept apart from the session file. Setters write the mode,
 * the log switch and one boolean per feature. Getters read the float-window switch and the wx app
 * id and secret. Every write uses apply(), so it reaches disk in the background but is visible to
 * reads at once.
 */
package com.meltavio.sdk.library.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's settings: its mode and the switches that the in-game handshake hands down.
 */
public class SdkPrefs {

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences("meltavio_sdk", Context.MODE_PRIVATE);
	}

	private static void putBoolean(Context context, String key, boolean value) {
		prefs(context).edit().putBoolean(key, value).apply();
	}

	public static void setSdkMode(Context context, int mode) {
		prefs(context).edit().putInt("sdkMode", mode).apply();
	}

	public static void setFloatWindowSwitch(Context context, boolean on) {
		putBoolean(context, "floatWindow", on);
	}

	public static boolean isFloatWindowEnabled(Context context) {
		// Reads false until a value has been saved.
		return prefs(context).getBoolean("floatWindow", false);
	}

	public static void setNormalLoginEnabled(Context context, boolean on) {
		putBoolean(context, "normalLogin", on);
	}

	public static void setQuickRegisterEnabled(Context context, boolean on) {
		putBoolean(context, "quickRegister", on);
	}

	public static void setWechatLoginEnabled(Context context, boolean on) {
		putBoolean(context, "wechatLogin", on);
	}

	public static void setPhoneLoginEnabled(Context context, boolean on) {
		putBoolean(context, "phoneLogin", on);
	}

	public static void setLogSwitch(Context context, int logSwitch) {
		prefs(context).edit().putInt("log_switch", logSwitch).apply();
	}

	public static String getWxAppId(Context context) {
		// Both wx values read as an empty string when absent; nothing in this class writes them.
		return prefs(context).getString("wxAppId", "");
	}

	public static String getWxAppSecret(Context context) {
		return prefs(context).getString("wxAppSecret", "");
	}
}
