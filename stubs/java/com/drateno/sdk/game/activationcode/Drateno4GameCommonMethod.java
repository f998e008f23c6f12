/*
 * Stand-in for the activation-code server. It is a licence check, so it always refuses: every
 * code fails verification with state 0.
 */
package com.drateno.sdk.game.activationcode;

import android.app.Activity;

public class Drateno4GameCommonMethod {
	public static void excuteCommonMethod(Activity activity, int method, String params,
			Drateno4GameCommonMethodListener listener) {
		// Method and params are ignored, unlike the real server.
		listener.callback("{\"state\":0,\"error\":\"activation code refused\"}");
	}
}
