/*
 * Gives the in-game request 10 seconds. If GameState is still 0 by then it becomes -1, while a 1
 * or -1 already set is left alone; the test and the write happen while holding the GameState
 * instance's lock.
 */
package com.meltavio.sdk.library.core.online;

import com.meltavio.sdk.library.utils.GameState;

class TimeoutThread extends Thread {
    @Override
    public void run() {
        try {
            Thread.sleep(10000L);
            synchronized (GameState.getInstance()) {
                if (GameState.getInstance().getState() == 0) {
                    GameState.getInstance().setState(-1);
                }
            }
        } catch (InterruptedException e) {
            // An interrupt skips the check and leaves the state unchanged.
            e.printStackTrace();
        }
    }
}
