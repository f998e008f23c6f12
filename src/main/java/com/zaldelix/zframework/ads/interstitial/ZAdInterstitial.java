/*
 * Base interstitial whose defaults are permissive: it reports itself available, `show` and
 * `showSpecific` report success without doing anything, and `name` is empty. Subclasses override
 * these methods and report presentation, dismissal and video length to native code through the
 * native methods.
 */
package com.zaldelix.zframework.ads.interstitial;

import android.app.Activity;

public class ZAdInterstitial {
	public static final int FULLSCREEN_AD_INTERSTITIAL 	= 0x0001;
	public static final int FULLSCREEN_AD_VIDEO 		= 0x0002;
	/**
	 * ANY is the bitwise OR of INTERSTITIAL (1) and VIDEO (2), so kind values can be treated as
	 * bit flags.
	 */
	public static final int FULLSCREEN_AD_ANY			= 0x0003;
	
	protected Activity activity;
	/**
	 * This value is passed to the native resume call by `doResumeAfterShow`.
	 */
	public int kind;	

	protected native void nativeOnPresent(int kind);
	protected native void nativeOnDismiss(int kind);
	protected native void nativeVideoShown(float length);

	
	public ZAdInterstitial() {
		super();
	}

	public void setup() {
		return;
	}

	public boolean isAvailable() {
		return true;
	}

	public boolean isAvailable(int kind) {
		return true;
	}
	public boolean show(int kind, boolean show_warmup) {
		return true;
	}

	public String name() {
		return "";
	}
	
	public boolean removeInterstitial(String n) {
		return false;
	}
	
	public boolean showSpecific(String adName, boolean show_warmup) {
		return true;
	}
	
	native void nativeResumeGameAfterShow(int type);
	// tells the native side to resume the game for this ad kind
	public void doResumeAfterShow() {
		nativeResumeGameAfterShow(kind);
	}
}
