/*
 * Hosts an OpenGL ES 2 surface whose renderer drives native game code, and builds the Java
 * services that native code reaches through a key-to-object registry. Activity callbacks are
 * forwarded two ways: to native code by queuing work on the rendering thread, and to lifecycle
 * observers and activity-result listeners on the calling thread. The renderer is not set here, so
 * a subclass has to assign it before any forwarded event runs. Native resume is held back while
 * the window lacks focus and is issued once focus returns.
 */
package com.zaldelix.zframework;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.hardware.SensorEvent;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.zaldelix.zframework.ads.interstitial.CycleSwitchInterstitial;
import com.zaldelix.zframework.billing.ZBillingManager;
import com.zaldelix.zframework.billing.drateno.ZYodo1BillingManager;
import com.zaldelix.zframework.cloudstorage.ZCloudStorage;
import com.zaldelix.zframework.cloudstorage.ZFileStorage;
import com.zaldelix.zframework.font.ZFontGeneratorFactory;
import com.zaldelix.zframework.pushes.ZPushesLocalScheduler;
import com.zaldelix.zframework.pushes.ZPushesManagerOL;
import com.zaldelix.zframework.socialgamingnetwork.ZSocialGamingNetwork;

import java.util.ArrayList;
import java.util.Iterator;

/************************************************
 * ZView class
 *
 * OpenGLES view with capability to start render,clear resources and object before destroying
 ************************************************/
public abstract class ZView extends GLSurfaceView {

	/**
	 * Registry keys for jniManager; finishJobs reads entries back by these same strings, so a
	 * value must match wherever it is looked up.
	 */
	public static final String LoaderJNIKey = "loader";
	public static final String SoundPlayerJNIKey = "soundPlayer";
	public static final String VideoPlayerJNIKey = "videoPlayer";
	public static final String ActivitiesJNIKey = "activities";
	public static final String SystemInfoJNIKey = "systemInfo";
	public static final String PreferencesJNIKey = "preferences";
	public static final String SaveManagerJNIKey = "saveManager";
	public static final String PushLocalScheduler = "pushLocalScheduler";
	public static final String AnalyticsJNIKey = "analytics";
	public static final String FontGeneratorFactoryJNIKey = "fontGeneratorFactory";
	public static final String BillingManagerJNIKey = "billing";
	public static final String GameNetworkJNIKey = "gameNetwork";
	public static final String AdBannerJNIKey = "adBanner";
	public static final String AdInterstitialJNIKey = "adInterstitial";
	public static final String RewardsJNIKey = "rewards";
	public static final String virtualCurrencyManagerJNIKey = "virtualCurrencyManager";
	public static final String YoutubeServiceJNIKey = "youtubeService";
	public static final String ReviewRequestJNIKey = "reviewRequest";
	public static final String PushManagerJNIKey = "pushManager";
	/**
	 * Filled once in the constructor; some services are put only when a check passes, so get can
	 * return null for their keys.
	 */
	protected ZJNIManager jniManager;

	/**
	 * Set when the window loses focus and cleared when focus returns; while it is set, onResume
	 * leaves the native resume to onWindowFocusChanged.
	 */
	protected boolean onFocusChangedFalseReceived = false;
	protected ZRenderer renderer;
	protected FragmentActivity activity;
	protected RelativeLayout mainLayout;
	/**
	 * Receives pause, resume and destroy in insertion order: analytics, billing manager, then push
	 * manager.
	 */
	protected ArrayList<ZLifecycle> lifecycle;
	/**
	 * Consulted in order by onActivityResult; only the billing manager is added here.
	 */
	protected ArrayList<ZOnActivityResultListener> onActivityResultListeners;
	protected ZFontGeneratorFactory fontGeneratorFactory;
	protected ZAnalytics analytics;
	protected ZSocialGamingNetwork gameNetwork;
	protected ZBillingManager billingManager;

