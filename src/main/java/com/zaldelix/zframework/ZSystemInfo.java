/*
 * The constructor keeps nothing; getLocaleStatic reads the default locale on each call, so it
 * follows locale changes.
 */
package com.zaldelix.zframework;

import android.app.Activity;

import java.util.Locale;

public class ZSystemInfo {
	public ZSystemInfo(Activity activity) {
	}

	/**
	 * The language code of the current locale, such as "zh" or "en".
	 */
	public static String getLocaleStatic() {
		return Locale.getDefault().getLanguage();
	}
}
