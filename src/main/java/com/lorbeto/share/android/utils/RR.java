/*
 * The name is checked only at run time, so a misspelt resource name fails quietly rather than at
 * build time.
 */
package com.lorbeto.share.android.utils;

import android.content.Context;

/**
 * Looks resources up by name, so the SDK needs no R class of the game.
 */
public class RR {
	/**
	 * The id of the raw resource with this name, 0 if there is none.
	 */
	public static int raw(Context context, String name) {
		return context.getResources().getIdentifier(name, "raw", context.getPackageName());
	}
}
