/*
 * Basic adapter for Unicom: when SMS pay is supported, the dcLoader SDK starts once on the first
 * onResume of any activity. Music is always off, and the base exit dialog is used.
 */
package com.drateno.sdk.game.basic;

import android.app.Activity;

import com.unicom.dcLoader.Utils;

import java.util.Properties;

public class YgBasicAdapterUnicom extends YgBasicAdapterBase {

	private boolean isInited;

	private void singleInit(Activity activity) {
		if (!isInited) {
			isInited = true;
			if (isSupportSmsPay())
				Utils.getInstances().initSDK(activity, 1);
		}
	}

	@Override
	public boolean isMusic() {
		return false;
	}

	@Override
	protected void initOtherConfigInfo(Properties properties) {
		return;
	}

	@Override
	public void onResume(Activity activity) {
		super.onResume(activity);
		singleInit(activity);
	}
}
