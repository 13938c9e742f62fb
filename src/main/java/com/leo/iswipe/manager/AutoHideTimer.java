/*
 * Five-second countdown whose ticks, one per second, do nothing; when it ends it removes the
 * owner's message popup, then calls showWhiteFloatGrass.
 */
package com.leo.iswipe.manager;

import android.os.CountDownTimer;

final class AutoHideTimer extends CountDownTimer {

    final FloatWindowHelper owner;

    AutoHideTimer(final FloatWindowHelper helper) {
        super(5000L,1000L);
        this.owner = helper;
    }

    @Override
    public final void onFinish() {
        owner.removeMessagePop();
        owner.showWhiteFloatGrass();
    }

    @Override
    public final void onTick(final long millisUntilFinished) {
    }
}
