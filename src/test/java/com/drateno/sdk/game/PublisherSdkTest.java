/*
 * Robolectric tests of the publisher SDK built on GameTest's helpers. Each test inserts a SIM code
 * with insertSim, drives the game activity or the billing helper, and checks what follows: the
 * chosen channel, the calls recorded under each carrier's name, the exit dialogs, music and share
 * behaviour, and values from the shipped configs. The SDK singletons outlive a single test, so any
 * flag a test changes is restored in finally.
 */
package com.drateno.sdk.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.lorbeto.share.android.utils.YoSharedPreferences;
import com.lorbeto.share.utils.OperatorUtils;
import com.drateno.sdk.game.basic.YgBasicAdapterBase;
import com.zaldelix.zframework.GameTest;
import com.zaldelix.zframework.ZAssertActivity;
import com.zaldelix.zframework.billing.drateno.Yodo1SDKHelper;

import java.util.Collections;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

public class PublisherSdkTest extends GameTest {
	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * One shared singleton; the channel is read from it again after each insertSim rather than
	 * cached here.
	 */
	private final Drateno4GameBasic basic = Drateno4GameBasic.getInstance();

	private YgBasicAdapterBase basicAdapter() {
		// Looked up on every call, so it follows the channel that the latest insertSim left in
		// place.
		return basic.getChannelAdapter().getBasicAdapter(app);
	}

	@Test
	public void channelFollowsTheSimOperator() {
		// Each row holds a SIM code, the expected channel name and the expected operator name; the
		// last two rows, an unknown code and an empty one, expect the cmcc fallback and no
		// operator name.
		String[][] sims = { { "46000", "cmcc", "中国移动" }, { "46007", "cmcc", "中国移动" }, { "46003", "telecom", "中国电信" },
				{ "46011", "telecom", "中国电信" }, { "46001", "unicom", "中国联通" }, { "46006", "unicom", "中国联通" },
				{ "31026", "cmcc", null }, { "", "cmcc", null } };
		for (String[] sim : sims) {
			insertSim(sim[0]);
			assertEquals(sim[0], sim[1], basic.getChannelAdapter().getChannelName());
			assertEquals(sim[0], sim[2], OperatorUtils.getOperatorName(app));
			// Only the empty code reports the operator as unavailable.
			assertEquals(sim[0], sim[0].length() > 0, OperatorUtils.checkOperatorAvailability(app));
		}
		insertSim("46003");
		// With a known SIM inserted, airplane mode alone must make the operator unavailable.
		Settings.System.putInt(app.getContentResolver(), Settings.System.AIRPLANE_MODE_ON, 1);
		assertFalse(OperatorUtils.checkOperatorAvailability(app));
	}

	@Test
	public void carrierSdkStartsOnceOnTheFirstResumeOfItsActivity() throws Exception {
		startGame();
		String cmccStart = "initializeApp(com.zaldelix.ctrtt.CTRTTActivity)";
		// Starting the game records exactly one cmcc start, naming the main activity class.
		assertEquals(Collections.singletonList(cmccStart), logged("GameInterface"));
		assertTrue(basicAdapter().isIniting());
		// A pause and resume of the same activity must not start the carrier again.
		controller.pause().resume();
		assertEquals(1, logged("GameInterface").size());

		Activity other = Robolectric.buildActivity(ZAssertActivity.class).setup().get();
		insertSim("46003");
		// On telecom, resuming an activity other than the game's starts nothing, while the game
		// activity starts the carrier once even when it is resumed twice.
		basic.onResume(other);
		assertTrue(logged("EgamePay").isEmpty());
		basic.onResume(activity);
		basic.onResume(activity);
		assertEquals(Collections.singletonList("init()"), logged("EgamePay"));

		insertSim("46001");
		basic.onResume(other);
		// unicom, by contrast, starts on the other activity too and records that activity's class.
		assertEquals(Collections.singletonList("initSDK(" + ZAssertActivity.class.getName() + ", 1)"), logged("Unipay"));

		// With SMS pay switched off in the shared feature checker, neither carrier starts; finally
		// restores the flag because the checker outlives this test.
		Yg1FeatureChecker.getInstance(app).supportSmsPay = false;
		try {
			ShadowLog.clear();
			insertSim("46000");
			basic.onResume(activity);
			insertSim("46001");
			basic.onResume(activity);
			assertTrue(logged("GameInterface").isEmpty());
			assertTrue(logged("Unipay").isEmpty());
		} finally {
			Yg1FeatureChecker.getInstance(app).supportSmsPay = true;
		}

		insertSim("46000");
		basic.onResume(activity);
		assertTrue(basicAdapter().isIniting());
		// isIniting is true right after the resume and must be false after the two-second
		// real-time sleep.
		Thread.sleep(2000);
		assertFalse(basicAdapter().isIniting());
	}

