/*
 * Drives the app pickers under Robolectric. Three apps are installed before each test, and the
 * Free style widget is added to a launcher; its settings or one of its slots then open a picker.
 * Taps on list rows and on the OK and Cancel row are checked against toasts, titles and result
 * intents. The helpers lay the content out before each lookup, since list rows exist only after
 * layout. A picker's result reaches the settings only when giveBack hands it back; this relies on
 * selectApps leaving the started intent queued.
 */
package app.select.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import appmodel.AppSelectItem;
import com.material.widget.Switch;
import freestyle.FreeStyleData;

import com.welrovan.os14.launcher.CellLayout;
import com.welrovan.os14.launcher.Launcher;
import com.welrovan.os14.launcher.R;
import com.welrovan.os14.launcher.StartActivity;
import com.welrovan.select.activities.ChoseAppsActivity;
import com.welrovan.select.activities.SelectAppsActivity;
import com.liblauncher.freestyle.FreeStyleSettingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

/** The app pickers: their lists, the OK and Cancel buttons and the result back to the caller. */
@RunWith(RobolectricTestRunner.class)
public class SelectTest {

    @Before
    public void install() {
        // Runs before every test, so each picker lists these three apps besides any a test adds.
        StartActivity.install("Mail");
        StartActivity.install("Maps");
        StartActivity.install("Music");
    }

    /** The picker's content: the OK and Cancel row, then the laid-out list. */
    public static ViewGroup content(Activity activity) {
        // The first child of the content frame is re-measured and laid out at 800 by 1600 on every
        // call, so that the list binds holders for its visible rows.
        ViewGroup content = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        content.measure(800, 1600);
        content.layout(0, 0, 800, 1600);
        return content;
    }

    public static void tap(Activity activity, int position) {
        // Child 1 of the content is the list; a position outside the laid-out rows has no holder,
        // and the lookup would then fail.
        RecyclerView list = (RecyclerView) content(activity).getChildAt(1);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /**
     * Index 0 of the button row is OK and index 1 is Cancel, as the tests use them.
     */
    public static void button(Activity activity, int index) {
        ((ViewGroup) content(activity).getChildAt(0)).getChildAt(index).performClick();
    }

    /** The Free style widget put on the first page from the widgets list; its settings open then. */
    private static Launcher addFreeStyle() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        StartActivity.addWidget(launcher, R.string.widget_free_style);
        return launcher;
    }

    /** The widget's settings, then their Apps button: the multi-app picker for a result. */
    private static SelectAppsActivity selectApps(FreeStyleSettingActivity settings) {
        // peek leaves the started intent queued, so giveBack can later take it with
        // getNextStartedActivityForResult to route the picker's result.
        settings.findViewById(R.id.free_style_apps).performClick();
        return Robolectric.buildActivity(SelectAppsActivity.class,
                shadowOf(settings).peekNextStartedActivityForResult().intent).setup().get();
    }

