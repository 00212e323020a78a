/*
 * One lazily created instance holds an int that starts at 0. Reads are volatile and writes are
 * synchronized, so a value set on any thread is seen by the next read.
 */
package com.meltavio.sdk.library.utils;

/**
 * The in-game handshake's state: 0 pending, 1 done, -1 failed.
 */
public class GameState {

	private static volatile GameState instance = null;

	private volatile int state;

	private GameState() {

	}

	public static GameState getInstance() {
		if (instance == null) {
			synchronized (GameState.class) {
				if (instance == null)
					instance = new GameState();
			}
		}
		return instance;
	}

	public int getState() {
		return state;
	}

	public synchronized void setState(int state) {
		this.state = state;
	}
}
