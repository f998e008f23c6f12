/*
 * Sets up the game view. The constructor registers in-app products with the inherited
 * billingManager and redefines the BIG and SMALL font configurations. It then creates a
 * CTRTTRenderer, hands it the inherited jniManager, installs it with setRenderer and stores it in
 * jniManager. The billing branch compares two literals, so only the yuan-priced set is registered,
 * including the channel-dependent key price. The thirteen dollar-priced ProductWrapper entries
 * follow it. ProductWrapper derives each of those keys and descriptions from a suffix and a
 * prefix.
 */
package com.zaldelix.ctrtt;

import android.graphics.Color;
import android.support.v4.app.FragmentActivity;
import android.widget.RelativeLayout;

import com.zaldelix.zframework.ZView;
import com.zaldelix.zframework.billing.ZBillingManager;
import com.zaldelix.zframework.billing.drateno.Yodo1SDKHelper;
import com.zaldelix.zframework.font.ZFontConfigs;

public class CTRTTView extends ZView {
	
	/**
	 * billingManager and jniManager are not declared in this class, so they are inherited and must
	 * already be usable once super returns, because the body below uses both immediately.
	 */
	public CTRTTView(FragmentActivity activity, RelativeLayout layout) {
		super(activity, layout);

		// Each entry is a suffix, a display price and an amount. Its billing key becomes
		// com.zaldelix.timetravel.<suffix>, and it is registered after the products added in the
		// branch below.
		ProductWrapper[] products = {
			new ProductWrapper("bundle1",              "$ 1.99", 10),
			new ProductWrapper("bundle2",              "$ 2.99", 20),
			new ProductWrapper("bundle3",              "$ 29.99", 0),
			new ProductWrapper("unlockdisco",          "$ 0.99", 0),
			new ProductWrapper("unlockegypt",          "$ 0.99", 0),
			new ProductWrapper("unlockfuture",         "$ 0.99", 0),
			new ProductWrapper("unlockgreece",         "$ 0.99", 0),
			new ProductWrapper("unlockpirateship",     "$ 0.99", 0),
			new ProductWrapper("unlockrenaissance",    "$ 0.99", 0),
			new ProductWrapper("unlockstoneage",       "$ 0.99", 0),
			new ProductWrapper("unlockwildwest",       "$ 0.99", 0),
			new ProductWrapper("unlockchina",          "$ 0.99", 0),
			new ProductWrapper("xmashat",              "$ 0.99", 0)
		};

		// basicPrefix feeds the description ids of the first branch and of every ProductWrapper
		// entry, but not any billing key.
		String basicPrefix = "com.zaldelix.timetravel";
		// Both sides are string literals, so this test is always false and basicPrefix stays
		// com.zaldelix.timetravel.
		if ("paid".equals("free")) {
			basicPrefix += "free";
		}  
		// This is the same literal comparison as above, so only the else branch runs. Its keys and
		// description ids are identical full strings that ignore basicPrefix.
		if ("paid".equals("free")) {
			billingManager.addProduct("com.zaldelix.timetravel.key",          new ZBillingManager.HardcodeProductDescription(basicPrefix + ".key",         "$ 3.99", 0));
			billingManager.addProduct("com.zaldelix.timetravel.sp1",          new ZBillingManager.HardcodeProductDescription(basicPrefix + ".sp1m",       "$ 1.99", 20));
			billingManager.addProduct("com.zaldelix.timetravel.sp2",          new ZBillingManager.HardcodeProductDescription(basicPrefix + ".sp2m",       "$ 3.99", 50));
			billingManager.addProduct("com.zaldelix.timetravel.sp3",          new ZBillingManager.HardcodeProductDescription(basicPrefix + ".sp4",        "$ 9.99", 150));
			billingManager.addProduct("com.zaldelix.timetravel.sp4",          new ZBillingManager.HardcodeProductDescription(basicPrefix + ".sp3",        "$ 19.99", 1000));
			billingManager.addProduct("com.zaldelix.timetravel.sp_unlim",     new ZBillingManager.HardcodeProductDescription(basicPrefix + ".sp5",        "$ 24.99", 0));
			billingManager.addProduct("com.zaldelix.timetravel.full_version", new ZBillingManager.HardcodeProductDescription(basicPrefix + ".full_version", "$ 0.99", 0));           	
		} else {
			// drateno
			billingManager.addProduct("com.zaldelix.timetravel.key1",  new ZBillingManager.HardcodeProductDescription("com.zaldelix.timetravel.key1",  "2元", 1));
			billingManager.addProduct("com.zaldelix.timetravel.key3",  new ZBillingManager.HardcodeProductDescription("com.zaldelix.timetravel.key3",  "4元", 3));
			
			// Only the key product's price depends on the channel: qcmmm gets 4元 and every other
			// channel gets 6元, with amount 10 either way. equals is called on getChannelName()'s
			// result, so a null return would throw NullPointerException here.
			if (Yodo1SDKHelper.getChannelName().equals("qcmmm")) {
				billingManager.addProduct("com.zaldelix.timetravel.key",  new ZBillingManager.HardcodeProductDescription("com.zaldelix.timetravel.key",  "4元", 10));	
			}
			else
			{
				billingManager.addProduct("com.zaldelix.timetravel.key",  new ZBillingManager.HardcodeProductDescription("com.zaldelix.timetravel.key",  "6元", 10));	
			}
			
			// The sp1 to sp3 and cr1 to cr3 products share the 2元, 6元 and 10元 price ladder with
			// rising amounts: 3, 16 and 30 for sp, and 2, 8 and 15 for cr.
			billingManager.addProduct("com.zaldelix.timetravel.sp1",  new ZBillingManager.HardcodeProductDescription("com.zaldelix.timetravel.sp1",  "2元", 3));
			billingManager.addProduct("com.zaldelix.timetravel.sp2",  new ZBillingManager.HardcodeProductDescription("com.zaldelix.timetravel.sp2",  "6元", 16));
			billingManager.addProduct("com.zaldelix.timetravel.sp3",  new ZBillingManager.HardcodeProductDescription("com.zaldelix.timetravel.sp3",  "10元", 30));
			billingManager.addProduct("com.zaldelix.timetravel.full_version",  new ZBillingManager.HardcodeProductDescription("com.zaldelix.timetravel.full_version",  "6元", 1));
			// sp_unlim, cr_unlim and time_gift pass -1 as amount instead of a count, while
			// full_version passes 1.
			billingManager.addProduct("com.zaldelix.timetravel.sp_unlim",  new ZBillingManager.HardcodeProductDescription("com.zaldelix.timetravel.sp_unlim",  "28元", -1));
			
			billingManager.addProduct("com.zaldelix.timetravel.cr1",  new ZBillingManager.HardcodeProductDescription("com.zaldelix.timetravel.cr1",  "2元", 2));
			billingManager.addProduct("com.zaldelix.timetravel.cr2",  new ZBillingManager.HardcodeProductDescription("com.zaldelix.timetravel.cr2",  "6元", 8));
			billingManager.addProduct("com.zaldelix.timetravel.cr3",  new ZBillingManager.HardcodeProductDescription("com.zaldelix.timetravel.cr3",  "10元", 15));
			billingManager.addProduct("com.zaldelix.timetravel.cr_unlim",  new ZBillingManager.HardcodeProductDescription("com.zaldelix.timetravel.cr_unlim",  "28元", -1));
			
			billingManager.addProduct("com.zaldelix.timetravel.time_gift",  new ZBillingManager.HardcodeProductDescription("com.zaldelix.timetravel.time_gift",  "6元", -1));
		}
		  	
		for (ProductWrapper pw : products) {
			billingManager.addProduct(pw.id, pw.toProductDescription(basicPrefix));
		}
		
		// This runs inside the constructor, so an override in a subclass would execute before that
		// subclass's own field initialisers have run.
		updateFontConfigs();

		// The renderer receives jniManager before it is installed, and is then put into that same
		// jniManager, so each side holds a reference to the other.
		renderer = new CTRTTRenderer();
		renderer.jniManager = jniManager;
		setRenderer(renderer);
		
		// put renderer to JNI manager with name "renderer"
		jniManager.put("renderer", renderer);
	}
	
