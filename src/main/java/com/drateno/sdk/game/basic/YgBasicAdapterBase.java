/*
 * Base class for each channel's basic adapter. init first reads the channel's SMS-pay and
 * community flags from Yg1FeatureChecker. It then loads a raw properties resource named after the
 * publish channel to fill the exit dialog text and the main class name. Subclasses hook in through
 * initFeaterChecker and initOtherConfigInfo, and report the player's exit choice through
 * onGameConfirmExit or onGameCancleExit. Lifecycle methods are empty, so a subclass overrides only
 * what its operator SDK needs.
 */
package com.drateno.sdk.game.basic;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.lorbeto.share.android.utils.RR;
import com.lorbeto.share.android.utils.YLog;
import com.lorbeto.share.utils.PropertiesUtils;
import com.drateno.sdk.game.Yg1FeatureChecker;
import com.drateno.sdk.game.YgBuild;
import com.drateno.sdk.game.Drateno4GameBasic;

import java.io.UnsupportedEncodingException;
import java.util.Properties;

public abstract class YgBasicAdapterBase implements YgIBasicAdapter {

	/**
	 * 配置文件名称前缀
	 */
	public static final String BASIC_CONFIG_FILE_NAME_PREFIX = "drateno_4_game_basic_config_";

	/**
	 * 主类名称
	 */
	protected String mMainClassName;

	/**
	 * 默认的配置信息
	 */
	protected String mExitTitle, mExitMessage;

	/**
	 * 配置文件名称
	 */
	protected String mConfigFileName;

	/**
	 * 配置文件中的键
	 */
	private static final String EXIT_GAME_TITLE_KEY = "exitTitle";
	private static final String EXIT_GAME_MESSAGE_KEY = "exitMessage";

	/**
	 * Reported by isIniting(); subclasses may set it or override isIniting(), as the CMCC adapter
	 * does.
	 */
	protected boolean isIniting = false;

	private boolean isSupportSmsPay;

	private boolean isSupportCommuntiy;

	private static final String TAG = "YgBasicAdapterBase";

	public YgBasicAdapterBase() {
	}

	@Override
	public void exitGame(Activity activity, Drateno4GameBasic.Drateno4GameExitListener listener) {
		// Uses the text loaded by initExitText, so init must run first; without a config resource
		// both strings are null.
		Drateno4GameBasic.GameExitUtil.showExitConfirm(activity, mExitTitle, mExitMessage, listener);
	}

	/**
	 * 初始化
	 * 
	 * @param context
	 */
	@Override
	public void init(Context context) {
		// The flags are set here before the hook below, so a subclass that overrides
		// initFeaterChecker still has them.
		isSupportSmsPay = Yg1FeatureChecker.getInstance(context).isSupportSmsPay();
		isSupportCommuntiy = Yg1FeatureChecker.getInstance(context).isSupportCommuntiy();
		// 初始化此渠道的特性
		initFeaterChecker(context);
		// 初始化退出弹窗
		initExitText(context);
	}

	/**
	 * 初始化退出弹窗信息
	 * 
	 * @param context
	 */
	protected void initExitText(Context context) {
		// For example, channel name "telecom" gives the resource name
		// "drateno_4_game_basic_config_telecom".
		mConfigFileName = BASIC_CONFIG_FILE_NAME_PREFIX + YgBuild.getPublishChannelName(context);
		// For example, channel "unicom" looks up the raw resource
		// "drateno_4_game_basic_config_unicom"; a null result takes the warning branch.
		Properties properties = PropertiesUtils.getPropertiesFromRaw(context, RR.raw(context, mConfigFileName));
		if (properties != null) {
			try {
				mMainClassName = properties.getProperty("mainClassName");
				// Missing keys default to empty strings, so the re-decoding below never works on
				// null.
				String title = properties.getProperty(EXIT_GAME_TITLE_KEY, "");
				String content = properties.getProperty(EXIT_GAME_MESSAGE_KEY, "");

				// Properties read from a stream as ISO-8859-1 turn each UTF-8 byte into one char;
				// encoding back to ISO-8859-1 recovers the bytes, which are then decoded as UTF-8.
				mExitTitle = new String(title.getBytes("ISO-8859-1"), "utf-8");
				mExitMessage = new String(content.getBytes("ISO-8859-1"), "utf-8");

				// 尝试获取并初始化可能用到的其他配置信息
				initOtherConfigInfo(properties);
			} catch (UnsupportedEncodingException e) {
				// On failure the exit fields keep their earlier values and initOtherConfigInfo is
				// skipped.
				e.printStackTrace();
			}
		} else {
			// The exit text and mMainClassName are left unset here.
			YLog.w(TAG, "config file " + mConfigFileName + " not find, use default value ");
		}
	}

	/**
	 * 初始化此渠道的特性,如是否支持支付，是否支持账号等
	 * 
	 * @param context
	 *            上下文
	 */
	protected void initFeaterChecker(Context context) {
		isSupportSmsPay = Yg1FeatureChecker.getInstance(context).isSupportSmsPay();
		isSupportCommuntiy = Yg1FeatureChecker.getInstance(context).isSupportCommuntiy();
	}

	/**
	 * 初始化其他可能的配置信息
	 * 
	 * @param properties
	 */
	protected void initOtherConfigInfo(Properties properties) {
		// Called only when the resource was found, after the exit text is decoded.
		return;
	}

	public boolean isIniting() {
		return isIniting;
	}

	public String getMainClassName() {
		return mMainClassName;
	}

	@Override
	public void destroy() {
	}

	@Override
	public void onPause() {
	}

	@Override
	public void onResume(Activity activity) {
	}

	public void share(Context context, Uri imageUri) {

	}

	/**
	 * A null listener is ignored, so channel SDK callbacks may fire without one.
	 */
	protected void onGameConfirmExit(Drateno4GameBasic.Drateno4GameExitListener listener) {
		if (null != listener) {
			listener.onGameExit(true);
		}
	}

	protected void onGameCancleExit(Drateno4GameBasic.Drateno4GameExitListener listener) {
		if (null != listener) {
			listener.onGameExit(false);
		}
	}

	protected boolean isSupportSmsPay() {
		return isSupportSmsPay;
	}

	protected boolean isSupportCommuntiy() {
		return isSupportCommuntiy;
	}

}
