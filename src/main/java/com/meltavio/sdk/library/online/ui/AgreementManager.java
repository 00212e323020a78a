/*
 * Holds one lazily created instance that builds and shows an agreement dialog. Its agree and
 * disagree buttons are both handled by one ChoiceListener.
 */
package com.meltavio.sdk.library.online.ui;

import android.app.Activity;
import android.app.AlertDialog;

import com.meltavio.sdk.library.app.SdkResultCallBack;

/**
 * The user agreement, shown after a login until the player agrees to it.
 */
public class AgreementManager {

	private static volatile AgreementManager instance = null;

	private AgreementManager() {

	}

	public static AgreementManager getInstance() {
		if (instance == null) {
			synchronized (AgreementManager.class) {
				if (instance == null)
					instance = new AgreementManager();
			}
		}
		return instance;
	}

	public void showAgreement(Activity activity, SdkResultCallBack callback) {
		// The true flag makes agreeing set AccountStore.agreementAccepted before success is
		// reported; refusing reports failure code 0 with the refusal text.
		ChoiceListener listener = new ChoiceListener(callback, "未同意用户协议", true);
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle("用户协议");
		builder.setMessage("欢迎进入游戏。请阅读并同意《用户协议》和《隐私政策》：我们只为登录、支付和游戏服务使用您的账号信息。");
		builder.setPositiveButton("同意", listener);
		builder.setNegativeButton("不同意", listener);
		// Not cancelable, so Back or a tap outside cannot close it; it closes only through one of
		// its buttons.
		builder.setCancelable(false);
		builder.show();
	}
}
