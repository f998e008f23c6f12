/*
 * Wraps the carrier pay call: paySuccess reports onSuccess and payFailed reports onFailed,
 * ignoring the alias and error code; onCanceled is never called from here.
 */
package com.drateno.sdk.game.smspay;

import android.app.Activity;

import cn.egame.terminal.paysdk.EgamePay;

import com.drateno.sdk.game.Drateno4GameSmsPayListener;

public class YgSmsPayAdapterTelecom extends YgSmsPayAdapterBase {
	@Override
	protected void pay(Activity activity, String payCode, final Drateno4GameSmsPayListener listener) {
		EgamePay.pay(activity, payCode, new EgamePay.EgamePayListener() {
			@Override
			public void paySuccess(String payAlias) {
				listener.onSuccess();
			}

			@Override
			public void payFailed(String payAlias, int errorCode) {
				listener.onFailed();
			}
		});
	}
}
