/*
 * Runs ZBillingManager's product list and purchase flow against the carrier payment SDKs, whose
 * answer answerPaid switches. It checks what reaches the engine and what the SDK records as paid.
 * startBilling clears the log after the start so only billing calls are counted.
 */
package com.zaldelix.zframework.billing.drateno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import cn.cmgame.billing.api.GameInterface;
import cn.egame.terminal.paysdk.EgamePay;

import com.unicom.dcLoader.Utils;
import com.zaldelix.zframework.GameTest;
import com.zaldelix.zframework.billing.ZBillingManager;

import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

public class SmsBillingTest extends GameTest {
	private static final String FULL_VERSION = "com.zaldelix.timetravel.full_version";

	private ZBillingManager startBilling() {
		startGame();
		ShadowLog.clear();
		return (ZBillingManager) service("billing");
	}

	/**
	 * Sets the paid answer on all three carrier SDKs at once; callers reset it in finally so later
	 * tests see unpaid again.
	 */
	private static void answerPaid(boolean paid) {
		GameInterface.setAnswerPaid(paid);
		EgamePay.setAnswerPaid(paid);
		Utils.getInstances().setAnswerPaid(paid);
	}

	@Test
	public void productDataReachesTheEngineForEveryProduct() {
		startBilling().requestProductsData();
		List<String> calls = engineCalls();
		// One productDataReceived per product (26) plus the final completion call, which comes
		// last at index 26.
		assertEquals(27, calls.size());
		// Each call carries the product id, a price text and a number.
		assertTrue(calls.contains("productDataReceived(com.zaldelix.timetravel.key, 6元, 10)"));
		assertTrue(calls.contains("productDataReceived(com.zaldelix.timetravel.unlockchina, $ 0.99, 0)"));
		assertEquals("productDataRequestCompleted()", calls.get(26));
	}

	@Test
	public void unpaidPurchaseIsCanceled() throws Exception {
		startBilling().purchase(FULL_VERSION);
		awaitEngine("purchaseCanceled(" + FULL_VERSION + ")");
		// With the default SIM, the purchase goes through GameInterface with pay code 004.
		assertEquals(Collections.singletonList("doBilling(004)"), logged("GameInterface"));
		assertFalse(Yodo1SDKHelper.isPaid(FULL_VERSION));
	}

	@Test
	public void paidPurchaseReachesTheEngineOnEachCarrier() throws Exception {
		ZBillingManager billing = startBilling();
		String[][] carriers = { { "46000", "GameInterface", "doBilling(004)" }, { "46003", "EgamePay", "pay(TOOL4)" },
				{ "46001", "Unipay", "pay(104)" } };
		answerPaid(true);
		try {
			for (String[] carrier : carriers) {
				// Each operator code selects a different payment SDK and pay code, listed in the
				// carriers table.
				insertSim(carrier[0]);
				// Paid flags are kept in this preferences file, so clearing it lets each carrier's
				// purchase start unpaid.
				RuntimeEnvironment.getApplication().getSharedPreferences("Drateno_4_game_Paid", Context.MODE_PRIVATE)
						.edit().clear().commit();
				ShadowLog.clear();
				billing.purchase(FULL_VERSION);
				awaitEngine("purchased(" + FULL_VERSION + ")");
				assertTrue(logged(carrier[1]).contains(carrier[2]));
				assertTrue(Yodo1SDKHelper.isPaid(FULL_VERSION));
			}
		} finally {
			answerPaid(false);
		}
	}

	@Test
	public void unknownProductsAndMissingPayCodesPayNothing() throws Exception {
		ZBillingManager billing = startBilling();
		billing.purchase("com.zaldelix.timetravel.unknown");
		// An unknown product gives no engine call at all; the sync makes sure nothing is still
		// queued.
		syncGlThread();
		assertTrue(engineCalls().isEmpty());
		billing.purchase("com.zaldelix.timetravel.bundle1");
		// bundle1 is known but has no pay code, so it is canceled without calling the payment SDK.
		awaitEngine("purchaseCanceled(com.zaldelix.timetravel.bundle1)");
		assertTrue(logged("GameInterface").isEmpty());
		assertFalse(Yodo1SDKHelper.isPaid("com.zaldelix.timetravel.unknown"));
	}
}