	/**
	 * Builds three configs for each of two fonts and registers each trio as a FontConfigSet under
	 * FONT.BIG and FONT.SMALL. Each config starts with generateBackgroundPaint, then gets its
	 * metrics, then its paints.
	 */
	protected void updateFontConfigs() {
		ZFontConfigs.ZFontConfig z3_0p = new ZFontConfigs.ZFontConfig();
		z3_0p.generateBackgroundPaint();
		z3_0p.size = 37;
		z3_0p.o_top = 25;
		z3_0p.o_bottom = 10;
		z3_0p.o_xTotal = 7;
		z3_0p.bold = true;
		z3_0p.charoff = -2;
		z3_0p.lineoff = -12;
		z3_0p.spacewidth = 8;
		// Only the BIG configs get a stroke paint (gray, second argument 6). The SMALL configs
		// below call generateLetterPaint alone.
		z3_0p.generateStrokePaint(ZFontConfigs.gray, 6, 0.05f, 0f, 1f);
		z3_0p.generateLetterPaint(Color.WHITE);
		ZFontConfigs.ZFontConfig z4_0p = new ZFontConfigs.ZFontConfig();
		z4_0p.generateBackgroundPaint();
		z4_0p.size = 37;
		z4_0p.o_top = 25;
		z4_0p.o_bottom = 12;
		z4_0p.o_xTotal = 7;
		z4_0p.bold = true;
		z4_0p.charoff = -2;
		z4_0p.lineoff = -12;
		z4_0p.spacewidth = 8;
		z4_0p.generateStrokePaint(ZFontConfigs.gray, 6, 0.05f, 0f, 1f);
		z4_0p.generateLetterPaint(Color.WHITE);
		ZFontConfigs.ZFontConfig z5_0p = new ZFontConfigs.ZFontConfig();
		z5_0p.generateBackgroundPaint();
		// The third BIG config differs from the first two in size 40, o_top 24 and o_bottom 15.
		// The first two differ only in o_bottom, 10 against 12.
		z5_0p.size = 40;
		z5_0p.o_top = 24;
		z5_0p.o_bottom = 15;
		z5_0p.o_xTotal = 7;
		z5_0p.bold = true;
		z5_0p.charoff = -2;
		z5_0p.lineoff = -12;
		z5_0p.spacewidth = 8;
		z5_0p.generateStrokePaint(ZFontConfigs.gray, 6, 0.05f, 0f, 1f);
		z5_0p.generateLetterPaint(Color.WHITE);
		// FontConfigSet takes its three configs in z3, z4, z5 order.
		ZFontConfigs.redefineConfig(ZFontConfigs.FONT.BIG, new ZFontConfigs.FontConfigSet(z3_0p, z4_0p, z5_0p));
		
		
		
		
		ZFontConfigs.ZFontConfig z3_3p = new ZFontConfigs.ZFontConfig();
		z3_3p.generateBackgroundPaint();
		z3_3p.size = 30;
		z3_3p.o_top = 35;
		z3_3p.o_bottom = 14;
		z3_3p.o_xTotal = 2;
		z3_3p.bold = true;
		z3_3p.charoff = -2;
		z3_3p.lineoff = -12;
		z3_3p.spacewidth = 10;
		z3_3p.generateLetterPaint(Color.WHITE);
		ZFontConfigs.ZFontConfig z4_3p = new ZFontConfigs.ZFontConfig();
		z4_3p.generateBackgroundPaint();
		z4_3p.size = 30;
		z4_3p.o_top = 35;
		// The middle SMALL config has o_bottom 4, where the other two have 14; everything else
		// matches.
		z4_3p.o_bottom = 4;
		z4_3p.o_xTotal = 2;
		z4_3p.bold = true;
		z4_3p.charoff = -2;
		z4_3p.lineoff = -12;
		z4_3p.spacewidth = 10;
		z4_3p.generateLetterPaint(Color.WHITE);
		ZFontConfigs.ZFontConfig z5_3p = new ZFontConfigs.ZFontConfig();
		z5_3p.generateBackgroundPaint();
		z5_3p.size = 30;
		z5_3p.o_top = 35;
		z5_3p.o_bottom = 14;
		z5_3p.o_xTotal = 2;
		z5_3p.bold = true;
		z5_3p.charoff = -2;
		z5_3p.lineoff = -12;
		z5_3p.spacewidth = 10;
		z5_3p.generateLetterPaint(Color.WHITE);
		ZFontConfigs.redefineConfig(ZFontConfigs.FONT.SMALL, new ZFontConfigs.FontConfigSet(z3_3p, z4_3p, z5_3p));
	}

