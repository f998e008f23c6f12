/*
 * Builds and posts a status-bar notification from a push message Bundle. sendNotification is the
 * single public entry point. It uses the app label as the title and picks the message text from
 * the "payload" or "message" key. It also attaches an optional "p" code to the app's launch
 * intent, so tapping the notification opens the app with that code. Each private helper reads the
 * Bundle or PackageManager on its own and falls back to an empty string or "(unknown)" on a lookup
 * failure.
 */
package com.zaldelix.zframework.pushes;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import com.zaldelix.zbuild.ZR;
import com.zaldelix.zframework.utils.ZLog;

import java.util.Date;
import java.util.Set;

public class ZPushes {

	private static final String TAG = "ZPushes";
	/**
	 * A "p" value is kept only if its length is strictly greater than this.
	 */
	private static final Integer pCodeLength = 5;

    private static String getApplicationName(Context context) {

        PackageManager packageManager = context.getPackageManager();
        ApplicationInfo applicationInfo = null;

        try {
        	
            applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 0);
            
        } catch (final PackageManager.NameNotFoundException e) {
        	
            applicationInfo = null;
            
        }

        return (String) (applicationInfo != null ? packageManager.getApplicationLabel(applicationInfo) : "(unknown)");
    }
	
	/**
	 * Keys match without regard to case, and the last matching key seen wins. A value must be
	 * longer than pCodeLength: "abc123" (6 chars) is kept, while "12345" gives "". A null Bundle
	 * or null value raises a NullPointerException that is caught, yielding "".
	 */
	private static CharSequence getCode(Bundle data) {
		
		String result = "";
		
		try {
			
			Set<String> keys = data.keySet();
			for (String key : keys) {
				if (key.compareToIgnoreCase("p") == 0) {
					String text = data.getString(key);
					if (text.length() > pCodeLength) {
						result = text;
					}
				}
			}
			
		} catch (NullPointerException ex) {
			result = "";
		}	
				
		return result;
	}
	
	private static Intent getLaunchIntent(Context context) {
		
        String packageName = context.getPackageName();
        PackageManager pm = context.getPackageManager();
        Intent launchIntent = pm.getLaunchIntentForPackage(packageName);

        return launchIntent;
	}

    private static CharSequence getMessageText(Bundle data) {
    	
    	String result = "";
    	
    	try {

    		Set<String> keys = data.keySet();
    		for (String key : keys) {
    			
    			// A non-empty "payload" stops the search, but an empty one lets a later "message"
    			// key replace it. Because keySet order is not defined, when both keys are present
    			// the result is whichever usable value is met first.
    			if (key.compareToIgnoreCase("payload") == 0) {
    				
    				result = data.getString(key);
    				
    				if (result != null && result.length() > 0) {

    					// message found! We can break the cycle
    					ZLog.d(TAG, String.format("onMessage: %s = %s", key, result));
    					break;
    				}
    			}   			
    			
    			if (key.compareToIgnoreCase("message") == 0) {
    				result = data.getString(key);
    				if (result != null)
    					break;
    			}
    		}
    		
    		// A null from the last matched key becomes "", so callers get a non-null CharSequence.
    		if (result == null)
    			result = "";
    		
    	} catch (NullPointerException ex) {
    		result = "";
    	}
    	
    	return result;
    }

	public static void sendNotification(Context context, Bundle data) {
		
		NotificationManager notificationManager = (NotificationManager) 
												context.getSystemService(Context.NOTIFICATION_SERVICE);
		
		long when = System.currentTimeMillis();
		String contentTitle = getApplicationName(context);
		CharSequence contentText = getMessageText(data);
		CharSequence tickerText = contentText;
		Intent launchIntent = getLaunchIntent(context);
		launchIntent.putExtra("p", getCode(data));
		// The millisecond clock truncated to int is both the PendingIntent request code and the
		// notification id. Each post therefore gets its own notification and its own
		// PendingIntent, and FLAG_UPDATE_CURRENT does not overwrite the "p" extra of an older
		// notification.
		int notificationId = (int)(new Date().getTime());
		PendingIntent contentIntent = PendingIntent.getActivity(context, notificationId, launchIntent, PendingIntent.FLAG_UPDATE_CURRENT);		 
		
        NotificationCompat.Builder mBuilder =  new NotificationCompat.Builder(context.getApplicationContext());
        mBuilder.setSmallIcon(ZR.drawable.icon);
        mBuilder.setContentIntent(contentIntent);
        mBuilder.setTicker(tickerText);
        mBuilder.setContentText(contentText);
        mBuilder.setContentTitle(contentTitle);
        mBuilder.setWhen(when);
        // Tapping the notification dismisses it.
        mBuilder.setAutoCancel(true);
        mBuilder.setDefaults(Notification.DEFAULT_LIGHTS | Notification.DEFAULT_SOUND);

        notificationManager.notify(notificationId, mBuilder.build());
	}
		
}
