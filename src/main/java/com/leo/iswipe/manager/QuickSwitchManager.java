/*
 * Keeps one shared, cached view of the phone's quick switches and carries out taps on them for the
 * panel views. The switches are Wi-Fi, mobile data, ringer mode, location, flashlight, rotation,
 * brightness and an app power-saving mode. getInstance returns one lazily made instance.
 * startObservers sets the API level and SIM flag and registers the observers and a location
 * receiver; stopObservers undoes that and drops the cached item list. refreshStates and the update
 * methods read system state into plain fields, and getItems builds panel items from those fields.
 * onItemClick or the toggle methods change a setting, update the fields and post a delayed task to
 * redraw.
 */
package com.leo.iswipe.manager;

import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.location.LocationManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.preference.Preference;
import android.provider.Settings;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.leo.iswipe.AppPreferences;
import com.leo.iswipe.AsyncExecutor;
import com.leo.iswipe.ISwipeApplication;
import com.leo.iswipe.R;
import com.leo.iswipe.activity.MainActionCallback;
import com.leo.iswipe.activity.MessageCenterActivity;
import com.leo.iswipe.activity.NotificationSettingActivity;
import com.leo.iswipe.cleanmemory.HomeBoostActivity;
import com.leo.iswipe.cleanmemory.MemoryCleaner;
import com.leo.iswipe.model.ListItem;
import com.leo.iswipe.model.PromotionInfo;
import com.leo.iswipe.model.SwitchItem;
import com.leo.iswipe.promotion.PromotionCache;
import com.leo.iswipe.sdk.Analytics;
import com.leo.iswipe.util.DeviceUtils;
import com.leo.iswipe.util.Logger;
import com.leo.iswipe.util.NetworkUtil;
import com.leo.iswipe.util.OsVersionUtils;
import com.leo.iswipe.util.RomUtils;
import com.leo.iswipe.util.ServiceHelper;
import com.leo.iswipe.view.panel.PanelItemView;

import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Most state lives in instance fields, but the rotation flags, the Wi-Fi status and the Bluetooth
 * adapter are static, so isRotationOn and getWifiStatus can be read without an instance.
 */
public final class QuickSwitchManager {

    /**
     * Fetched lazily by the power-saving paths; it stays null on a device with no Bluetooth
     * adapter, and those paths then skip disabling it.
     */
    private static BluetoothAdapter bluetoothAdapter;
    /**
     * Raw ACCELEROMETER_ROTATION value last read, where 1 means auto-rotate; it keeps its previous
     * value (0 at start) when a read fails.
     */
    private static int rotationSetting;
    private static boolean rotationEnabled;
    Context context;
    /**
     * Set when a Wi-Fi tap is accepted, so further taps are ignored until updateWifiState clears
     * it.
     */
    boolean wifiBusy;
    /**
     * Same guard for mobile-data taps: set after a tap has been handled and cleared by
     * updateMobileDataState.
     */
    boolean mobileDataBusy;
    public boolean brightnessManualChange = false;
    /**
     * Lazily created by getInstance and never reset.
     */
    private static QuickSwitchManager instance;
    private WifiManager wifiManager;
    private AudioManager audioManager;
    private TelephonyManager telephonyManager;
    private ConnectivityManager connectivityManager;
    private RotationObserver rotationObserver;
    private BrightObserver brightObserver;
    private LocationManager locationManager;
    private Handler handler;
    private Vibrator vibrator;
    /**
     * Set by startObservers from OsVersionUtils; it stays 0 before that, which sends
     * updateMobileDataState to its branch for the oldest systems.
     */
    private int apiLevel;
    private GPSObserver gpsObserver;
    private GpsActionReceiver locationReceiver;
    /**
     * Holds one of the three wifi state constants below once updateWifiState has run, and null
     * before.
     */
    private static String wifiStatus;
    // the camera that is used for toggling flashlight
    public Camera camera;
    public String asusModel = "ASUS_T00G";
    /**
     * Marks the item list as built; while true, getItems returns the list as is, and stopObservers
     * resets it.
     */
    private boolean itemsLoaded = false;
    /**
     * Cached flashlight flag; isFlashlightOn returns it without reading the hardware again.
     */
    private boolean flashlightOn = false;
    private boolean gpsOn = false;
    private boolean powerSaveOn = false;
    /**
     * wifiOn and mobileDataOn are written by the update methods and also by the tap handlers as
     * soon as a request is accepted, before the system confirms the change.
     */
    boolean wifiOn = false;
    boolean mobileDataOn = false;
    /**
     * Starts true, so mobile data is checked as if a SIM were present until startObservers reads
     * the real SIM state.
     */
    boolean simReady = true;
    /**
     * Last level read by getScreenBrightness; it keeps its old value when a read fails.
     */
    public int screenBrightness = 10;
    // 0: normal  1:silent   2:vibrate
    private int soundMode = 0;
    /**
     * Synchronized list handed to the panel; stopObservers sets it to null and getItems creates it
     * again.
     */
    private List items = null;

    /**
     * Values held in wifiStatus; the changing state marks a toggle request the system accepted but
     * updateWifiState has not yet confirmed.
     */
    public static String wifiOpenState = "wifi_open";
    public static String wifiCloseState = "wifi_close";
    public static String wifiChangingState = "wifi_changing";

