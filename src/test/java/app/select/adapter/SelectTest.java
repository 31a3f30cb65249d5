package app.select.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import android.app.Activity;
import android.widget.CheckBox;

import appmodel.AppSelectItem;
import toggle.ToggleAdapter;
import toggle.ToggleItem;

import com.welrovan.os14.launcher.StartActivity;
import com.welrovan.select.activities.SelectAppsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class SelectTest {

    private static void tap(RecyclerView list, int position) {
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void selectingStopsAtTheMaximumButUnselectingDoesNot() {
        StartActivity.install("Mail");
        StartActivity.install("Maps");
        StartActivity.install("Music");
        SelectAppsActivity activity = Robolectric.buildActivity(SelectAppsActivity.class,
                new Intent().putExtra(SelectAppsActivity.EXTRA_MAX_COUNT, 2)).setup().get();
        RecyclerView list = (RecyclerView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        list.measure(800, 800);
        list.layout(0, 0, 800, 800);

        tap(list, 0);
        tap(list, 1);
        tap(list, 2);
        assertEquals("Over max limit", ShadowToast.getTextOfLatestToast());
        assertFalse(((AppSelectItem) SelectAppsActivity.selectItems.get(2)).selected);
        assertEquals("2 selected", activity.getTitle().toString());

        tap(list, 0);
        tap(list, 2);
        assertFalse(((AppSelectItem) SelectAppsActivity.selectItems.get(0)).selected);
        assertTrue(((AppSelectItem) SelectAppsActivity.selectItems.get(2)).selected);
    }

    @Test
    public void tappingAToggleRowFlipsItsItem() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ToggleItem item = new ToggleItem();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(activity));
        list.setAdapter(new ToggleAdapter(Collections.singletonList(item)));
        activity.setContentView(list);
        list.measure(800, 800);
        list.layout(0, 0, 800, 800);

        tap(list, 0);
        list.measure(800, 800);
        list.layout(0, 0, 800, 800);

        assertTrue(item.selected);
        assertTrue(((CheckBox) list.findViewHolderForAdapterPosition(0).itemView).isChecked());
    }
}
