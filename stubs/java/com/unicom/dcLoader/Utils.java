/*
 * Stand-in for China Unicom's pay SDK, which this build cannot ship. It answers "not paid" unless
 * a test calls setAnswerPaid(true).
 */
package com.unicom.dcLoader;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class Utils {
	public static final int SUCCESS_SMS = 1;
	public static final int FAILED = 2;
	private static final String TAG = "Unipay";
	private static final Utils instance = new Utils();
	private boolean answerPaid;

	public interface UnipayPayResultListener {
		void PayResult(String payCode, int flag, String desc);
	}

	public static Utils getInstances() {
		return instance;
	}

	/** For tests only: whether payments answer paid. */
	public void setAnswerPaid(boolean paid) {
		answerPaid = paid;
	}

	public void initSDK(Activity activity, int mode) {
		Log.i(TAG, "initSDK(" + activity.getClass().getName() + ", " + mode + ")");
	}

	public void pay(Context context, String payCode, UnipayPayResultListener listener) {
		Log.i(TAG, "pay(" + payCode + ")");
		// Called before pay returns, with no payment screen, unlike the real SDK's later answer.
		listener.PayResult(payCode, answerPaid ? SUCCESS_SMS : FAILED, answerPaid ? "paid" : "not paid");
	}
}
