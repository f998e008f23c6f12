/*
 * Stand-in for China Mobile's game SDK, which this build cannot ship. Billing answers "not paid"
 * unless a test calls setAnswerPaid(true); the exit dialog is a plain two-button dialog.
 */
package cn.cmgame.billing.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

public class GameInterface {
	public static final int BILLING_SUCCESS = 1;
	public static final int BILLING_FAIL = 2;
	private static final String TAG = "GameInterface";
	private static boolean answerPaid;

	public interface GameExitCallback {
		void onConfirmExit();

		void onCancelExit();
	}

	public interface IPayCallback {
		void onResult(int resultCode, String billingIndex);
	}

	/** For tests only: whether billing answers paid. */
	public static void setAnswerPaid(boolean paid) {
		answerPaid = paid;
	}

	public static void initializeApp(Activity activity) {
		Log.i(TAG, "initializeApp(" + activity.getClass().getName() + ")");
	}

	/** The SDK's sound setting, which its own settings page would change; none exists here. */
	public static boolean isMusicEnabled() {
		return true;
	}

	public static void exit(final Activity activity, final GameExitCallback callback) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				new AlertDialog.Builder(activity).setTitle("中国移动").setMessage("退出游戏？")
						.setPositiveButton("退出", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								callback.onConfirmExit();
							}
						}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								callback.onCancelExit();
							}
						}).show();
			}
		});
	}

	/** Shares the screenshot through the system's share sheet. */
	public static void doScreenShotShare(Context context, Uri imageUri) {
		Intent send = new Intent(Intent.ACTION_SEND).setType("image/*").putExtra(Intent.EXTRA_STREAM, imageUri);
		context.startActivity(Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
	}

	public static void doBilling(Context context, String billingIndex, IPayCallback callback) {
		Log.i(TAG, "doBilling(" + billingIndex + ")");
		// The callback runs at once, inside doBilling, with no payment screen; the real SDK
		// answers only after the user acts on its own screen.
		callback.onResult(answerPaid ? BILLING_SUCCESS : BILLING_FAIL, billingIndex);
	}
}
