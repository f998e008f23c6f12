/*
 * playVideo can be called off the UI thread: the intent is built and started inside runOnUiThread,
 * and the result comes back later through the activity, not through this class.
 */
package com.zaldelix.zframework;

import android.app.Activity;
import android.content.Intent;

/**
 * Video service for native code. ZActivity reports the end of a movie to the engine when
 * ZVideoActivity returns its result under request code 0.
 */
public class ZVideoPlayer {
	protected Activity activity;

	public ZVideoPlayer(Activity activity) {
		this.activity = activity;
	}

	/**
	 * Plays a raw resource full screen. moviePath is the file name with its extension, such as
	 * "intro_320_480.mp4".
	 */
	public void playVideo(final String moviePath, final boolean mute) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Intent intent = new Intent(activity, ZActivities.VIDEO_ACTIVITY);
				// The receiving activity has to read these exact extra keys.
				intent.putExtra("moviePath", moviePath);
				intent.putExtra("mute", mute);
				activity.startActivityForResult(intent, 0);
			}
		});
	}
}