    /**
     * Keeps the application context, so the long-lived singleton holds no Activity; the
     * main-looper handler is passed to every observer created in startObservers.
     */
    private QuickSwitchManager(Context context) {
        this.context = context.getApplicationContext();
        items = Collections.synchronizedList(new ArrayList());
        vibrator = (Vibrator) this.context.getSystemService(Context.VIBRATOR_SERVICE);
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Returns an empty string if reading Build.BRAND throws, so the brand substring check in
     * openCamera then falls through to its default branch.
     */
    private static String getBrand() {
        String brand = "";
        try {
            brand = Build.BRAND;
        } catch (Exception ignored) {

        }
        return brand;
    }

    /**
     * Posts SetItemIconTask so that the view update runs on the main thread, whichever thread
     * called toggleFlashlight.
     */
    private void updateItemState(SwitchItem item, PanelItemView view, boolean value) {
        AsyncExecutor.runOnMainThread(new SetItemIconTask(this,item,view,value));
    }

    /**
     * Maps a switch key to its icon set. Index 0 is the off or normal look and index 1 the on
     * look; for sound, index 1 is mute and index 2 is vibrate. Keys with a single look (setting,
     * camera, privacy_protect) get a one-element array. An unknown key returns null, and callers
     * that read iconList[0] would then fail, so every key passed must appear here; key must not be
     * null.
     */
    private Drawable[] getItemIcons(String key) {
        Drawable[] list = null;
        if (key.equals("flashlight")) {
            list = new Drawable[2];
            list[0] = context.getResources().getDrawable(R.drawable.switch_flashlight);
            list[1] = context.getResources().getDrawable(R.drawable.switch_flashlight_pre);
        } else if (key.equals("wlan")) {
            list = new Drawable[2];
            list[0] = context.getResources().getDrawable(R.drawable.switch_wifi);
            list[1] = context.getResources().getDrawable(R.drawable.switch_wifi_pre);
        } else if (key.equals("sound")) {
            list = new Drawable[3];
            list[0] = context.getResources().getDrawable(R.drawable.switch_volume_min);
            list[1] = context.getResources().getDrawable(R.drawable.switch_volume_mute);
            list[2] = context.getResources().getDrawable(R.drawable.switch_volume_vibration);
        } else if (key.equals("speedup")) {
            list = new Drawable[2];
            list[0] = context.getResources().getDrawable(R.drawable.switch_speed_up);
            list[1] = context.getResources().getDrawable(R.drawable.gesture_rocket_bg);
        } else if (key.equals("mobiledata")) {
            list = new Drawable[2];
            list[0] = context.getResources().getDrawable(R.drawable.switch_data);
            list[1] = context.getResources().getDrawable(R.drawable.switch_data_pre);

        } else if (key.equals("power")) {
            list = new Drawable[2];
            list[0] = context.getResources().getDrawable(R.drawable.power_save_close);
            list[1] = context.getResources().getDrawable(R.drawable.power_save_open);
        } else if (key.equals("setting")) {
            list = new Drawable[1];
            list[0] = context.getResources().getDrawable(R.drawable.system_setting_close);
        } else if (key.equals("gps")) {
            list = new Drawable[2];
            list[0] = context.getResources().getDrawable(R.drawable.switch_gps);
            list[1] = context.getResources().getDrawable(R.drawable.switch_gps_pre);
        } else if (key.equals("camera")) {
            list = new Drawable[1];
            list[0] = context.getResources().getDrawable(R.drawable.switch_camera);
        } else if (key.equals("privacy_protect")) {
            list = new Drawable[1];
            list[0] = context.getResources().getDrawable(R.drawable.switch_privacy_lock);
        }
        return list;

    }

    /**
     * Uses the same key set as getItemIcons; an unknown key yields an empty title rather than
     * null.
     */
    private String getItemTitle(String key) {
        String title = "";
        if (key.equals("flashlight")) {
            title = context.getResources().getString(R.string.quick_guesture_flashlight);
        } else if (key.equals("wlan")) {
            title = context.getResources().getString(R.string.quick_guesture_wlan);
        } else if (key.equals("sound")) {
            title = context.getResources().getString(R.string.quick_guesture_sound);
        } else if (key.equals("speedup")) {
            title = context.getResources().getString(R.string.quick_guesture_speedup);
        } else if (key.equals("mobiledata")) {
            title = context.getResources().getString(R.string.quick_guesture_mobliedata);
        } else if (key.equals("setting")) {
            title = context.getResources().getString(R.string.quick_guesture_setting);
        } else if (key.equals("gps")) {
            title = context.getResources().getString(R.string.quick_guesture_gps);
        } else if (key.equals("power")) {
            title = context.getResources().getString(R.string.quick_guesture_power);
        } else if (key.equals("camera")) {
            title = context.getResources().getString(R.string.quick_guesture_carme);
        } else if (key.equals("privacy_protect")) {
            title = context.getResources().getString(R.string.mt_privacy);
        }
        return title;
    }

    /**
     * Synchronized so that two callers cannot build the list at the same time. The first call
     * after construction or after stopObservers reads all system states and then adds four entries
     * in a fixed order: power, flashlight, speedup and the shortcut slot. Later calls return the
     * same list until stopObservers runs.
     */
    public final synchronized List getItems() {
        if (itemsLoaded) return items;
        if (items == null) {
            items = Collections.synchronizedList(new ArrayList());
        }

        // States are read before any icon is chosen, because the loop below picks each icon from
        // the fields that refreshStates fills.
        refreshStates();

        SwitchItem switchItemPower = new SwitchItem();
        switchItemPower.key = "power";
        switchItemPower.label = getItemTitle("power");
        switchItemPower.iconList = getItemIcons("power");
        switchItemPower.string = true;
        // Starts with the off icon; the loop below switches to iconList[1] when the cached state
        // is on.
        switchItemPower.icon = switchItemPower.iconList[0];
        items.add(switchItemPower);

        SwitchItem switchItemFlashlight = new SwitchItem();
        switchItemFlashlight.key = "flashlight";
        switchItemFlashlight.label = getItemTitle("flashlight");
        switchItemFlashlight.iconList = getItemIcons("flashlight");
        switchItemFlashlight.string = true;
        switchItemFlashlight.icon = switchItemFlashlight.iconList[0];
        items.add(switchItemFlashlight);

        SwitchItem switchItemSpeedup = new SwitchItem();
        switchItemSpeedup.key = "speedup";
        switchItemSpeedup.label = getItemTitle("speedup");
        switchItemSpeedup.iconList = getItemIcons("speedup");
        switchItemSpeedup.string = true;
        switchItemSpeedup.icon = switchItemSpeedup.iconList[0];
        items.add(switchItemSpeedup);

        // Either a privacy_protect switch or a promotion entry; see getShortcutItem.
        ListItem shortItem = getShortcutItem();
        items.add(shortItem);

        // Only switch items get an icon here, so a promotion entry keeps its own. Of the entries
        // added above, power and flashlight match a branch; the wlan, sound, gps and mobiledata
        // branches apply if such items are added to the list.
        for (ListItem item : (List<ListItem>) items) {
            if (item instanceof SwitchItem) {
                SwitchItem switchItem = (SwitchItem) item;
                String key = switchItem.key;
                if (!TextUtils.isEmpty(key)) {
                    if (key.equals("flashlight")) {
                        if (flashlightOn) {
                            switchItem.icon = switchItem.iconList[1]; // open
                        } else {
                            switchItem.icon = switchItem.iconList[0]; // close
                        }
                        Logger.logDebug("QuickSwitchManager", "isFlashLightOpen = " + flashlightOn);
                    } else if (key.equals("wlan")) {
                        if (wifiOn) {
                            switchItem.icon = switchItem.iconList[1]; // open
                        } else {
                            switchItem.icon = switchItem.iconList[0]; // close
                        }
                        Logger.logDebug("QuickSwitchManager", "isWlanOpen = " + wifiOn);
                    } else if (key.equals("sound")) {
                        // soundMode 0, 1 and 2 pick iconList 0, 1 and 2; any other value also
                        // falls to the vibrate icon at index 2.
                        if (soundMode == 0) {
                            switchItem.icon = switchItem.iconList[0]; // normal
                        } else if (soundMode == 1) {
                            switchItem.icon = switchItem.iconList[1]; // mute
                        } else {
                            switchItem.icon = switchItem.iconList[2]; // vibrate
                        }
                        Logger.logDebug("QuickSwitchManager", "mSoundStatus = " + soundMode);
                    } else if (key.equals("gps")) {
                        if (gpsOn) {
                            switchItem.icon = switchItem.iconList[1]; // open
                        } else {
                            switchItem.icon = switchItem.iconList[0]; // close
                        }
                        Logger.logDebug("QuickSwitchManager", "isGpsOpen = " + gpsOn);
                    } else if (key.equals("mobiledata")) {
                        if (mobileDataOn) {
                            switchItem.icon = switchItem.iconList[1]; // open
                        } else {
                            switchItem.icon = switchItem.iconList[0]; // close
                        }
                        Logger.logDebug("QuickSwitchManager", "isMobileDataOpen = " + mobileDataOn);
                    } else if (key.equals("power")) {
                        if (powerSaveOn) {
                            switchItem.icon = switchItem.iconList[1]; // open
                        } else {
                            switchItem.icon = switchItem.iconList[0]; // close
                        }
                        Logger.logDebug("QuickSwitchManager", "isSavePowerOpen = " + powerSaveOn);
                    }
                }
            }
        }
        itemsLoaded = true;
        return items;
    }

    /**
     * Maps the ringer mode to soundMode (normal 0, silent 1, vibrate 2). Any other ringer value
     * leaves soundMode unchanged. The AudioManager is fetched once and kept in the field.
     */
    private void updateSoundMode() {
        if (audioManager == null) {
            audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        }
        if (audioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL){
            soundMode = 0;
        } else if (audioManager.getRingerMode() == AudioManager.RINGER_MODE_SILENT){
            soundMode = 1;
        } else if (audioManager.getRingerMode() == AudioManager.RINGER_MODE_VIBRATE){
            soundMode = 2;
        }
    }

    /**
     * Synchronized lazy singleton: the context matters only on the first call, and later calls
     * ignore theirs.
     */
    public static synchronized QuickSwitchManager getInstance(Context context) {
        if (instance == null) {
            instance = new QuickSwitchManager(context);
        }
        return instance;
    }

    /**
     * Re-reads every cached state in one pass. As a side effect of the two update methods it
     * calls, it also clears wifiBusy and mobileDataBusy, so a pending Wi-Fi or data tap is
     * released.
     */
    public final void refreshStates() {
        updateWifiState();
        Logger.logDebug("QuickSwitchManager", "wlan");
        updateSoundMode();
        getScreenBrightness();
        Logger.logDebug("QuickSwitchManager", "screenBrightness  mScreenBrightnessValue = " + screenBrightness);
        updateGpsState();
        Logger.logDebug("QuickSwitchManager", "gps");
        updateMobileDataState();
        Logger.logDebug("QuickSwitchManager", "mobileData");
        // Power saving is an app mode kept in AppPreferences, so its state comes from there rather
        // than from a system setting.
        powerSaveOn = AppPreferences.getInstance(context).isSaveBatteryOpen();
        Logger.logDebug("QuickSwitchManager", "savePower");
        updateRotationState();
    }

    /**
     * True only when SCREEN_BRIGHTNESS_MODE equals the automatic value; a missing setting counts
     * as manual.
     */
    private boolean isAutoBrightness() {
        boolean isAuto = true;

        try {
            final int status = android.provider.Settings.System.getInt(context.getContentResolver(),
                    android.provider.Settings.System.SCREEN_BRIGHTNESS_MODE);
            isAuto = (status == android.provider.Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
        } catch (android.provider.Settings.SettingNotFoundException e) {
            e.printStackTrace();
            isAuto = false;
        }
        return isAuto;
    }

    /**
     * Calls the hidden ConnectivityManager.getMobileDataEnabled by reflection. Any failure returns
     * false, including a missing method or a null result that fails on unboxing, so false can mean
     * unknown as well as off.
     */
    private boolean isMobileDataEnabled() {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            Class cmClass = cm.getClass();
            Class[] argClasses = null;
            Method method = cmClass.getMethod("getMobileDataEnabled", argClasses);
            Object[] argObject = null;
            Boolean isOpen = (Boolean) method.invoke(cm, argObject);
            return isOpen;
        } catch (Exception e) {

            e.printStackTrace();
            Logger.logInfo("QuickSwitchManager", "得到移动数据状态出错啦");
        }
        return false;
    }

    /**
     * Calls getDataEnabled by reflection on the TelephonyManager's runtime class.
     * getDeclaredMethod looks only at that exact class, not at its superclasses, and any failure
     * leaves the result false.
     */
    private static boolean hasDataEnabled(Context context) {
        boolean enabled = false;
        TelephonyManager telephony = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
        Method method = null;
        try {
            method = telephony.getClass().getDeclaredMethod("getDataEnabled");
            if (method != null) {
                enabled = ((Boolean) method.invoke(telephony)).booleanValue();
            }
        } catch (Exception e) {

        }
        return enabled;
    }

    /**
     * Calls the hidden setMobileDataEnabled by reflection with the requested value. mobileDataOn
     * is set true when the call returns and false when it throws; callers that switch data off set
     * mobileDataOn to false right after this returns.
     */
    private void setMobileData(boolean enabled) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            Class cmClass = cm.getClass();
            Class[] argClasses = new Class[1];
            argClasses[0] = boolean.class;
            Method method = cmClass.getMethod("setMobileDataEnabled", argClasses);
            method.invoke(cm, enabled);
            mobileDataOn = true;
        } catch (Exception e) {
            e.printStackTrace();
            mobileDataOn = false;
            Logger.logDebug("QuickSwitchManager", "移动数据设置出错啦");
        }
    }

    /**
     * Writes the system SCREEN_BRIGHTNESS level, which is 0 to 255 on Android. Callers switch to
     * manual mode first, so the written level is the one in use.
     */
    private static void setScreenBrightness(ContentResolver mBrightResolver,int bright ) {
        android.provider.Settings.System.putInt(mBrightResolver, android.provider.Settings.System.SCREEN_BRIGHTNESS, bright);
    }

    /**
     * Changes only the mode setting; the stored manual level is left as it was.
     */
    private static void setAutoBrightness(ContentResolver mBrightResolver) {
        android.provider.Settings.System.putInt(mBrightResolver,
                android.provider.Settings.System.SCREEN_BRIGHTNESS_MODE,
                android.provider.Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
    }

    private static void setManualBrightness(ContentResolver mBrightResolver) {
        android.provider.Settings.System.putInt(mBrightResolver,
                android.provider.Settings.System.SCREEN_BRIGHTNESS_MODE,
                android.provider.Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
    }

    /**
     * Reflects the last updateRotationState or toggleRotation, and is false before either has run.
     */
    public static boolean isRotationOn() {
        return rotationEnabled;
    }

    /**
     * Null until updateWifiState runs for the first time.
     */
    public static String getWifiStatus() {
        return wifiStatus;
    }

    /**
     * Location counts as on if either the GPS provider or the network provider is enabled, so
     * network-only location still shows as on. Any exception reads as off.
     */
    private void updateGpsState() {
        boolean gpsOn, networkOn;
        try {
            if (locationManager == null) {
                locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            }
            gpsOn = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            networkOn = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

            this.gpsOn = gpsOn || networkOn;
        } catch (Exception e) {
            this.gpsOn = false;
        }
        Logger.logDebug("QuickSwitchManager", "isGpsOpen = " + this.gpsOn);

    }

    /**
     * Must run before the mobile-data paths can rely on apiLevel and simReady. Each call should be
     * matched by one stopObservers call, because the fields hold only the latest observers and
     * receiver.
     */
    public final void startObservers() {
        rotationObserver = new RotationObserver(this, handler);
        rotationObserver.startObserver();

        apiLevel = OsVersionUtils.getApiLevel();
        simReady = OsVersionUtils.isSimReady(context);

        brightObserver = new BrightObserver(this, handler);
        brightObserver.startObserver();

        // The receiver hears PROVIDERS_CHANGED_ACTION, which the system sends when a location
        // provider is switched on or off.
        locationReceiver = new GpsActionReceiver(this, (byte) 0);
        IntentFilter filter = new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION);
        context.registerReceiver(locationReceiver,filter);
        gpsObserver = new GPSObserver(this, handler);
        gpsObserver.startObserver();
        Logger.logDebug("QuickSwitchManager","finish init ");
        ServiceHelper.getInstance(context).initialize();
    }

    /**
     * Registers the phone-state listener only once per instance: after the first call
     * telephonyManager is set, so later calls do nothing. The listener hears service state and
     * signal strength and is not removed by stopObservers.
     */
    private void listenPhoneState() {
        if (telephonyManager == null){
            telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            telephonyManager.listen(new SignalStrengthListener(this),
                    PhoneStateListener.LISTEN_SERVICE_STATE | PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
        }
    }

    /**
     * Turns power saving on only if AppPreferences says it is off, so repeat calls do nothing. The
     * from-toast mark lets onBatteryChanged switch it off again above 50% battery; a panel tap in
     * onItemClick clears that mark instead. Brightness goes to manual level 10, Bluetooth is
     * disabled and memory is cleaned. disablePowerSave does not turn Bluetooth back on.
     */
    public final void enablePowerSave(ContentResolver mBrightResolver) {
        if (!AppPreferences.getInstance(context).isSaveBatteryOpen()) {
            AppPreferences.getInstance(context).setSaveBatteryFromToast(true);
            AppPreferences.getInstance(context).setSaveBatteryOpen(true);
            powerSaveOn = true;
            setManualBrightness(mBrightResolver);
            setScreenBrightness(mBrightResolver, 10);

            if (bluetoothAdapter == null) {
                bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            }
            if (bluetoothAdapter != null) {
                bluetoothAdapter.disable();
            }

            MemoryCleaner.getInstance(context).clean(context);

            // Passes the power key to FloatWindowHelper.onSwitchStatusChanged.
            FloatWindowHelper.getInstance(context).onSwitchStatusChanged("power");
        }
    }

    public final void updateWifiState() {
        // The state is read again, so a tap that waited for it may toggle once more.
        wifiBusy = false;
        // The WifiManager is created here and nowhere else, so a Wi-Fi tap or toggleWifi needs
        // this method to have run first, through refreshStates or getItems.
        if (wifiManager == null) {
            wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        }
        // wifiStatus only ever becomes open or close here; the changing state is set by the tap
        // handlers.
        if (wifiManager.isWifiEnabled()) {
            wifiOn = true;
            wifiStatus = wifiOpenState;
        } else {
            wifiOn = false;
            wifiStatus = wifiCloseState;
        }
    }

    /**
     * Package-private and also called from refreshStates. When the read fails, the earlier
     * rotationSetting is reused, so the flag may be stale rather than reset.
     */
    final void updateRotationState() {
        try {
            rotationSetting = Settings.System.getInt(context.getContentResolver(),
                    android.provider.Settings.System.ACCELEROMETER_ROTATION);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (rotationSetting == 1) {
            rotationEnabled = true;
        } else {
            rotationEnabled = false;
        }
    }

    /**
     * Picks one of three strategies by device. Each strategy ends by storing the new state in
     * flashlightOn and posting an icon update, except when opening the camera fails in the isMiui
     * branch while no camera is held.
     */
    public final void toggleFlashlight(SwitchItem item, PanelItemView itemView) {
        // Listed models use the torch manager, MIUI opens the camera directly, others toggle the flash mode
        if (RomUtils.isNexus5() || RomUtils.isModel504Q() || RomUtils.isHtcM8() || RomUtils.isNexus6() || RomUtils.isHuaweiHol()) {
            // The torch manager keeps its own state, so after toggling the flag is read back from
            // it rather than flipped locally.
            FlashlightManager.getInstance().toggle();
            FlashlightManager.getInstance();
            boolean torchOn = FlashlightManager.isTorchOn();
            updateItemState(item, itemView, torchOn);
            flashlightOn = torchOn;
        } else if (RomUtils.isMiui()) {
            // Here flashlightOn decides the direction. The camera stays open while the torch is
            // on, so the next tap can stop and release it.
            if (!flashlightOn) {
                try {
                    camera = Camera.open();
                } catch (Exception e) {
                    // If opening fails while an older camera object is still held, that object is
                    // released and the switch shows off. With no camera held, the method returns
                    // without touching the icon.
                    if (camera != null) {
                        try {
                            camera.release();
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                        camera = null;
                        flashlightOn = false;
                        updateItemState(item, itemView, flashlightOn);
                    }
                    return;
                }
                try {
                    Camera.Parameters parameters = camera.getParameters();

                    parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);

                    camera.setParameters(parameters);
                    camera.startPreview();
                    Logger.logDebug("testflashlight", "now status is : " + parameters.getFlashMode());
                    flashlightOn = true;
                    updateItemState(item, itemView, flashlightOn);
                } catch (Exception e) {
                    flashlightOn = false;
                    updateItemState(item, itemView, flashlightOn);
                }
            } else {
                try {
                    flashlightOn = false;
                    // setFlashMode changes only this local Parameters copy, which is what the log
                    // line prints; the copy is not written back before stopPreview and release.
                    Camera.Parameters parameters = camera.getParameters();
                    parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                    camera.stopPreview();
                    camera.release();
                    camera = null;
                    Logger.logDebug("testflashlight", "now status is : " + parameters.getFlashMode());
                    updateItemState(item, itemView, flashlightOn);
                } catch (Exception e) {
                    flashlightOn = false;
                    updateItemState(item, itemView, flashlightOn);
                }
            }
        } else {
            // The flag is flipped first, but it survives only if the current flash mode is neither
            // off nor torch, because both branches below set it explicitly. Example: off and no
            // camera held, so the camera opens, reads off, turns the torch on, and flashlightOn
            // becomes true. The next tap reuses that camera, reads torch, turns it off, releases
            // it and sets the field to null.
            if (flashlightOn) {
                flashlightOn = false;
            } else {
                flashlightOn = true;
            }
            try {
                // Reuses the camera kept from a previous switch-on instead of opening a second
                // one.
                if (camera == null) {
                    camera = Camera.open();
                }
                Camera.Parameters parameters = camera.getParameters();
                String str1 = parameters.getFlashMode();
                Logger.logDebug("testflashlight", "come to toggle mNowStatus:" + str1);
                if (str1.equals(Camera.Parameters.FLASH_MODE_OFF)) {
                    Logger.logDebug("testflashlight", "OFFSTATUS , go to open");
                    parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                    camera.setParameters(parameters);
                    camera.startPreview();
                    flashlightOn = true;
                } else if (str1.equals(Camera.Parameters.FLASH_MODE_TORCH)) {
                    Logger.logDebug("testflashlight", "OPENSTATUS , go to close");
                    flashlightOn = false;
                    parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                    camera.stopPreview();
                    camera.release();
                    camera = null;
                }
            } catch (Exception e) {
                // On any failure the switch shows off, and a held camera is set to off and
                // released; errors during that cleanup are only logged.
                flashlightOn = false;
                try {
                    if (camera != null) {
                        Camera.Parameters parameters = camera.getParameters();
                        Logger.logDebug("testflashlight", "Exception mNowStatus:" + parameters.getFlashMode());
                        parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                        camera.setParameters(parameters);
                        camera.release();
                        camera = null;
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            } finally {
                // Runs on every path of this branch, so the icon always matches the final
                // flashlightOn.
                updateItemState(item, itemView, flashlightOn);
            }
        }

    }

    /**
     * Acts only when the view's tag is a SwitchItem with key flashlight, and the analytics event
     * is logged only for such a toggle.
     */
    public final void onFlashlightClick(PanelItemView itemView) {
        Object item = itemView.getTag();
        if (item instanceof SwitchItem) {
            SwitchItem switchItem = (SwitchItem) item;
            if (switchItem.key.equals("flashlight")) {
                toggleFlashlight(switchItem,itemView);
                Analytics.logEvent(context,"Swifty_flashlight", "Swifty_flashlight");
            }
        }
    }

    public final void disablePowerSave(ContentResolver mBrightResolver) {
        if (AppPreferences.getInstance(context).isSaveBatteryOpen()) {
            AppPreferences.getInstance(context).setSaveBatteryOpen(false);
            setAutoBrightness(mBrightResolver);
            powerSaveOn = false;
            FloatWindowHelper.getInstance(context).onSwitchStatusChanged("power");
        }
    }

    /**
     * Re-reads the state of one switch and sets its icon without animation. The wlan and
     * mobiledata branches set the view themselves, and power returns early after setting its own.
     * Flashlight, sound and gps share the final setItemIcon call, and any other key returns
     * without changes.
     */
    public final void refreshItemIcon(SwitchItem item, PanelItemView itemView) {
        // camera opened only to read the current flash mode
        Camera probeCamera = null;
        if (TextUtils.equals(item.key, "wlan")) {
            updateWifiState();
            if (wifiOn) {
                item.icon = item.iconList[1];
                itemView.setItemIcon(item.icon, false);
            } else {
                item.icon = item.iconList[0];
                itemView.setItemIcon(item.icon, false);
            }
        } else if (TextUtils.equals(item.key, "mobiledata")) {
            updateMobileDataState();
            if (!mobileDataOn) {
                item.icon = item.iconList[0];
                itemView.setItemIcon(item.icon, false);
            } else {
                item.icon = item.iconList[1];
                itemView.setItemIcon(item.icon, false);
            }
        } else {
            if (TextUtils.equals(item.key, "flashlight")) {
                try {
                    // On the listed models the torch state comes from FlashlightManager; if it
                    // reports on, no camera is opened.
                    if (RomUtils.isNexus5() || RomUtils.isModel504Q() || RomUtils.isHtcM8() || RomUtils.isNexus6() || RomUtils.isHuaweiHol()) {
                        FlashlightManager.getInstance();
                        flashlightOn = FlashlightManager.isTorchOn();
                    }
                    // Probing only while the flag is off avoids opening a second camera while the
                    // camera field may already hold the torch.
                    if (!flashlightOn) {
                        probeCamera = Camera.open();
                        String flashMode = probeCamera.getParameters().getFlashMode();
                        if (flashMode.equals(Camera.Parameters.FLASH_MODE_OFF)) {
                            flashlightOn = false;
                        } else if (flashMode.equals(Camera.Parameters.FLASH_MODE_TORCH)) {
                            flashlightOn = true;
                        }
                    }
                } catch (Exception e) {
                    if (probeCamera != null && camera != null) {
                        try {
                            camera.release();
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                        camera = null;
                    }
                    flashlightOn = false;
                } finally {
                    // The probe camera is released whenever it was opened, so the device is free
                    // again for toggleFlashlight.
                    if (probeCamera != null) {
                        try {
                            probeCamera.release();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                // If the probes still report off, the flag falls back to FlashlightManager's own
                // flashlight state.
                if (!flashlightOn) {
                    flashlightOn = FlashlightManager.isTorchOn();
                }
                if (flashlightOn) {
                    item.icon = item.iconList[1];
                } else {
                    item.icon = item.iconList[0];
                }
            } else if (TextUtils.equals(item.key, "power")) {
                // The icon follows the cached powerSaveOn; when that is on, the preference is
                // written true again to match.
                if (powerSaveOn) {
                    item.icon = item.iconList[1];
                    itemView.setItemIcon(item.icon, false);
                    AppPreferences.getInstance(context).setSaveBatteryOpen(true);
                    return;
                }
                item.icon = item.iconList[0];
                itemView.setItemIcon(item.icon, false);
                powerSaveOn = false;
                return;
            } else if (TextUtils.equals(item.key, "sound")) {
                updateSoundMode();
                if (soundMode == 1) {
                    item.icon = item.iconList[1];
                } else if (soundMode == 2) {
                    item.icon = item.iconList[2];
                } else {
                    // Reached only for a soundMode outside 0 to 2, which leaves the icon as it is.
                    if (soundMode != 0) {
                        return;
                    }
                    item.icon = item.iconList[0];
                }
            } else {
                // Any key not handled above stops here, so the shared setItemIcon call below never
                // sees it.
                if (!TextUtils.equals(item.key, "gps")) {
                    return;
                }
                updateGpsState();
                if (gpsOn) {
                    item.icon = item.iconList[1];
                } else {
                    item.icon = item.iconList[0];
                }
            }
            itemView.setItemIcon(item.icon, false);
        }
    }

    /**
     * Dispatches a panel tap by the item key. The view's tag must be a SwitchItem, because it is
     * cast without a check. Each branch changes a system state or opens a screen, and an analytics
     * event is logged at the end for every key.
     */
    public final void onItemClick(PanelItemView itemView) {
        SwitchItem item = (SwitchItem) itemView.getTag();
        if (item.key.equals("wlan")) {
            // A tap while an earlier Wi-Fi request is pending is ignored. The fields change only
            // if WifiManager accepts the request, and SwitchItemIconTaskC gets the item and view
            // 1.5 s later.
            if (!wifiBusy) {
                try {
                    wifiBusy = true;
                    if (!wifiOn) {
                        if (wifiManager.setWifiEnabled(true)) {
                            wifiOn = true;
                            wifiStatus = wifiChangingState;
                        }
                    } else {
                        if (wifiManager.setWifiEnabled(false)) {
                            wifiOn = false;
                            wifiStatus = wifiChangingState;
                        }
                    }
                    AsyncExecutor.runOnMainThreadDelayed(new SwitchItemIconTaskC(this,item,itemView), 1500);
                } catch (Exception e) {
                    Logger.logInfo("QuickSwitchManager", e.getMessage());
                }
            }
        } else if (item.key.equals("sound")) {
            if (audioManager == null) {
                audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            }
            // The ringer cycles normal, silent, vibrate, normal. The cycle starts from the cached
            // soundMode rather than a fresh read, so a change made elsewhere is seen only after
            // refreshStates, getSoundMode or refreshItemIcon. Entering vibrate gives a 150 ms
            // pulse.
            if (soundMode == 0) {
                audioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
                soundMode = 1;
                item.icon = item.iconList[1];
                itemView.setItemIcon(item.icon, false);
            } else if (soundMode == 1) {
                audioManager.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
                soundMode = 2;
                if (vibrator == null) {
                    vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
                }
                vibrator.vibrate(150);
                item.icon = item.iconList[2];
                itemView.setItemIcon(item.icon, false);
            } else if (soundMode == 2) {
                audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
                soundMode = 0;
                item.icon = item.iconList[0];
                itemView.setItemIcon(item.icon, false);
            }

        } else if (item.key.equals("speedup")) {
            // With a live float activity, its primary action runs at once; otherwise
            // RefreshServiceTaskH is posted 300 ms later. The boost screen starts only when it is
            // not already showing, so repeated taps do not stack it.
            MainActionCallback callback = FloatWindowHelper.getInstance(context).getFloatActivity();
            if (callback != null) {
                callback.onPrimaryAction();
            } else {
                AsyncExecutor.runOnMainThreadDelayed(new RefreshServiceTaskH(this), 300);
            }
            if (!HomeBoostActivity.isShowing) {
                Intent intent = new Intent(context, HomeBoostActivity.class);
                // NEW_TASK is required because the context is the application context, not an
                // Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        } else if (item.key.equals("setting")) {
            Intent intent = new Intent(Settings.ACTION_SETTINGS);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            AsyncExecutor.runOnMainThreadDelayed(new RefreshServiceTaskI(this), 300);
        } else if (item.key.equals("gps")) {
            try {
                // If no activity handles the location settings action, startActivity throws and a
                // toast is shown instead.
                Intent intent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                context.startActivity(intent);
                AsyncExecutor.runOnMainThread(new RefreshServiceTaskJ(this));
            } catch (Exception e) {
                Toast.makeText(context, "GPS is not available!", Toast.LENGTH_SHORT).show();
            }
        } else if (item.key.equals("mobiledata")) {
            // Ignored while an earlier data tap is pending; updateMobileDataState clears the
            // guard. The path splits first on whether any network is connected, then on SIM state,
            // device checks and API level. It either toggles data by reflection on older systems
            // or opens a system screen where the user switches it.
            if (!mobileDataBusy) {
                listenPhoneState();
                if (!NetworkUtil.isNetworkConnected(context)) {
                    // This default-SIM broadcast, with simid 1, goes out before any of the checks
                    // below.
                    Intent intent = new Intent("android.intent.action.DATA_DEFAULT_SIM");
                    intent.putExtra("simid", 1L);
                    context.sendBroadcast(intent);
                    try {
                        Logger.logInfo("QuickSwitchManager", "isMobileDataOpen  1" + mobileDataOn);
                        // Without a SIM and below API 23, nothing is toggled and a toast explains
                        // why; from API 23 this not-connected path skips the SIM check.
                        if (!simReady && Build.VERSION.SDK_INT < 23) {
                            mobileDataOn = false;
                            Logger.logInfo("QuickSwitchManager", "isMobileDataOpen  3" + mobileDataOn);
                            Toast.makeText(context, R.string.sim_error, Toast.LENGTH_SHORT).show();
                        } else if (RomUtils.isLetvX600()) {
                            Intent mNetworksIntent = new Intent();
                            mNetworksIntent.setComponent(new ComponentName("com.android.phone", "com.android.phone.MobileNetworkSettings"));
                            mNetworksIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(mNetworksIntent);
                            AsyncExecutor.runOnMainThread(new RefreshServiceTaskC(this));
                        } else if (RomUtils.isLenovoK50()) {
                            Intent mNetworksIntent = new Intent();
                            mNetworksIntent.setComponent(new ComponentName("com.lenovo.leos.mobileNetworkSettings", "com.lenovo.leos.mobileNetworkSettings.MobileNetworkSettings"));
                            mNetworksIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(mNetworksIntent);
                            AsyncExecutor.runOnMainThread(new RefreshServiceTaskD(this));
                        }else if (apiLevel <= 19 && Build.VERSION.SDK_INT < 23) {
                            if (Build.MANUFACTURER.equals("Micromax") && apiLevel >= 19) {
                                final Intent mNetworksIntent = new Intent();
                                mNetworksIntent.setComponent(new ComponentName("com.android.settings", "com.android.settings.Settings$DataUsageSummaryActivity"));
                                mNetworksIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(mNetworksIntent);
                                AsyncExecutor.runOnMainThread(new RefreshServiceTaskF(this));
                            } else {
                                boolean isOpen = isMobileDataEnabled();
                                Logger.logInfo("QuickSwitchManager", "isMobileDataOpen  2" + mobileDataOn);
                                if (isOpen) {
                                    setMobileData(false);
                                    mobileDataOn = false;
                                    Logger.logDebug("testPs", "setMobileDataEnabled false");
                                } else {
                                    setMobileData(true);
                                    Logger.logDebug("testPs", "setMobileDataEnabled true");
                                }
                            }
                        } else {
                            // From here the user switches data in a settings screen: the roaming
                            // settings when the RomUtils check matches, and the data usage screen
                            // otherwise.
                            Intent mNetworksIntent;
                            if (RomUtils.isMeizuLollipop()) {
                                mNetworksIntent = new Intent(Settings.ACTION_DATA_ROAMING_SETTINGS);
                                mNetworksIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(mNetworksIntent);
                            } else {
                                mNetworksIntent = new Intent();
                                mNetworksIntent.setComponent(new ComponentName("com.android.settings", "com.android.settings.Settings$DataUsageSummaryActivity"));
                                mNetworksIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(mNetworksIntent);
                            }
                            AsyncExecutor.runOnMainThread(new RefreshServiceTaskE(this));
                        }
                        // Set only after the branch above returns normally. If startActivity
                        // throws for a missing component, the catch skips the guard and the
                        // delayed icon task, so the next tap can try again.
                        mobileDataBusy = true;
                        AsyncExecutor.runOnMainThreadDelayed(new SwitchItemIconTaskB(this, item, itemView), 1500);
                    } catch (Exception ec) {
                        Logger.logInfo("QuickSwitchManager", "toggleMobileData catchcatchcatchcatch");
                        ec.printStackTrace();
                    }
                } else {
                    try {
                        // In the connected path, a missing SIM always gives the toast, with no
                        // API-level condition.
                        if (simReady) {
                            if (RomUtils.isLenovoK50()){
                                Intent mNetworksIntent = new Intent();
                                mNetworksIntent.setComponent(new ComponentName("com.lenovo.leos.mobileNetworkSettings", "com.lenovo.leos.mobileNetworkSettings.MobileNetworkSettings"));
                                mNetworksIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(mNetworksIntent);
                                AsyncExecutor.runOnMainThread(new RefreshServiceTaskK(this));
                            }else {
                                RomUtils.newInstance();
                                if (RomUtils.isLetvX600()) {
                                    Intent mNetworksIntent = new Intent();
                                    mNetworksIntent.setComponent(new ComponentName("com.android.phone", "com.android.phone.MobileNetworkSettings"));
                                    mNetworksIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    context.startActivity(mNetworksIntent);
                                    AsyncExecutor.runOnMainThread(new QuickSwitchTask(this));
                                } else if (Build.MANUFACTURER.equals("HUAWEI")) {
                                    Intent mNetworksIntent = new Intent();
                                    mNetworksIntent.setComponent(new ComponentName("com.android.settings", "com.mediatek.gemini.DefaultSimPreferenceDialogActivity"));
                                    mNetworksIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    context.startActivity(mNetworksIntent);
                                    AsyncExecutor.runOnMainThread(new WhiteDotTask(this));
                                } else if (Build.MANUFACTURER.equals("Micromax") && apiLevel >= 19) {
                                    Intent mNetworksIntent = new Intent();
                                    mNetworksIntent.setComponent(new ComponentName("com.android.settings", "com.android.settings.Settings$DataUsageSummaryActivity"));
                                    mNetworksIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    context.startActivity(mNetworksIntent);
                                    AsyncExecutor.runOnMainThread(new RefreshServiceTaskA(this));
                                } else if (apiLevel <= 19 && Build.VERSION.SDK_INT < 23) {
                                    boolean isOpen = isMobileDataEnabled();
                                    Logger.logInfo("QuickSwitchManager", "isMobileDataOpen  2" + mobileDataOn);
                                    if (isOpen) {
                                        setMobileData(false);
                                        mobileDataOn = false;
                                        Logger.logDebug("testPs", "setMobileDataEnabled false");
                                    } else {
                                        setMobileData(true);
                                        Logger.logDebug("testPs", "setMobileDataEnabled true");
                                    }
                                } else {
                                    Intent mNetworksIntent = new Intent();
                                    mNetworksIntent.setComponent(new ComponentName("com.android.settings", "com.android.settings.Settings$DataUsageSummaryActivity"));
                                    mNetworksIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    context.startActivity(mNetworksIntent);
                                    AsyncExecutor.runOnMainThread(new RefreshServiceTaskB(this));
                                }
                            }
                        }else {
                            mobileDataOn = false;
                            Toast.makeText(context, R.string.sim_error, Toast.LENGTH_SHORT).show();
                        }
                        mobileDataBusy = true;
                        AsyncExecutor.runOnMainThreadDelayed(new SwitchItemIconTaskA(this, item, itemView), 1500);
                    } catch (Exception ec) {
                        Logger.logInfo("QuickSwitchManager", "toggleMobileData catchcatchcatchcatch");
                        ec.printStackTrace();
                    }
                }

            }
        } else if (item.key.equals("power")) {
            // Power saving is switched through the preference, not through a system mode. Turning
            // it on writes brightness, disables Bluetooth and cleans memory; turning it off
            // restores brightness but leaves Bluetooth off.
            try {
                ContentResolver mBrightResolver = context.getContentResolver();
                AppPreferences sp = AppPreferences.getInstance(context);
                if (!sp.isSaveBatteryOpen()) {
                    // A tap clears the from-toast mark, so onBatteryChanged does not turn this
                    // choice off when the battery rises above 50%.
                    sp.setSaveBatteryFromToast(false);
                    sp.setSaveBatteryOpen(true);


                    // One model-plus-brand string gets automatic brightness when saving starts and
                    // manual level 120 when it ends. Every other device gets manual level 5 when
                    // saving starts and automatic brightness when it ends.
                    if ("M35cSony".equals(Build.MODEL + Build.BRAND)){
                        setAutoBrightness(mBrightResolver);
                    }else{
                        setManualBrightness(mBrightResolver);
                        setScreenBrightness(mBrightResolver, 5);
                    }


                    if (bluetoothAdapter == null) {
                        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                    }
                    if (bluetoothAdapter != null) {
                        bluetoothAdapter.disable();
                    }

                    MemoryCleaner.getInstance(context).clean(context);
                    item.icon = item.iconList[1]; // open
                    itemView.setItemIcon(item.icon, false);

                    AppPreferences.getInstance(context).setSaveBatteryOpen(true);
                    powerSaveOn = true;

                    // A further CleanMemoryTask is scheduled 1 s later through
                    // AsyncExecutor.executeDelayed.
                    AsyncExecutor.executeDelayed(new CleanMemoryTask(this), 1000);
                    Analytics.logEvent(context,"low power", "switch_lowpower_open");
                } else {
                    AppPreferences.getInstance(context).setSaveBatteryOpen(false);
                    if (!"M35cSony".equals(Build.MODEL + Build.BRAND)){
                        setAutoBrightness(mBrightResolver);
                    }else{
                        setManualBrightness(mBrightResolver);
                        setScreenBrightness(mBrightResolver,120);
                    }
                    item.icon = item.iconList[0];
                    itemView.setItemIcon(item.icon,false);
                    Analytics.logEvent(context,"low power", "switch_lowpower_close");
                    powerSaveOn = false;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (item.key.equals("camera")) {
            // On four listed models, a running torch is stopped first and ToggleFlashlightTask is
            // posted. The panel then plays its close animation and RefreshPanelTask is posted.
            if (RomUtils.isNexus5() || RomUtils.isModel504Q() || RomUtils.isHtcM8() || RomUtils.isNexus6()) {
                FlashlightManager manager = FlashlightManager.getInstance();
                if (FlashlightManager.isTorchOn()){
                    manager.stopTorch();
                    AsyncExecutor.runOnMainThread(new ToggleFlashlightTask(this));
                }
            }
            FloatWindowHelper.getInstance(context).getMainView().showCloseAnim();
            AsyncExecutor.runOnMainThread(new RefreshPanelTask(this));
            Analytics.logEvent(context, "Swifty_camera", "Swifty_camera");
        }else if (item.key.equals("privacy_protect")) {
            // Calls DeviceUtils.openAppMaster and then closes the panel as the camera branch does.
            DeviceUtils.openAppMaster(context);
            FloatWindowHelper.getInstance(context).getMainView().showCloseAnim();
        }
        // speedup gets its own event name. Every other key, including keys with no branch above,
        // is logged under Switch with the key as the label.
        if (item.key.equals("speedup")) {
            Analytics.logEvent(context,"Swifty_boost","Swifty_boost");
        }else {
            Analytics.logEvent(context,"Switch",item.key);
        }
    }

    /**
     * Resets the item cache first, so the next getItems rebuilds from fresh state. startObservers
     * must have run since the last stop, because unregisterReceiver throws
     * IllegalArgumentException for a receiver that is not registered.
     */
    public final void stopObservers() {
        itemsLoaded = false;
        if (items != null) {
            items.clear();
            items = null;
        }
        if (brightObserver != null) {
            brightObserver.stopObserver();
        }
        if (gpsObserver != null) {
            gpsObserver.stopObserver();
        }
        if (rotationObserver != null) {
            rotationObserver.stopObserver();
        }
        context.unregisterReceiver(locationReceiver);
    }

    /**
     * Package-private hook that passes the mobiledata key to
     * FloatWindowHelper.onSwitchStatusChanged; onWifiStateUpdated below does the same with wlan.
     */
    final void onMobileDataStateUpdated() {
        FloatWindowHelper.getInstance(context).onSwitchStatusChanged("mobiledata");
    }

    final void onWifiStateUpdated() {
        FloatWindowHelper.getInstance(context).onSwitchStatusChanged("wlan");
    }

    /**
     * Reads the battery level from the sticky ACTION_BATTERY_CHANGED broadcast and from it drives
     * the low-battery guide and the automatic exit from power saving. registerReceiver with a null
     * receiver returns the last sticky intent without registering anything.
     */
    public final void onBatteryChanged() {
        Preference preference = new Preference(context);
        IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        Intent batteryIntent = preference.getContext().registerReceiver(null, filter);
        if (batteryIntent != null) {
            batteryIntent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        }

        Intent batteryIntent2 = context.registerReceiver(null, new IntentFilter(
                Intent.ACTION_BATTERY_CHANGED));
        // 获取当前电量
        float mPercentage = 0;
        // If no sticky intent comes back, the level stays 0, which counts as low battery below.
        if (batteryIntent2 != null) {
            int rawlevel = batteryIntent2.getIntExtra("level", 0);
            int scale = batteryIntent2.getIntExtra("scale", 100);
            mPercentage = (float) rawlevel / scale;
        }
        // The ratio is scaled and truncated to a whole percent. Level 50 with scale 100 gives 0.5
        // and then 50: that re-arms the warning, but 50 is not above 50, so power saving stays on.
        int percentage = (int) (mPercentage * 100);
        Logger.logInfo("QuickSwitchManager", percentage + "----percent");
        AppPreferences sp = AppPreferences.getInstance(context);
        // Above 20% the low-battery warning is re-armed and the cancel flag is cleared, so the
        // next drop can warn again; at 20% or below the power-saving guide warns once.
        if (percentage > 20) {
            ISwipeApplication.lowBatteryWarning = false;
            sp.setCloseSaveBatteryByCancel(false);
        } else if (!ISwipeApplication.lowBatteryWarning && !sp.isCloseSaveBatteryByCancel() && !sp.isSaveBatteryOpen()) {
            ISwipeApplication.lowBatteryWarning = true;
            FloatWindowHelper.getInstance(context).showWindow(GuideType.POWER_SAVE_MODE_FULL_SCREEN_GUIDE);
        }
        // Only power saving turned on by enablePowerSave, which carries the from-toast mark, is
        // switched off here; power saving turned on by a panel tap stays on until the user turns
        // it off.
        if (percentage > 50 && sp.isSaveBatteryOpen() && sp.isSaveBatteryFromToast()) {
            disablePowerSave(context.getContentResolver());
        }

    }

    /**
     * Uses the same request logic as the wlan tap, but posts RefreshPanelIconTask after 1.5 s and
     * notifies ServiceHelper. The analytics event is logged even when the call is ignored as busy.
     */
    public final void toggleWifi() {
        Analytics.logEvent(context,"Switch","wlan");
        if (!wifiBusy) {
            try {
                wifiBusy = true;
                if (!wifiOn) {
                    if (wifiManager.setWifiEnabled(true)) {
                        wifiOn = true;
                        wifiStatus = wifiChangingState;
                    }
                } else {
                    if (wifiManager.setWifiEnabled(false)) {
                        wifiOn = false;
                        wifiStatus = wifiChangingState;
                    }
                }
                AsyncExecutor.runOnMainThreadDelayed(new RefreshPanelIconTask(this), 1500);
            } catch (Exception e) {
                Logger.logInfo("QuickSwitchManager", e.getMessage());
            }
            ServiceHelper.getInstance(context).notifyWifi();
        }
    }

    /**
     * Runs the same ringer cycle as the sound tap, without touching any view.
     */
    public final void toggleSound() {
        Analytics.logEvent(context,"Switch","sound");
        if (audioManager == null) {
            audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        }
        if (soundMode == 0) {
            audioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
            soundMode = 1;
        } else if (soundMode == 1) {
            audioManager.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
            soundMode = 2;
            if (vibrator == null) {
                vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            }
            vibrator.vibrate(150);
        } else if (soundMode == 2) {
            audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
            soundMode = 0;
        }
    }

    /**
     * Reads the current auto-rotate value, writes its opposite, then calls notifyChange on that
     * settings URI so registered content observers hear it. Any exception, such as lacking
     * permission to write system settings, is caught, and the flag then keeps its old value.
     */
    public final void toggleRotation() {
        Analytics.logEvent(context,"switch_sys","switch_sys_rotation");
        try {
            int isRotationEnable = Settings.System.getInt(context.getContentResolver(),
                    android.provider.Settings.System.ACCELEROMETER_ROTATION);
            rotationSetting = isRotationEnable;

            if (isRotationEnable == 1) {
                Uri uri = Settings.System.getUriFor(Settings.System.ACCELEROMETER_ROTATION);
                Settings.System.putInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0);
                context.getContentResolver().notifyChange(uri, null);

                rotationEnabled = false;
            } else {
                Uri uri = Settings.System.getUriFor(Settings.System.ACCELEROMETER_ROTATION);
                Settings.System.putInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 1);
                context.getContentResolver().notifyChange(uri, null);

                rotationEnabled = true;
            }
        } catch (final Exception e1) {
            e1.printStackTrace();
        }
    }

    /**
     * In automatic mode a fixed 68 is stored and returned instead of the saved level; in manual
     * mode the SCREEN_BRIGHTNESS setting is read. A failed read returns the previous value, which
     * is 10 before any read.
     */
    public final int getScreenBrightness() {

        ContentResolver mBrightResolver = context.getContentResolver();
        try {
            if (isAutoBrightness()){
                screenBrightness = 68;
            }else {
                screenBrightness = android.provider.Settings.System.getInt(mBrightResolver, android.provider.Settings.System.SCREEN_BRIGHTNESS);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return screenBrightness;
    }

    /**
     * Re-reads the ringer mode before returning, unlike isFlashlightOn, which returns its cached
     * flag.
     */
    public final int getSoundMode() {
        updateSoundMode();
        return soundMode;
    }

    /**
     * Mirrors the mobiledata branch of onItemClick, with the same guard, SIM checks and device
     * checks. It posts RestartServiceTask variants instead of icon tasks and schedules a
     * RefreshPanelAndTaskTask after 500 ms.
     */
    public final void toggleMobileData() {
        Analytics.logEvent(context,"Switch","mobiledata");
        if (!mobileDataBusy) {
            listenPhoneState();
            if (!NetworkUtil.isNetworkConnected(context)) {
                Intent intent = new Intent("android.intent.action.DATA_DEFAULT_SIM");
                intent.putExtra("simid", 1L);
                context.sendBroadcast(intent);
                try {
                    Logger.logInfo("QuickSwitchManager", "isMobileDataOpen  1" + mobileDataOn);
                    // As in the tap path, this not-connected branch applies the SIM check only
                    // below API 23.
                    if (!simReady && Build.VERSION.SDK_INT < 23) {
                        mobileDataOn = false;
                        Logger.logInfo("QuickSwitchManager", "isMobileDataOpen  3" + mobileDataOn);
                        Toast.makeText(context, R.string.sim_error, Toast.LENGTH_SHORT).show();
                    } else if (RomUtils.isLetvX600()) {
                        Intent mNetworksIntent = new Intent();
                        mNetworksIntent.setComponent(new ComponentName("com.android.phone", "com.android.phone.MobileNetworkSettings"));
                        mNetworksIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(mNetworksIntent);
                        AsyncExecutor.runOnMainThread(new RestartServiceTaskA(this));
                    } else if (RomUtils.isLenovoK50()) {
                        Intent mNetworksIntent = new Intent();
                        mNetworksIntent.setComponent(new ComponentName("com.lenovo.leos.mobileNetworkSettings", "com.lenovo.leos.mobileNetworkSettings.MobileNetworkSettings"));
                        mNetworksIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(mNetworksIntent);
                        AsyncExecutor.runOnMainThread(new RestartServiceTaskB(this));
                    }else if (apiLevel <= 19 && Build.VERSION.SDK_INT < 23) {
                        if (Build.MANUFACTURER.equals("Micromax") && apiLevel >= 19) {
                            final Intent mNetworksIntent = new Intent();
                            mNetworksIntent.setComponent(new ComponentName("com.android.settings", "com.android.settings.Settings$DataUsageSummaryActivity"));
                            mNetworksIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(mNetworksIntent);
                            AsyncExecutor.runOnMainThread(new RestartServiceTaskC(this));
                        } else {
                            boolean isOpen = isMobileDataEnabled();
                            Logger.logInfo("QuickSwitchManager", "isMobileDataOpen  2" + mobileDataOn);
                            if (isOpen) {
                                setMobileData(false);
                                mobileDataOn = false;
                                Logger.logDebug("testPs", "setMobileDataEnabled false");
                            } else {
                                setMobileData(true);
                                Logger.logDebug("testPs", "setMobileDataEnabled true");
                            }
                        }
                    } else {
                        Intent mNetworksIntent;
                        if (RomUtils.isMeizuLollipop()) {
                            mNetworksIntent = new Intent(Settings.ACTION_DATA_ROAMING_SETTINGS);
                            mNetworksIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(mNetworksIntent);
                        } else {
                            mNetworksIntent = new Intent();
                            mNetworksIntent.setComponent(new ComponentName("com.android.settings", "com.android.settings.Settings$DataUsageSummaryActivity"));
                            mNetworksIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(mNetworksIntent);
                        }
                        AsyncExecutor.runOnMainThread(new RestartServiceTaskD(this));
                    }
                    // As in the tap path, the guard is set only when no exception escaped the
                    // branch above.
                    mobileDataBusy = true;
                    AsyncExecutor.runOnMainThreadDelayed(new RefreshPanelAndTaskTaskA(this), 500);
                } catch (Exception ec) {
                    Logger.logInfo("QuickSwitchManager", "toggleMobileData catchcatchcatchcatch");
                    ec.printStackTrace();
                }
            } else {
                try {
                    if (simReady) {
                        RomUtils.newInstance();
                        if (RomUtils.isLenovoK50()){
                            Intent mNetworksIntent = new Intent();
                            mNetworksIntent.setComponent(new ComponentName("com.lenovo.leos.mobileNetworkSettings", "com.lenovo.leos.mobileNetworkSettings.MobileNetworkSettings"));
                            mNetworksIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(mNetworksIntent);
                            AsyncExecutor.runOnMainThread(new RestartServiceTaskE(this));
                        } else {
                            RomUtils.newInstance();
                            if (RomUtils.isLetvX600()) {
                                Intent mNetworksIntent = new Intent();
                                mNetworksIntent.setComponent(new ComponentName("com.android.phone", "com.android.phone.MobileNetworkSettings"));
                                mNetworksIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(mNetworksIntent);
                                AsyncExecutor.runOnMainThread(new RestartServiceTaskF(this));
                            } else if (Build.MANUFACTURER.equals("HUAWEI")) {
                                Intent mNetworksIntent = new Intent();
                                mNetworksIntent.setComponent(new ComponentName("com.android.settings", "com.mediatek.gemini.DefaultSimPreferenceDialogActivity"));
                                mNetworksIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(mNetworksIntent);
                                AsyncExecutor.runOnMainThread(new RestartServiceTaskG(this));
                            } else if (Build.MANUFACTURER.equals("Micromax") && apiLevel >= 19) {
                                Intent mNetworksIntent = new Intent();
                                mNetworksIntent.setComponent(new ComponentName("com.android.settings", "com.android.settings.Settings$DataUsageSummaryActivity"));
                                mNetworksIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(mNetworksIntent);
                                AsyncExecutor.runOnMainThread(new RestartServiceTaskH(this));
                            } else if (apiLevel <= 19 && Build.VERSION.SDK_INT < 23) {
                                boolean isOpen = isMobileDataEnabled();
                                Logger.logInfo("QuickSwitchManager", "isMobileDataOpen  2" + mobileDataOn);
                                if (isOpen) {
                                    setMobileData(false);
                                    mobileDataOn = false;
                                    Logger.logDebug("testPs", "setMobileDataEnabled false");
                                } else {
                                    setMobileData(true);
                                    Logger.logDebug("testPs", "setMobileDataEnabled true");
                                }
                            } else {
                                Intent mNetworksIntent = new Intent();
                                mNetworksIntent.setComponent(new ComponentName("com.android.settings", "com.android.settings.Settings$DataUsageSummaryActivity"));
                                mNetworksIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(mNetworksIntent);
                                AsyncExecutor.runOnMainThread(new RestartServiceTaskI(this));
                            }
                        }
                    }else {
                        mobileDataOn = false;
                        Toast.makeText(context, R.string.sim_error, Toast.LENGTH_SHORT).show();
                    }
                    mobileDataBusy = true;
                    AsyncExecutor.runOnMainThreadDelayed(new RefreshPanelAndTaskTaskB(this), 500);
                } catch (Exception ec) {
                    Logger.logInfo("QuickSwitchManager", "toggleMobileData catchcatchcatchcatch");
                    ec.printStackTrace();
                }
            }

        }
    }

    /**
     * Location is not switched directly: the location settings screen opens, the status bar is
     * collapsed and the event is logged. If the screen cannot start, only the toast is shown and
     * nothing is logged.
     */
    public final void toggleGps() {
        try {
            final Intent GPSIntent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
            GPSIntent.addFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(GPSIntent);
            AsyncExecutor.runOnMainThread(new RefreshServiceTaskG(this));
            collapseStatusBar(context);
            Analytics.logEvent(context,"Switch","gps");
        } catch (Exception e) {
            Toast.makeText(context, "GPS is not available!", Toast.LENGTH_SHORT).show();
        }

    }
    /**
     * Re-reads both providers before answering.
     */
    public final boolean isGpsOn() {
        updateGpsState();
        return gpsOn;
    }

    /**
     * Expands the notification shade through the hidden StatusBarManager by reflection: expand up
     * to API 16, expandNotificationsPanel later. The statusbar service is looked up by its string
     * name, and every failure is swallowed.
     */
    public final void openStatusBar() {
        int currentApiVersion = Build.VERSION.SDK_INT;
        try {
            Object statusbarService = context.getSystemService("statusbar");
            Class<?> statusbarManager = Class
                    .forName("android.app.StatusBarManager");

            if (statusbarService != null) {
                Method method = null;
                if (currentApiVersion <= 16) {
                    method = statusbarManager.getMethod("expand");
                    method.setAccessible(true);
                    method.invoke(statusbarService);
                } else {
                    method = statusbarManager
                            .getMethod("expandNotificationsPanel");
                }
                method.setAccessible(true);
                method.invoke(statusbarService);
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Counterpart of openStatusBar: collapse up to API 16 and collapsePanels later, looked up on
     * the service's runtime class. Failures are only logged.
     */
    public static void collapseStatusBar(Context context) {
        try {
            Object statusBarService = context.getSystemService("statusbar");
            Method collapse;
            if (Build.VERSION.SDK_INT <= 16) {
                collapse = statusBarService.getClass().getMethod("collapse");
            } else {
                collapse = statusBarService.getClass().getMethod("collapsePanels");
            }
            collapse.invoke(statusBarService);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens NotificationSettingActivity in a cleared new task with the isfromnotificationset extra
     * set, then collapses the status bar.
     */
    public final void openNotificationSettings() {
        Intent intent = new Intent(context, NotificationSettingActivity.class);
        intent.putExtra("isfromnotificationset", true);
        intent.addFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
        collapseStatusBar(context);
        Analytics.logEvent(context, "switch_sys","switch_sys_setting");
    }

    public final void openMessageCenter() {
        Intent intent = new Intent(context, MessageCenterActivity.class);
        intent.addFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
        collapseStatusBar(context);
    }


    /**
     * Opens the camera app.
     *
     * @return whether open camera success
     */
    public final boolean openCamera() {
        // A RomUtils model check comes first and opens an explicit camera component; next, the
        // brand is tested for a lowercase substring. ret becomes false only when the default
        // launch fails or the brand branch falls back. An exception from the first branch, or from
        // the fallback launch itself, reaches the caller.
        String mBrand = getBrand();
        boolean ret = true;
        if (RomUtils.isXiaomiMiNoteLte()){
            Intent intent = new Intent();
            intent.addCategory("android.intent.category.LAUNCHER");
            intent.setAction("android.intent.action.MAIN");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.setComponent(new ComponentName("com.sonyericsson.android.camera","com.sonyericsson.android.camera.CameraActivity"));
            context.startActivity(intent);
        }else if(mBrand.contains("htc")){
            try {
                Logger.logDebug("testbrand", "mBrand : "+mBrand);
                // setAction below replaces the capture action given here, so the intent launches
                // the named component with MAIN.
                Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                intent.addCategory("android.intent.category.LAUNCHER");
                intent.setAction("android.intent.action.MAIN");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.setComponent(new ComponentName("com.htc.camera","com.htc.camera.CameraEntry"));
                context.startActivity(intent);
            } catch (Exception e) {
                Intent intent = new Intent();
                intent.setAction("android.media.action.STILL_IMAGE_CAMERA");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                context.startActivity(intent);
                ret = false;

            }
        }else{
            try {
                Intent intent = new Intent();
                intent.setAction("android.media.action.STILL_IMAGE_CAMERA");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                context.startActivity(intent);

            } catch (Exception  e) {
                ret = false;
            }
        }
        return ret;
    }

    /**
     * Returns the cached flag only; nothing is read from the hardware.
     */
    public final boolean isFlashlightOn() {
        return flashlightOn;
    }

    /**
     * The log line shows the values from before the re-read.
     */
    public final boolean isMobileDataOn() {
        Logger.logInfo("QuickSwitchManager", "isSIMready" + simReady + "isMobileDataOpen" + mobileDataOn);
        updateMobileDataState();
        return mobileDataOn;
    }

    /**
     * Clears the mobile-data tap guard, then reads the state in a way chosen by apiLevel. Without
     * a SIM the state is off whatever the level. For example, apiLevel 21 uses hasDataEnabled;
     * exactly 20 reads the Secure mobile_data setting, where 1 means on and a missing value means
     * off; 19 and below use the ConnectivityManager reflection.
     */
    public final void updateMobileDataState() {
        mobileDataBusy = false;
        if (connectivityManager == null) {
            connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        }
        try {
            if (!simReady) {
                mobileDataOn = false;
            } else {
                if (apiLevel > 20) {
                    mobileDataOn = hasDataEnabled(this.context);
                } else if (apiLevel > 19) {
                    boolean isOpen = false;
                    try {
                        int status = Settings.Secure.getInt(context.getContentResolver(), "mobile_data", 0);
                        isOpen = (status == 1);
                    } catch (Exception e) {
                        isOpen = false;
                    }
                    mobileDataOn = isOpen;
                }else{
                    boolean isOpen = isMobileDataEnabled();
                    if (isOpen) {
                        mobileDataOn = true;
                        Logger.logDebug("testPs","isMobileDataOpen true");
                    } else {
                        mobileDataOn = false;
                        Logger.logDebug("testPs","isMobileDataOpen false");
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Divides used memory by total memory and rounds half up to two decimals; for example, 2 used
     * of 3 gives 0.6666667, which rounds to 0.67. A total of 0 returns 0 instead of dividing.
     */
    public final float getMemoryRatio() {
        MemoryCleaner cleaner = MemoryCleaner.getInstance(context);

        long usedMemory = cleaner.getUsedMemory();
        float totalMemory = cleaner.getTotalMemory();

        float ram = 0;
        if (totalMemory != 0) {

            // long divided by float is float division, so nothing is truncated to an integer; the
            // float is widened to double for BigDecimal before rounding.
            BigDecimal b = new BigDecimal(usedMemory / totalMemory);
            ram = b.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .floatValue();

        }

        return ram;
    }

    /**
     * Fills the shortcut slot. Without a cached ShortcutSpread promotion, or with one that has no
     * icon, a built-in privacy_protect switch is used. Otherwise the promotion object itself gets
     * its label from its title and the key privacy_protect, so the slot carries that key either
     * way.
     */
    public final ListItem getShortcutItem() {
        ListItem item = null;
        PromotionInfo shortcutInfo = PromotionCache.getInstance(context).getPromotion("ShortcutSpread");
        if (shortcutInfo == null || shortcutInfo.icon == null) {
            SwitchItem switchItem = new SwitchItem();
            switchItem.key = "privacy_protect";
            switchItem.label = getItemTitle("privacy_protect");
            switchItem.string = true;
            switchItem.iconList = getItemIcons("privacy_protect");
            switchItem.icon = switchItem.iconList[0];
            item = switchItem;
        } else {
            PromotionInfo info = shortcutInfo;
            info.label = info.title;
            info.key = "privacy_protect";
            item = info;

        }
        return item;
    }
}
