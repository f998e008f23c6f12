/*
 * Schedules and cancels local notifications through AlarmManager, delivering a broadcast to
 * LocalPushBroadcastReceiver with an optional "message" extra. A caller-chosen int id identifies
 * each alarm, so schedule and cancel with the same id address the same alarm.
 */
package com.zaldelix.zframework.pushes;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;

public class ZPushesLocalScheduler
{
	private Context context;
	
	public ZPushesLocalScheduler(Context context)
	{
		this.context = context;
	}
	
	/**
	 * Intent matching ignores extras, so the PendingIntent built here with a null message still
	 * matches one scheduled with text, which is how cancel finds it. FLAG_UPDATE_CURRENT swaps in
	 * the newer message.
	 */
	private PendingIntent createSender(int id, String message)
	{
		Intent intent = new Intent(context, LocalPushBroadcastReceiver.class);
		
		if (message != null)
			intent.putExtra("message", message);		
		
		return PendingIntent.getBroadcast(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
	}
	
	public void cancel(int id)
	{
		AlarmManager alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
		alarmManager.cancel(createSender(id, null));
	}

	/**
	 * Rescheduling an id replaces the earlier alarm. Example: deltaSeconds 60 fires one minute
	 * from now and wakes the device, while a negative delta gives a past time that AlarmManager
	 * fires at once.
	 */
	public void schedule(int id, String message, int deltaSeconds)
	{
		Calendar cal = Calendar.getInstance();
		cal.add(Calendar.SECOND, deltaSeconds);
									
		AlarmManager alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);		
		alarmManager.set(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), createSender(id, message));
	}
}
