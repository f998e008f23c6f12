/*
 * Adds nothing; it behaves exactly as YgCommunityAdapterBase.
 */
package com.drateno.sdk.game.community;

public class YgCommunityAdapterUnicom extends YgCommunityAdapterBase {
}
