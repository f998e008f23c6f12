/*
 * Stand-in for the activation-code service's callback (see Drateno4GameCommonMethod).
 */
package com.drateno.sdk.game.activationcode;

public interface Drateno4GameCommonMethodListener {
	/** The server's answer as JSON, such as {"state":0,"error":"..."}. */
	void callback(String str);
}
