/*
 * Stand-in for China Telecom's pay SDK, which this build cannot ship. It answers "not paid" unless
 * a test calls setAnswerPaid(true).
 */
package cn.egame.terminal.paysdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class EgamePay {
	private static final String TAG = "EgamePay";
	private static boolean answerPaid;

	public interface EgamePayListener {
		void paySuccess(String payAlias);

		void payFailed(String payAlias, int errorCode);
	}

	/** For tests only: whether payments answer paid. */
	public static void setAnswerPaid(boolean paid) {
		answerPaid = paid;
	}

	public static void init(Context context) {
		Log.i(TAG, "init()");
	}

	public static void pay(Activity activity, String payAlias, EgamePayListener listener) {
		Log.i(TAG, "pay(" + payAlias + ")");
		// The listener is called before pay returns, with no payment screen, unlike the real SDK.
		if (answerPaid)
			listener.paySuccess(payAlias);
		else
			listener.payFailed(payAlias, -1);
	}
}
