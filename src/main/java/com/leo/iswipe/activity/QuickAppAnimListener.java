/*
 * Listener with no overrides, so each callback keeps AnimatorAdapter's behaviour.
 */
package com.leo.iswipe.activity;

import com.leo.iswipe.animator.AnimatorAdapter;

/**
 * The quick-app loop repeats until finish() cancels it; its end needs no action.
 */
final class QuickAppAnimListener extends AnimatorAdapter {
    final GuideSettingActivity activity;

    QuickAppAnimListener(GuideSettingActivity activity) {
        this.activity = activity;
    }
}
