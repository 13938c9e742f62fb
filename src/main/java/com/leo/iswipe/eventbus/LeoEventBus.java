/*
 * Keeps a flat list of subscriptions found by reflection at register time. post matches each one
 * by parameter type and runs it directly, on the main thread or through AsyncExecutor, depending
 * on its mode. Delivery follows registration order, and a subscriber's exception is logged, not
 * thrown back to the caller.
 */
package com.leo.iswipe.eventbus;

import android.os.Looper;

import com.leo.iswipe.AsyncExecutor;
import com.leo.iswipe.eventbus.event.NoSubscriberEvent;
import com.leo.iswipe.util.Logger;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * Delivers posted events to registered subscribers. A subscriber's public one-argument methods
 * onEvent, onEventMainThread, onEventBackgroundThread and onEventAsync receive the events of
 * their argument type on the thread that the matching {@link ThreadMode} names. An event that
 * reaches nobody is posted again as a {@link NoSubscriberEvent}.
 */
public class LeoEventBus {
	private static final String TAG = "LeoEventBus";
	/**
	 * volatile makes the double-checked creation in getDefaultBus publish a fully built bus.
	 */
	private static volatile LeoEventBus defaultBus;

	/**
	 * Every access holds this list's lock; post copies the matching entries, so delivery happens
	 * outside the lock.
	 */
	private final List<Subscription> subscriptions = new ArrayList<>();

	private static final class Subscription {
		final Object subscriber;
		final Method method;
		final ThreadMode mode;

		Subscription(Object subscriber, Method method, ThreadMode mode) {
			this.subscriber = subscriber;
			this.method = method;
			this.mode = mode;
		}
	}

	public static LeoEventBus getDefaultBus() {
		if (defaultBus == null) {
			synchronized (LeoEventBus.class) {
				if (defaultBus == null) {
					defaultBus = new LeoEventBus();
				}
			}
		}
		return defaultBus;
	}

	public void register(Object subscriber) {
		List<Subscription> found = new ArrayList<>();
		// getMethods returns only public methods, including inherited ones, so a private or
		// protected onEvent is never found.
		for (Method method : subscriber.getClass().getMethods()) {
			ThreadMode mode = modeOf(method.getName());
			if (mode != null && method.getParameterTypes().length == 1
					&& !Modifier.isStatic(method.getModifiers())) {
				found.add(new Subscription(subscriber, method, mode));
			}
		}
		synchronized (subscriptions) {
			// Removing the old entries first means registering twice does not deliver each event
			// twice.
			unregister(subscriber);
			subscriptions.addAll(found);
		}
	}

	public void unregister(Object subscriber) {
		synchronized (subscriptions) {
			for (int i = subscriptions.size() - 1; i >= 0; i--) {
				// Subscribers are matched by identity, not equals, so two equal objects stay
				// separate.
				if (subscriptions.get(i).subscriber == subscriber) {
					subscriptions.remove(i);
				}
			}
		}
	}

	public void post(Object event) {
		List<Subscription> targets = new ArrayList<>();
		synchronized (subscriptions) {
			for (Subscription s : subscriptions) {
				// isInstance also matches supertypes; for example, a method taking Object receives
				// every event.
				if (s.method.getParameterTypes()[0].isInstance(event)) {
					targets.add(s);
				}
			}
		}
		if (targets.isEmpty()) {
			// This check stops the repost from recursing when a NoSubscriberEvent itself has no
			// subscriber.
			if (!(event instanceof NoSubscriberEvent)) {
				post(new NoSubscriberEvent(this, event));
			}
			return;
		}
		// The thread check is made once here; the modes below use it to decide whether to run now
		// or hand off.
		boolean mainThread = Looper.myLooper() == Looper.getMainLooper();
		for (Subscription s : targets) {
			Runnable delivery = () -> invoke(s, event);
			switch (s.mode) {
				case MainThread:
					if (mainThread) {
						delivery.run();
					} else {
						AsyncExecutor.runOnMainThread(delivery);
					}
					break;
				case BackgroundThread:
					// BackgroundThread moves off the main thread only when posting from it;
					// otherwise it runs on the posting thread.
					if (mainThread) {
						AsyncExecutor.execute(delivery);
					} else {
						delivery.run();
					}
					break;
				case Async:
					// Async always goes to AsyncExecutor, even when the post is already off the
					// main thread.
					AsyncExecutor.execute(delivery);
					break;
				// This branch is PostThread: the method runs on the posting thread before post
				// returns.
				default:
					delivery.run();
			}
		}
	}

	private static ThreadMode modeOf(String name) {
		switch (name) {
			case "onEvent":
				return ThreadMode.PostThread;
			case "onEventMainThread":
				return ThreadMode.MainThread;
			case "onEventBackgroundThread":
				return ThreadMode.BackgroundThread;
			case "onEventAsync":
				return ThreadMode.Async;
			default:
				return null;
		}
	}

	private static void invoke(Subscription s, Object event) {
		try {
			s.method.invoke(s.subscriber, event);
		} catch (InvocationTargetException e) {
			// The subscriber's own exception is logged through getCause, and delivery goes on to
			// the next subscriber.
			Logger.logError(TAG, "subscriber failed: " + s.method, e.getCause());
		} catch (IllegalAccessException e) {
			Logger.logError(TAG, "subscriber not reachable: " + s.method, e);
		}
	}
}
