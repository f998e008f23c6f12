/*
 * startPay resolves a product id to a pay code in a channel-specific raw config and calls the
 * subclass's pay with a wrapping listener. On success the wrapper stores a "true" mark in a
 * private SharedPreferences file before telling the caller. isPaid reads only that mark. Failures
 * and cancels leave the mark untouched, and nothing here ever clears it.
 */
package com.drateno.sdk.game.smspay;

import android.app.Activity;
import android.content.Context;

import com.lorbeto.share.android.utils.RR;
import com.lorbeto.share.android.utils.YoSharedPreferences;
import com.lorbeto.share.utils.PropertiesUtils;
import com.drateno.sdk.game.Drateno4GameBasic;
import com.drateno.sdk.game.Drateno4GameSmsPayListener;

import java.util.Properties;

/**
 * Pays for a product through the channel's carrier. The product's pay code comes from the raw
 * config drateno_4_game_pay_config_<publish channel>_<channel name>; a paid product is marked, and
 * isPaid reads the mark.
 */
public abstract class YgSmsPayAdapterBase {

	public static final String PAY_CONFIG_FILE_NAME_PREFIX = "drateno_4_game_pay_config_";

	private static final String PAID_FILE_NAME = "Drateno_4_game_Paid";

	/**
	 * Pays payCode through the carrier's SDK and reports its answer to the listener.
	 */
	protected abstract void pay(Activity activity, String payCode, Drateno4GameSmsPayListener listener);

	public void startPay(final Activity activity, final String productId, final Drateno4GameSmsPayListener listener) {
		Drateno4GameBasic basic = Drateno4GameBasic.getInstance();
		// Example: publish channel huawei on the cmcc channel reads
		// drateno_4_game_pay_config_huawei_cmcc, with productId as the key and the pay code as its
		// value.
		String configName = PAY_CONFIG_FILE_NAME_PREFIX + basic.getPublishChannelName(activity) + "_"
				+ basic.getChannelAdapter().getChannelName();
		Properties config = PropertiesUtils.getPropertiesFromRaw(activity, RR.raw(activity, configName));
		String payCode = config == null ? null : config.getProperty(productId);
		// Covers both a missing config and a product absent from it; the failure is reported
		// synchronously on the caller's thread, before any carrier call.
		if (payCode == null) {
			listener.onFailed();
			return;
		}
		pay(activity, payCode, new Drateno4GameSmsPayListener() {
			@Override
			public void onSuccess() {
				// commit() writes synchronously before the caller hears of success, so an isPaid
				// call made from onSuccess already sees true.
				YoSharedPreferences.setSharedPre(activity, PAID_FILE_NAME, productId, "true");
				listener.onSuccess();
			}

			@Override
			public void onFailed() {
				listener.onFailed();
			}

			@Override
			public void onCanceled() {
				listener.onCanceled();
			}
		});
	}

	public boolean isPaid(Context context, String productId) {
		// Any stored value other than "true", ignoring case, reads as unpaid; the default "false"
		// covers products never bought.
		return Boolean.parseBoolean(YoSharedPreferences.getSharedPre(context, PAID_FILE_NAME, productId, "false"));
	}
}
