/*
 * Rereads the channel-specific basic config on every call and hands its url to the system's view
 * handler; the channel subclasses add nothing, so they all share this behaviour.
 */
package com.drateno.sdk.game.community;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.lorbeto.share.android.utils.RR;
import com.lorbeto.share.utils.PropertiesUtils;
import com.drateno.sdk.game.YgBuild;
import com.drateno.sdk.game.basic.YgBasicAdapterBase;

import java.util.Properties;

/**
 * Opens the channel's community pages. The more-games page is the basic config's moreGamesUrl;
 * without one nothing opens.
 */
public abstract class YgCommunityAdapterBase {

	private static final String MORE_GAMES_URL_KEY = "moreGamesUrl";

	public void showMoreGamesPage(Activity activity) {
		// Example: publish channel huawei names the raw resource BASIC_CONFIG_FILE_NAME_PREFIX
		// followed by huawei; an absent resource gives id 0 and so a null config.
		String configName = YgBasicAdapterBase.BASIC_CONFIG_FILE_NAME_PREFIX + YgBuild.getPublishChannelName(activity);
		Properties config = PropertiesUtils.getPropertiesFromRaw(activity, RR.raw(activity, configName));
		String url = config == null ? null : config.getProperty(MORE_GAMES_URL_KEY);
		if (url != null) {
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		}
	}
}
