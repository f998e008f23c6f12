/*
 * One eagerly built singleton holds the chosen channel adapter and its basic adapter for the whole
 * process. Drateno4GameCommunity and Drateno4GameSmsPay reach that same channel through
 * getChannelAdapter(). After init() almost every call is a one-line delegation to the basic
 * adapter, so calling a lifecycle, exit, music or main-activity method before init() throws a
 * NullPointerException. The activity passed to onResume stays referenced until the next onResume
 * replaces it.
 */
package com.drateno.sdk.game;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.lorbeto.share.utils.OperatorUtils;
import com.drateno.sdk.game.basic.YgBasicAdapterBase;
import com.drateno.sdk.game.channel.YgChannelAdapterBase;
import com.drateno.sdk.game.channel.YgChannelAdapterCMCC;
import com.drateno.sdk.game.channel.YgChannelAdapterTelecom;
import com.drateno.sdk.game.channel.YgChannelAdapterUnicom;

/**
 * The SDK's entry point. init() picks the carrier channel of the SIM and starts its basic
 * adapter, which then follows the activities' lifecycle.
 */
public class Drateno4GameBasic {
	private static final Drateno4GameBasic instance = new Drateno4GameBasic();

	private Context mContext;

	private YgChannelAdapterBase mChannelAdapter;

	private YgBasicAdapterBase mBasicAdapter;

	private Activity mCurrentActivity;

	public static Drateno4GameBasic getInstance() {
		return instance;
	}

	public void init(Context context) {
		// Only the application context is kept, so the singleton does not pin whatever context the
		// caller passed.
		mContext = context.getApplicationContext();
		// mChannelAdapter is assigned only here, so the channel stays fixed until init runs again.
		mChannelAdapter = matchChannel(context);
		mBasicAdapter = mChannelAdapter.getBasicAdapter(context);
		mBasicAdapter.init(context);
		mChannelAdapter.applicationInit(context);
	}

	/**
	 * The first channel, in the order CMCC, Telecom, Unicom, whose operator is the SIM's and whose
	 * own checks pass. With none, the highest no-match priority wins, the first on a tie.
	 */
	private static YgChannelAdapterBase matchChannel(Context context) {
		// New adapter instances are built on every call, so a second init builds and keeps fresh
		// ones.
		YgChannelAdapterBase[] channels = { new YgChannelAdapterCMCC(), new YgChannelAdapterTelecom(),
				new YgChannelAdapterUnicom() };
		int operatorId = OperatorUtils.getOperatorChannelId(context);
		YgChannelAdapterBase noMatch = channels[0];
		for (YgChannelAdapterBase channel : channels) {
			// A channel whose check flag is off skips that probe; with the flag on, isConnected or
			// isMulCM must return true. Short-circuiting means the probes run only for a channel
			// whose operator id already matched.
			if (channel.getIdOfOperator() == operatorId
					&& (!channel.isCheckConnect() || channel.isConnected(context))
					&& (!channel.isCheckMulCM() || channel.isMulCM(context))) {
				return channel;
			}
			// noMatch starts at the CMCC adapter, so CMCC is the fallback unless a later channel
			// has a strictly higher no-match priority. Example: no match and priorities 0, 2, 2
			// give the second channel.
			if (channel.getNoMatchPriority() > noMatch.getNoMatchPriority()) {
				noMatch = channel;
			}
		}
		return noMatch;
	}

	public Context getContext() {
		return mContext;
	}

	public YgChannelAdapterBase getChannelAdapter() {
		return mChannelAdapter;
	}

	/**
	 * A null context (no activity resumed yet) reads through the application context.
	 */
	public String getPublishChannelName(Context context) {
		return YgBuild.getPublishChannelName(context != null ? context : mContext);
	}

	/**
	 * The basic config's mainClassName, null when it names none.
	 */
	public String getMainActivityName() {
		return mBasicAdapter.getMainClassName();
	}

	/**
	 * The activity that resumed last.
	 */
	public Activity getCurrentActivity() {
		return mCurrentActivity;
	}

	public void onResume(Activity activity) {
		// Set before delegating, so getCurrentActivity already returns this activity while the
		// adapter's onResume runs.
		mCurrentActivity = activity;
		mBasicAdapter.onResume(activity);
	}

	public void onPause(Activity activity) {
		mBasicAdapter.onPause();
	}

	public void destroy() {
		mBasicAdapter.destroy();
	}

	public void exitGame(Activity activity, Drateno4GameExitListener listener) {
		// How the player is asked is the basic adapter's choice; GameExitUtil.showExitConfirm is a
		// ready dialog that answers through the same listener type.
		mBasicAdapter.exitGame(activity, listener);
	}

	public boolean isMusicAvailable(Activity activity) {
		return mBasicAdapter.isMusic();
	}

	public interface Drateno4GameExitListener {
		/**
		 * True when the player confirmed the exit, false when the player stayed.
		 */
		void onGameExit(boolean exit);
	}

	public static class GameExitUtil {
		/**
		 * Asks on the UI thread, so the engine may call it from its own thread.
		 */
		public static void showExitConfirm(final Activity activity, final String title, final String message,
				final Drateno4GameExitListener listener) {
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// A button click dismisses the dialog without cancelling it, so a click and a
					// cancel each yield exactly one onGameExit call; a null listener throws when
					// the player answers.
					new AlertDialog.Builder(activity).setTitle(title).setMessage(message)
							.setPositiveButton("确定", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									listener.onGameExit(true);
								}
							}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									listener.onGameExit(false);
								}
							}).setOnCancelListener(new DialogInterface.OnCancelListener() {
								// Back or a touch outside stays in the game, as cancel does.
								@Override
								public void onCancel(DialogInterface dialog) {
									listener.onGameExit(false);
								}
							}).show();
				}
			});
		}
	}
}
