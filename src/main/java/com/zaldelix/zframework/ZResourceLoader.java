package com.zaldelix.zframework;

import android.app.Activity;

/**
 * Resource service for native code, which loads the game's resources through the activity.
 */
public class ZResourceLoader {
	public ZResourceLoader(Activity activity, ZView view) {
	}
}
