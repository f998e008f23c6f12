/*
 * Telecom channel definition: it gives the name "telecom" and names the Telecom basic, SMS-pay and
 * community adapter classes that the base factory creates by reflection. It also reports the
 * Telecom operator id from OperatorUtils.
 */
package com.drateno.sdk.game.channel;

import com.lorbeto.share.utils.OperatorUtils;
import com.drateno.sdk.game.basic.YgBasicAdapterTelecom;
import com.drateno.sdk.game.community.YgCommunityAdapterTelecom;
import com.drateno.sdk.game.smspay.YgSmsPayAdapterTelecom;

public class YgChannelAdapterTelecom extends YgChannelAdapterBase {

	public static final String GAME_CHANNEL_NAME = "telecom";

	@Override
	public String getChannelName() {
		return GAME_CHANNEL_NAME;
	}

	@Override
	public Class<?> getBasicAdapterClass() {
		return YgBasicAdapterTelecom.class;
	}

	@Override
	public Class<?> getPayAdapterClass() {
		return YgSmsPayAdapterTelecom.class;
	}

	@Override
	public Class<?> getCommunityAdapterClass() {
		return YgCommunityAdapterTelecom.class;
	}

	@Override
	public int getIdOfOperator() {
		return OperatorUtils.CHANNEL_ID_telecom;
	}
}
