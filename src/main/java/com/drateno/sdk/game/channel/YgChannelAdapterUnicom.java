/*
 * Unicom channel definition: it gives the name "unicom" and names the Unicom basic, SMS-pay and
 * community adapter classes that the base factory creates by reflection. It also reports the
 * Unicom operator id from OperatorUtils.
 */
package com.drateno.sdk.game.channel;

import com.lorbeto.share.utils.OperatorUtils;
import com.drateno.sdk.game.basic.YgBasicAdapterUnicom;
import com.drateno.sdk.game.community.YgCommunityAdapterUnicom;
import com.drateno.sdk.game.smspay.YgSmsPayAdapterUnicom;

public class YgChannelAdapterUnicom extends YgChannelAdapterBase {

	public static final String GAME_CHANNEL_NAME = "unicom";

	@Override
	public String getChannelName() {
		return GAME_CHANNEL_NAME;
	}

	@Override
	public Class<?> getBasicAdapterClass() {
		return YgBasicAdapterUnicom.class;
	}

	@Override
	public Class<?> getPayAdapterClass() {
		return YgSmsPayAdapterUnicom.class;
	}

	@Override
	public Class<?> getCommunityAdapterClass() {
		return YgCommunityAdapterUnicom.class;
	}

	@Override
	public int getIdOfOperator() {
		return OperatorUtils.CHANNEL_ID_unicom;
	}
}