	/** Sets up the GL surface and registers the services exposed to native code */
	@SuppressLint("NewApi")
	public ZView(FragmentActivity activity, RelativeLayout mainLayout) {
		super(activity);
		lifecycle = new ArrayList<ZLifecycle>();
		onActivityResultListeners = new ArrayList<ZOnActivityResultListener>();
		this.activity = activity;
		this.mainLayout = mainLayout;
		// Requests a surface format with an alpha channel.
		getHolder().setFormat(PixelFormat.TRANSLUCENT);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			// The literal contains no "debug", so the EGL context is kept across pauses; any
			// exception from the call is printed and construction continues.
			boolean isRelease = "drateno".contains("debug") == false;
			try {
				this.setPreserveEGLContextOnPause(isRelease);
			}
			catch (Exception e) {
				e.printStackTrace();
			}
		}
		setEGLContextClientVersion(2);
		// Eight bits each for red, green, blue and alpha, plus a 16-bit depth and an 8-bit stencil
		// buffer; GLSurfaceView needs these set before a renderer is attached.
		setEGLConfigChooser(8, 8, 8, 8, 16, 8);
		// Replaces the process-wide handler for uncaught exceptions on every thread that has no
		// handler of its own.
		Thread.setDefaultUncaughtExceptionHandler(new ZDeadThreadController());

		jniManager = new ZJNIManager();
		ZResourceLoader loader = new ZResourceLoader(activity, this);
		jniManager.put(LoaderJNIKey, loader);
		ZSoundPlayer soundPlayer = new ZSoundPlayer(activity.getAssets());
		jniManager.put(SoundPlayerJNIKey, soundPlayer);
		ZVideoPlayer videoPlayer = new ZVideoPlayer(activity);
		jniManager.put(VideoPlayerJNIKey, videoPlayer);
		ZActivities activities = new ZActivities(activity);
		jniManager.put(ActivitiesJNIKey, activities);
		ZSystemInfo systemInfo = new ZSystemInfo(activity);
		jniManager.put(SystemInfoJNIKey, systemInfo);
		ZPreferences preferences = new ZPreferences(activity, "TIMETRAVEL");
		jniManager.put(PreferencesJNIKey, preferences);
		ZFileStorage saveManager = null;
		boolean isSocialSuiteUsed = saveManager != null;
		if (!isSocialSuiteUsed) {
			saveManager = new ZFileStorage();
		}
		jniManager.put(SaveManagerJNIKey, saveManager);

		analytics = new ZAnalytics(activity, systemInfo, preferences);
		jniManager.put(AnalyticsJNIKey, analytics);
		// Only analytics, billing and the push manager get lifecycle callbacks; the other services
		// just sit in the registry.
		lifecycle.add(analytics);
		fontGeneratorFactory = new ZFontGeneratorFactory();
		jniManager.put(FontGeneratorFactoryJNIKey, fontGeneratorFactory);
		if (gameNetwork != null) {
			jniManager.put(GameNetworkJNIKey, gameNetwork);
		}
		billingManager = new ZYodo1BillingManager(activity, this);
		lifecycle.add((ZYodo1BillingManager) billingManager);
		onActivityResultListeners.add((ZYodo1BillingManager) billingManager);
		if (billingManager != null) {
			jniManager.put(BillingManagerJNIKey, billingManager);
		}
		ZAdBanner adBanner = null;
		if (adBanner != null) {
			jniManager.put(AdBannerJNIKey, adBanner);
		}
		CycleSwitchInterstitial adInterstitial = new CycleSwitchInterstitial();
		// The interstitial is registered only when it holds at least one entry.
		if (adInterstitial.size() > 0) {
			jniManager.put(AdInterstitialJNIKey, adInterstitial);
		}
		jniManager.put(ReviewRequestJNIKey, new ZReviewRequest(activity, this));
		jniManager.put(ZView.PushLocalScheduler, new ZPushesLocalScheduler(activity));

		ZPushesManagerOL pushManager = new ZPushesManagerOL();
		// Initialized before it is registered, so any lookup finds a ready manager.
		pushManager.initialize(activity.getApplicationContext(), activity, preferences, systemInfo);

