/*
 * Groups several interstitial providers behind one interstitial and forwards every call to the
 * child list that `add` fills. Availability checks report true as soon as any child reports true,
 * and `setup` runs each child's setup in list order. `show` rotates through the children and
 * remembers in `last` where the next rotation begins. `showSpecific` ignores the rotation and
 * tries children by name instead.
 */
package com.zaldelix.zframework.ads.interstitial;

import java.util.ArrayList;

public class CycleSwitchInterstitial extends ZAdInterstitial {
	public CycleSwitchInterstitial() {
		super();
		ads = new ArrayList<ZAdInterstitial>();
	}
		
	public ArrayList<ZAdInterstitial> ads; 
	public int last = 0;

	public void add(ZAdInterstitial a) {
		ads.add(a);
	}

	@Override public boolean isAvailable() {
		int count = ads.size();
		for(int i = 0; i < count; ++i)
			if(ads.get(i).isAvailable())
				return true;
		return false;
	}
	@Override public boolean isAvailable(int kind) {
		int count = ads.size();
		for(int i = 0; i < count; ++i) 		
			if(ads.get(i).isAvailable(kind))
				return true;
		return false;
	}

	@Override public String name() {
		return "CycleSwitcher";
	}
	@Override public boolean removeInterstitial (String interstitialName) {
		for (ZAdInterstitial ad: ads)
			if (ad.name().equalsIgnoreCase(interstitialName)) {
				// Returning right after the removal stops the for-each before it takes another
				// step over the changed list, and it means only the first matching child is
				// removed.
				ads.remove(ad);
				return true;
			}
		return false;
	}
	@Override public void setup() {
		int count = ads.size();
		for(int i = 0; i < count; ++i) {
			ads.get(i).setup();
		}
	}
	
	// tries each ad once, starting from the one after the ad that was shown last
	@Override public boolean show(int kind, boolean show_warmup) {
		int cur = 0;
		int count = ads.size();
		// With no children the loop never runs and the method returns false, so the modulo never
		// divides by zero. Example: three ads and last = 2 try indexes 2, 0, 1; if index 0 shows,
		// last becomes 1.
		for(int l = 0; l < count; ++l) {
			cur = (this.last + l) % count;
			if(ads.get(cur).show(kind,show_warmup)) {
				// Stores the ad after the one that showed, so the next call starts there.
				this.last = (cur + 1) % count;
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean showSpecific(String adName, boolean show_warmup) {
		// Names are comma-separated, trimmed and matched without regard to case, and they are
		// tried in the order given. Every child matching one name is tried before the next name,
		// and each is shown with FULLSCREEN_AD_ANY.
		String[] ladnames = adName.split(",");
		for (String shortadname : ladnames)
			for (ZAdInterstitial ad: ads)
				if (ad.name().equalsIgnoreCase(shortadname.trim()) && ad.show(ZAdInterstitial.FULLSCREEN_AD_ANY, show_warmup))
					return true;
		return false;
	}

	public int size() {
		return ads.size();
	}
}
