package com.leo.iswipe;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/**
 * 异步线程执行器
 */
public final class AsyncExecutor {
	private static Handler mainHandler;

	private static final ThreadFactory lightThreadFactory = new BackgroundThreadFactory();

	private static final ThreadFactory heavyThreadFactory = new HeavyThreadFactory();

	private static ScheduledThreadPoolExecutor lightExecutor = createExecutor(2,
			32, lightThreadFactory);

	private static ScheduledThreadPoolExecutor heavyExecutor = createExecutor(4,
			128, heavyThreadFactory);

	private static Thread mainThread;

	static {
		// Records the thread that first loads this class. isMainThread answers for the UI thread
		// only if that load happens there.
		mainThread = Thread.currentThread();
	}

	private static ScheduledThreadPoolExecutor createExecutor(final int threadSize,
			final int maxPoolSize, ThreadFactory threadFactory) {
		final ScheduledThreadPoolExecutor executor = new ScheduledThreadPoolExecutor(
				threadSize, threadFactory);
		// set max thread size
		executor.setMaximumPoolSize(maxPoolSize);
		// set idle thread keep alive time
		executor.setKeepAliveTime(1, TimeUnit.SECONDS);
		// set full thread pool handler
		executor.setRejectedExecutionHandler(new RejectedTaskHandler());

		return executor;
	}

	/**
	 * Execute task, if thread pool is full, will pending to queue
	 * 
	 * @param task
	 */
	public static void execute(Runnable task) {
		// Every public entry point here wraps the task in a CallbackRunnable. The pooled ones all
		// submit to the heavy pool.
		heavyExecutor.execute(new CallbackRunnable(task));
	}

	/**
	 * Execute task with delayed time, in the delayed time, task will always be
	 * under pending state.
	 * 
	 * @param task
	 * @param delayMillis
	 */
	public static void executeDelayed(Runnable task, long delayMillis) {
		// The delay is in milliseconds; zero or a negative delay runs the task as soon as a pool
		// thread is free.
		heavyExecutor.schedule(new CallbackRunnable(task), delayMillis,
				TimeUnit.MILLISECONDS);
	}

	/**
	 * Execute task with delayed time, in the delayed time, task will always be
	 * under pending state.
	 * 
	 * @param task
	 * @param delayMillis
	 */
	public static void executeDelayedWithCallback(Runnable task, long delayMillis,
			ActionCallback callback) {
		heavyExecutor.schedule(new CallbackRunnable(task, callback), delayMillis,
				TimeUnit.MILLISECONDS);
	}

	public static boolean isMainThread() {
		// Compares against the recorded thread, not against Looper.getMainLooper().
		return Thread.currentThread() == mainThread;
	}

	private static Handler getMainHandler() {
		// Created on first use and bound to the main looper, so posted work runs on the UI thread
		// whichever thread posts it.
		if (mainHandler == null) {
			mainHandler = new Handler(Looper.getMainLooper());
		}

		return mainHandler;
	}

	/**
	 * @param r
	 * @see #runOnMainThreadDelayed(Runnable, long)
	 */
	public static void runOnMainThread(Runnable r) {
		getMainHandler().post(new CallbackRunnable(r));
	}

	/**
	 * Posts a Runnable r to be executed on the main thread, to be executed after
	 * at least the specified amount of time elapses. Generates message with
	 * CallbackRunnable as its param.
	 * 
	 * @see #runOnMainThread(Runnable)
	 */
	public static void runOnMainThreadDelayed(Runnable r, long delayMillis) {
		getMainHandler().postDelayed(new CallbackRunnable(r), delayMillis);
	}

}
