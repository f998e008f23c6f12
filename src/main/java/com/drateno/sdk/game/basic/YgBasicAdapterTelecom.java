/*
 * Basic adapter for Telecom. EgamePay is started once, when SMS pay is supported, from onResume of
 * the configured main activity, or of any activity if none is named. Exit always goes through
 * CheckTool's dialog, and music is always reported as off.
 */
package com.drateno.sdk.game.basic;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import cn.egame.terminal.paysdk.EgamePay;
import cn.play.dserv.CheckTool;
import cn.play.dserv.ExitCallBack;

import com.drateno.sdk.game.Drateno4GameBasic;

public class YgBasicAdapterTelecom extends YgBasicAdapterBase {
	private boolean isInited;

	/**
	 * 初始化SDK
	 * 
	 * @param context
	 */
	private void singleInit(final Context context) {
		// Guard set on the first call, so EgamePay.init runs at most once per adapter.
		if (!isInited) {
			isInited = true;

			if (isSupportSmsPay()) {
				EgamePay.init(context);
				Log.i("TRACE", "电信sdk初始化成功");
			}
		}
	}

	@Override
	public boolean isMusic() {
		return false;
	}

	@Override
	public void init(Context context) {
		super.init(context);
	}

	@Override
	public void exitGame(Activity activity, final Drateno4GameBasic.Drateno4GameExitListener listener) {
		// CheckTool's exit and cancel callbacks map to confirm and cancel for the caller's
		// listener.
		CheckTool.exit(activity, new ExitCallBack() {
			@Override
			public void exit() {
				onGameConfirmExit(listener);
			}

			@Override
			public void cancel() {
				onGameCancleExit(listener);
			}
		});
	}

	@Override
	public void destroy() {
		super.destroy();
	}

	@Override
	public void onResume(Activity activity) {
		super.onResume(activity);
		String splashClassName = Drateno4GameBasic.getInstance().getMainActivityName();
		Log.i("TRACE", "判断是否需要初始化电信sdk");
		// An empty or missing main activity name means the first resumed activity starts the SDK.
		if (splashClassName == null || splashClassName.length() == 0) {
			singleInit(activity);
		} else if (activity != null && activity.getClass().getName().equals(splashClassName)) {
			singleInit(activity);
		}
	}
}
