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

	private final Context context;
	private final SdkResultCallBack callback;
	
	InGameResultCallback(Context context, SdkResultCallBack callback)
	{
		this.context = context;
		this.callback = callback;
	}

	@Override
	public void onError(Throwable ex, String paramString) {
		DebugLog.log("SdkOnlineMaster", paramString);
	    GameState.getInstance().setState(-1);
	    if (callback != null)
	      callback.onFailture(0, "网络不佳，请稍后再试");
	}

	@Override
	public void onFinish(String message) {
		    int j = 0;
		    try
		    {
		      JSONObject localJSONObject = new JSONObject(message);
		      // A missing code is read as -1, which counts as failure.
		      int k = localJSONObject.optInt("code", -1);
		      DebugLog.log("SdkOnlineMaster", "ingame result:" + localJSONObject.toString());
		      if (k == 1)
		      {
		        // State is set to 1 before "data" is read. If "data" is missing, getJSONObject
		        // throws and the catch resets the state to -1.
		        GameState.getInstance().setState(1);
		        JSONObject localJSONObject2 = localJSONObject.getJSONObject("data");
		        // Defaults when a key is missing: the float window is off, and every login method
		        // is on.
		        SdkPrefs.setFloatWindowSwitch(context, localJSONObject2.optBoolean("floatWindow", false));
		        SdkPrefs.setNormalLoginEnabled(context, localJSONObject2.optBoolean("normalLogin", true));
		        SdkPrefs.setQuickRegisterEnabled(context, localJSONObject2.optBoolean("quickRegister", true));
		        SdkPrefs.setWechatLoginEnabled(context, localJSONObject2.optBoolean("wechatLogin", true));
		        SdkPrefs.setPhoneLoginEnabled(context, localJSONObject2.optBoolean("phoneLogin", true));
		        JSONObject localJSONObject1 = localJSONObject2.optJSONObject("updateInfo");
		        if (localJSONObject1 != null)
		        {
		          DebugLog.log("SdkOnlineMaster", "handleMessage:1 vinfo=" + localJSONObject1.toString());
		          // An update is offered only when versionCode > 0 and url is not empty.
		          int i1 = localJSONObject1.optInt("versionCode", 0);
		          if (i1 > 0)
		          {
		            // j becomes 1 when the update is forced, which is the default, and stays 0
		            // otherwise. For example, {"versionCode":5,"url":"u"} gives show(5, 1,
		            // "u", "").
		            boolean bool = localJSONObject1.optBoolean("forcedUpdate", true);
		            String str1 = localJSONObject1.optString("url", "");
		            String str2 = localJSONObject1.optString("versionName", "");
		            if (!TextUtils.isEmpty(str1))
		            {
		              UpdateDialog localUpdateDialog = new UpdateDialog(context);
		              if (bool)
		                j += 1;
		              localUpdateDialog.show(i1, j, str1, str2);
		            }
		          }
		        }
		        if (localJSONObject2.has("simple_switch")){
					JSONObject simple_switchJson = localJSONObject2.getJSONObject("simple_switch");
					// A missing log_switch is stored as 0.
					int log_switch = simple_switchJson.optInt("log_switch",0);
					SdkPrefs.setLogSwitch(context, log_switch);
				}
		      }
		      else if(k == 0)
		      {
		      	DebugLog.log("SdkOnlineMaster", "INGAME_URL:state == 0: inGameFail");
		      	GameState.getInstance().setState(-1);
		      }else{
		      	GameState.getInstance().setState(-1);
		      }
		    }
		    catch (Exception localException)
		    {
		      // Unparseable JSON or a missing "data" also marks the handshake as failed.
		      GameState.getInstance().setState(-1);
		      localException.printStackTrace();
		      DebugLog.log("SdkOnlineMaster", "INGAME_URL:Exception： inGameFail");
		    }
		    if (callback == null)
		      return;
		    if (GameState.getInstance().getState() == 1)
		      callback.onSuccess(new Bundle());
		    else
		      callback.onFailture(0, "初始化失败");
	}

}
