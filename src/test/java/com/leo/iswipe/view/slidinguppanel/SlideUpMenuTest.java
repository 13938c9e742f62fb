/*
 * Opens the main panel through FloatWindowHelper and checks the slide-up menu laid over it.
 * Sliding the bottom strip up must open the menu, and a setting row must start its screen and
 * close the panel. Cached promotions must replace the privacy row or fill a panel cell. An ad
 * campaign must show as a card. The helper, preferences and promotion cache are process-wide
 * singletons, so setUp resets them and clears the static mainCreating flag before each test. Drag
 * settling needs draw passes, which Robolectric does not run here, so settle calls computeScroll
 * by hand. Rows are found by their SettingItemInfo title.
 */
package com.leo.iswipe.view.slidinguppanel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.leo.iswipe.AppPreferences;
import com.leo.iswipe.PromotionsContract;
import com.leo.iswipe.R;
import com.leo.iswipe.TestApps;
import com.leo.iswipe.activity.QuickRetrunAppActivity;
import com.leo.iswipe.manager.FloatWindowHelper;
import com.leo.iswipe.promotion.PromotionCache;
import com.leo.iswipe.settings.SettingItemInfo;
import com.leo.iswipe.view.panel.CellLayout;
import com.leo.iswipe.view.panel.MainViewHolder;
import com.leo.iswipe.view.panel.PanelItemView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

/** The slide-up menu over the panel, its setting rows, a promotion row and the ad card. */
@RunWith(RobolectricTestRunner.class)
public class SlideUpMenuTest {
    private Application app;
    private AppPreferences prefs;
    private FloatWindowHelper helper;

    @Before
    public void setUp() throws Exception {
        // The helper, the preferences and the promotions live for the process, not for one test.
        TestApps.resetSingletons(FloatWindowHelper.class, AppPreferences.class, PromotionCache.class);
        // A static flag that outlives the singletons. Clearing it stops a value left by an earlier
        // test from carrying into this one.
        FloatWindowHelper.mainCreating = false;
        app = RuntimeEnvironment.getApplication();
        prefs = AppPreferences.getInstance(app);
        prefs.markNotFirstStart();
        // Makes Settings.canDrawOverlays report true, so the helper can add its overlay windows.
        ShadowSettings.setCanDrawOverlays(true);
        helper = FloatWindowHelper.getInstance(app);
        helper.init();
    }

    private MainSlidingUpPanelLayout openPanel() {
        helper.openMainScreen();
        // One second of looper time lets the panel open and lay out before its touch view is read.
        idle(1000);
        MainViewHolder holder = helper.getMainView();
        MainSlidingUpPanelLayout menu = holder.getMainTouchView();
        assertEquals(View.VISIBLE, menu.getVisibility());
        return menu;
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs frames for the drag helper's settling, which a screen's draw passes drive. */
    private static void settle(MainSlidingUpPanelLayout menu) {
        // 60 frames of 16 ms each, about 960 ms. After every frame, computeScroll moves the drag
        // helper one step on.
        SlidingUpPanelLayout drag = (SlidingUpPanelLayout) menu.findViewById(R.id.drag_layout);
        for (int i = 0; i < 60; i++) {
            idle(16);
            drag.computeScroll();
        }
        idle(16);
    }

    private static View row(MainSlidingUpPanelLayout menu, String title) {
        RecyclerView list = (RecyclerView) menu.findViewById(R.id.recyclerview_vertical);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // The list can hold rows with zero height. Only a visible row with the title counts,
            // and null means no such row, which the promotion test relies on.
            if (title.equals(((SettingItemInfo) row.getTag()).title) && row.getHeight() > 0) {
                return row;
            }
        }
        return null;
    }

    @Test
    public void slidingTheStripUpOpensTheMenuAndASettingRowStartsItsScreen() {
        MainSlidingUpPanelLayout menu = openPanel();
        assertFalse(menu.isOpen());
        View root = menu.getRootView();
        long down = SystemClock.uptimeMillis();
        int x = menu.getWidth() / 2;
        // The touch starts 5 px above the bottom edge, on the strip.
        float y = menu.getHeight() - 5;
        root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 0; i < 8; i++) {
            idle(16);
            // Eight moves, each a tenth of the menu's height, lift the finger 80% of the way up
            // before it is released.
            y -= menu.getHeight() / 10f;
            root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        settle(menu);
        assertTrue(menu.isOpen());

        View quickReturn = row(menu, app.getString(R.string.mt_quick_back));
        assertNotNull(quickReturn);
        quickReturn.performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(QuickRetrunAppActivity.class.getName(), started.getComponent().getClassName());
        assertFalse(helper.isMainShowing());
        // The quick-return row closes the main panel, and the ad flag is then set.
        assertTrue(helper.isAdFlag());
    }

