/*
 * Names the string keys under which the login callbacks put account id, platform id, token and
 * username into the success Bundle.
 */
package com.meltavio.mutisdk.library.game;

/**
 * Keys of the Bundle that a successful login hands to the game.
 */
public class SdkCallCPParams {

	public static final String ACCOUNTID = "accountId";
	public static final String PLATFORMID = "platformId";
	public static final String TOKEN = "token";
	public static final String USERNAME = "username";
}
