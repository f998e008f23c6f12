/*
 * Wraps one Activity to give callers vibration, finishing, URL opening, POST requests, text
 * sharing, an assertion screen, dialogs and activity starts. The dialog methods build AlertDialogs
 * on the UI thread through runOnUiThread. Every button or cancel passes its answer to
 * systemOKCancelPopupFinished or systemTextPopupFinished in a Runnable queued through the view's
 * queueEvent. Those methods cast the wrapped activity to ZActivity, so they need one. openUrl
 * turns some URLs into specific intents, falls back to a plain VIEW intent, and starts it only
 * when isCallable finds a handler.
 */
package com.zaldelix.zframework;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Vibrator;
import android.widget.EditText;

import com.zaldelix.zframework.utils.ZLog;

import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ZActivities {
	protected Activity activity;

	public ZActivities(Activity activity) {
		this.activity = activity;
	}

	public void disableVibrator() {
		((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE))
				.cancel();
	}

	/**
	 * Integer.MAX_VALUE milliseconds is about 24.8 days, so the vibration runs until
	 * disableVibrator cancels it.
	 */
	public void enableVibrator() {
		((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE))
				.vibrate(Integer.MAX_VALUE);
	}

	public void exit() {
		activity.finish();
	}

	/**
	 * True when at least one activity resolves the intent under MATCH_DEFAULT_ONLY, meaning it
	 * accepts the default category that startActivity adds; with no match, startActivity would
	 * throw.
	 */
	public boolean isCallable(Intent intent) {
		List<ResolveInfo> list = activity.getPackageManager()
				.queryIntentActivities(intent,
						PackageManager.MATCH_DEFAULT_ONLY);
		return list.size() > 0;
	}

	/**
	 * Compares ctx for exact equality with each running process name. Any exception, including one
	 * from a null process list, gives false.
	 */
	public boolean isRunning(String ctx) {
		boolean isRunning = false;
		try {
			ActivityManager activityManager = (ActivityManager) activity
					.getSystemService(Context.ACTIVITY_SERVICE);
			List<ActivityManager.RunningAppProcessInfo> procInfos = activityManager
					.getRunningAppProcesses();
			// The loop keeps going after a match; later entries cannot reset the result.
			for (int i = 0; i < procInfos.size(); i++) {
				if (procInfos.get(i).processName.equals(ctx)) {
					isRunning = true;
				}
			}
		} catch (Exception e) {
			return false;
		}
		return isRunning;
	}
	final String OPENURL_TAG = "OPENURL";

	final Pattern facebookPattern = Pattern
			.compile("(https?)://(www\\.)?facebook.com/([\\d]*)($|/)");
	final Pattern youtubePattern = Pattern
			.compile("(https?)://(www\\.)?youtube.com/watch\\?v=([\\w-]{11})\\.*");
	
	final String intentPrefix = "intent://";
	
	
	public void openUrl(String url) {
		Intent i;
		try {
			Matcher mFacebook = facebookPattern.matcher(url);
			Matcher mYoutube = youtubePattern.matcher(url);
						
			i = null;
			if (mFacebook.find()) {
				String fbUrl = "fb://page/"+mFacebook.group(3);
				i = new Intent(Intent.ACTION_VIEW, Uri.parse(fbUrl));
				if(!isCallable(i) || !isRunning("com.facebook.katana")) i=null;
			}
			else if (!mYoutube.find() && url.startsWith(intentPrefix)) 
			{
				i=new Intent();
				int queryPos = url.indexOf('?');
				i.setAction(url.substring(intentPrefix.length(),queryPos));
				String query = url.substring(queryPos+1);
				String pairs[] = query.split("&");
				for(String pair:pairs){
					String p[] = pair.split("=");
					if(p.length==2){
						i.putExtra(p[0], p[1]);
					}
				}
			}
			
			
			// Any URL not rewritten, including a Facebook one that was dropped, opens as a VIEW
			// intent on the URL itself.
			if(i == null)
				i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			// Checking first avoids the exception startActivity throws for an unresolvable intent;
			// such URLs are only logged.
			if (isCallable(i)) {
				activity.startActivity(i);
			} else {
				ZLog.i(OPENURL_TAG, "Url " + url + " is not callable");
			}
		} catch (Exception e) {
			e.printStackTrace();
			ZLog.i(OPENURL_TAG, "Exception: " + url);
		}
	}

	/**
	 * Writes data as the request body. The connection sends it only when the response is asked
	 * for, whose body is not read. Every failure is only printed, so the caller never learns the
	 * outcome.
	 */
	public void sendPostRequest(String url, String contentType, byte[] data) {
		try {
			URLConnection conn = new URL(url).openConnection();
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", contentType);

			// A failed write is printed, yet the response is still requested below.
			OutputStream writer = null;
			try {
				writer = conn.getOutputStream();
				writer.write(data);
			} catch (Exception exc) {
				exc.printStackTrace();
			} finally {
				if (writer != null)
					try {
						writer.close();
					} catch (Exception exc2) {
						exc2.printStackTrace();
					}
			}
			conn.getInputStream().close();
		} catch (Exception exc) {
			exc.printStackTrace();
		}
	}

	/**
	 * A null subject or text leaves out that extra. The chooser titled with title makes the user
	 * pick a target each time.
	 */
	public void share(String title, String subject, String text) {
		Intent share = new Intent(Intent.ACTION_SEND);
		share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		share.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
		share.addFlags(Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP);
		share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);

		if (subject != null)
			share.putExtra(Intent.EXTRA_SUBJECT, subject);
		if (text != null)
			share.putExtra(Intent.EXTRA_TEXT, text);
		share.setType("text/plain");

		activity.startActivity(Intent.createChooser(share, title));
	}

	public void showAssert(String message) {
		// assertionText must not be null here. Each call appends a separator (after the first
		// entry), a timestamp line and the message, so assertions pile up in the static text until
		// something clears it.
		if (ZAssertActivity.assertionText.length() > 0) {
			ZAssertActivity.assertionText += "\n --------------- \n";
		}
		Date date = new Date();
		ZAssertActivity.assertionText += date.toString() + ". \n";
		ZAssertActivity.assertionText += message;
		Intent i = new Intent(activity.getApplicationContext(),
				ZAssertActivity.class);
		activity.startActivity(i);
	}

	/**
	 * OK reports true; Cancel, Back and a touch outside report false.
	 */
	public void showOKCancelPopup(final String title,
			final String description, final String ok, final String cancel) {
		Runnable run = new Runnable() {

			@Override
			public void run() {
				AlertDialog.Builder builder = new AlertDialog.Builder(activity);
				builder.setTitle(title);
				builder.setMessage(description);
				builder.setPositiveButton(ok,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								((ZActivity) activity).view
										.queueEvent(new Runnable() {
											@Override
											public void run() {
												systemOKCancelPopupFinished(true);
											}
										});
							}
						});

				builder.setNegativeButton(cancel,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								((ZActivity) activity).view
										.queueEvent(new Runnable() {
											@Override
											public void run() {
												systemOKCancelPopupFinished(false);
											}
										});
							}
						});

				// Back or a touch outside answers as Cancel does.
				builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {
						((ZActivity) activity).view.queueEvent(new Runnable() {
							@Override
							public void run() {
								systemOKCancelPopupFinished(false);
							}
						});
					}
				});

				builder.show();
			}
		};
		activity.runOnUiThread(run);
	}

	/**
	 * A single OK button; both it and cancelling report true through the OK/Cancel callback, so
	 * the receiver cannot tell them apart.
	 */
	public void showPopup(final String title, final String description) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				new AlertDialog.Builder(activity)
						.setTitle(title)
						.setMessage(description)
						.setNeutralButton("OK",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										((ZActivity) activity).view
												.queueEvent(new Runnable() {
													@Override
													public void run() {
														systemOKCancelPopupFinished(true);
													}
												});
									}
								})
						// Back or a touch outside answers as OK does.
						.setOnCancelListener(new DialogInterface.OnCancelListener() {
							@Override
							public void onCancel(DialogInterface dialog) {
								((ZActivity) activity).view.queueEvent(new Runnable() {
									@Override
									public void run() {
										systemOKCancelPopupFinished(true);
									}
								});
							}
						}).show();
			}
		});
	}

	/**
	 * OK hands over the typed text; cancelling hands over "", just like confirming an empty field.
	 */
	public void showTextInputPopup(final String title, final String description) {
		Runnable run = new Runnable() {

			@Override
			public void run() {
				AlertDialog.Builder builder = new AlertDialog.Builder(activity);
				builder.setTitle(title);
				builder.setMessage(description);
				final EditText input = new EditText(activity);
				builder.setView(input);
				builder.setPositiveButton("Ok",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								// The text is read on the UI thread and captured in a final
								// String, so the queued Runnable never touches the EditText.
								final String text = input.getText().toString();
								ZLog.i("ZActivities", text);
								((ZActivity) activity).view
										.queueEvent(new Runnable() {
											@Override
											public void run() {
												systemTextPopupFinished(text);
											}
										});
							}
						});

				// Back or a touch outside hands on no text.
				builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {
						((ZActivity) activity).view.queueEvent(new Runnable() {
							@Override
							public void run() {
								systemTextPopupFinished("");
							}
						});
					}
				});

				builder.show();
			}
		};
		activity.runOnUiThread(run);
	}
	
	/**
	 * A ready-made argument for start().
	 */
	public static final Class<?> VIDEO_ACTIVITY = ZVideoActivity.class;
	
	/**
	 * Starts any activity class by explicit intent on the UI thread; failures are only printed.
	 */
	public void start(final Class<?> startme)
	{
		activity.runOnUiThread(new Runnable() {	
			@Override
			public void run() {
				try{
					activity.startActivity(new Intent(activity, startme));
				}catch(Exception ignore){
					ignore.printStackTrace();
				}
			}
		});
	}

	/**
	 * Dialog results arrive here; calling them with no native implementation bound throws
	 * UnsatisfiedLinkError.
	 */
	native void systemOKCancelPopupFinished(final boolean ok);
	native void systemTextPopupFinished(final String text); 
}
