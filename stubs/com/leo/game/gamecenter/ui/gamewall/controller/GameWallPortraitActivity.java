/*
 * STAND-IN for the game wall screen, a client of the game service's server, which can't be had here.
 * It opens as a plain screen that says the game centre is not available.
 */
package com.leo.game.gamecenter.ui.gamewall.controller;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class GameWallPortraitActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        text.setText("Game centre is not available");
        setContentView(text);
    }
}
