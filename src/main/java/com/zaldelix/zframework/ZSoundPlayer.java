package com.zaldelix.zframework;

import android.content.res.AssetManager;

/**
 * Sound service for native code, which plays the game's sounds from the assets.
 */
public class ZSoundPlayer {
	public ZSoundPlayer(AssetManager assets) {
	}
}
