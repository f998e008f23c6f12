/*
 * Basic adapter for the mobile operator, built on GameInterface. The SDK starts lazily from
 * onResume, once per adapter, and only on the configured main activity when one is named. The
 * start time is recorded so that isIniting reports the first two seconds of startup. Exit and
 * screenshot sharing go to GameInterface, and isMusic lets a stored user setting override the
 * SDK's answer.
 */
package com.drateno.sdk.game.basic;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import cn.cmgame.billing.api.GameInterface;

import com.lorbeto.share.android.utils.YoSharedPreferences;
import com.drateno.sdk.game.Drateno4GameBasic;

public class YgBasicAdapterCMCC extends YgBasicAdapterBase {
	private boolean isInited;

	/**
	 * Zero until the billing SDK is started; isIniting measures from this time.
	 */
	private long initStartTime = 0;

	private static final String TAG = "YgBasicAdapterCMCC";

	/**
	 * 初始化社区SDK
	 * 
	 * @param activity
	 */
	private void initCommunitySDK(Activity activity) {
		return;
	}

	/**
	 * 初始化SDK
	 * 
	 * @param activity
	 */
	private void singleInit(final Activity activity) {
		// The flag is set before the SDK calls, so later onResume calls never start the SDK again,
		// even if a call throws.
		if (!isInited) {
			isInited = true;

			if (isSupportSmsPay()) {
				initStartTime = System.currentTimeMillis();
				GameInterface.initializeApp(activity);
			}

			if (isSupportCommuntiy()) {
				initCommunitySDK(activity);
			}
		}
	}

	@Override
	public boolean isMusic() {
		// While the "isSetMusic" preference is not "true", the SDK decides; once it is, the stored
		// "isMusicAvailable" value is returned, defaulting to false.
		if (!Boolean.parseBoolean(YoSharedPreferences.getSharedPre(Drateno4GameBasic.getInstance().getContext(),
				"Drateno_4_game_Music", "isSetMusic", "false")))
			return GameInterface.isMusicEnabled();
		return Boolean.parseBoolean(YoSharedPreferences.getSharedPre(Drateno4GameBasic.getInstance().getContext(),
				"Drateno_4_game_Music", "isMusicAvailable", "false"));
	}

	@Override
	public void init(Context context) {
		super.init(context);
	}

	@Override
	public boolean isIniting() {
		// Example: with a start at 10000 ms, a check at 11500 gives true and one at 12000 gives
		// false; before any start the value is 0, giving false.
		return initStartTime > 0 && System.currentTimeMillis() - initStartTime < 2 * 1000;
	}

	@Override
	public void exitGame(Activity activity, final Drateno4GameBasic.Drateno4GameExitListener listener) {
		// With SMS pay off, no dialog appears and the listener is not called.
		if (isSupportSmsPay()) {
			// 显示退出提示界面
			GameInterface.exit(activity, new GameInterface.GameExitCallback() {
				@Override
				public void onConfirmExit() {
					onGameConfirmExit(listener);
				}

				@Override
				public void onCancelExit() {
					onGameCancleExit(listener);
				}
			});
		}
	}

	@Override
	public void destroy() {
		super.destroy();
	}

	@Override
	public void onResume(Activity activity) {
		super.onResume(activity);

		String splashClassName = Drateno4GameBasic.getInstance().getMainActivityName();
		// With no main activity configured, the first resumed activity triggers startup; otherwise
		// only an activity whose class name matches exactly.
		if (splashClassName == null || splashClassName.length() == 0) {
			singleInit(activity);
		} else if (activity != null && activity.getClass().getName().equals(splashClassName)) {
			singleInit(activity);
		}
	}

	@Override
	public void share(Context context, Uri imageUri) {
		GameInterface.doScreenShotShare(context, imageUri);
	}
}
