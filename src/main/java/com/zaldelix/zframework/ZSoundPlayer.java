/*
 * The asset manager passed in is not kept, so an instance has no state.
 */
package com.zaldelix.zframework;

import android.content.res.AssetManager;

/**
 * Sound service that ZView registers for native code. No Java code calls it, so it holds nothing.
 */
public class ZSoundPlayer {
	public ZSoundPlayer(AssetManager assets) {
	}
}
