/*
 * Turns network results into Handler messages. An error sends what -1 with no payload, so the
 * throwable and text are lost, and a finish sends what 1 with the response string in obj.
 */
package com.meltavio.sdk.library.net.async;

import android.os.Handler;
import android.os.Message;

import com.meltavio.sdk.library.net.NetworkCallback;

class HandlerCallback implements NetworkCallback{
	
	private final Handler handler;
	HandlerCallback(Handler handler)
	{
		this.handler = handler;
	}

	@Override
	public void onError(Throwable ex, String message) {
		Message msg = new Message();
		msg.what = -1;
		
		// A null handler drops the message with no other report.
		if(handler != null)
			handler.sendMessage(msg);
	}

	@Override
	public void onFinish(String msg) {
		Message message = new Message();
		message.what = 1;
		message.obj = msg;
		
		if(handler != null)
			handler.sendMessage(message);
	}

}
