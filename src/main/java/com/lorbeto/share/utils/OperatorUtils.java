/*
 * Reads the SIM's operator code through TelephonyManager and maps it to one of three carrier
 * channel ids (1, 2 or 4), or to a Chinese carrier name. It also reports whether an operator is
 * usable, using the airplane-mode setting. getOperatorName builds on getOperatorChannelId.
 */
package com.lorbeto.share.utils;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

public class OperatorUtils {

	public static final int CHANNEL_ID_cmcc = 1;
	public static final int CHANNEL_ID_telecom = 2;
	public static final int CHANNEL_ID_unicom = 4;

	/**
	 * Returns 0 when the operator string is null or empty, the SIM is absent, or no listed prefix
	 * matches; for example, "46001" yields 4 and "46003" yields 2.
	 */
	public static int getOperatorChannelId(Context context){
		int channelId = 0;
		TelephonyManager phoneManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		String operator = phoneManager.getSimOperator();
		Log.i("TRACE","operator:"+operator+",operator.length():"+(operator == null ? 0 : operator.length())+",phoneManager.getSimState():"+phoneManager.getSimState());
		if(operator != null && operator.length() >=1 && phoneManager.getSimState() != TelephonyManager.SIM_STATE_ABSENT){
			// the SIM's operator code (MCC+MNC) names its carrier; any other code stays 0
			if(operator.startsWith("46000") || operator.startsWith("46002") || operator.startsWith("46007"))
				channelId = CHANNEL_ID_cmcc;
			else if(operator.startsWith("46001") || operator.startsWith("46006"))
				channelId = CHANNEL_ID_unicom;
			else if(operator.startsWith("46003") || operator.startsWith("46005") || operator.startsWith("46011"))
				channelId = CHANNEL_ID_telecom;
		}
		return channelId;
	}
	
	public static boolean checkOperatorAvailability(Context context){
		TelephonyManager phoneManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		String operator = phoneManager.getSimOperator();
		// Unlike getOperatorChannelId, this does not check SIM state, so any non-empty operator
		// string counts unless airplane mode is on.
		if(operator == null || operator.length() < 1 || getAirplaneMode(context))
			return false;
		else
			return true;
	}
	
	private static boolean getAirplaneMode(Context context) {

		// A missing setting defaults to 0, which reads as airplane mode off.
		return Settings.System.getInt(context.getContentResolver(),

		Settings.System.AIRPLANE_MODE_ON, 0) == 1;

		}
	public static String getOperatorName(Context context) {
		String operatorName = null;
		int operatorChannelId = getOperatorChannelId(context);
		switch (operatorChannelId) {
		case CHANNEL_ID_cmcc:
			operatorName = "中国移动";
			break;
		case CHANNEL_ID_telecom:
			operatorName = "中国电信";
			break;
		case CHANNEL_ID_unicom:
			operatorName = "中国联通";
			break;
		// Channel 0 (no SIM or an unknown code) gives null, so callers must handle a null name.
		default:
			operatorName = null;
			break;
		}
		return operatorName;
	}
}
