/*
 * Pass-through activity: on creation it starts the game center, records a shortcut-icon click
 * through GameCenterAgent, and finishes immediately.
 */
package com.leo.iswipe.activity;

import android.os.Bundle;

import com.leo.game.gamecenter.GameCenterAgent;
import com.leo.iswipe.sdk.BaseActivity;

public class JoyPlusProxyActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GameCenterAgent.startGameCenter(this);
        GameCenterAgent.clickShortcutIcon();
        finish();
    }

}
