/*
 * Each getter returns one kind of adapter; Drateno4GameBasic and the two facades call these only
 * on the channel chosen at init.
 */
package com.drateno.sdk.game.channel;

import android.content.Context;

import com.drateno.sdk.game.basic.YgBasicAdapterBase;
import com.drateno.sdk.game.community.YgCommunityAdapterBase;
import com.drateno.sdk.game.smspay.YgSmsPayAdapterBase;

/**
 * The adapters of one channel.
 */
public interface IAdapterFactory {
	YgBasicAdapterBase getBasicAdapter(Context context);

	YgCommunityAdapterBase getCommunityAdapter(Context context);

	YgSmsPayAdapterBase getSmsPayAdapter(Context context);
}
