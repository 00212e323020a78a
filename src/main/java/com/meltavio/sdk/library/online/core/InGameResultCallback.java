/*
 * Parses the in-game JSON response when it finishes. Code 1 sets the state to 1, copies data
 * fields into prefs, may open an update dialog and stores a log switch. Any other code, any
 * exception while parsing and any transport error set the state to -1. The final report reads
 * GameState back rather than a local result, so it reflects the state as it stands at that moment.
 */
package com.meltavio.sdk.library.online.core;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.meltavio.sdk.library.app.SdkResultCallBack;
import com.meltavio.sdk.library.net.NetworkCallback;
import com.meltavio.sdk.library.utils.DebugLog;
import com.meltavio.sdk.library.utils.GameState;
import com.meltavio.sdk.library.utils.SdkPrefs;
import com.meltavio.sdk.library.utils.UpdateDialog;

import org.json.JSONObject;

/**
 * Applies the in-game response: the game state and the server switches stored in SdkPrefs. The
 * init callback, if any, then hears success when the state is 1 and failure otherwise.
 */
class InGameResultCallback implements NetworkCallback{

	/**
	 * Used for the prefs writes and for building UpdateDialog.
	 */
	private final Context context;
	private final SdkResultCallBack callback;
	
	InGameResultCallback(Context context, SdkResultCallBack callback)
	{
		this.context = context;
		this.callback = callback;
	}

	@Override
	public void onError(Throwable ex, String msg) {
		DebugLog.log("SdkOnlineMaster", msg);
	    // On a transport error the state becomes -1 and a non-null callback gets failure code 0
	    // with a fixed message; the response is not examined.
	    GameState.getInstance().setState(-1);
	    if (callback != null)
	      callback.onFailture(0, "网络不佳，请稍后再试");
	}

	@Override
	public void onFinish(String message) {
		    try
		    {
		      JSONObject jsonObject = new JSONObject(message);
		      // A missing or non-numeric code gives -1, which falls through to the last branch.
		      int code = jsonObject.optInt("code", -1);
		      DebugLog.log("SdkOnlineMaster", "ingame result:" + jsonObject.toString());
		      if (code == 1)
		      {
		        GameState.getInstance().setState(1);
		        // getJSONObject throws when data is missing, so the catch sets the state back to
		        // -1 before any prefs are written.
		        JSONObject data = jsonObject.getJSONObject("data");
		        // When a key is absent, floatWindow defaults to off and the four login switches
		        // default to on; for example, {"floatWindow":true} keeps all four logins enabled.
		        SdkPrefs.setFloatWindowSwitch(context, data.optBoolean("floatWindow", false));
		        SdkPrefs.setNormalLoginEnabled(context, data.optBoolean("normalLogin", true));
		        SdkPrefs.setQuickRegisterEnabled(context, data.optBoolean("quickRegister", true));
		        SdkPrefs.setWechatLoginEnabled(context, data.optBoolean("wechatLogin", true));
		        SdkPrefs.setPhoneLoginEnabled(context, data.optBoolean("phoneLogin", true));
		        JSONObject updateInfo = data.optJSONObject("updateInfo");
		        if (updateInfo != null)
		        {
		          DebugLog.log("SdkOnlineMaster", "handleMessage:1 vinfo=" + updateInfo.toString());
		          int versionCode = updateInfo.optInt("versionCode", 0);
		          if (versionCode > 0)
		          {
		            // The update is forced (1) by default, and optional (0) when forcedUpdate is
		            // false. For example, {"versionCode":5,"url":"u"} gives show(5, 1, "u", "").
		            boolean forcedUpdate = updateInfo.optBoolean("forcedUpdate", true);
		            String url = updateInfo.optString("url", "");
		            String versionName = updateInfo.optString("versionName", "");
		            if (!TextUtils.isEmpty(url))
		            {
		              new UpdateDialog(context).show(versionCode, forcedUpdate ? 1 : 0, url, versionName);
		            }
		          }
		        }
		        // If simple_switch is present but is not an object, getJSONObject throws after the
		        // state was set to 1 and the prefs were saved, so the catch resets the state to -1
		        // and the callback hears failure while the saved prefs remain.
		        if (data.has("simple_switch")){
					JSONObject simple_switchJson = data.getJSONObject("simple_switch");
					// A missing log_switch stores 0.
					int log_switch = simple_switchJson.optInt("log_switch",0);
					SdkPrefs.setLogSwitch(context, log_switch);
				}
		      }
		      else if(code == 0)
		      {
		      	DebugLog.log("SdkOnlineMaster", "INGAME_URL:state == 0: inGameFail");
		      	GameState.getInstance().setState(-1);
		      }else{
		      	GameState.getInstance().setState(-1);
		      }
		    }
		    catch (Exception e)
		    {
		      GameState.getInstance().setState(-1);
		      e.printStackTrace();
		      DebugLog.log("SdkOnlineMaster", "INGAME_URL:Exception： inGameFail");
		    }
		    // A null callback means only the state and prefs are updated.
		    if (callback == null)
		      return;
		    if (GameState.getInstance().getState() == 1)
		      callback.onSuccess(new Bundle());
		    else
		      callback.onFailture(0, "初始化失败");
	}

}
