/*
 * Lazily creates one shared instance that owns at most one button. The button is added directly to
 * the activity's decor view, centred vertically on the start edge. hide() detaches the button and
 * drops the reference.
 */
package com.meltavio.sdk.library.floating;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

/**
 * The SDK's small floating button over the game.
 */
public class FloatWindow {

	private static volatile FloatWindow instance = null;

	private Button button;

	private FloatWindow() {

	}

	public static FloatWindow getInstance() {
		if (instance == null) {
			synchronized (FloatWindow.class) {
				if (instance == null)
					instance = new FloatWindow();
			}
		}
		return instance;
	}

	public void show(Activity activity) {
		// Removes any button left from an earlier show, even one on another activity, so repeated
		// calls never stack buttons.
		hide(activity);
		button = new Button(activity);
		button.setText("菜单");
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.START | Gravity.CENTER_VERTICAL);
		((ViewGroup) activity.getWindow().getDecorView()).addView(button, params);
	}

	public void hide(Activity activity) {
		if (button != null && button.getParent() != null)
			((ViewGroup) button.getParent()).removeView(button);
		button = null;
	}
}
