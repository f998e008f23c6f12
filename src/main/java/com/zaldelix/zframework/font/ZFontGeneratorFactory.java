package com.zaldelix.zframework.font;

/**
 * Font service that ZView registers for native code. No Java code calls it, so it holds nothing.
 */
public class ZFontGeneratorFactory {
}
