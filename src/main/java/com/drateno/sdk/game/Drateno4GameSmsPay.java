/*
 * A stateless singleton that looks up the current channel's pay adapter on every call, so both
 * methods need Drateno4GameBasic.init to have run first.
 */
package com.drateno.sdk.game;

import android.app.Activity;
import android.content.Context;

/**
 * SMS payments through the pay adapter of the channel that Drateno4GameBasic picked.
 */
public class Drateno4GameSmsPay {
	private static final Drateno4GameSmsPay instance = new Drateno4GameSmsPay();

	public static Drateno4GameSmsPay getInstance() {
		return instance;
	}

	/**
	 * productId is the SDK's product id, such as "product_unlock".
	 */
	public void startPay(Activity activity, String productId, Drateno4GameSmsPayListener listener) {
		Drateno4GameBasic.getInstance().getChannelAdapter().getSmsPayAdapter(activity).startPay(activity, productId, listener);
	}

	/**
	 * The answer comes from the locally stored paid mark; nothing is sent to the carrier.
	 */
	public boolean isPaid(Context context, String productId) {
		return Drateno4GameBasic.getInstance().getChannelAdapter().getSmsPayAdapter(context).isPaid(context, productId);
	}
}
