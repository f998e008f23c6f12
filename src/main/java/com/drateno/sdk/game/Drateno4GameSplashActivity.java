/*
 * An empty holder; ShowListener declares no callbacks, so an implementation has nothing to
 * override.
 */
package com.drateno.sdk.game;

/**
 * Holds the listener type of a channel's splash logo (YgChannelAdapterBase.showChannelLogo). No
 * channel of this build shows a logo.
 */
public class Drateno4GameSplashActivity {
	public interface ShowListener {
	}
}
