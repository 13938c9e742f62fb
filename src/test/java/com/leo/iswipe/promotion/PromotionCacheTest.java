/*
 * Runs PromotionCache against a local StandInServer that serves a promotions file and an icon from
 * a temporary folder. It then checks the rows in the PromotionsContract table and the promotions
 * held in memory. The first loadInitData fetches three promotions and stores them, with icons
 * arriving later, so the test polls the table. The second load, after the map is emptied, must
 * rebuild all three, icons included, and leave the one whose icon is missing without an icon.
 */
package com.leo.iswipe.promotion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.database.Cursor;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.leo.iswipe.PromotionsContract;
import com.leo.iswipe.model.PromotionInfo;
import com.leo.iswipe.network.ImageLoader;
import com.leo.iswipe.network.StandInServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

@RunWith(RobolectricTestRunner.class)
public class PromotionCacheTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void fetchedPromotionsLandInTableAndComeBackThroughCache() throws Exception {
        File dir = folder.getRoot();
        // The fixture is served as icon.png; none.png is never created, so the "broken" entry's
        // icon request finds nothing.
        Files.copy(new File("stubs/com/leo/iswipe/network/promo_icon.png").toPath(), new File(dir, "icon.png").toPath(),
                StandardCopyOption.REPLACE_EXISTING);
        // entry stops partway through the img_url value, so each key below finishes it with its
        // own file name and closing braces.
        String entry = "{\"title\":\"T\",\"content\":\"C\",\"type\":\"1\",\"url\":\"u\",\"gp_url\":\"g\",\"img_url\":\"http://HOST/icon/";
        // "broken" has no icon on the server; its row must stay and the other icons still load.
        Files.write(new File(dir, "promotions.json").toPath(), ("{\"broken\":" + entry + "none.png\"},"
                + "\"first\":" + entry + "icon.png\"}," + "\"second\":" + entry + "icon.png\"}}").getBytes("UTF-8"));
        StandInServer server = new StandInServer(0, dir);
        // commit writes the address synchronously, so it is in place before the cache starts
        // loading.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString(ImageLoader.PREF_SERVER_ADDRESS, server.getAddress()).commit();
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        try {
            PromotionCache cache = PromotionCache.getInstance(RuntimeEnvironment.getApplication());
            cache.loadInitData();
            // Polls up to 200 times at 50 ms each, about 10 s, and idles the looper each round so
            // posted results land. The loop stops once both real icons are stored; iconRows gives
            // -1 until all three rows exist.
            for (int i = 0; i < 200 && iconRows(resolver) < 2; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(2, iconRows(resolver));

            // Read back from the table alone.
            cache.promotions.clear();
            cache.loadInitData();
            // The reload fills promotions in the background, so this waits up to about 5 s for all
            // three entries.
            for (int i = 0; i < 100 && cache.promotions.size() < 3; i++) {
                Thread.sleep(50);
            }
            PromotionInfo first = cache.getPromotion("first");
            assertEquals("T", first.title);
            assertEquals("g", first.gpUrl);
            assertNotNull(first.icon);
            assertNotNull(cache.getPromotion("second").icon);
            // The broken entry keeps its row and text but has no icon.
            assertNull(cache.getPromotion("broken").icon);
        } finally {
            server.close();
        }
    }

    /** Rows in the table, checked to be all three, that have an icon stored. */
    private static int iconRows(ContentResolver resolver) {
        Cursor c = resolver.query(PromotionsContract.CONTENT_URI, null, null, null, null);
        int rows = c.getCount();
        int icons = 0;
        while (c.moveToNext()) {
            icons += c.isNull(c.getColumnIndex("img")) ? 0 : 1;
        }
        c.close();
        // Returning -1 unless exactly three rows exist keeps the poll going while rows are still
        // being inserted. It also fails the final assert if extra rows appear.
        return rows == 3 ? icons : -1;
    }
}
