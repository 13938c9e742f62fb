/*
 * Two-action callback that MainCallbackListener implements for MainActivity.
 */
package com.leo.iswipe.activity;

public interface MainActionCallback
{
    void onPrimaryAction();

    void onSecondaryAction();
}
