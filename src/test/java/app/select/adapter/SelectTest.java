package app.select.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import appmodel.AppSelectItem;
import freestyle.FreeStyleData;

import com.welrovan.os14.launcher.CellLayout;
import com.welrovan.os14.launcher.Launcher;
import com.welrovan.os14.launcher.R;
import com.welrovan.os14.launcher.WidgetsView;
import com.welrovan.os14.launcher.StartActivity;
import com.welrovan.select.activities.ChoseAppsActivity;
import com.welrovan.select.activities.SelectAppsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** The app pickers: their lists, the OK and Cancel buttons and the result back to the caller. */
@RunWith(RobolectricTestRunner.class)
public class SelectTest {

    @Before
    public void install() {
        StartActivity.install("Mail");
        StartActivity.install("Maps");
        StartActivity.install("Music");
    }

    /** The picker's content: the OK and Cancel row, then the laid-out list. */
    private static ViewGroup content(Activity activity) {
        ViewGroup content = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        content.measure(800, 1600);
        content.layout(0, 0, 800, 1600);
        return content;
    }

    private static void tap(Activity activity, int position) {
        RecyclerView list = (RecyclerView) content(activity).getChildAt(1);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static void button(Activity activity, int index) {
        ((ViewGroup) content(activity).getChildAt(0)).getChildAt(index).performClick();
    }

    @Test
    public void selectingStopsAtTheMaximumAndOkReturnsTheSelectedPackages() {
        SelectAppsActivity activity = Robolectric.buildActivity(SelectAppsActivity.class,
                new Intent().putExtra(SelectAppsActivity.EXTRA_MAX_COUNT, 2)).setup().get();
        tap(activity, 0);
        tap(activity, 1);
        tap(activity, 2);
        assertEquals("Over max limit", ShadowToast.getTextOfLatestToast());
        assertFalse(((AppSelectItem) SelectAppsActivity.selectItems.get(2)).selected);
        assertEquals("2 selected", activity.getTitle().toString());

        tap(activity, 0);
        tap(activity, 2);
        button(activity, 0);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(Arrays.asList("com.example.maps", "com.example.music"),
                shadowOf(activity).getResultIntent().getStringArrayListExtra("extra_selected"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cancelReturnsNoSelection() {
        SelectAppsActivity activity = Robolectric.buildActivity(SelectAppsActivity.class).setup().get();
        tap(activity, 0);
        button(activity, 1);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theFreeStyleSlotsPickerReturnsTheToggledAppsAndTheSlot() {
        // The Free style widget from the widgets list; a tap on its empty slot 3 opens the picker.
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        int row = 0;
        while (WidgetsView.KINDS.get(row).titleRes != R.string.widget_free_style) {
            row++;
        }
        launcher.mWorkspace.getChildAt(0).performLongClick();
        launcher.findViewById(R.id.widget_button).performClick();
        ((WidgetsView) launcher.mWidgetsView).getRow(row).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(launcher).getNextStartedActivity();
        ViewGroup items = ((CellLayout) launcher.mWorkspace.getChildAt(0)).mShortcutsAndWidgets;
        FreeStyleData data = (FreeStyleData) ((ViewGroup) items.getChildAt(items.getChildCount() - 1)).getChildAt(0);
        data.getChildAt(3).performClick();
        ChoseAppsActivity picker = Robolectric.buildActivity(ChoseAppsActivity.class,
                shadowOf(launcher).getNextStartedActivity()).setup().get();
        tap(picker, 1);
        tap(picker, 2);
        tap(picker, 2);
        RecyclerView list = (RecyclerView) content(picker).getChildAt(1);
        assertTrue(((CheckBox) list.findViewHolderForAdapterPosition(1).itemView).isChecked());
        button(picker, 0);
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals(Arrays.asList(new ComponentName("com.example.maps", "com.example.maps.Main")),
                result.getParcelableArrayListExtra("intent_key_apps"));
        assertEquals(3, result.getIntExtra("extra_click_position", 0));
    }

    @Test
    public void cancellingTheFreeStylePickerReturnsNothing() {
        ChoseAppsActivity picker = Robolectric.buildActivity(ChoseAppsActivity.class).setup().get();
        button(picker, 1);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(picker).getResultCode());
        assertTrue(picker.isFinishing());
    }
}
