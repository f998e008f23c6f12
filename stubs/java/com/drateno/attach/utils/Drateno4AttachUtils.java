/*
 * Stand-in for the ad service: it logs the request and shows no ad.
 */
package com.drateno.attach.utils;

import android.app.Activity;
import android.util.Log;

public class Drateno4AttachUtils {
	public static void showAd(Activity activity) {
		Log.i("Drateno4AttachUtils", "showAd(" + activity.getClass().getName() + ")");
	}
}
