/*
 * A stateless singleton that forwards to the picked channel's community adapter; it throws until
 * Drateno4GameBasic.init has set a channel.
 */
package com.drateno.sdk.game;

import android.app.Activity;

/**
 * Community pages through the community adapter of the channel that Drateno4GameBasic picked.
 */
public class Drateno4GameCommunity {
	private static final Drateno4GameCommunity instance = new Drateno4GameCommunity();

	public static Drateno4GameCommunity getInstance() {
		return instance;
	}

	public void showMoreGamesPage(Activity activity) {
		Drateno4GameBasic.getInstance().getChannelAdapter().getCommunityAdapter(activity).showMoreGamesPage(activity);
	}
}
