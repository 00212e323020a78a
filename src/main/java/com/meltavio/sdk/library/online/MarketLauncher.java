package com.meltavio.sdk.library.online;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.meltavio.sdk.library.app.SdkResultCallBack;

public class MarketLauncher {
	
	private static volatile MarketLauncher instance = null;
	
	private MarketLauncher()
	{
		
	}
	
	public static MarketLauncher getInstance()
	{
		if(instance == null)
		{
			synchronized (MarketLauncher.class) {
				if(instance == null)
					instance = new MarketLauncher();
			}
		}
		return instance;
	}
	
	public void openMarket(Activity activity,String packageName,SdkResultCallBack back){
		try{
			Uri uri = Uri.parse("market://details?id=" + packageName);
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			// This throws ActivityNotFoundException when no installed app handles the market URI,
			// which leads to the failure branch.
			activity.startActivity(intent);
			// Success only means the intent was started, not that a store page was shown.
			back.onSuccess(new Bundle());
		}catch(Exception e){
			back.onFailture(0, "跳转失败，可能没安装对应的应用市场");
			e.printStackTrace();
		}
	}
}