    /** Stores a promotion with an icon, as a server answer leaves it, and loads the cache from the table. */
    private void cachePromotion(String name, String title, String type, String url, String gpUrl) throws Exception {
        ContentValues row = new ContentValues();
        row.put("promotions_type", name);
        row.put("title", title);
        row.put("content", "Try it");
        row.put("download_type", type);
        row.put("url", url);
        row.put("gp_url", gpUrl);
        // The path is relative to the working directory, so the test has to run from the project
        // root.
        row.put("img", Files.readAllBytes(new File("stubs/com/leo/iswipe/network/promo_icon.png").toPath()));
        app.getContentResolver().insert(PromotionsContract.CONTENT_URI, row);
        // The sync time is set to now before the cache is built.
        prefs.setLastSyncPromotionsTime(System.currentTimeMillis());
        PromotionCache cache = PromotionCache.getInstance(app);
        cache.loadInitData();
        // loadInitData fills the cache off the test thread, so the test polls up to 100 × 20 ms,
        // about 2 s, for the promotion.
        for (int i = 0; i < 100 && cache.getPromotion(name) == null; i++) {
            Thread.sleep(20);
        }
    }

    @Test
    public void aCachedPromotionTakesThePrivacySlotAndOpensItsPage() throws Exception {
        // A type "1" promotion carries a web url. Clicking it opens that url with ACTION_VIEW.
        cachePromotion("slideUpSpread", "Promoted app", "1", "https://promo.example/app", "");
        MainSlidingUpPanelLayout menu = openPanel();
        // The promotion takes the privacy row's place, so that row must be absent.
        assertNull(row(menu, app.getString(R.string.mt_privacy)));
        View promoted = row(menu, "Promoted app");
        assertNotNull(promoted);
        promoted.performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("https://promo.example/app", started.getDataString());
    }

    @Test
    public void aCachedShortcutPromotionFillsItsPanelCellAndOpensItsStorePage() throws Exception {
        cachePromotion("ShortcutSpread", "Shortcut app", "2", "", "market://details?id=promo.app");
        // Registers a store package, so the store link can be aimed at it.
        TestApps.register(app, "com.android.vending", "Store");

        CellLayout cells = (CellLayout) openPanel().getRootView().findViewById(R.id.recommend_layout);
        // The cell is looked up by its promotion name, not by its title.
        PanelItemView cell = cells.getItemViewByName("ShortcutSpread");
        cell.performClick();
        idle(400);
        Intent started = shadowOf(app).getNextStartedActivity();
        // A type "2" promotion opens its gp_url, set to the store package registered above.
        assertEquals("market://details?id=promo.app", started.getDataString());
        assertEquals("com.android.vending", started.getPackage());
    }

    @Test
    public void theAdNetworkCampaignShowsAsACardAndAClickClosesThePanel() throws Exception {
        // Pref value 1 turns on the ad-network card for the pull-up menu.
        prefs.setIntValueByKey("advertising_type_pullup", 1);
        MainSlidingUpPanelLayout menu = openPanel();
        View card = null;
        // The card arrives from a background load. Each try sleeps 20 ms and runs 50 ms of looper
        // work, up to 200 tries.
        for (int i = 0; i < 200 && card == null; i++) {
            Thread.sleep(20);
            idle(50);
            card = row(menu, "Sample app");
        }
        assertNotNull(card);
        // The card is at index 3 of the menu's list and uses view type 1, unlike the setting rows.
        assertEquals(1, menu.mMainSettingItemInfoList.get(3).viewType);
        ImageView icon = (ImageView) ((ViewGroup) card).getChildAt(0);
        // The icon loads after the card appears, so the test polls again before it clicks.
        for (int i = 0; i < 100 && icon.getDrawable() == null; i++) {
            Thread.sleep(20);
            idle(20);
        }
        assertNotNull(icon.getDrawable());

        card.performClick();
        assertFalse(helper.isMainShowing());
    }
}
