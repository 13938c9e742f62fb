package com.leo.game.common.utils;

/**
 * Marks classes whose members are read by name (JSON beans) and must keep them.
 */
public interface NoProGuard {
}
