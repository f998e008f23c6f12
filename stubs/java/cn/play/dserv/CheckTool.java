/*
 * Stand-in for China Telecom's exit dialog, which this build cannot ship: a plain two-button
 * dialog whose choice drives the callback.
 */
package cn.play.dserv;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

public class CheckTool {
	public static void exit(final Activity activity, final ExitCallBack callBack) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				new AlertDialog.Builder(activity).setTitle("中国电信").setMessage("退出游戏？")
						.setPositiveButton("退出", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								callBack.exit();
							}
						}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								callBack.cancel();
							}
						}).show();
			}
		});
	}
}
