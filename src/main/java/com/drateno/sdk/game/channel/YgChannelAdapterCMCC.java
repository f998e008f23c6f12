/*
 * matchChannel picks this channel when OperatorUtils reports CHANNEL_ID_cmcc for the SIM and its
 * checks pass, and it is also the fallback when nothing matches and no channel has a higher
 * no-match priority. Its name ends the pay config name, e.g. drateno_4_game_pay_config_huawei_cmcc
 * for publish channel huawei.
 */
package com.drateno.sdk.game.channel;

import com.lorbeto.share.utils.OperatorUtils;
import com.drateno.sdk.game.basic.YgBasicAdapterCMCC;
import com.drateno.sdk.game.community.YgCommunityAdapterCMCC;
import com.drateno.sdk.game.smspay.YgSmsPayAdapterCMCC;

/**
 * Binds the channel name "cmcc" to the CMCC basic, pay and community adapters.
 */
public class YgChannelAdapterCMCC extends YgChannelAdapterBase {

	public static final String GAME_CHANNEL_NAME = "cmcc";

	@Override
	public String getChannelName() {
		return GAME_CHANNEL_NAME;
	}

	@Override
	public Class<?> getBasicAdapterClass() {
		return YgBasicAdapterCMCC.class;
	}

	@Override
	public Class<?> getPayAdapterClass() {
		return YgSmsPayAdapterCMCC.class;
	}

	@Override
	public Class<?> getCommunityAdapterClass() {
		return YgCommunityAdapterCMCC.class;
	}

	@Override
	public int getIdOfOperator() {
		// Overrides the base default of 0 with this channel's operator id.
		return OperatorUtils.CHANNEL_ID_cmcc;
	}
}
