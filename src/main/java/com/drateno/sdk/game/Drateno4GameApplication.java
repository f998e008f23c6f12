/*
 * Stores the application context statically and starts the SDK once in onCreate, before any
 * activity exists.
 */
package com.drateno.sdk.game;

import android.app.Application;
import android.content.Context;

/**
 * Starts the SDK with the application, before any activity.
 */
public class Drateno4GameApplication extends Application {
	private static Context context;

	/**
	 * Null until onCreate has run.
	 */
	public static Context getContext() {
		return context;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		context = getApplicationContext();
		Drateno4GameBasic.getInstance().init(this);
	}
}
