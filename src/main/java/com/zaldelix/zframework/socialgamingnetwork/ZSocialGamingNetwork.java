package com.zaldelix.zframework.socialgamingnetwork;

/**
 * Game network service. This build has none, so ZView never registers one.
 */
public class ZSocialGamingNetwork {
}
