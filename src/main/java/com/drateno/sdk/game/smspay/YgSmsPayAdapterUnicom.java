/*
 * Only the flag Utils.SUCCESS_SMS counts as success; every other flag reports onFailed whatever
 * code and desc say, and onCanceled is never called from here.
 */
package com.drateno.sdk.game.smspay;

import android.app.Activity;

import com.unicom.dcLoader.Utils;

import com.drateno.sdk.game.Drateno4GameSmsPayListener;

public class YgSmsPayAdapterUnicom extends YgSmsPayAdapterBase {
	@Override
	protected void pay(Activity activity, String payCode, final Drateno4GameSmsPayListener listener) {
		Utils.getInstances().pay(activity, payCode, new Utils.UnipayPayResultListener() {
			@Override
			public void PayResult(String code, int flag, String desc) {
				if (flag == Utils.SUCCESS_SMS)
					listener.onSuccess();
				else
					listener.onFailed();
			}
		});
	}
}
