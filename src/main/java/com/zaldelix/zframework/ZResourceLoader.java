package com.zaldelix.zframework;

import android.app.Activity;

/**
 * Resource service for native code, which loads the game's resources through the activity.
 */
public class ZResourceLoader {
	protected Activity activity;
	protected ZView view;

	public ZResourceLoader(Activity activity, ZView view) {
		this.activity = activity;
		this.view = view;
	}
}
