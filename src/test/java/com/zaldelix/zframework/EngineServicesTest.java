/*
 * Drives the services the game registers for its engine, such as activities, the video player and
 * the local push scheduler, and checks both the Android side effects and the engine calls logged
 * in reply. The side effects checked are started intents, dialogs, the vibrator, alarms and
 * notifications. Each test starts the game with startGame and fetches a service by its registered
 * name. Where the answer reaches the engine on the GL thread, the test waits with syncGlThread or
 * awaitEngine before asserting. The last test exercises CycleSwitchInterstitial on its own, using
 * a local Ad subclass that records which ads actually showed.
 */
package com.zaldelix.zframework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.VideoView;

import com.sun.net.httpserver.HttpServer;
import com.zaldelix.ctrtt.CTRTTActivity;
import com.zaldelix.zbuild.ZR;
import com.zaldelix.zframework.ads.interstitial.CycleSwitchInterstitial;
import com.zaldelix.zframework.ads.interstitial.ZAdInterstitial;
import com.zaldelix.zframework.pushes.ZPushesLocalScheduler;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

public class EngineServicesTest extends GameTest {
	/**
	 * service() reads activity.view, which only startGame sets, so the game must be started before
	 * the lookup.
	 */
	private ZActivities activities() {
		startGame();
		return (ZActivities) service("activities");
	}

	/** Installs an app whose activity takes this action (and scheme, when not null). */
	private void installHandler(String action, String scheme) {
		// The class name carries the scheme so each call registers a distinct component; a null
		// scheme gives a name ending in "null", still distinct from the others.
		ComponentName handler = new ComponentName("org.example.handler", "org.example.handler." + scheme);
		shadowOf(activity.getPackageManager()).addActivityIfNotPresent(handler);
		IntentFilter filter = new IntentFilter(action);
		// Implicit startActivity intents carry CATEGORY_DEFAULT, so a filter without it would
		// never be resolved for them.
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		if (scheme != null) {
			filter.addDataScheme(scheme);
		}
		shadowOf(activity.getPackageManager()).addIntentFilterForActivity(handler, filter);
	}

	private String openedAddress() {
		// getNextStartedActivity removes the intent it returns, so each call sees only what was
		// started since the previous call; null means nothing was started.
		Intent started = shadowOf(activity).getNextStartedActivity();
		return started == null ? null : started.getDataString();
	}

	@Test
	public void openUrlPicksWhatCanOpenTheAddress() {
		ZActivities activities = activities();
		// With no handler installed, nothing is started, so openUrl checks that the address
		// resolves before starting it.
		activities.openUrl("https://www.facebook.com/12345");
		assertNull(openedAddress());

		installHandler(Intent.ACTION_VIEW, "https");
		installHandler(Intent.ACTION_VIEW, "fb");
		// Both schemes resolve but no matching process is running, so the web address is opened
		// unchanged.
		activities.openUrl("https://www.facebook.com/12345");
		assertEquals("https://www.facebook.com/12345", openedAddress());
		ActivityManager.RunningAppProcessInfo facebook = new ActivityManager.RunningAppProcessInfo();
		facebook.processName = "com.facebook.katana";
		ActivityManager manager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
		// Once a process with that name runs, the same address is rewritten to the fb scheme page
		// form, carrying over the trailing id 12345.
		shadowOf(manager).setProcesses(Collections.singletonList(facebook));
		activities.openUrl("https://www.facebook.com/12345");
		assertEquals("fb://page/12345", openedAddress());

		installHandler("org.example.SHOW", null);
		activities.openUrl("intent://org.example.SHOW?a=1&b=2");
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals("org.example.SHOW", started.getAction());
		assertEquals("1", started.getStringExtra("a"));
		assertEquals("2", started.getStringExtra("b"));
	}

