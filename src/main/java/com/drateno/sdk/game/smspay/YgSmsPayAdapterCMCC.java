/*
 * Turns the carrier billing callback into the SDK listener: BILLING_SUCCESS maps to onSuccess and
 * every other result code to onFailed, so onCanceled is never called from here.
 */
package com.drateno.sdk.game.smspay;

import android.app.Activity;

import cn.cmgame.billing.api.GameInterface;

import com.drateno.sdk.game.Drateno4GameSmsPayListener;

public class YgSmsPayAdapterCMCC extends YgSmsPayAdapterBase {
	@Override
	protected void pay(Activity activity, String payCode, final Drateno4GameSmsPayListener listener) {
		GameInterface.doBilling(activity, payCode, new GameInterface.IPayCallback() {
			@Override
			public void onResult(int resultCode, String billingIndex) {
				if (resultCode == GameInterface.BILLING_SUCCESS)
					listener.onSuccess();
				else
					listener.onFailed();
			}
		});
	}
}
