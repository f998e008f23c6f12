/*
 * Both methods reread and reparse the raw resource on every call and cache nothing, so a caller
 * needing several values should keep the returned Properties.
 */
package com.drateno.sdk.game;

import android.content.Context;

import com.lorbeto.share.android.utils.RR;
import com.lorbeto.share.utils.PropertiesUtils;

import java.util.Properties;

/**
 * Reads the build's common config, which names the publish channel and the SDK features.
 */
public class YgBuild {
	public static final String COMMON_CONFIG_FILE_NAME = "drateno_4_game_common_config";

	/**
	 * Null when the common config is missing.
	 */
	static Properties getCommonConfig(Context context) {
		// RR.raw gives 0 when the resource is absent, and PropertiesUtils then returns null
		// without opening anything.
		return PropertiesUtils.getPropertiesFromRaw(context, RR.raw(context, COMMON_CONFIG_FILE_NAME));
	}

	/**
	 * The publish channel, such as "huawei"; null without a common config.
	 */
	public static String getPublishChannelName(Context context) {
		Properties config = getCommonConfig(context);
		return config == null ? null : config.getProperty("publishChannel");
	}
}
