/*
 * One lazily created instance builds the account login dialog in code: two text fields in a
 * vertical layout, a login button and a cancel button, and the dialog is not cancelable.
 */
package com.meltavio.sdk.library.online.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.InputType;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.meltavio.sdk.library.app.SdkResultCallBack;

/**
 * The login screen: account and password, checked by the SDK server.
 */
public class LoginManager {

	private static volatile LoginManager instance = null;

	private LoginManager() {

	}

	public static LoginManager getInstance() {
		if (instance == null) {
			synchronized (LoginManager.class) {
				if (instance == null)
					instance = new LoginManager();
			}
		}
		return instance;
	}

	/**
	 * The login button keeps the screen open until the server accepts the account; cancel reports
	 * failure code 0.
	 */
	public void showLogin(Activity activity, SdkResultCallBack callback) {
		LinearLayout layout = new LinearLayout(activity);
		layout.setOrientation(LinearLayout.VERTICAL);
		EditText account = new EditText(activity);
		account.setHint("账号");
		layout.addView(account);
		EditText password = new EditText(activity);
		password.setHint("密码");
		password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		layout.addView(password);
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle("账号登录");
		builder.setView(layout);
		// Passing null leaves the button without a handler here; a builder listener would make
		// AlertDialog dismiss itself after every click.
		builder.setPositiveButton("登录", null);
		builder.setNegativeButton("取消", new ChoiceListener(callback, "取消登录", false));
		builder.setCancelable(false);
		AlertDialog dialog = builder.show();
		// getButton returns the button only once the dialog is shown, so this must follow show().
		// This listener replaces the default close-on-click, so a failed login leaves the screen
		// open.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new LoginClickListener(dialog, activity, account, password, callback));
	}
}
