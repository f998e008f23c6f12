package com.zaldelix.zframework.font;

/**
 * Font service for native code, which builds the game's fonts from ZFontConfigs.
 */
public class ZFontGeneratorFactory {
}
