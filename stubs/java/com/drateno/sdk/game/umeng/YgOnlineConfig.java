/*
 * Stand-in for the online parameter service. No server is reached, so a parameter has a value only
 * once setOnlineConfigInfo gave it one.
 */
package com.drateno.sdk.game.umeng;

import android.content.Context;

import java.util.HashMap;

public class YgOnlineConfig {
	private static final YgOnlineConfig instance = new YgOnlineConfig();
	private final HashMap<String, String> params = new HashMap<String, String>();

	public static YgOnlineConfig getInstance() {
		return instance;
	}

	/** A null value removes the parameter. */
	public void setOnlineConfigInfo(String key, String value) {
		if (value == null)
			params.remove(key);
		else
			params.put(key, value);
	}

	/** The parameter's value, null while none is set. */
	public String getOnlineConfigInfo(Context context, String key) {
		return params.get(key);
	}
}
