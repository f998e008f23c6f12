/*
 * A product with no pay code ends in onFailed without reaching the carrier.
 */
package com.drateno.sdk.game;

/**
 * The end of one SMS payment.
 */
public interface Drateno4GameSmsPayListener {
	void onSuccess();

	void onFailed();

	void onCanceled();
}
