package com.leo.game.gamecenter.ui.gamewall.module;

import com.leo.game.common.utils.NoProGuard;

/**
 * A game of the game wall, as the recommend result holds it.
 */
public class AppInfo implements NoProGuard {
}
