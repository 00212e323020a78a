/*
 * One lazily created instance shows a non-cancelable quit dialog. Its quit button reports success
 * and the other reports failure code 0. The caller decides what quitting means, as GameActivity
 * does by finishing.
 */
package com.meltavio.sdk.library.online.ui;

import android.app.Activity;
import android.app.AlertDialog;

import com.meltavio.sdk.library.app.SdkResultCallBack;

/**
 * Asks whether the player wants to quit the game.
 */
public class ExitManager {

	private static volatile ExitManager instance = null;

	private ExitManager() {

	}

	public static ExitManager getInstance() {
		if (instance == null) {
			synchronized (ExitManager.class) {
				if (instance == null)
					instance = new ExitManager();
			}
		}
		return instance;
	}

	public void showExitDialog(Activity activity, SdkResultCallBack callback) {
		// false: quitting never touches the agreement flag.
		ChoiceListener listener = new ChoiceListener(callback, "继续游戏", false);
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle("退出游戏");
		builder.setMessage("确定要退出游戏吗？");
		builder.setPositiveButton("退出", listener);
		builder.setNegativeButton("继续游戏", listener);
		builder.setCancelable(false);
		builder.show();
	}
}