    private static void giveBack(FreeStyleSettingActivity settings, SelectAppsActivity picker) {
        // Hands the picker's result code and intent to the settings, as the framework would after
        // the picker finishes.
        shadowOf(settings).receiveResult(shadowOf(settings).getNextStartedActivityForResult().intent,
                shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    @Test
    public void selectingStopsAtTheLayoutsSlotsAndOkGivesTheSettingsThePickedApps() {
        // Adding the widget starts its settings; that started intent builds the settings activity.
        FreeStyleSettingActivity settings = Robolectric.buildActivity(FreeStyleSettingActivity.class,
                shadowOf(addFreeStyle()).getNextStartedActivity()).setup().get();
        StartActivity.install("Notes");
        // The new layout holds the first four apps there were (the launcher's own among them): four slots.
        SelectAppsActivity picker = selectApps(settings);
        // With four slots, the fifth tap goes over the limit: it shows the toast, leaves row 4
        // unselected and keeps the title at 4.
        for (int i = 0; i < 5; i++) {
            tap(picker, i);
        }
        assertEquals("Over max limit", ShadowToast.getTextOfLatestToast());
        assertFalse(((AppSelectItem) SelectAppsActivity.selectItems.get(4)).selected);
        assertEquals("4 selected", picker.getTitle().toString());

        // Unselecting row 0 frees a slot, so the tap on row 4 is now taken.
        tap(picker, 0);
        tap(picker, 4);
        button(picker, 0);
        // The result carries package names under extra_selected.
        assertEquals(Arrays.asList("com.example.maps", "com.example.music", "com.example.notes", "com.welrovan.os14.launcher"),
                shadowOf(picker).getResultIntent().getStringArrayListExtra("extra_selected"));
        assertTrue(picker.isFinishing());
        // Once handed back, the settings hold each app as package/class.
        giveBack(settings, picker);
        assertEquals(Arrays.asList("com.example.maps/com.example.maps.Main", "com.example.music/com.example.music.Main",
                "com.example.notes/com.example.notes.Main", "com.welrovan.os14.launcher/com.welrovan.os14.launcher.Launcher"),
                settings.appsData);
    }

    @Test
    public void cancellingThePickerKeepsTheLayoutsApps() {
        FreeStyleSettingActivity settings = Robolectric.buildActivity(FreeStyleSettingActivity.class,
                shadowOf(addFreeStyle()).getNextStartedActivity()).setup().get();
        SelectAppsActivity picker = selectApps(settings);
        tap(picker, 0);
        // Cancel after a tap returns RESULT_CANCELED, so the settings keep the four apps the
        // layout started with.
        button(picker, 1);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(picker).getResultCode());
        assertTrue(picker.isFinishing());
        giveBack(settings, picker);
        assertEquals(4, settings.appsData.size());
    }

    @Test
    public void theFreeStyleSlotsPickerReturnsTheToggledAppAndItsSlot() {
        // The Free style widget from the widgets list; a tap on its empty slot 3 opens the picker.
        Launcher launcher = addFreeStyle();
        // Discards the settings activity that adding the widget started, so the next started
        // intent is the slot's picker.
        shadowOf(launcher).getNextStartedActivity();
        // The widget is the last child on the first page, and its first child is the
        // FreeStyleData.
        ViewGroup items = ((CellLayout) launcher.mWorkspace.getChildAt(0)).mShortcutsAndWidgets;
        FreeStyleData data = (FreeStyleData) ((ViewGroup) items.getChildAt(items.getChildCount() - 1)).getChildAt(0);
        data.getChildAt(3).performClick();
        Intent pick = shadowOf(launcher).getNextStartedActivity();
        ChoseAppsActivity picker = Robolectric.buildActivity(ChoseAppsActivity.class, pick).setup().get();
        // Row 2 is toggled on and then off, so only row 1 (Maps) is returned.
        tap(picker, 1);
        tap(picker, 2);
        tap(picker, 2);
        // The toggled row's switch slides on within its 200 ms.
        RecyclerView list = (RecyclerView) content(picker).getChildAt(1);
        // The row's switch is the item's child 1.
        Switch toggle = (Switch) ((ViewGroup) list.findViewHolderForAdapterPosition(1).itemView).getChildAt(1);
        assertTrue(toggle.checked && toggle.running);
        // Idling 250 ms outlasts the 200 ms slide, so the switch ends at position 1 and stops
        // running.
        ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS);
        assertEquals(1f, toggle.position, 0f);
        assertFalse(toggle.running);
        button(picker, 0);
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals(Arrays.asList(new ComponentName("com.example.maps", "com.example.maps.Main")),
                result.getParcelableArrayListExtra("intent_key_apps"));
        // Slot 3 is echoed back; the default of 0 would show that the extra was missing.
        assertEquals(3, result.getIntExtra("extra_click_position", 0));
    }

    @Test
    public void cancellingTheFreeStylePickerReturnsNothing() {
        // Built with no intent; Cancel still sets RESULT_CANCELED and finishes.
        ChoseAppsActivity picker = Robolectric.buildActivity(ChoseAppsActivity.class).setup().get();
        button(picker, 1);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(picker).getResultCode());
        assertTrue(picker.isFinishing());
    }
}
