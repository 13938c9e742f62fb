/*
 * STAND-IN for the landscape game wall screen (see GameWallPortraitActivity): the same plain screen,
 * held in landscape.
 */
package com.leo.game.gamecenter.ui.gamewall.controller;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

public class GameWallLandscapeActivity extends GameWallPortraitActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
    }
}
