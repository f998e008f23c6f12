/*
 * Push manager that plugs into the ZLifecycle callbacks and declares fields for GCM and OL
 * settings, tags and pushed metadata. In the shown code, initialize, the three lifecycle callbacks
 * and the tag methods have empty bodies. getTags is implemented natively, and getPushedMetadata
 * returns an empty array.
 */
package com.zaldelix.zframework.pushes;

import android.app.Activity;
import android.content.Context;

import com.zaldelix.zframework.ZLifecycle;
import com.zaldelix.zframework.ZPreferences;
import com.zaldelix.zframework.ZSystemInfo;

import java.util.ArrayList;

public class ZPushesManagerOL implements ZLifecycle {

	private static final String TAG = "ZPushesManagerOL";
	
	protected volatile Activity activity;
	protected volatile String appTags;
	protected Context context;
	protected ZPreferences prefs;
	protected ZSystemInfo systemInfo;
	protected volatile boolean inited = false;
	
	protected volatile ArrayList<String> pushedMetaTags;
	
	private final String PREFS_GCM_APP_VERSION = "GCM_app_version";
	private final String PREFS_GCM_REGID = "GCM_regid";
	private String gcmProjectId;
	private String olAppId;
	private String olAuthKey;
	private String olPushChannel;
	
	public ZPushesManagerOL(){
	
	}
	
	public void initialize(Context context, Activity activity, ZPreferences prefSettings, ZSystemInfo systemInfo) {}

	@Override
	public void zOnDestroy() {
	}

	@Override
	public void zOnPause() {}

	private static final String OUR_APPS_TAG = "our_games_installed";
	private final Object appsTagLock = new Object();
	private volatile String ourAppsTag;
	private volatile boolean initialized = false;

	private void sendAppsTag(String tag){}
	public void updateAppsTag(String tag){}

	/**
	 * Bound through JNI, so the native library holding its implementation must be loaded before
	 * the call, or it throws UnsatisfiedLinkError.
	 */
	public native String getTags();

	@Override
	public void zOnResume() {

	}

	/**
	 * Returns a fresh zero-length array rather than null, so callers can iterate without a null
	 * check.
	 */
	public String[] getPushedMetadata() {
		return new String[0];
	}

}
