/*
 * Single-action callback; MainGuideActionListener implements it to show the permission dialog.
 */
package com.leo.iswipe.activity;

public interface MainActionListener
{
    void onAction();
}
