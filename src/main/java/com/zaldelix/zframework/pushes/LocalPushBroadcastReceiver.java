/*
 * All extras of the alarm intent go to ZPushes.sendNotification unchanged; getExtras returns null
 * when the intent carries none.
 */
package com.zaldelix.zframework.pushes;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the alarms that ZPushesLocalScheduler sets and posts their message as a notification.
 */
public class LocalPushBroadcastReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		ZPushes.sendNotification(context, intent.getExtras());
	}
}
