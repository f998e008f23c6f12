/*
 * Forwards to android.util.Log unchanged, at warning and error level.
 */
package com.lorbeto.share.android.utils;

import android.util.Log;

public class YLog {
	public static void w(String tag, String msg) {
		Log.w(tag, msg);
	}

	public static void e(String tag, String msg) {
		Log.e(tag, msg);
	}
}
