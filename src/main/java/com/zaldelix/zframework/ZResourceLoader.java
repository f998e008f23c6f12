/*
 * The constructor ignores both arguments, so an instance has no state.
 */
package com.zaldelix.zframework;

import android.app.Activity;

/**
 * Resource service that ZView registers for native code. No Java code calls it, so it holds nothing.
 */
public class ZResourceLoader {
	public ZResourceLoader(Activity activity, ZView view) {
	}
}
