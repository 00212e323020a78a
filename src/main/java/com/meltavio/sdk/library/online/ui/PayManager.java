/*
 * One lazily created instance turns an order into form parameters after packageName and posts them
 * to the order path. The answer reaches the game through PayResponseCallback.
 */
package com.meltavio.sdk.library.online.ui;

import android.app.Activity;

import com.meltavio.sdk.library.app.SdkResultCallBack;
import com.meltavio.sdk.library.config.SdkConfig;
import com.meltavio.sdk.library.net.async.ActivityRequester;
import com.meltavio.sdk.library.online.data.ParamMap;

/**
 * Sends an order to the SDK server and reports its answer.
 */
public class PayManager {

	private static volatile PayManager instance = null;

	private PayManager() {

	}

	public static PayManager getInstance() {
		if (instance == null) {
			synchronized (PayManager.class) {
				if (instance == null)
					instance = new PayManager();
			}
		}
		return instance;
	}

	public void pay(Activity activity, String productName, double price, String cpOrderId, String roleId, String serverId, int count, SdkResultCallBack callback) {
		ParamMap params = new ParamMap(activity);
		params.put("productName", productName);
		// The price is sent as Java's double text, so 6 becomes 6.0 and 0.1 stays 0.1.
		params.put("price", String.valueOf(price));
		// A null order id, role id or server id is sent as an empty value, since put maps null to
		// an empty string.
		params.put("cpOrderId", cpOrderId);
		params.put("roleId", roleId);
		params.put("serverId", serverId);
		params.put("count", String.valueOf(count));
		ActivityRequester.getInstance().withActivity(activity).request(SdkConfig.BASE_URL + "/api/pay/order", params, new PayResponseCallback(callback));
	}
}
