package com.leo.iswipe.service;

import android.app.ActivityManager;
import android.app.Service;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.leo.iswipe.AsyncExecutor;
import com.leo.iswipe.manager.AppLaunchListener;
import com.leo.iswipe.manager.FloatWindowHelper;
import com.leo.iswipe.manager.ForegroundAppTracker;
import com.leo.iswipe.manager.QuickGestureManager;
import com.leo.iswipe.manager.QuickSwitchManager;
import com.leo.iswipe.util.PermissionUtils;

import java.util.List;

/**
 * The app's long-running service: it polls the foreground app and hands each change to its
 * ForegroundAppTracker, puts the edge areas and the white dot on the screen, and passes the screen,
 * home key and battery broadcasts on to the float windows and the switches.
 */
public class ISwipeService extends Service {
    private static final long POLL_INTERVAL = 1000L;
    private static final long EVENT_SPAN = 10000L;

    private static ISwipeService sInstance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private ForegroundAppTracker tracker;
    private String topActivity;
    private boolean paused = true;

    private final Runnable poll = new Runnable() {
        @Override
        public void run() {
            checkTopTask();
            if (!paused) {
                handler.postDelayed(this, POLL_INTERVAL);
            }
        }
    };

    private final BroadcastReceiver systemReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (Intent.ACTION_SCREEN_OFF.equals(action) || Intent.ACTION_SCREEN_ON.equals(action)) {
                FloatWindowHelper.getInstance(context).onScreenChanged(Intent.ACTION_SCREEN_OFF.equals(action));
            } else if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(action)) {
                if ("homekey".equals(intent.getStringExtra("reason"))) {
                    FloatWindowHelper.getInstance(context).onHomePressed();
                }
            } else if (Intent.ACTION_BATTERY_CHANGED.equals(action)) {
                QuickSwitchManager.getInstance(context).onBatteryChanged();
            }
        }
    };

    /** The running service, or null while it is not running. */
    public static ISwipeService getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        tracker = new ForegroundAppTracker(this);
        FloatWindowHelper.getInstance(this).reLayoutOverlay();
        // The panel's apps and contacts are loaded once, off the main thread.
        AsyncExecutor.execute(new Runnable() {
            @Override
            public void run() {
                QuickGestureManager.getInstance(ISwipeService.this).ensureStarted();
            }
        });
        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        filter.addAction(Intent.ACTION_BATTERY_CHANGED);
        registerReceiver(systemReceiver, filter);
        resume();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        pause();
        unregisterReceiver(systemReceiver);
        sInstance = null;
        super.onDestroy();
    }

    /** The foreground app's package; empty while it is not known. */
    public String getForegroundPackage() {
        String pkg = tracker.getCurrentPackage();
        return pkg != null ? pkg : "";
    }

    public void setAppLaunchListener(AppLaunchListener listener) {
        tracker.setListener(listener);
    }

    /** Stops polling the top task (the screen is off). */
    public void pause() {
        paused = true;
        handler.removeCallbacks(poll);
    }

    public void resume() {
        if (paused) {
            paused = false;
            handler.post(poll);
        }
    }

    void checkTopTask() {
        ComponentName top = null;
        if (PermissionUtils.isUsageAccessSupported()) {
            // From Android 5.0 the running tasks hold only this app's own and home, so the last
            // app moved to the front is read from the usage events (the usage access guides ask
            // for it); with no such event in the span, nothing has changed.
            long now = System.currentTimeMillis();
            UsageEvents events = ((UsageStatsManager) getSystemService(USAGE_STATS_SERVICE)).queryEvents(now - EVENT_SPAN, now);
            UsageEvents.Event event = new UsageEvents.Event();
            while (events.getNextEvent(event)) {
                if (event.getEventType() == UsageEvents.Event.MOVE_TO_FOREGROUND) {
                    top = new ComponentName(event.getPackageName(), event.getClassName());
                }
            }
        } else {
            ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
            if (tasks != null && !tasks.isEmpty()) {
                top = tasks.get(0).topActivity;
            }
        }
        if (top == null) {
            return;
        }
        String old = topActivity;
        if (!top.getClassName().equals(old)) {
            topActivity = top.getClassName();
            tracker.handleAppLaunch(top.getPackageName(), topActivity, old);
        }
    }
}
