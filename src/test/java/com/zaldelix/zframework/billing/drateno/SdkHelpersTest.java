/*
 * Exercises Yodo1SDKHelper's static helpers after a game start. They cover address openers, the
 * APK installer intent, online config switches, the activation code dialog, analytics and ad
 * events, and a file byte round trip. Results are read from intents the activity started, from the
 * SDK's online config, and from logs under the SDK's own tags.
 */
package com.zaldelix.zframework.billing.drateno;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import com.drateno.sdk.game.umeng.YgOnlineConfig;
import com.zaldelix.zframework.GameTest;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.Properties;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class SdkHelpersTest extends GameTest {
	private String openedAddress() {
		// Every opener here must use ACTION_VIEW; reading the intent also removes it, so each
		// check sees only the latest opening.
		Intent view = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		return view.getDataString();
	}

	@Test
	public void moreGamesOpensTheChannelsPage() {
		startGame();
		Yodo1SDKHelper.showMoreGames();
		assertEquals("http://m.drateno.com/games", openedAddress());
	}

	@Test
	public void gameCenterAddressesOpen() {
		startGame();
		Yodo1SDKHelper.duokuMoreGame();
		assertEquals("http://duokoo.baidu.com/jump/?pageid=Hdkicssp&p_tag=61693", openedAddress());
		Yodo1SDKHelper.OpenUri("http://example.org/a");
		assertEquals("http://example.org/a", openedAddress());
		Yodo1SDKHelper.duokuGameCenter("http://example.org/b");
		assertEquals("http://example.org/b", openedAddress());
	}

	@Test
	public void installerReadsThePackageFromTheAppsOwnFolder() {
		startGame();
		Yodo1SDKHelper.StrartAPK();
		Intent install = shadowOf(activity).getNextStartedActivity();
		assertEquals("application/vnd.android.package-archive", install.getType());
		// The package is read from temp.apk in the app's files folder.
		assertEquals(new File(activity.getFilesDir(), "temp.apk").getPath(), install.getData().getPath());
	}

	@Test
	public void onlineSwitchesFollowTheirParameters() {
		startGame();
		YgOnlineConfig online = YgOnlineConfig.getInstance();
		try {
			// With no online parameters set, activation code and reward are off and sharing is on.
			assertFalse(Yodo1SDKHelper.isShowActivationCode());
			assertFalse(Yodo1SDKHelper.isShowActivationReward());
			assertTrue(Yodo1SDKHelper.isShowFenXiang());
			// The keys carry the channel suffix, and their values "on" and "off" flip the
			// switches.
			online.setOnlineConfigInfo("ActivateCode_huawei", "on");
			online.setOnlineConfigInfo("SHOW_FENXIANG_huawei", "off");
			// The reward switch follows the activation code parameter.
			assertTrue(Yodo1SDKHelper.isShowActivationCode());
			assertTrue(Yodo1SDKHelper.isShowActivationReward());
			assertFalse(Yodo1SDKHelper.isShowFenXiang());
			online.setOnlineConfigInfo("ActivateCode_huawei", "off");
			assertFalse(Yodo1SDKHelper.isShowActivationCode());
			assertFalse(Yodo1SDKHelper.isShowActivationReward());
		} finally {
			// Both parameters are reset to null in finally so other tests see the defaults.
			online.setOnlineConfigInfo("ActivateCode_huawei", null);
			online.setOnlineConfigInfo("SHOW_FENXIANG_huawei", null);
		}
	}

	@Test
	public void refusedActivationCodeTurnsTheDialogOff() {
		startGame();
		ShadowLog.clear();
		Yodo1SDKHelper.showActivationCodeDialog();
		// Submitting with no code entered shows the refusal result and sends
		// setShowActivationCode(false) to the engine.
		assertEquals("激活码验证失败", shadowOf(clickDialog(AlertDialog.BUTTON_POSITIVE)).getMessage());
		// A result of 1 turns the activation code back on; cancelling that result dialog is
		// enough.
		Yodo1SDKHelper.showActivationCodeResult(1, "激活码验证成功");
		cancelDialog();
		assertEquals(Arrays.asList("setShowActivationCode(false)", "setShowActivationCode(true)"), engineCalls());
	}

	@Test
	public void eventsGoToAnalyticsAndAdsOnlyWithAnAdAppId() {
		startGame();
		Yodo1SDKHelper.umengEvent("level_won");
		assertEquals(Collections.singletonList("onEvent(level_won)"), logged("YgAnalytics"));
		Yodo1SDKHelper.showWdjAd();
		// Without an ad app id, showWdjAd does nothing that logs.
		assertTrue(logged("Drateno4AttachUtils").isEmpty());
		// The properties object is the live config, so setting an id here changes what showWdjAd
		// reads; finally removes it again.
		Properties config = ConfigUtil.getInstance().getBasicConfigProperties();
		config.setProperty("wdjad_appId", "1001");
		try {
			Yodo1SDKHelper.showWdjAd();
		} finally {
			config.remove("wdjad_appId");
		}
		assertEquals(1, logged("Drateno4AttachUtils").size());
	}

	@Test
	public void writeFileAndToBytesRoundTrip() throws Exception {
		// nanoTime makes the folder unique per run, and writeFile succeeds even though the folder
		// does not exist yet.
		File dir = new File("target/helper-files/" + System.nanoTime());
		byte[] data = { 1, 2, 3 };
		assertTrue(Yodo1SDKHelper.writeFile(data, dir.getPath(), "a.bin"));
		try (FileInputStream in = new FileInputStream(new File(dir, "a.bin"))) {
			assertArrayEquals(data, Yodo1SDKHelper.toBytes(in));
		}
		// Empty data returns false and leaves no file behind.
		assertFalse(Yodo1SDKHelper.writeFile(new byte[0], dir.getPath(), "b.bin"));
		assertFalse(new File(dir, "b.bin").exists());
		assertArrayEquals(new byte[0], Yodo1SDKHelper.toBytes(new ByteArrayInputStream(new byte[0])));
		// toBytes gives an empty array for an empty stream and null for a null stream.
		assertNull(Yodo1SDKHelper.toBytes(null));
	}
}
