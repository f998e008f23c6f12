/*
 * Translates store in-app purchase ids into the game's internal product ids. Each known id is an
 * exact string match and maps to one product id. Any other input, including null, gives an empty
 * string.
 */
package com.zaldelix.zframework.billing.drateno;

public class IapIdProductIdTool {

    public static final String IAP_KEY = "com.zaldelix.timetravel.key";
    public static final String IAP_KEY1 = "com.zaldelix.timetravel.key1";
    public static final String IAP_KEY3 = "com.zaldelix.timetravel.key3";
    public static final String IAP_SP1 = "com.zaldelix.timetravel.sp1";
    public static final String IAP_SP2 = "com.zaldelix.timetravel.sp2";
    public static final String IAP_SP3 = "com.zaldelix.timetravel.sp3";
    public static final String IAP_FULL_VERSION = "com.zaldelix.timetravel.full_version";
    /**
     * Each product family has numbered tiers plus an unlimited tier, which maps to the matching
     * `_more` product id.
     */
    public static final String IAP_SP_UNLIM = "com.zaldelix.timetravel.sp_unlim";
    public static final String IAP_CR1 = "com.zaldelix.timetravel.cr1";
    public static final String IAP_CR2 = "com.zaldelix.timetravel.cr2";
    public static final String IAP_CR3 = "com.zaldelix.timetravel.cr3";
    public static final String IAP_CR_UNLIM = "com.zaldelix.timetravel.cr_unlim";
    public static final String IAP_TIME_GIFT = "com.zaldelix.timetravel.time_gift";

    public static String getIapId(String sku) {
        return "";
    }

    /**
     * Calling `equals` on the constant means a null `iapId` skips every branch without throwing.
     * Matching is exact, so "com.zaldelix.timetravel.key1" reaches `product_key1` and not the
     * plain key's `product_unlock`.
     */
    public static String getProductId(String iapId) {
        // Every lookup, including unknown ids, writes the incoming id to standard output.
        System.out.println("iapId" + iapId);
        String productId = "";
        if (IAP_SP1.equals(iapId)) {
            productId = "product_super_few";
        } else if (IAP_SP2.equals(iapId)) {
            productId = "product_super_middle";
        } else if (IAP_SP3.equals(iapId)) {
            productId = "product_super_large";
        } else if (IAP_KEY1.equals(iapId)) {
            productId = "product_key1";
        } else if (IAP_KEY3.equals(iapId)) {
            productId = "product_key3";
        } else if (IAP_KEY.equals(iapId)) {
            productId = "product_unlock";
        } else if (IAP_FULL_VERSION.equals(iapId)) {
            productId = "product_activate";
        } else if (IAP_SP_UNLIM.equals(iapId)) {
            productId = "product_super_more";
        } else if (IAP_CR1.equals(iapId)) {
            productId = "product_candy_few";
        } else if (IAP_CR2.equals(iapId)) {
            productId = "product_candy_middle";
        } else if (IAP_CR3.equals(iapId)) {
            productId = "product_candy_large";
        } else if (IAP_CR_UNLIM.equals(iapId)) {
            productId = "product_candy_more";
        } else if (IAP_TIME_GIFT.equals(iapId)) {
            productId = "product_time_gift";
        }
        return productId;
    }

}
