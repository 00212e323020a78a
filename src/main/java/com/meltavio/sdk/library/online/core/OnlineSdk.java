/*
 * gameLogin chooses a path from stored account data. A refresh token with login type wx goes to
 * the WeChat request, any other token goes to the auto-login request, and no token opens the login
 * screen. The WeChat and auto-login wrappers fall back to the login screen on failure, and the
 * login-screen wrapper checks the agreement on success. progressDialog is shared with
 * LoginTimeoutThread, payment and the exit dialog are handed to their managers, and onResume and
 * onPause show and hide the float window.
 */
package com.meltavio.sdk.library.online.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.meltavio.mutisdk.library.utils.MultiLogUtil;
import com.meltavio.sdk.library.app.SdkInit;
import com.meltavio.sdk.library.app.SdkResultCallBack;
import com.meltavio.sdk.library.config.SdkConfig;
import com.meltavio.sdk.library.floating.FloatWindow;
import com.meltavio.sdk.library.net.async.ActivityRequester;
import com.meltavio.sdk.library.online.data.AccountStore;
import com.meltavio.sdk.library.online.data.ParamMap;
import com.meltavio.sdk.library.online.ui.ExitManager;
import com.meltavio.sdk.library.online.ui.LoginManager;
import com.meltavio.sdk.library.online.ui.PayManager;
import com.meltavio.sdk.library.utils.DebugLog;
import com.meltavio.sdk.library.utils.GameState;
import com.meltavio.sdk.library.utils.SdkPrefs;
import com.meltavio.sdk.library.utils.SharedStore;
import com.meltavio.sdk.library.widget.ProgressDialog;

import java.util.regex.Pattern;

/**
 * Online login and payment SDK. Building it starts the in-game handshake right away, and its
 * result goes to the callback given here.
 */
public class OnlineSdk extends SdkInit{
	/**
	 * Public so that LoginTimeoutThread can check and dismiss it; it is built once, in the
	 * constructor.
	 */
	public ProgressDialog progressDialog;
	
	public OnlineSdk(Context context,String appId, String appKey, SdkResultCallBack callback) {
		super(context);
		SdkPrefs.setSdkMode(context, 0);
		this.progressDialog = new ProgressDialog(context, 0, false, 0);
		// The handshake starts last, after the mode pref and the dialog are set up.
		doInGame(context, callback);
	}
	
	
	/**
	 * The dialog is shown unless it is already up, and the 10 s timeout thread starts before the
	 * request is sent, so a slow answer gets the busy failure.
	 */
	private void autoLogin(final Activity activity, final SdkResultCallBack callback)
	{
		if (this.progressDialog != null && !this.progressDialog.isShowing())
			this.progressDialog.show();
		new LoginTimeoutThread(this, activity, callback).start();
		ParamMap params = new ParamMap(activity);
		params.put("refreshToken", AccountStore.getRefreshToken(activity));
		// The login type comes from isNumeric on the stored account: "13812345678" gives phone,
		// "user01" gives normal, and an empty account gives phone.
		params.put("type", isNumeric(AccountStore.getAccount(activity)) ? "phone" : "normal");
	    DebugLog.log("SdkOnlineMaster", "自动登录的类型为：" + (isNumeric(AccountStore.getAccount(activity)) ? "phone" : "normal"));
	    // The request goes through getInstance without withActivity, so results are posted to an
	    // activity's UI thread only if an earlier withActivity call set one.
	    ActivityRequester.getInstance().request(SdkConfig.BASE_URL + "/api/login/auto", params, new AutoLoginResponseCallback(this, activity, callback));
	}
	
	/**
	 * Static, so it can run without an instance. It sets the game state to 0 (pending) before the
	 * timeout thread and the request start, so both see the pending value. The end state is 1 on
	 * success and -1 on failure or after 10 s. callback, which may be null, hears the response's
	 * result.
	 */
	public static void doInGame(Context paramContext, SdkResultCallBack callback)
	{
	    GameState.getInstance().setState(0);
	    SharedStore.getInstance().put("handmobisdk ingame", 0);
	    ParamMap params = new ParamMap(paramContext);
	    DebugLog.log("SdkOnlineMaster", "doInGame: ");
	    new InGameTimeoutThread().start();
	    ActivityRequester.getInstance().request(SdkConfig.BASE_URL + "/api/ingame", params, new InGameResultCallback(paramContext, callback));
	}
	
