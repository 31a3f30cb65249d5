package app.theme.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;

import com.welrovan.theme.store.NewThemeTabActivity;
import com.welrovan.theme.store.util.FlowLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import model.ThemeBean;

@RunWith(RobolectricTestRunner.class)
public class TagFilterTest {

    private static ThemeBean theme(String name, String... tags) {
        ThemeBean theme = new ThemeBean();
        theme.name = name;
        theme.tags.addAll(Arrays.asList(tags));
        return theme;
    }

    @Test
    public void applyingThePopupKeepsThemesWithEveryChosenTagAndAReopenedRowCanBeCleared() {
        NewThemeTabActivity activity = Robolectric.buildActivity(NewThemeTabActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        activity.typeTags.addAll(List.of("3D", "Flat"));
        activity.moodTags.addAll(List.of("Calm", "Dark"));
        activity.allThemes.addAll(List.of(theme("a", "Flat", "Dark"), theme("b", "Flat"), theme("c", "3D", "Dark")));
        FlowLayout[] rows = new FlowLayout[4];
        for (int i = 0; i < 4; i++) rows[i] = new FlowLayout(activity, null);
        activity.showTags(activity.typeTags, rows[0], null);
        activity.showTags(activity.moodTags, rows[3], null);

        rows[0].getChildAt(1).performClick();
        rows[3].getChildAt(1).performClick();
        new TagFilterClickListener(activity, rows[0], rows[1], rows[2], rows[3], new PopupWindow()).onClick(null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("Flat", "Dark"), activity.checkedTags);
        assertEquals(1, activity.filteredThemes.size());
        assertEquals("a", activity.filteredThemes.get(0).name);
        assertEquals(View.VISIBLE, activity.tagBar.getVisibility());

        // Reopened: the type row keeps "Flat" untouched, the mood row's "Dark" is tapped off.
        activity.showTags(activity.typeTags, rows[0], activity.selectedType);
        activity.showTags(activity.moodTags, rows[3], activity.selectedMood);
        rows[3].getChildAt(1).performClick();
        new TagFilterClickListener(activity, rows[0], rows[1], rows[2], rows[3], new PopupWindow()).onClick(null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("Flat"), activity.checkedTags);
        assertEquals(2, activity.filteredThemes.size());
    }
}
