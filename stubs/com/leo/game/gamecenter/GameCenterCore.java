/*
 * STAND-IN for the game centre's core, which sits over the game service's server (the game wall, its
 * configuration and gold shop). That service can't be had here, so this core only keeps the local state
 * that GameCenterAgent asks of it: there is no game service, so the game centre is never available.
 */
package com.leo.game.gamecenter;

public final class GameCenterCore {
    private static GameCenterCore sInstance;

    private boolean debugMode;

    private GameCenterCore() {
    }

    public static synchronized GameCenterCore getInstance() {
        if (sInstance == null) {
            sInstance = new GameCenterCore();
        }
        return sInstance;
    }

    /** No game service answers here. */
    public boolean isAvailable() {
        return false;
    }

    public void enableDebugMode() {
        debugMode = true;
    }
}
