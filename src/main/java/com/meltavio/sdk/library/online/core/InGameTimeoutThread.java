package com.meltavio.sdk.library.online.core;

import com.meltavio.sdk.library.utils.GameState;

/**
 * Marks the in-game handshake as failed (-1) if it is still pending (0) after 10,000 ms. A result
 * already set to 1 or -1 is left alone.
 */
class InGameTimeoutThread extends Thread{
	  public void run()
	  {
	    try
	    {
	      sleep(10000L);
	      // Checked and set under the state's lock, so an answer that lands now is not overwritten.
	      synchronized (GameState.getInstance()) {
	        if (GameState.getInstance().getState() == 0)
	          GameState.getInstance().setState(-1);
	      }
	    }
	    catch (InterruptedException e)
	    {
	      // If interrupted, the state is left unchanged.
	      e.printStackTrace();
	    }
	  }
}
