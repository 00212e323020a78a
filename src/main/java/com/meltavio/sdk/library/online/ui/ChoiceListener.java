/*
 * Maps a dialog button to a result for the game, and is shared by the agreement, exit and login
 * dialogs.
 */
package com.meltavio.sdk.library.online.ui;

import android.content.DialogInterface;
import android.os.Bundle;

import com.meltavio.sdk.library.app.SdkResultCallBack;
import com.meltavio.sdk.library.online.data.AccountStore;

/**
 * The two buttons of a question dialog: the positive one reports success, the other failure code
 * 0 with the refusal. For the agreement, agreeing also records that it was accepted.
 */
class ChoiceListener implements DialogInterface.OnClickListener {

	private final SdkResultCallBack callback;
	private final String refusal;
	private final boolean agreement;

	ChoiceListener(SdkResultCallBack callback, String refusal, boolean agreement) {
		this.callback = callback;
		this.refusal = refusal;
		this.agreement = agreement;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Any button other than positive counts as refusal, so negative and neutral buttons behave
		// alike. Refusal returns before the agreement flag is touched.
		if (which != DialogInterface.BUTTON_POSITIVE) {
			callback.onFailture(0, refusal);
			return;
		}
		if (agreement)
			AccountStore.agreementAccepted = true;
		callback.onSuccess(new Bundle());
	}
}