	/**
	 * An immutable record of one dollar-priced product. The constructor fixes the billing key, and
	 * toProductDescription builds the description on demand from a prefix the caller chooses.
	 */
	private static class ProductWrapper {
		
		public final String id;
		/**
		 * Holds the unprefixed suffix. The constructor parameter named id lands here, not in the
		 * id field.
		 */
		public final String postfix;
		public final String price;
		public final int amount;
		
		public ProductWrapper(String id, String price, int amount) {
			this.postfix = id;
			this.price = price;
			this.amount = amount;
			// The key always uses the fixed base, while the description id uses the prefix given
			// to toProductDescription. With prefix com.zaldelix.timetravel and suffix unlockchina,
			// both become com.zaldelix.timetravel.unlockchina. With com.zaldelix.timetravelfree,
			// the description id becomes com.zaldelix.timetravelfree.unlockchina and the key is
			// unchanged.
			this.id = "com.zaldelix.timetravel." + id;
		}
		
		/**
		 * Joins prefix and postfix with a dot and passes price and amount through unchanged. For
		 * example, bundle2 with prefix com.zaldelix.timetravel gives id
		 * com.zaldelix.timetravel.bundle2, price "$ 2.99" and amount 20.
		 */
		public ZBillingManager.HardcodeProductDescription toProductDescription(String prefixGlobal) {
			return new ZBillingManager.HardcodeProductDescription(prefixGlobal + "." + postfix, price, amount);
		}
	}
}
