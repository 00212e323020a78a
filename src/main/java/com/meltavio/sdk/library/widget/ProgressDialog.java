/*
 * Builds the loading dialog in code rather than from a layout: a horizontal row holding a spinner
 * and a text line, with padding given in pixels.
 */
package com.meltavio.sdk.library.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The loading dialog: a spinner and a line of text.
 */
public class ProgressDialog extends Dialog {

	public ProgressDialog(Context context, int theme, boolean cancelable, int messageId) {
		super(context, theme);
		setCancelable(cancelable);
		LinearLayout layout = new LinearLayout(context);
		layout.setPadding(40, 40, 40, 40);
		layout.addView(new ProgressBar(context));
		TextView text = new TextView(context);
		// A messageId of 0 means no string resource was given, so a fixed login-waiting text is
		// used instead of a lookup that would fail.
		text.setText(messageId != 0 ? context.getString(messageId) : "正在登录，请稍候…");
		text.setPadding(30, 0, 0, 0);
		layout.addView(text);
		setContentView(layout);
	}
}
