/*
 * Shows an alert offering a new version, and its update button opens the stored URL with a view
 * intent. When forced is 1, the dialog cannot be cancelled and gets no negative button, so
 * updating is the only way to leave it.
 */
package com.meltavio.sdk.library.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Offers a new version of the game. A forced update can only be left by updating.
 */
public class UpdateDialog implements DialogInterface.OnClickListener {

	private final Context context;
	private String url;

	public UpdateDialog(Context context) {
		this.context = context;
	}

	public void show(int versionCode, int forced, String url, String versionName) {
		// Kept in a field because onClick runs later, when the button is pressed; each call to
		// show replaces it.
		this.url = url;
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("发现新版本");
		builder.setMessage("新版本 " + versionName + "（" + versionCode + "）已发布，请更新后再进入游戏。");
		builder.setPositiveButton("立即更新", this);
		if (forced == 1)
			builder.setCancelable(false);
		else
			builder.setNegativeButton("以后再说", null);
		builder.show();
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
