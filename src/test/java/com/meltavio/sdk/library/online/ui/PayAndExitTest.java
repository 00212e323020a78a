/*
 * Checks payment and the exit dialog against the local server. Orders fail as unpaid until the
 * test sets server.paying, and order ids count up from M100001 within one server. The exit
 * dialog's negative button reports a continue-playing failure, and its positive one reports
 * success with an empty bundle.
 */
package com.meltavio.sdk.library.online.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.AlertDialog;

import com.meltavio.sdk.library.SdkTestCase;
import com.meltavio.sdk.library.online.core.OnlineSdk;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class PayAndExitTest extends SdkTestCase {

	@Test
	public void ordersArePaidOnlyWhenTheBillingStandInSaysSo() throws Exception {
		OnlineSdk sdk = startSdk();
		sdk.gamePay(activity, "60元宝", 6.0, "cp-1", "role-1", "s1", 1, this);
		await(() -> failure != null);
		assertEquals("0:订单M100001未支付", failure);

		// This is the second order on this server, so its id is M100002.
		server.paying = true;
		sdk.gamePay(activity, "60元宝", 6.0, "cp-2", "role-1", "s1", 1, this);
		await(() -> success != null);
		assertEquals("M100002", success.getString("orderId"));
	}

	@Test
	public void exitDialogQuitsOrStays() throws Exception {
		OnlineSdk sdk = startSdk();
		sdk.showExitDialog(activity, this);
		click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_NEGATIVE);
		assertEquals("0:继续游戏", failure);
		assertNull(success);
		sdk.showExitDialog(activity, this);
		click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
		assertEquals(0, success.size());
	}
}
