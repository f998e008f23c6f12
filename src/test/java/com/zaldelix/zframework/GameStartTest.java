/*
 * Checks what one start of the game sets up. The GL view must become the content, every named
 * service must be registered, and the billing product list and font configs must be loaded. It
 * also checks that a second launch of the main activity finishes at once while the first one stays
 * alive.
 */
package com.zaldelix.zframework;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.zaldelix.ctrtt.CTRTTActivity;
import com.zaldelix.zframework.billing.drateno.ZYodo1BillingManager;
import com.zaldelix.zframework.font.ZFontConfigs;

import org.junit.Test;
import org.robolectric.Robolectric;

public class GameStartTest extends GameTest {
	@Test
	public void startShowsTheGlViewWithEveryServiceRegistered() throws Exception {
		startGame();
		ViewGroup content = activity.findViewById(android.R.id.content);
		// The GL view sits one layout level below the content frame.
		assertSame(activity.view, ((ViewGroup) content.getChildAt(0)).getChildAt(0));
		for (String name : new String[] { "loader", "soundPlayer", "videoPlayer", "activities", "systemInfo",
				"preferences", "saveManager", "analytics", "fontGeneratorFactory", "billing", "reviewRequest",
				"pushLocalScheduler", "pushManager", "renderer" }) {
			assertNotNull(name, service(name));
		}
		ZYodo1BillingManager billing = (ZYodo1BillingManager) service("billing");
		// Billing knows 26 product ids, including the key and the unlock product checked next.
		assertEquals(26, billing.getSkus().size());
		assertTrue(billing.getSkus().contains("com.zaldelix.timetravel.key"));
		assertTrue(billing.getSkus().contains("com.zaldelix.timetravel.unlockchina"));
		assertEquals(40, ZFontConfigs.configs.get(ZFontConfigs.FONT.BIG).large.size);
		assertEquals(4, ZFontConfigs.configs.get(ZFontConfigs.FONT.SMALL).medium.o_bottom);
		awaitEngine("nativeOnResume()");

		// The second instance finishes itself while the first main activity is still running.
		CTRTTActivity second = Robolectric.buildActivity(CTRTTActivity.class).create().get();
		assertTrue(second.isFinishing());
		assertFalse(activity.isFinishing());
	}
}
