/*
 * Each game-facing action (account switching, login, payment and the exit prompt) takes a Context
 * and reports through an SdkResultCallBack. The lifecycle hooks take the Activity, so an
 * implementation can follow the game's own lifecycle calls.
 */
package com.meltavio.sdk.library.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * What a game calls on the SDK: login, pay, exit dialog and the activity lifecycle.
 */
public abstract class SdkInit {

	/**
	 * The base constructor ignores its Context, so a subclass keeps whatever it needs itself.
	 */
	public SdkInit(Context context) {
	}

	public abstract void changeAcount(Context context, SdkResultCallBack callback);

	public abstract void gameLogin(Context context, int loginType, SdkResultCallBack callback);

	public abstract void gamePay(Context context, String productName, double price, String cpOrderId, String roleId, String serverId, int count, SdkResultCallBack callback);

	public abstract void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

	public abstract void onDestroy(Activity activity);

	public abstract void onNewIntent(Activity activity, Intent intent);

	public abstract void onPause(Activity activity);

	public abstract void onRestart(Activity activity);

	public abstract void onResume(Activity activity);

	public abstract void onStart(Activity activity);

	public abstract void onStop(Activity activity);

	public abstract void showExitDialog(Context context, SdkResultCallBack callback);
}