	@Test
	public void exitGameAsksThroughTheChannelsDialog() {
		startGame();
		Yodo1SDKHelper.exitGame();
		// On cmcc, the negative button closes a dialog titled with the operator name and the
		// engine receives setExit(false).
		assertEquals("中国移动", shadowOf(clickDialog(AlertDialog.BUTTON_NEGATIVE)).getTitle());
		assertTrue(engineCalls().contains("setExit(false)"));

		insertSim("46001");
		ShadowLog.clear();
		Yodo1SDKHelper.exitGame();
		AlertDialog unicom = clickDialog(AlertDialog.BUTTON_NEGATIVE);
		// unicom shows its own title and message instead; cancelling that dialog also reports
		// setExit(false).
		assertEquals("退出游戏", shadowOf(unicom).getTitle());
		assertEquals("确定要退出游戏吗？", shadowOf(unicom).getMessage());
		assertTrue(engineCalls().contains("setExit(false)"));
		ShadowLog.clear();
		Yodo1SDKHelper.exitGame();
		cancelDialog();
		assertTrue(engineCalls().contains("setExit(false)"));

		insertSim("46003");
		ShadowLog.clear();
		// On telecom, declining exitGameTelecom3 makes no engine call and leaves the activity
		// running; the positive button of exitGame then finishes it.
		Yodo1SDKHelper.exitGameTelecom3();
		assertEquals("中国电信", shadowOf(clickDialog(AlertDialog.BUTTON_NEGATIVE)).getTitle());
		assertTrue(engineCalls().isEmpty());
		assertFalse(activity.isFinishing());
		Yodo1SDKHelper.exitGame();
		clickDialog(AlertDialog.BUTTON_POSITIVE);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void musicOnCmccFollowsTheStoredChoiceElseTheCarrier() {
		startGame();
		// On cmcc with nothing stored, music is available. Once isSetMusic is "true", the stored
		// isMusicAvailable decides: false while it is absent, then true. telecom and unicom report
		// false whatever is stored.
		assertTrue(Yodo1SDKHelper.isMusicAvailable());
		YoSharedPreferences.setSharedPre(app, "Drateno_4_game_Music", "isSetMusic", "true");
		assertFalse(Yodo1SDKHelper.isMusicAvailable());
		YoSharedPreferences.setSharedPre(app, "Drateno_4_game_Music", "isMusicAvailable", "true");
		assertTrue(Yodo1SDKHelper.isMusicAvailable());
		insertSim("46003");
		assertFalse(Yodo1SDKHelper.isMusicAvailable());
		insertSim("46001");
		assertFalse(Yodo1SDKHelper.isMusicAvailable());
	}

	@Test
	public void cmccSharesTheScreenshotThroughTheCarrier() {
		Uri screenshot = Uri.parse("file:///sdcard/shot.png");
		// The started intent carries, in EXTRA_INTENT, an ACTION_SEND intent with the screenshot
		// as EXTRA_STREAM.
		basicAdapter().share(app, screenshot);
		Intent send = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals(screenshot, send.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void helperAnswersFromTheShippedBasicConfig() {
		startGame();
		// The shipped configs give publish channel huawei and name CTRTTActivity as the main
		// class; a key absent from the basic config reads as null, and the debug flag reads false.
		assertEquals("huawei", Yodo1SDKHelper.getChannelName());
		assertEquals("com.zaldelix.ctrtt.CTRTTActivity", Yodo1SDKHelper.getBasicConfigValue("mainClassName"));
		assertNull(Yodo1SDKHelper.getBasicConfigValue("isdebug"));
		assertTrue(Yodo1SDKHelper.hasHardBilling());
		assertFalse(Yodo1SDKHelper.getDebug());
		assertFalse(Yodo1SDKHelper.isDuoku());
	}
}