		jniManager.put(ZView.PushManagerJNIKey, pushManager);
		lifecycle.add(pushManager);
	}

	/**
	 * Flushes pending preference and save data, skipping either entry when the registry holds none
	 * for its key.
	 */
	public void finishJobs() {
		ZPreferences preferences = (ZPreferences)jniManager.get(PreferencesJNIKey);
		if (preferences != null) {
			preferences.flush();
		}
		ZCloudStorage cloudStorage = (ZCloudStorage)jniManager.get(SaveManagerJNIKey);
		if (cloudStorage != null) {
			cloudStorage.flush();
		}
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Iterator<ZOnActivityResultListener> iterator = onActivityResultListeners.iterator();
		// stop at the first listener that handles the result
		while (iterator.hasNext()) {
			if (iterator.next().onActivityResult(requestCode, resultCode, data)) {
				break;
			}
		}
	}

	public void onBackPressed() {
		queueEvent(new Runnable() {
			@Override
			public void run() {
				// Runs on the rendering thread; if native code reports it did not consume the
				// press, the activity finishes.
				if (!renderer.nativeBackPressed()) {
					activity.finish();
				}
			}
		});
	}

	/**
	 * Does nothing here; subclasses may override it.
	 */
	public void onDebugMenu() {
	}

	public void onDestroy() {
		// The one-element array lets the queued Runnable set a flag the outer method reads, and it
		// also serves as the shared monitor.
		final boolean[] done = new boolean[1];
		queueEvent(new Runnable() {
			public void run() {
				synchronized(done) {
					renderer.nativeOnDestroy();
					done[0] = true;
					done.notify();
				}
			}
		});
		// Observers are torn down on the calling thread while native teardown may run at the same
		// time on the rendering thread.
		for (ZLifecycle observer : lifecycle) {
			observer.zOnDestroy();
		}
		// wait until native teardown has run on the rendering thread
		synchronized(done) {
			// Checking the flag under the lock covers a notify that arrives before wait and
			// spurious wakeups. Interrupts are ignored, so the method returns only after
			// nativeOnDestroy has finished.
			while (!done[0]) {
				try {
					done.wait();
				} catch (InterruptedException e) {
				}
			}
		}
	}

	public void onMenuPressed() {
		queueEvent(new Runnable() {
			@Override
			public void run() {
				renderer.nativeMenuPressed();
			}
		});
	}

	@Override
	public void onPause() {
		// The native pause is queued to the rendering thread, while observers are paused on the
		// calling thread before super.onPause.
		queueEvent(new Runnable() {
			@Override
			public void run() {
				renderer.nativeOnPause();
			}
		});
		for (ZLifecycle observer : lifecycle) {
			observer.zOnPause();
		}
		super.onPause();
	}

	@Override
	public void onResume() {
		for (ZLifecycle observer : lifecycle) {
			observer.zOnResume();
		}
		super.onResume();
		// If focus was lost since the last gain, the native resume is left for
		// onWindowFocusChanged to issue.
		if (!onFocusChangedFalseReceived) {
			resumeRenderer();
		}
	}

	public void onSensorChanged(SensorEvent event) {
		renderer.onSensorChanged(event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Unlike the queued callbacks, sensor and touch events go to the renderer directly on the
		// calling thread; its result decides whether the touch counts as consumed.
		return renderer.onTouchEvent(event);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		if (!hasFocus) {
			onFocusChangedFalseReceived = true;
		}
		else if (hasFocus && onFocusChangedFalseReceived) {
			onFocusChangedFalseReceived = false;
			resumeRenderer();
		}
	}

	public void restoreState(Bundle state) {
		// Save and restore also call the renderer directly, without going through the rendering
		// thread's queue.
		renderer.nativeRestoreState(state);
	}

	public void resumeRenderer() {
		queueEvent(new Runnable() {
			// This method will be called on the rendering
			// thread:
			@Override
			public void run() {
				renderer.nativeOnResume();
			}
		});
	}

	public void saveState(Bundle state) {
		renderer.nativeSaveState(state);
	}
}
