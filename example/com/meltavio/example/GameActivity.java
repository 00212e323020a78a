/*
 * Sets the SDK's base URL and creates OnlineSdk with an init callback that only prints. It then
 * starts a login whose result arrives at this activity's own onSuccess and onFailture. Resume and
 * pause are forwarded to the SDK. Back opens the SDK's exit dialog and finishes the activity only
 * when that dialog reports success.
 */
package com.meltavio.example;

import android.app.Activity;
import android.os.Bundle;

import com.meltavio.sdk.library.app.SdkResultCallBack;
import com.meltavio.sdk.library.config.SdkConfig;
import com.meltavio.sdk.library.online.core.OnlineSdk;

/**
 * A game's part and no more: it creates the SDK, logs in, forwards its lifecycle and asks before
 * it quits.
 */
public class GameActivity extends Activity implements SdkResultCallBack {
	private OnlineSdk sdk;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Request code joins BASE_URL into every URL it sends to, so it is set before any SDK
		// call.
		SdkConfig.BASE_URL = "http://127.0.0.1:8080";
		sdk = new OnlineSdk(this, "1001", "demo-key", new SdkResultCallBack() {
			public void onSuccess(Bundle bundle) {
				System.out.println("初始化成功");
			}

			public void onFailture(int code, String msg) {
				System.out.println("初始化失败：" + code + " " + msg);
			}
		});
		sdk.gameLogin(this, 0, this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		sdk.onResume(this);
	}

	@Override
	protected void onPause() {
		// The SDK hears of the pause before the activity's own onPause runs, mirroring onResume,
		// where the activity resumes first.
		sdk.onPause(this);
		super.onPause();
	}

	@Override
	public void onBackPressed() {
		sdk.showExitDialog(this, new SdkResultCallBack() {
			public void onSuccess(Bundle bundle) {
				finish();
			}

			public void onFailture(int code, String msg) {
			}
		});
	}

	@Override
	public void onSuccess(Bundle bundle) {
		System.out.println("登录成功：" + bundle);
	}

	@Override
	public void onFailture(int code, String msg) {
		System.out.println("登录失败：" + code + " " + msg);
	}
}
