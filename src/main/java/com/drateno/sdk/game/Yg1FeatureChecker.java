/*
 * A lazily built, synchronized singleton: the context of the first getInstance call decides which
 * resources are read, and later contexts are ignored. Without a common config both features stay
 * off.
 */
package com.drateno.sdk.game;

import android.content.Context;

import java.util.Properties;

/**
 * The SDK features that the common config turns on. It is read once; a missing flag is off.
 */
public class Yg1FeatureChecker {
	private static Yg1FeatureChecker instance;

	/**
	 * Package-private and non-final, so code in this package, such as the tests, can switch a
	 * feature for the rest of the process.
	 */
	boolean supportSmsPay;

	boolean supportCommunity;

	private Yg1FeatureChecker(Context context) {
		Properties config = YgBuild.getCommonConfig(context);
		if (config != null) {
			// parseBoolean is true only for "true", ignoring case, so a value such as "yes" or "1"
			// turns the feature off.
			supportSmsPay = Boolean.parseBoolean(config.getProperty("isSupportSmsPay"));
			supportCommunity = Boolean.parseBoolean(config.getProperty("isSupportCommunity"));
		}
	}

	public static synchronized Yg1FeatureChecker getInstance(Context context) {
		if (instance == null) {
			instance = new Yg1FeatureChecker(context);
		}
		return instance;
	}

	public boolean isSupportSmsPay() {
		return supportSmsPay;
	}

	public boolean isSupportCommuntiy() {
		return supportCommunity;
	}
}
