/*
 * Checks two kinds of panel cells outside any window. The first test fills a horizontal
 * RecyclerView through PanelItemAdapter and reads back one cell. Each PanelItemView keeps its
 * ListItem as its tag, with the icon in child 0 and the label in child 1. The second test fills
 * the panel's recommend CellLayout with a single sound SwitchItem and taps it. The tap must
 * silence the phone and switch the cell to the item's second icon. A measure and layout at an
 * exact size stands in for a frame, so child views exist before the test reads them.
 */
package com.leo.iswipe.view.panel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.leo.iswipe.R;
import com.leo.iswipe.model.AppInfo;
import com.leo.iswipe.model.ListItem;
import com.leo.iswipe.model.SwitchItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PanelCellsTest {

    /**
     * Measuring with EXACTLY specs and laying out at (0, 0) gives the view a fixed size.
     * RecyclerView and CellLayout create or place their children during this pass.
     */
    private static void layout(View view, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
    }

    @Test
    public void appCellsShowTheirItems() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        List<ListItem> items = new ArrayList<>();
        for (String label : Arrays.asList("Mail", "Maps", "Music")) {
            AppInfo app = new AppInfo();
            app.label = label;
            // Each icon is its own ColorDrawable object. The test compares icons with assertSame,
            // which checks identity, so the colour values do not matter.
            app.icon = new ColorDrawable(label.length());
            items.add(app);
        }
        list.setAdapter(new PanelItemAdapter(list, items, 1));
        activity.setContentView(list);
        layout(list, 1080, 400);

        // Position 1 is "Maps", the middle item. It has to be laid out inside the 1080 px width
        // for this call to find it.
        PanelItemView cell = (PanelItemView) list.getLayoutManager().findViewByPosition(1);
        assertSame(items.get(1), cell.getTag());
        assertEquals("Maps", ((TextView) cell.getChildAt(1)).getText().toString());
        assertSame(items.get(1).icon, ((ImageView) cell.getChildAt(0)).getDrawable());
    }

    @Test
    public void tappingTheSoundSwitchCellSilencesThePhone() {
        Context context = Robolectric.buildActivity(Activity.class).setup().get();
        RelativeLayout root = new RelativeLayout(context);
        LayoutInflater.from(context).inflate(R.layout.panel_container, root, true);
        CellLayout cells = (CellLayout) root.findViewById(R.id.recommend_layout);
        SwitchItem sound = new SwitchItem();
        sound.key = "sound";
        sound.label = "Sound";
        // The switch has three icons, and the first one is shown at the start. The tap should move
        // the cell to iconList[1].
        sound.iconList = new Drawable[] {new ColorDrawable(1), new ColorDrawable(2), new ColorDrawable(3)};
        sound.icon = sound.iconList[0];
        cells.fillItems(Arrays.asList(sound));
        // Without this layout the CellLayout has no child at index 0 to click.
        layout(cells, 1080, 200);
        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        audio.setRingerMode(AudioManager.RINGER_MODE_NORMAL);

        PanelItemView cell = (PanelItemView) cells.getChildAt(0);
        cell.performClick();
        // The click's handling is posted, so 400 ms of looper time runs it before the test checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));

        assertEquals(AudioManager.RINGER_MODE_SILENT, audio.getRingerMode());
        assertSame(sound.iconList[1], ((ImageView) cell.getChildAt(0)).getDrawable());
    }
}
