/*
 * Handles the login dialog's positive button. It reads the two fields and rejects empty input with
 * a Toast. Otherwise it posts packageName, account and password to the normal-login path, and a
 * LoginResponseCallback takes care of closing the dialog.
 */
package com.meltavio.sdk.library.online.ui;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.meltavio.sdk.library.app.SdkResultCallBack;
import com.meltavio.sdk.library.config.SdkConfig;
import com.meltavio.sdk.library.net.async.ActivityRequester;
import com.meltavio.sdk.library.online.data.ParamMap;

/**
 * The login button: sends the account and password, or asks for them while one is empty.
 */
class LoginClickListener implements View.OnClickListener {

	private final Dialog dialog;
	private final Activity activity;
	private final EditText account;
	private final EditText password;
	private final SdkResultCallBack callback;

	LoginClickListener(Dialog dialog, Activity activity, EditText account, EditText password, SdkResultCallBack callback) {
		this.dialog = dialog;
		this.activity = activity;
		this.account = account;
		this.password = password;
		this.callback = callback;
	}

	@Override
	public void onClick(View v) {
		// The account is trimmed, so an account of only spaces counts as empty; the password is
		// sent exactly as typed.
		String name = account.getText().toString().trim();
		String pwd = password.getText().toString();
		if (TextUtils.isEmpty(name) || TextUtils.isEmpty(pwd)) {
			Toast.makeText(activity, "请输入账号和密码", Toast.LENGTH_SHORT).show();
			return;
		}
		ParamMap params = new ParamMap(activity);
		params.put("account", name);
		params.put("password", pwd);
		// The dialog is not closed here. It stays open while the request runs, and
		// LoginResponseCallback dismisses it only on success.
		ActivityRequester.getInstance().withActivity(activity).request(SdkConfig.BASE_URL + "/api/login/normal", params,
				new LoginResponseCallback(dialog, activity, name, callback));
	}
}