	@Test
	public void shareOpensAChooserForPlainText() {
		activities().share("Share", "Subject", "Text");
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("text/plain", send.getType());
		assertEquals("Subject", send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("Text", send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void popupAnswersReachTheEngine() {
		ZActivities activities = activities();
		// Clears the log so engineCalls holds only the popup answers below.
		ShadowLog.clear();
		activities.showOKCancelPopup("Title", "Description", "OK", "Cancel");
		clickDialog(AlertDialog.BUTTON_POSITIVE);
		activities.showOKCancelPopup("Title", "Description", "OK", "Cancel");
		clickDialog(AlertDialog.BUTTON_NEGATIVE);
		activities.showPopup("Title", "Description");
		// The single-button popup answers through the same OK/Cancel callback, and its neutral
		// button counts as true.
		clickDialog(AlertDialog.BUTTON_NEUTRAL);
		activities.showTextInputPopup("Name", "Your name");
		((EditText) shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).getView()).setText("Bob");
		clickDialog(AlertDialog.BUTTON_POSITIVE);
		// Back answers too
		activities.showOKCancelPopup("Title", "Description", "OK", "Cancel");
		// Cancelling answers false for the OK/Cancel popup, true for the single-button popup and
		// an empty string for the text popup, as the expected list shows.
		cancelDialog();
		activities.showPopup("Title", "Description");
		cancelDialog();
		activities.showTextInputPopup("Name", "Your name");
		cancelDialog();
		// Answers reach the engine on the GL thread, so its queue is drained before the log is
		// read.
		syncGlThread();
		assertEquals(Arrays.asList("systemOKCancelPopupFinished(true)", "systemOKCancelPopupFinished(false)",
				"systemOKCancelPopupFinished(true)", "systemTextPopupFinished(Bob)", "systemOKCancelPopupFinished(false)",
				"systemOKCancelPopupFinished(true)", "systemTextPopupFinished()"), engineCalls());
	}

	@Test
	public void assertionsCollectInTheAssertActivity() {
		// assertionText is static and outlives a test, so it is reset to keep earlier failures out
		// of the expected text.
		ZAssertActivity.assertionText = "";
		ZActivities activities = activities();
		activities.showAssert("first failure");
		activities.showAssert("second failure");
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(ZAssertActivity.class.getName(), started.getComponent().getClassName());
		Activity shown = Robolectric.buildActivity(ZAssertActivity.class, started).setup().get();
		ViewGroup scroll = (ViewGroup) ((ViewGroup) shown.findViewById(android.R.id.content)).getChildAt(0);
		String text = ((TextView) scroll.getChildAt(0)).getText().toString();
		// Each message follows a line ending in ". ", and messages are separated by a dashed line;
		// (?s) lets .* span the newlines in whatever comes before each message.
		assertTrue(text, text.matches("(?s).*\\. \nfirst failure\n --------------- \n.*\\. \nsecond failure"));
	}

	@Test
	public void deviceServicesVibrateExitStartAndPost() throws Exception {
		ZActivities activities = activities();
		Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
		activities.enableVibrator();
		assertTrue(shadowOf(vibrator).isVibrating());
		activities.disableVibrator();
		assertFalse(shadowOf(vibrator).isVibrating());

		activities.start(ZAssertActivity.class);
		assertEquals(ZAssertActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

		// Capacity 1 fits the single expected request; add would throw on a second one.
		final BlockingQueue<String> posted = new ArrayBlockingQueue<String>(1);
		// Port 0 lets the system pick a free port, which getAddress reads back for the URL.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/score", exchange -> {
			posted.add(exchange.getRequestHeaders().getFirst("Content-Type") + " "
					+ new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
			// 204 with length -1 sends no body, so the client's read ends at once.
			exchange.sendResponseHeaders(204, -1);
			exchange.close();
		});
		server.start();
		try {
			activities.sendPostRequest("http://127.0.0.1:" + server.getAddress().getPort() + "/score", "application/json",
					"{\"score\":3}".getBytes(StandardCharsets.UTF_8));
			// poll waits up to five seconds, so the check also holds if the request is sent from
			// another thread.
			assertEquals("application/json {\"score\":3}", posted.poll(5, TimeUnit.SECONDS));
		} finally {
			server.stop(0);
		}

		// exit comes last because it finishes the activity the earlier checks use.
		activities.exit();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void videoPlaysFullScreenAndItsEndReachesTheEngine() throws Exception {
		startGame();
		((ZVideoPlayer) service("videoPlayer")).playVideo("intro_320_480.mp4", true);
		ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
		// The video activity is started for a result with request code 0; delivering that result
		// at the end is what notifies the engine.
		assertEquals(0, started.requestCode);
		List<ZVideoActivity> closed = new ArrayList<ZVideoActivity>();
		// Each pass builds a fresh ZVideoActivity from the same intent and closes it a different
		// way: tap, Back, then playback completion.
		for (int way = 0; way < 3; way++) {
			ZVideoActivity video = Robolectric.buildActivity(ZVideoActivity.class, started.intent).setup().get();
			VideoView view = video.findViewById(ZR.id.video_player);
			// The .mp4 extension is dropped and the name becomes a raw resource URI in the app's
			// own package.
			assertEquals("android.resource://" + activity.getPackageName() + "/raw/intro_320_480",
					shadowOf(view).getVideoURIString());
			if (way == 0) {
				MediaPlayer player = new MediaPlayer() {
					public int getVideoWidth() {
						return 1920;
					}

					public int getVideoHeight() {
						return 1080;
					}
				};
				video.onPrepared(player);
				// Preparing mutes the player; only the left volume is checked.
				assertEquals(0f, shadowOf(player).getLeftVolume(), 0f);
				view.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
						View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
				// The view keeps the video's aspect ratio within the 1000x1000 bounds: 1000 * 1080
				// / 1920 = 562.5, truncated to 562.
				assertEquals(562, view.getMeasuredHeight());
				video.onTouch(view, null);
			} else if (way == 1) {
				video.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			} else {
				video.onCompletion(null);
			}
			assertTrue(video.isFinishing());
		}
		// Only this RESULT_OK reaching the game activity produces nativePlaybackFinished.
		shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, null);
		awaitEngine("nativePlaybackFinished()");
	}

	@Test
	public void localPushPostsANotificationThatOpensTheGame() throws Exception {
		startGame();
		ZPushesLocalScheduler scheduler = (ZPushesLocalScheduler) service("pushLocalScheduler");
		AlarmManager alarms = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
		// The time is read before scheduling, so the trigger should be now plus 60 s, within a
		// 2000 ms tolerance for the time the call takes.
		long now = System.currentTimeMillis();
		// The delay is in seconds: 60 becomes 60000 ms.
		scheduler.schedule(7, "Come back!", 60);
		ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
		assertEquals(now + 60000, alarm.getTriggerAtMs(), 2000);
		// Cancelling by id 7 empties the alarm list, but the PendingIntent kept in alarm can still
		// be sent below.
		scheduler.cancel(7);
		assertTrue(shadowOf(alarms).getScheduledAlarms().isEmpty());

		// The saved operation is sent as the alarm would send it; idling the main looper lets the
		// receiver post the notification.
		alarm.operation.send();
		shadowOf(Looper.getMainLooper()).idle();
		NotificationManager notifications = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = shadowOf(notifications).getAllNotifications().get(0);
		assertEquals("Time Travel", shadowOf(notification).getContentTitle());
		assertEquals("Come back!", shadowOf(notification).getContentText());
		Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
		assertEquals(CTRTTActivity.class.getName(), tap.getComponent().getClassName());
		// Tapping the notification opens the game activity with a "p" extra.
		assertTrue(tap.hasExtra("p"));
	}

	/**
	 * Adds its name to the shared list only when it can show and returns that same flag, so the
	 * list records the order of successful shows.
	 */
	private static class Ad extends ZAdInterstitial {
		final String name;
		final boolean canShow;
		final List<String> shown;

		Ad(String name, boolean canShow, List<String> shown) {
			this.name = name;
			this.canShow = canShow;
			this.shown = shown;
		}

		public boolean show(int kind, boolean warmup) {
			if (canShow) {
				shown.add(name);
			}
			return canShow;
		}

		public String name() {
			return name;
		}
	}

	@Test
	public void interstitialsCycleThroughTheAdsThatCanShow() {
		List<String> shown = new ArrayList<String>();
		CycleSwitchInterstitial cycle = new CycleSwitchInterstitial();
		cycle.add(new Ad("a", true, shown));
		cycle.add(new Ad("b", false, shown));
		cycle.add(new Ad("c", true, shown));
		for (int i = 0; i < 4; i++) {
			// b can never show, so four shows over a, b, c record a, c, a, c, and each call still
			// reports success.
			assertTrue(cycle.show(ZAdInterstitial.FULLSCREEN_AD_ANY, false));
		}
		// Names are trimmed and matched ignoring case; x matches nothing and b cannot show, so c
		// shows even though the cycle would be at a next.
		assertTrue(cycle.showSpecific("x, B ,c,a", false));
		assertEquals(Arrays.asList("a", "c", "a", "c", "c"), shown);
		// Removal also ignores case, so removing the same ad again returns false.
		assertTrue(cycle.removeInterstitial("C"));
		assertFalse(cycle.removeInterstitial("c"));
		assertEquals(2, cycle.size());
		// Only b can still be named, and it cannot show, so showSpecific reports failure.
		assertFalse(cycle.showSpecific("b", false));
	}
}
