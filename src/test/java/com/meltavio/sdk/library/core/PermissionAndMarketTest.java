/*
 * Checks PermissionChecker and MarketLauncher against Robolectric shadows. When permissions are
 * missing, ensurePermissions shows a dialog whose positive button requests all required
 * permissions at once with request code 1. When they are granted, no dialog appears. The market
 * test makes an unresolvable intent fail, then registers an app for the market URI and expects
 * success.
 */
package com.meltavio.sdk.library.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.meltavio.sdk.library.SdkTestCase;
import com.meltavio.sdk.library.online.MarketLauncher;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowAlertDialog;

public class PermissionAndMarketTest extends SdkTestCase {

	@Test
	public void missingPermissionsAreAskedForTogether() {
		// The singleton is pointed at this test's activity by setting its field directly before
		// ensurePermissions runs.
		PermissionChecker.getInstance().activity = activity;
		// ensurePermissions returns true here while the dialog is still pending, as it does when
		// all permissions are granted, so its result alone does not say whether the permissions
		// are held.
		assertTrue(PermissionChecker.getInstance().ensurePermissions());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		click(dialog, AlertDialog.BUTTON_POSITIVE);
		PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
		assertArrayEquals(PermissionConstants.requiredPermissions, request.requestedPermissions);
		assertEquals(1, request.requestCode);
	}

	@Test
	public void grantedPermissionsShowNoDialog() {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionConstants.requiredPermissions);
		PermissionChecker.getInstance().activity = activity;
		assertTrue(PermissionChecker.getInstance().ensurePermissions());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void marketOpensOnlyWhereAnAppAnswers() {
		// checkActivities(true) makes startActivity throw when nothing resolves the intent, which
		// is why this first call must fail.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		MarketLauncher.getInstance().openMarket(activity, "com.meltavio.game", this);
		assertEquals("0:跳转失败，可能没安装对应的应用市场", failure);

		Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.meltavio.game"));
		ResolveInfo store = new ResolveInfo();
		store.activityInfo = new ActivityInfo();
		store.activityInfo.packageName = "com.example.store";
		store.activityInfo.name = "com.example.store.Details";
		// Registering a resolver for this exact market URI lets the second call start the
		// activity, and getNextStartedActivity confirms that URI was carried.
		shadowOf(activity.getPackageManager()).addResolveInfoForIntent(market, store);
		MarketLauncher.getInstance().openMarket(activity, "com.meltavio.game", this);
		assertTrue(success != null);
		assertEquals(market.getData(), shadowOf(activity).getNextStartedActivity().getData());
	}
}
