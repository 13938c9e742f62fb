/*
 * Checks how the event bus delivers by method name. onEvent runs on the posting thread and
 * onEventMainThread is queued to the main looper. An event that no registered subscriber handles
 * comes back wrapped in a NoSubscriberEvent. The default bus is shared, so each test unregisters
 * its subscriber.
 */
package com.leo.iswipe.eventbus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.leo.iswipe.eventbus.event.MainCloseEvent;
import com.leo.iswipe.eventbus.event.NoSubscriberEvent;
import com.leo.iswipe.eventbus.event.UpdateMessagelistEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LeoEventBusTest {

    /**
     * Handlers are plain public methods matched by name and parameter type. The fields record
     * which thread each handler ran on and the last lost event.
     */
    public static class Subscriber {
        Thread postThread;
        Thread mainThread;
        NoSubscriberEvent lost;

        public void onEvent(MainCloseEvent event) {
            postThread = Thread.currentThread();
        }

        public void onEventMainThread(MainCloseEvent event) {
            mainThread = Thread.currentThread();
        }

        public void onEvent(NoSubscriberEvent event) {
            lost = event;
        }
    }

    @Test
    public void deliversOnPostingThreadAndOnMainThread() throws Exception {
        LeoEventBus bus = LeoEventBus.getDefaultBus();
        Subscriber subscriber = new Subscriber();
        bus.register(subscriber);
        try {
            Thread poster = new Thread(() -> bus.post(new MainCloseEvent("close")));
            poster.start();
            poster.join();
            assertSame(poster, subscriber.postThread);
            // The main-thread handler has not run yet, because a post from another thread is
            // queued to the paused main looper.
            assertNull(subscriber.mainThread);

            // Draining the looper runs the queued main-thread delivery on the looper's own thread.
            shadowOf(Looper.getMainLooper()).idle();
            assertSame(Looper.getMainLooper().getThread(), subscriber.mainThread);
            // MainCloseEvent had handlers, so it must not also come back as lost.
            assertNull(subscriber.lost);
        } finally {
            bus.unregister(subscriber);
        }
    }

    @Test
    public void eventWithoutSubscriberComesBackAsNoSubscriberEvent() {
        LeoEventBus bus = LeoEventBus.getDefaultBus();
        Subscriber subscriber = new Subscriber();
        bus.register(subscriber);
        UpdateMessagelistEvent event = new UpdateMessagelistEvent("refresh");
        bus.post(event);
        // The wrapper carries the event that found no handler and the bus it was posted on.
        assertSame(event, subscriber.lost.mOriginalEvent);
        assertSame(bus, subscriber.lost.mEventBus);

        bus.unregister(subscriber);
        // After unregistering, the subscriber receives nothing, so postThread stays null and lost
        // still holds the earlier event.
        bus.post(new MainCloseEvent("close"));
        assertNull(subscriber.postThread);
        assertEquals(event, subscriber.lost.mOriginalEvent);
    }
}
