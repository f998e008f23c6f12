package com.zaldelix.zframework;

import android.content.res.AssetManager;

/**
 * Sound service for native code, which plays the game's sounds from the assets.
 */
public class ZSoundPlayer {
	protected AssetManager assets;

	public ZSoundPlayer(AssetManager assets) {
		this.assets = assets;
	}
}
