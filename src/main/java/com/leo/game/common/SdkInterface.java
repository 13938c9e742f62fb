package com.leo.game.common;

/**
 * Marks the public entry points of the game centre SDK.
 */
public interface SdkInterface {
}
