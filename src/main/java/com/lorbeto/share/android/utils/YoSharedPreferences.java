/*
 * Each call opens the named private preferences file; setSharedPre uses commit(), so it writes to
 * disk synchronously and blocks the calling thread until the write is done.
 */
package com.lorbeto.share.android.utils;

import android.content.Context;

/**
 * String values kept in the SharedPreferences file of the given name.
 */
public class YoSharedPreferences {
	public static String getSharedPre(Context context, String fileName, String key, String defValue) {
		return context.getSharedPreferences(fileName, Context.MODE_PRIVATE).getString(key, defValue);
	}

	public static void setSharedPre(Context context, String fileName, String key, String value) {
		context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit().putString(key, value).commit();
	}
}
