package com.zaldelix.zframework;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.zaldelix.ctrtt.CTRTTActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the game as Robolectric starts an app and reads what the engine stand-in logged (tag
 * "timetravel"). The engine gets most calls on the GL thread, so tests wait for them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
	protected ActivityController<CTRTTActivity> controller;
	protected CTRTTActivity activity;

	protected CTRTTActivity startGame() {
		controller = Robolectric.buildActivity(CTRTTActivity.class).setup();
		activity = controller.get();
		return activity;
	}

	/** ZActivity's main flag outlives the test unless the main activity finishes. */
	@After
	public void finishGame() {
		if (activity != null) {
			activity.finish();
		}
	}

	protected Object service(String name) {
		return activity.view.jniManager.get(name);
	}

	protected static List<String> engineCalls() {
		List<String> calls = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("timetravel")) {
			calls.add(item.msg);
		}
		return calls;
	}

	/** Waits up to five seconds for the engine to get this call. */
	protected static void awaitEngine(String call) throws InterruptedException {
		for (int i = 0; i < 100 && !engineCalls().contains(call); i++) {
			Thread.sleep(50);
		}
		assertTrue(call + " not in " + engineCalls(), engineCalls().contains(call));
	}

	/** Returns once the GL thread has run everything queued so far. */
	protected void syncGlThread() throws InterruptedException {
		final CountDownLatch done = new CountDownLatch(1);
		activity.view.queueEvent(new Runnable() {
			@Override
			public void run() {
				done.countDown();
			}
		});
		if (!done.await(5, TimeUnit.SECONDS)) {
			fail("GL thread is stuck");
		}
	}
}
