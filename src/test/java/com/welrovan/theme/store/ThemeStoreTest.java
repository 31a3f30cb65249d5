package com.welrovan.theme.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.welrovan.os14.launcher.AppInfo;
import com.welrovan.os14.launcher.CellLayout;
import com.welrovan.os14.launcher.Launcher;
import com.welrovan.os14.launcher.StartActivity;
import com.welrovan.theme.R;
import com.welrovan.theme.ThemeHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

import common.DialogHelper;

/** The theme store's jobs, each reached from the launcher's page-edit panel. */
@RunWith(RobolectricTestRunner.class)
public class ThemeStoreTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private HttpServer server;
    private Launcher launcher;

    private void serve(String path, byte[] body) {
        server.createContext(path, ex -> {
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
    }

    private static void image(ZipOutputStream zip, String name, String format) throws Exception {
        zip.putNextEntry(new ZipEntry(name));
        ImageIO.write(new BufferedImage(7, 5, BufferedImage.TYPE_INT_RGB), format, zip);
    }

    @Before
    public void setUp() throws Exception {
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            image(out, "wallpaper.jpg", "jpg");
            image(out, "icons/com.example.mail.png", "png");
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        serve("/themes", ("[{\"name\":\"blue\",\"package\":\"com.example.blue\",\"likes\":1,\"tags\":[\"Flat\"],"
                + "\"images\":[\"a.png\",\"b.png\"],\"download\":\"" + base + "blue.zip\"},"
                + "{\"name\":\"Loved\",\"package\":\"com.example.loved\",\"likes\":9,\"tags\":[\"3D\"]}]").getBytes());
        serve("/tags", "{\"type\":[\"3D\",\"Flat\"]}".getBytes());
        serve("/blue.zip", zip.toByteArray());
        server.start();
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("store_pref_file", 0).edit().putString("theme_server", base).commit();
        DialogHelper.themeDir = folder.getRoot().getPath() + "/theme/";
        StartActivity.install("Mail");
        launcher = Robolectric.buildActivity(Launcher.class).setup().get();
    }

    @After
    public void stop() {
        server.stop(0);
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** Starts the activity that the last click started, checking its class. */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The page-edit panel's themes entry opens the store on its theme page. */
    private KKStoreTabHostActivity openStore() {
        launcher.findViewById(R.id.theme_feed).performClick();
        return next(launcher, KKStoreTabHostActivity.class);
    }

    private <T extends Activity> T openThemePage(int button, Class<T> type) {
        KKStoreTabHostActivity store = openStore();
        store.findViewById(button).performClick();
        return next(store, type);
    }

    @Test
    public void theStoreOpensOnItsThemePageAndEachTabShowsItsPage() {
        KKStoreTabHostActivity store = openStore();
        assertNotNull(store.findViewById(R.id.theme_latest));
        ViewGroup tabs = store.findViewById(R.id.store_tabs);
        tabs.getChildAt(3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(tabs.getChildAt(3).isSelected());
        // The Mine page's four tabs: themes, wallpapers, favourites, icon packs.
        assertEquals(4, ((ViewGroup) store.findViewById(R.id.tab_bar)).getChildCount());
    }

    @Test
    public void aLatestRowDownloadsAndAppliesItsThemeAndTheLauncherTakesIt() throws Exception {
        ThemeTabActivity list = openThemePage(R.id.theme_latest, ThemeTabActivity.class);
        waitFor(() -> list.latestView.getCount() == 2);
        list.latestView.performItemClick(null, 0, 0);
        ThemeDownloadActivity screen = next(list, ThemeDownloadActivity.class);
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);

        screen.downloadButton.performClick();
        waitFor(() -> screen.downloadButton.state == 2 && new java.io.File(DialogHelper.themeDir + "blue/wallpaper.jpg").exists());
        screen.downloadButton.performClick();
        waitFor(screen::isFinishing);
        assertEquals("com.example.blue", ThemeHelper.getThemePackageName(app));
        assertNotNull(shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM));
        // The launcher laid its apps out again with the theme's icon for Mail.
        View icon = ((CellLayout) launcher.mWorkspace.getChildAt(0)).mShortcutsAndWidgets.getChildAt(0);
        assertEquals(7, ((BitmapDrawable) ((AppInfo) icon.getTag()).icon).getBitmap().getWidth());
    }

    @Test
    public void aRowsPictureOpensTheThemesPlayStorePage() throws Exception {
        ThemeTabActivity list = openThemePage(R.id.theme_latest, ThemeTabActivity.class);
        waitFor(() -> list.latestView.getCount() == 2);
        View row = list.latestView.getAdapter().getView(1, null, list.latestView);
        row.findViewById(R.id.theme_preview).performClick();
        assertEquals("market://details?id=com.example.loved", shadowOf(list).getNextStartedActivity().getDataString());
    }

    @Test
    public void aTaggedRowOpensItsDetailWhoseDownloadUnpacksAndOpensThePreview() throws Exception {
        NewThemeTabActivity tags = openThemePage(R.id.theme_tags, NewThemeTabActivity.class);
        ListView list = tags.findViewById(R.id.theme_list);
        waitFor(() -> list.getCount() == 2);
        list.performItemClick(null, 0, 0);
        ThemeDetailActivity detail = next(tags, ThemeDetailActivity.class);
        detail.binding().favoriteIcon.performClick();
        assertEquals("2", detail.binding().countText.getText().toString());
        DownLoadButton button = detail.binding().downloadButton;
        button.performClick();
        waitFor(() -> button.state == 3 && detail.getString(R.string.cancel_theme).equals(button.currentText)
                && new java.io.File(DialogHelper.themeDir + "blue/icons/com.example.mail.png").exists());
        button.performClick();
        ThemePreviewActivity preview = next(detail, ThemePreviewActivity.class);
        assertEquals(7, ThemePreviewActivity.items.get(0).bitmap.getWidth());
        preview.findViewById(R.id.set_wallpaper).performClick();
        waitFor(() -> shadowOf(WallpaperManager.getInstance(preview)).getBitmap(WallpaperManager.FLAG_SYSTEM) != null);
    }

    @Test
    public void theSearchFindsThemesByNameAndEndsWithAFullWidthFooter() throws Exception {
        ThemeSearchMainActivity search = openThemePage(R.id.theme_search, ThemeSearchMainActivity.class);
        waitFor(() -> search.results.size() == 2);
        ((TextView) search.findViewById(R.id.search_query)).setText("lov");
        assertEquals(1, search.results.size());
        androidx.recyclerview.widget.GridLayoutManager grid = (androidx.recyclerview.widget.GridLayoutManager)
                ((androidx.recyclerview.widget.RecyclerView) search.findViewById(R.id.search_results)).getLayoutManager();
        assertEquals(2, grid.getSpanSizeLookup().getSpanSize(1));
    }
}
