/*
 * The constructor and every hook are empty, so an instance keeps no reference to the activity,
 * system info or preferences it was given.
 */
package com.zaldelix.zframework;

import android.app.Activity;

/**
 * Analytics service. This build configures no analytics backend (the ids in ZBuildConfig are
 * placeholders), so its lifecycle hooks have nothing to report.
 */
public class ZAnalytics implements ZLifecycle {

	public ZAnalytics(Activity activity, ZSystemInfo systemInfo, ZPreferences preferences) {
	}

	@Override
	public void zOnPause() {
	}

	@Override
	public void zOnResume() {
	}

	@Override
	public void zOnDestroy() {
	}
}
