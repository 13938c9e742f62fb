/*
 * Runnable that calls refresh on its JsonFieldReader owner when it runs.
 */
package com.leo.iswipe.manager;

final class RefreshRunnable implements Runnable {
    final JsonFieldReader owner;

    RefreshRunnable(JsonFieldReader reader) {
        owner = reader;
    }

    @Override
    public final void run() {
        owner.refresh();
    }
}
