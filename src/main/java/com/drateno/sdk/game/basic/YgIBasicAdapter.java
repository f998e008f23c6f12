/*
 * Contract for each channel's basic adapter: init, lifecycle forwarding, music state,
 * listener-reported exit confirmation and image sharing.
 */
package com.drateno.sdk.game.basic;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.drateno.sdk.game.Drateno4GameBasic;

public interface YgIBasicAdapter {
	void init(Context context);

	boolean isMusic();

	void exitGame(final Activity activity, final Drateno4GameBasic.Drateno4GameExitListener listener);

	void onResume(Activity activity);

	void onPause();

	void destroy();

	void share(Context context, Uri imageUri);
}
