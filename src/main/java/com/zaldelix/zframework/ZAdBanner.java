package com.zaldelix.zframework;

/**
 * Banner ad service. This build shows no banner (ZBuildConfig.ads is false), so ZView never
 * creates one.
 */
public class ZAdBanner {
}
