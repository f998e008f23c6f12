/*
 * matchChannel reads each check flag first and calls isConnected or isMulCM only when the matching
 * flag is true.
 */
package com.drateno.sdk.game.channel;

import android.content.Context;

/**
 * What Drateno4GameBasic asks a channel when it picks the one that fits the SIM.
 */
public interface YgIChannelMatch {
	boolean isConnected(Context context);

	boolean isMulCM(Context context);

	boolean isCheckMulCM();

	boolean isCheckConnect();

	int getNoMatchPriority();

	int getIdOfOperator();
}
