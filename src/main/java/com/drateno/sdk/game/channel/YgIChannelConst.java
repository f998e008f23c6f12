package com.drateno.sdk.game.channel;

/**
 * Marks a channel adapter. It defines no constants of its own yet.
 */
public interface YgIChannelConst {
}
