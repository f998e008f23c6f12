/*
 * Base for the game tests. startGame launches CTRTTActivity through Robolectric and then syncs
 * with the GL thread. The helpers read engine calls logged under tag "timetravel", answer the
 * latest dialog, fetch registered services through activity.view.jniManager, and wait on the GL
 * thread or for a given call. startGame must run before any helper that uses activity, and the
 * @After hook finishes that activity.
 */
package com.zaldelix.zframework;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.os.Looper;

import com.drateno.sdk.game.Drateno4GameBasic;
import com.zaldelix.ctrtt.CTRTTActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the game as Robolectric starts an app and reads what the engine stand-in logged (tag
 * "timetravel"). The engine gets most calls on the GL thread, so tests wait for them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
	protected ActivityController<CTRTTActivity> controller;
	protected CTRTTActivity activity;

	/** Returns once the engine got what the start queued for it. */
	protected CTRTTActivity startGame() {
		// setup runs create, start, postCreate, resume and makes the activity visible.
		controller = Robolectric.buildActivity(CTRTTActivity.class).setup();
		activity = controller.get();
		// Events the start posted to the GL thread have run before startGame returns.
		syncGlThread();
		return activity;
	}

	/** ZActivity's main flag outlives the test unless the main activity finishes. */
	@After
	public void finishGame() {
		if (activity != null) {
			activity.finish();
		}
	}

	/** Puts a SIM of this operator in and starts the SDK again, as the app does at its start. */
	protected static void insertSim(String operator) {
		Context app = RuntimeEnvironment.getApplication();
		TelephonyManager phone = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(phone).setSimOperator(operator);
		shadowOf(phone).setSimState(TelephonyManager.SIM_STATE_READY);
		// The SDK is initialised again so it picks up the new operator and SIM state.
		Drateno4GameBasic.getInstance().init(app);
	}

	protected Object service(String name) {
		// Returns null for a name that was never registered.
		return activity.view.jniManager.get(name);
	}

	protected static List<String> logged(String tag) {
		List<String> messages = new ArrayList<String>();
		// ShadowLog keeps entries until cleared, so tests clear it to limit what these lists
		// contain.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}

	protected static List<String> engineCalls() {
		return logged("timetravel");
	}

	/** Clicks a button of the dialog shown last and returns that dialog. */
	protected static AlertDialog clickDialog(int button) {
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		dialog.getButton(button).performClick();
		// Button handlers may post to the main looper; idling runs them before the test goes on.
		shadowOf(Looper.getMainLooper()).idle();
		return dialog;
	}

	/** Cancels the dialog shown last, as Back does. */
	protected static void cancelDialog() {
		ShadowAlertDialog.getLatestDialog().cancel();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Waits up to five seconds for the engine to get this call. */
	protected static void awaitEngine(String call) throws InterruptedException {
		// 100 tries of 50 ms each give the five seconds; the loop stops early once the call
		// appears.
		for (int i = 0; i < 100 && !engineCalls().contains(call); i++) {
			Thread.sleep(50);
		}
		assertTrue(call + " not in " + engineCalls(), engineCalls().contains(call));
	}

	/** Returns once the GL thread has run everything queued so far. */
	protected void syncGlThread() {
		final CountDownLatch done = new CountDownLatch(1);
		// The marker runnable queues behind earlier events, so its countdown shows those events
		// have already run.
		activity.view.queueEvent(new Runnable() {
			@Override
			public void run() {
				done.countDown();
			}
		});
		try {
			// A stuck GL thread fails the test after five seconds instead of hanging it.
			assertTrue("GL thread is stuck", done.await(5, TimeUnit.SECONDS));
		} catch (InterruptedException e) {
			fail(e.toString());
		}
	}
}
