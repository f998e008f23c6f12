package com.zaldelix.zframework;

import android.app.Activity;

import java.util.Locale;

public class ZSystemInfo {
	protected Activity activity;

	public ZSystemInfo(Activity activity) {
		this.activity = activity;
	}

	/**
	 * The language code of the current locale, such as "zh" or "en".
	 */
	public static String getLocaleStatic() {
		return Locale.getDefault().getLanguage();
	}
}
