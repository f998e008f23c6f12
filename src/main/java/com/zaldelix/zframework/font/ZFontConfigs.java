/*
 * Keeps static, process-wide font settings. configs starts empty, and a font gets its set only
 * through redefineConfig, which replaces any earlier set for that font, so a font never redefined
 * maps to null. Each ZFontConfig builds its paints from its own fields through the generate
 * methods.
 */
package com.zaldelix.zframework.font;

import android.graphics.Color;
import android.graphics.Paint;

import java.util.EnumMap;

/**
 * The look of the game's fonts: each FONT has one config per screen size, from which the font
 * generator draws the letters.
 */
public class ZFontConfigs {
	public static int gray = Color.GRAY;

	public enum FONT {
		BIG, SMALL
	}

	/**
	 * EnumMap iterates in FONT order and rejects a null key; get on an unset font returns null.
	 */
	public static final EnumMap<FONT, FontConfigSet> configs = new EnumMap<FONT, FontConfigSet>(FONT.class);

	public static void redefineConfig(FONT font, FontConfigSet set) {
		configs.put(font, set);
	}

	public static class FontConfigSet {
		/**
		 * The three sizes are fixed once the set is built, but the configs they point to stay
		 * mutable.
		 */
		public final ZFontConfig small, medium, large;

		public FontConfigSet(ZFontConfig small, ZFontConfig medium, ZFontConfig large) {
			this.small = small;
			this.medium = medium;
			this.large = large;
		}
	}

	/**
	 * Size and offsets are in pixels. The text paints take size and bold as they stand when they
	 * are generated, so set those first.
	 */
	public static class ZFontConfig {
		public int size;
		public int o_top, o_bottom, o_xTotal;
		public boolean bold;
		public int charoff, lineoff, spacewidth;
		public Paint backgroundPaint, strokePaint, letterPaint;

		public void generateBackgroundPaint() {
			backgroundPaint = new Paint();
			// Transparent, so drawing the background leaves the pixels behind the glyphs
			// unchanged.
			backgroundPaint.setColor(Color.TRANSPARENT);
		}

		public void generateStrokePaint(int colour, int width, float shadowRadius, float shadowDx, float shadowDy) {
			strokePaint = textPaint(colour);
			strokePaint.setStyle(Paint.Style.STROKE);
			strokePaint.setStrokeWidth(width);
			// The shadow takes the stroke's own colour; e.g. colour red, radius 2 and offsets 1, 1
			// give a red glow one pixel down and right.
			strokePaint.setShadowLayer(shadowRadius, shadowDx, shadowDy, colour);
		}

		public void generateLetterPaint(int colour) {
			letterPaint = textPaint(colour);
		}

		private Paint textPaint(int colour) {
			// Both text paints share this setup, so stroke and letters come out at the same size
			// and weight.
			Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
			paint.setColor(colour);
			paint.setTextSize(size);
			paint.setFakeBoldText(bold);
			return paint;
		}
	}
}
