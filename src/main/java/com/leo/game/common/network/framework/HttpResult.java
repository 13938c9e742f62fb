package com.leo.game.common.network.framework;

/**
 * Base of the game server's JSON results.
 */
public class HttpResult {
}
