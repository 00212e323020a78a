/*
 * Holds one mutable static base URL that request code puts in front of each API path.
 */
package com.meltavio.sdk.library.config;

/**
 * Where the SDK server is. The game sets it before it creates OnlineSdk; the default is the local
 * server stand-in (stubs/SdkServer.java).
 */
public class SdkConfig {

	public static String BASE_URL = "http://127.0.0.1:8080";
}
