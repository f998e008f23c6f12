/*
 * Opens one private SharedPreferences per name at construction and keeps it; the protected field
 * lets subclasses read and write it directly.
 */
package com.zaldelix.zframework;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The game's settings, kept in the SharedPreferences of the given name.
 */
public class ZPreferences {
	protected SharedPreferences preferences;

	public ZPreferences(Context context, String name) {
		preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	/**
	 * Writes the preferences to storage before the process ends.
	 */
	public void flush() {
		preferences.edit().commit();
	}
}