	/**
	 * Sends an empty code together with the stored WeChat app id, secret and refresh token.
	 * withActivity makes the response arrive on this activity's UI thread.
	 */
	private void wechatLogin(Activity activity, SdkResultCallBack callback)
	{
		ParamMap params = new ParamMap(activity);
		params.put("code", "");
		params.put("wxAppId", SdkPrefs.getWxAppId(activity));
		params.put("wxAppSecret", SdkPrefs.getWxAppSecret(activity));
		params.put("wxRefreshToken", AccountStore.getRefreshToken(activity));
		ActivityRequester.getInstance().withActivity(activity).request(SdkConfig.BASE_URL + "/api/login/wechatLogin", params, new WechatLoginResponseCallback(this, activity, callback));
	}
	
	/**
	 * matches() needs the whole string to be digits, and the pattern allows zero digits, so ""
	 * returns true and "12a" returns false. The pattern is compiled again on every call.
	 */
	public boolean isNumeric(String str){
		 Pattern pattern = Pattern.compile("[0-9]*");
		 return pattern.matcher(str).matches();
		} 
	

	/**
	 * Clearing the refresh token makes the next gameLogin go to the login screen; success is
	 * reported at once with an empty Bundle.
	 */
	@Override
	public void changeAcount(Context context, SdkResultCallBack callback) {
		AccountStore.setRefreshToken(context, "");
		callback.onSuccess(new Bundle());
		
	}

	/**
	 * paramContext must be an Activity because of the casts below, and loginType is not read.
	 */
	@Override
	public void gameLogin(Context paramContext, int loginType, SdkResultCallBack paramSdkResultCallBack) {
		DebugLog.log("SdkOnlineMaster", "start login");
		if (!TextUtils.isEmpty(AccountStore.getRefreshToken(paramContext)))
		{
			// The stored type is trimmed, so " wx " also selects the WeChat path.
			if ("wx".equals(AccountStore.getLoginType(paramContext).trim()))
			{
				wechatLogin((Activity)paramContext, new WechatLoginCallback(this, paramSdkResultCallBack, paramContext));
			}
			else
				autoLogin((Activity)paramContext, new AutoLoginCallback(this, paramSdkResultCallBack, paramContext));
		}
		else
			LoginManager.getInstance().showLogin((Activity)paramContext, new PhoneLoginCallback(this, paramContext, paramSdkResultCallBack));
		
	}

	/**
	 * The context must be an Activity; every argument is passed to PayManager unchanged.
	 */
	@Override
	public void gamePay(Context paramContext, String productName, double price, String cpOrderId, String roleId, String serverId, int count, SdkResultCallBack paramSdkResultCallBack) {
		DebugLog.log("SdkOnlineMaster", "****调用网游支付*****");
		PayManager.getInstance().pay((Activity)paramContext, productName, price, cpOrderId, roleId, serverId, count, paramSdkResultCallBack);
		
	}



	@Override
	public void onActivityResult(Activity paramActivity, int requestCode,
			int resultCode, Intent paramIntent) {
		MultiLogUtil.i("SdkOnlineMaster", "onActivityResult");
		
	}

	@Override
	public void onDestroy(Activity paramActivity) {
		MultiLogUtil.i("SdkOnlineMaster", "onDestroy");
		
	}

	@Override
	public void onNewIntent(Activity paramActivity, Intent paramIntent) {
		MultiLogUtil.i("SdkOnlineMaster", "onNewIntent");
		
	}



	/**
	 * Paired with onResume, this keeps the float window hidden while the activity is paused, if
	 * the pref enables it.
	 */
	@Override
	public void onPause(Activity paramActivity) {
		MultiLogUtil.i("SdkOnlineMaster", "onPause");
		if (SdkPrefs.isFloatWindowEnabled(paramActivity))
			FloatWindow.getInstance().hide(paramActivity);
		
	}

	@Override
	public void onRestart(Activity paramActivity) {
		MultiLogUtil.i("SdkOnlineMaster", "onRestart");
		
	}

	@Override
	public void onResume(Activity paramActivity) {
		MultiLogUtil.i("SdkOnlineMaster", "onResume");
		if (SdkPrefs.isFloatWindowEnabled(paramActivity))
			FloatWindow.getInstance().show(paramActivity);
		
	}

	@Override
	public void onStart(Activity paramActivity) {
		MultiLogUtil.i("SdkOnlineMaster", "onStart");
		
	}

	@Override
	public void onStop(Activity paramActivity) {
		MultiLogUtil.i("SdkOnlineMaster", "onStop");
		
	}


	/**
	 * The context must be an Activity for the cast.
	 */
	@Override
	public void showExitDialog(Context paramContext,
			SdkResultCallBack paramSdkResultCallBack) {
		ExitManager.getInstance().showExitDialog((Activity)paramContext, paramSdkResultCallBack);
	}


}
