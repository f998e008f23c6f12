/*
 * Stand-in for the online analytics service: it logs each event instead of sending it.
 */
package com.drateno.sdk.game.umeng;

import android.content.Context;
import android.util.Log;

public class YgAnalytics {
	public static void onEvent(Context context, String eventId) {
		Log.i("YgAnalytics", "onEvent(" + eventId + ")");
	}
}
