/*
 * Adds nothing; the cmcc community page comes entirely from the base class.
 */
package com.drateno.sdk.game.community;

public class YgCommunityAdapterCMCC extends YgCommunityAdapterBase {
}
