/*
 * One lazily created instance keeps named int values in memory for the life of the process;
 * nothing is saved to disk.
 */
package com.meltavio.sdk.library.utils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Values shared across the SDK, in memory.
 */
public class SharedStore {

	private static volatile SharedStore instance = null;

	/**
	 * A ConcurrentHashMap, so concurrent puts need no lock; a null key throws
	 * NullPointerException.
	 */
	private final Map<String, Integer> values = new ConcurrentHashMap<String, Integer>();

	private SharedStore() {

	}

	public static SharedStore getInstance() {
		if (instance == null) {
			synchronized (SharedStore.class) {
				if (instance == null)
					instance = new SharedStore();
			}
		}
		return instance;
	}

	public void put(String key, int value) {
		values.put(key, value);
	}
}
