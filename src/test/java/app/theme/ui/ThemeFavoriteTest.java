package app.theme.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.welrovan.theme.R;
import com.welrovan.theme.ThemeHelper;
import com.welrovan.theme.store.ThemeDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import model.ThemeBean;

@RunWith(RobolectricTestRunner.class)
public class ThemeFavoriteTest {

    private static ThemeBean theme(String name, int likes) {
        ThemeBean theme = new ThemeBean();
        theme.name = name;
        theme.favoriteCount = likes;
        return theme;
    }

    @Test
    public void listRowResetsAStoredCountTooFarFromTheServersAndTheHeartAddsOne() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ThemeHelper.saveFavoriteCount(activity, 12, "Ocean");
        ArrayList<ThemeBean> items = new ArrayList<>();
        items.add(theme("Ocean", 10));
        View row = new ThemeListAdapter(activity, items).getView(0, null, null);
        TextView count = row.findViewById(R.id.theme_favorite_count);
        // 12 against 10 is more than the user's own like, so the server's 10 wins.
        assertEquals("10", count.getText().toString());

        row.findViewById(R.id.theme_favorite).performClick();
        assertEquals("11", count.getText().toString());
        assertEquals(11, ThemeHelper.getFavoriteCount(activity, 0, "Ocean"));
        assertTrue(ThemeHelper.isFavorite(activity, "Ocean"));
    }

    @Test
    public void aLikeOnTheDetailScreenShowsInTheListUnderTheSameName() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ThemeDetailActivity.class)
                .putExtra("theme", theme("Forest", 3));
        ThemeDetailActivity detail = Robolectric.buildActivity(ThemeDetailActivity.class, intent).setup().get();
        detail.binding().favoriteIcon.performClick();
        assertEquals("4", detail.binding().countText.getText().toString());

        ArrayList<ThemeBean> items = new ArrayList<>();
        items.add(theme("Forest", 3));
        View row = new ActivityThemeListAdapter(detail, items).getView(0, null, null);
        assertEquals("4", ((TextView) row.findViewById(R.id.theme_favorite_count)).getText().toString());
        assertTrue(items.get(0).favorite);
    }
}
