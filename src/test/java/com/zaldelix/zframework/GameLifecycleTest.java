/*
 * Covers the game activity's lifecycle as the engine sees it. That includes the
 * don't-keep-activities warning at start, accelerometer and audio-focus handling on resume and
 * pause, key routing, instance-state hand-off, and the full quit sequence. Tests drive the
 * activity through the Robolectric controller from GameTest and then wait for the calls the GL
 * thread logs.
 */
package com.zaldelix.zframework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.KeyEvent;

import com.drateno.sdk.game.Drateno4GameBasic;
import com.zaldelix.zframework.cloudstorage.ZCloudStorage;

import java.security.Permission;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSensor;

public class GameLifecycleTest extends GameTest {
	/**
	 * The default locale is changed only while the game starts, because the warning is built then,
	 * and finally restores it for later tests. Finishing the activity before reading the title
	 * clears the main flag so the same test can start the game again.
	 */
	private String warningTitleIn(Locale locale) {
		Locale previous = Locale.getDefault();
		Locale.setDefault(locale);
		try {
			startGame();
		} finally {
			Locale.setDefault(previous);
		}
		activity.finish();
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString();
	}

	@Test
	public void dontKeepActivitiesWarningSpeaksTheDeviceLanguageElseEnglish() {
		// Turning on ALWAYS_FINISH_ACTIVITIES is what makes the start show the warning dialog.
		Settings.System.putInt(RuntimeEnvironment.getApplication().getContentResolver(),
				Settings.System.ALWAYS_FINISH_ACTIVITIES, 1);
		assertEquals("警告", warningTitleIn(Locale.CHINESE));
		// No Finnish text exists, so the title falls back to English.
		assertEquals("Warning", warningTitleIn(new Locale("fi")));
	}

	@Test
	public void resumeListensToTheAccelerometerAndPauseLetsGo() throws Exception {
		SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		shadowOf(sensors).addSensor(accelerometer);
		startGame();
		awaitEngine("nativeOnResume()");
		// The activity itself is the registered sensor listener, and resume also makes it the
		// SDK's current activity.
		assertTrue(shadowOf(sensors).hasListener(activity, accelerometer));
		assertSame(activity, Drateno4GameBasic.getInstance().getCurrentActivity());

		controller.pause();
		awaitEngine("nativeOnPause()");
		assertFalse(shadowOf(sensors).hasListener(activity, accelerometer));
		// pause gives back the focus that resume took
		AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
		// The listener abandoned on pause is the same one requested on resume.
		assertSame(shadowOf(audio).getLastAudioFocusRequest().listener, shadowOf(audio).getLastAbandonedAudioFocusListener());

		// without audio focus the accelerometer stays off
		shadowOf(audio).setNextFocusRequestResponse(AudioManager.AUDIOFOCUS_REQUEST_FAILED);
		// With window focus lost and the focus request failing, the next resume neither registers
		// the sensor nor reaches the engine; regaining window focus then produces nativeOnResume.
		activity.view.onWindowFocusChanged(false);
		// Clears the earlier nativeOnResume so it cannot satisfy the check below.
		ShadowLog.clear();
		controller.resume();
		syncGlThread();
		assertFalse(shadowOf(sensors).hasListener(activity, accelerometer));
		assertFalse(engineCalls().contains("nativeOnResume()"));
		activity.view.onWindowFocusChanged(true);
		awaitEngine("nativeOnResume()");
	}

	@Test
	public void keysReachTheEngineAndUnconsumedBackFinishes() throws Exception {
		startGame();
		// Menu and Search are both consumed; Menu reaches the engine, and neither finishes the
		// activity.
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU)));
		awaitEngine("nativeMenuPressed()");
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_SEARCH, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_SEARCH)));
		assertFalse(activity.isFinishing());
		// Back is consumed and passed to the engine, and the activity finishes only after the GL
		// thread has run, since the engine did not use the key.
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		awaitEngine("nativeBackPressed()");
		syncGlThread();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void instanceStateGoesThroughTheEngine() {
		startGame();
		controller.saveInstanceState(new Bundle());
		// Bundle.toString is the logged form, so an empty bundle appears as Bundle[{}].
		assertTrue(engineCalls().toString(), engineCalls().contains("nativeSaveState(Bundle[{}])"));
		Bundle state = new Bundle();
		state.putInt("level", 3);
		controller.restoreInstanceState(state);
		assertTrue(engineCalls().toString(), engineCalls().contains("nativeRestoreState(Bundle[{level=3}])"));
	}

	@Test
	public void quitTearsDownTheEngineAndServicesThenExits() {
		startGame();
		final List<String> done = new ArrayList<String>();
		// The observer, preferences and save manager record themselves so the order of teardown
		// can be asserted.
		activity.view.lifecycle.add(new ZLifecycle() {
			public void zOnPause() {
			}

			public void zOnResume() {
			}

			public void zOnDestroy() {
				done.add("observer");
			}
		});
		activity.view.jniManager.put("preferences", new ZPreferences(activity, "TIMETRAVEL") {
			public void flush() {
				done.add("preferences");
			}
		});
		activity.view.jniManager.put("saveManager", new ZCloudStorage() {
			public void flush() {
				done.add("saveManager");
			}
		});
		SecurityManager previous = System.getSecurityManager();
		// Allows every permission so the manager can later be replaced, but turns System.exit into
		// a SecurityException so the test JVM keeps running.
		System.setSecurityManager(new SecurityManager() {
			public void checkPermission(Permission perm) {
			}

			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			controller.pause().stop().destroy();
			fail("the process did not exit");
		} catch (RuntimeException e) {
			Throwable cause = e;
			// The controller may wrap the exception, so the cause chain is walked until the
			// SecurityException is found.
			while (!(cause instanceof SecurityException)) {
				cause = cause.getCause();
			}
			assertEquals("exit 0", cause.getMessage());
		} finally {
			System.setSecurityManager(previous);
		}
		assertTrue(engineCalls().contains("nativeOnDestroy()"));
		// Lifecycle observers are destroyed before preferences are flushed, and the save manager
		// is flushed last.
		assertEquals(Arrays.asList("observer", "preferences", "saveManager"), done);
	}
}
