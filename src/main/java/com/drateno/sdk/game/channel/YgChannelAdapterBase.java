/*
 * Per-channel factory. A subclass names its basic, pay and community adapter classes, and each
 * getter creates its adapter by reflection on first request and then caches it. Every later call
 * returns that same instance. Creation needs an accessible no-argument constructor; if reflection
 * fails the error is printed, null is returned and the next call tries again. The remaining hooks
 * return neutral defaults (false, 0) for subclasses to override.
 */
package com.drateno.sdk.game.channel;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.drateno.sdk.game.Drateno4GameSplashActivity;
import com.drateno.sdk.game.basic.YgBasicAdapterBase;
import com.drateno.sdk.game.community.YgCommunityAdapterBase;
import com.drateno.sdk.game.smspay.YgSmsPayAdapterBase;

public abstract class YgChannelAdapterBase implements IAdapterFactory, YgIChannelConst, YgIChannelMatch {

	private YgSmsPayAdapterBase smsPayAdapter;

	private YgCommunityAdapterBase communityAdapter;

	private YgBasicAdapterBase basicAdapter;

	public abstract String getChannelName();

	public abstract Class<?> getCommunityAdapterClass();

	public abstract Class<?> getBasicAdapterClass();

	public abstract Class<?> getPayAdapterClass();

	public void applicationInit(Context context) {
		return;
	}

	public boolean showChannelLogo(Activity activity, ViewGroup parent, Drateno4GameSplashActivity.ShowListener listener) {
		return false;
	}

	@Override
	public YgBasicAdapterBase getBasicAdapter(Context context) {
		// The context argument is not used. The cast throws ClassCastException if the named class
		// does not extend YgBasicAdapterBase.
		try {
			if (null == this.basicAdapter)
				this.basicAdapter = (YgBasicAdapterBase) getBasicAdapterClass().newInstance();

			return this.basicAdapter;
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		}

		// Reached only after a reflection failure, and the cache stays null.
		return null;
	}

	@Override
	public YgCommunityAdapterBase getCommunityAdapter(Context context) {
		try {
			if (null == communityAdapter)
				communityAdapter = (YgCommunityAdapterBase) getCommunityAdapterClass().newInstance();
			return communityAdapter;
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		}

		return null;
	}

	@Override
	public YgSmsPayAdapterBase getSmsPayAdapter(Context context) {
		try {
			if (null == smsPayAdapter)
				smsPayAdapter = (YgSmsPayAdapterBase) getPayAdapterClass().newInstance();
			return smsPayAdapter;
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		}
		return null;
	}

	public boolean isConnected(Context context) {
		return false;
	}

	public boolean isMulCM(Context context) {
		return false;
	}

	public boolean isCheckMulCM() {
		return false;
	}

	public boolean isCheckConnect() {
		return false;
	}

	public int getNoMatchPriority() {
		return 0;
	}

	public int getIdOfOperator() {
		return 0;
	}
}
