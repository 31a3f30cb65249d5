package app.theme.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.welrovan.theme.R;
import com.welrovan.theme.ThemeHelper;
import com.welrovan.theme.store.ThemeDetailActivity;
import com.welrovan.theme.store.ThemeTabActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetSocketAddress;
import java.util.ArrayList;

import model.ThemeBean;

@RunWith(RobolectricTestRunner.class)
public class ThemeListTest {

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

    private static ListView findList(View view) {
        if (view instanceof ListView) return (ListView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView list = findList(((ViewGroup) view).getChildAt(i));
            if (list != null) return list;
        }
        return null;
    }

    private static void waitForFirst(ThemeTabActivity activity, String name) throws InterruptedException {
        String first = null;
        for (int i = 0; i < 150 && !name.equals(first); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            first = activity.latestView.getCount() == 0 ? null : ((ThemeBean) activity.latestView.getItemAtPosition(0)).name;
        }
        assertEquals(name, first);
    }

    @Test
    public void pickingMostLikedStoresTheOrderAndReloadsTheListSorted() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/themes", ex -> {
            byte[] body = "[{\"name\":\"Plain\",\"likes\":1},{\"name\":\"Loved\",\"likes\":9}]".getBytes();
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        try {
            Context app = RuntimeEnvironment.getApplication();
            app.getSharedPreferences("store_pref_file", 0).edit()
                    .putString("theme_server", "http://127.0.0.1:" + server.getAddress().getPort() + "/").commit();
            ThemeTabActivity activity = Robolectric.buildActivity(ThemeTabActivity.class).setup().get();
            waitForFirst(activity, "Plain");
            activity.showSortDialog();
            Dialog dialog = ShadowDialog.getLatestDialog();
            ListView options = findList(dialog.getWindow().getDecorView());
            options.performItemClick(options.getAdapter().getView(1, null, options), 1, 1);

            assertEquals(1, app.getSharedPreferences("store_pref_file", 0).getInt("theme_latest_sort", 0));
            assertFalse(dialog.isShowing());
            waitForFirst(activity, "Loved");
        } finally {
            server.stop(0);
        }
    }
}
