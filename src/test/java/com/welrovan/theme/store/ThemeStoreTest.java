/*
 * Drives the theme store end to end under Robolectric: each test starts at a real Launcher, clicks
 * into the store and its screens, and checks what views, preferences, unpacked files and the
 * shadow WallpaperManager end up holding. setUp starts a local HTTP server that serves a two-theme
 * list, a wallpaper list, tags and a small zip per theme. It points the store's theme_server
 * preference at that server, moves the theme download folders into a temporary folder and only
 * then builds the launcher. next rebuilds whichever activity the last click started from its
 * recorded intent, so each screen runs with the intent the app really sent. Loading off the main
 * thread is awaited with waitFor conditions, and posted main-thread work is flushed with idle.
 */
package com.welrovan.theme.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.welrovan.os14.launcher.StartActivity.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;

import com.example.search.SearchActivity;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

import app.calendar.view.LiveWallpaperFragment;
import app.calendar.view.MineThemeFragment;
import app.calendar.view.WallpaperFeedPagerFragment;
import com.welrovan.theme.store.view.LiveWallpaperFeedView;
import common.DialogHelper;

/** The theme store's jobs, each reached from the launcher's page-edit panel. */
@RunWith(RobolectricTestRunner.class)
public class ThemeStoreTest {
    /**
     * Gives each test a fresh directory that is removed afterwards; setUp points both DialogHelper
     * folders into it, so no test sees themes unpacked by another.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * Bound in setUp to a free loopback port and stopped after each test; tests may replace its
     * contexts while it runs, as the broken-download test does for /blue.zip.
     */
    private HttpServer server;
    /**
     * Built last in setUp, after the server address, the theme folders and the Mail install are in
     * place; every store screen is reached from it.
     */
    private Launcher launcher;

    /**
     * Registers a handler that answers any request under path with status 200 and the fixed body.
     * Passing body.length to sendResponseHeaders announces the exact length, so the client reads a
     * complete response; the broken-download test does the opposite and announces more bytes than
     * it sends.
     */
    private void serve(String path, byte[] body) {
        server.createContext(path, ex -> {
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
    }

    /**
     * Adds one entry holding a 7 by 5 image in the given format. putNextEntry closes any entry
     * still open, and closing the ZipOutputStream finishes the last one, so entries need no
     * explicit close. Later asserts look for the width 7 to tell an image from a theme apart from
     * any other bitmap.
     */
    private static void image(ZipOutputStream zip, String name, String format) throws Exception {
        zip.putNextEntry(new ZipEntry(name));
        ImageIO.write(new BufferedImage(7, 5, BufferedImage.TYPE_INT_RGB), format, zip);
    }

    @Before
    public void setUp() throws Exception {
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            // wallpaper.jpg is the file the download tests wait for under themeDir plus the theme
            // name; the icon entry is named after the Mail package installed below.
            image(out, "wallpaper.jpg", "jpg");
            image(out, "icons/com.example.mail.png", "png");
        }
        // Port 0 lets the system pick a free port and backlog 0 takes the default; the real port
        // is read back to build the base URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        // Two themes: blue, with 1 like, tag Flat and two screenshot names, and Loved, with 9
        // likes, tag 3D and the prime flag. Later asserts depend on these numbers: a like on blue
        // shows "2", a like on Loved shows "10", sorting by likes puts Loved first, and the Flat
        // filter keeps only blue.
        serve("/themes", ("[{\"name\":\"blue\",\"package\":\"com.example.blue\",\"likes\":1,\"tags\":[\"Flat\"],"
                + "\"images\":[\"a.png\",\"b.png\"],\"download\":\"" + base + "blue.zip\"},"
                + "{\"name\":\"Loved\",\"package\":\"com.example.loved\",\"likes\":9,\"tags\":[\"3D\"],\"prime\":true,"
                + "\"download\":\"" + base + "Loved.zip\"}]").getBytes());
        // One wallpaper, s1, named Wave, with 5 likes; the favourites test likes it from the feed.
        serve("/wallpapers", "[{\"id\":\"s1\",\"name\":\"Wave\",\"likes\":5}]".getBytes());
        // The tags come in the order 3D, Flat, so the filter popup's child at index 1 is Flat.
        serve("/tags", "{\"type\":[\"3D\",\"Flat\"]}".getBytes());
        // Both archives hold the same bytes, so blue and Loved unpack the same wallpaper and icon,
        // each under its own folder name.
        serve("/blue.zip", zip.toByteArray());
        serve("/Loved.zip", zip.toByteArray());
        server.start();
        Context app = RuntimeEnvironment.getApplication();
        // commit returns only after the write, so the store activities built later read this base
        // URL.
        app.getSharedPreferences("store_pref_file", 0).edit().putString("theme_server", base).commit();
        // Both folders share one path that ends in a slash. Tests build file paths by plain
        // concatenation, such as themeDir + "blue/wallpaper.jpg", which needs that slash.
        DialogHelper.themeDir = DialogHelper.downloadDir = folder.getRoot().getPath() + "/theme/";
        // The icon checks later read the first cell of the launcher's first page and expect the
        // 7-pixel-wide image from icons/com.example.mail.png there.
        StartActivity.install("Mail");
        launcher = Robolectric.buildActivity(Launcher.class).setup().get();
    }

    @After
    public void stop() {
        // Stops at once without waiting for open exchanges, which frees the port before the next
        // test binds a new one.
        server.stop(0);
    }


    /** Starts the activity that the last click started, checking its class. */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity takes the intent off the shadow's queue, so successive calls walk
        // through started activities in order. If nothing was started, the intent is null and the
        // test fails at getComponent.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup takes the activity through create, start and resume with the intent the app sent,
        // so it sees the same extras a real start would.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The page-edit panel's themes entry opens the store on its theme page. */
    private KKStoreTabHostActivity openStore() {
        launcher.findViewById(R.id.theme_feed).performClick();
        return next(launcher, KKStoreTabHostActivity.class);
    }

    /**
     * Opens a fresh store from the launcher on each call, then clicks the given theme-page button;
     * calling it twice yields two separate store activities.
     */
    private <T extends Activity> T openThemePage(int button, Class<T> type) {
        KKStoreTabHostActivity store = openStore();
        store.findViewById(button).performClick();
        return next(store, type);
    }

    /**
     * Clicks the tab at index tab and returns the fragment then shown in store_container. Index 1
     * gives the wallpaper feed, 2 the live wallpapers and 3 Mine, as the tests below cast them.
     */
    private static Fragment showTab(KKStoreTabHostActivity store, int tab) {
        ((ViewGroup) store.findViewById(R.id.store_tabs)).getChildAt(tab).performClick();
        // Flushes the main looper so that a tab switch posted there has run before the fragment is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        return store.getSupportFragmentManager().findFragmentById(R.id.store_container);
    }

    /**
     * Tab 1 must mark its tab view selected and show feedView as the pager's first page, and its
     * more button starts SearchActivity. Tab 2 shows a one-tab bar whose first page is a
     * LiveWallpaperFeedView.
     */
    @Test
    public void theStoreOpensOnItsThemePageAndItsTabsShowTheWallpaperFeedAndLiveWallpapers() {
        KKStoreTabHostActivity store = openStore();
        assertNotNull(store.findViewById(R.id.theme_latest));
        WallpaperFeedPagerFragment feed = (WallpaperFeedPagerFragment) showTab(store, 1);
        assertTrue(((ViewGroup) store.findViewById(R.id.store_tabs)).getChildAt(1).isSelected());
        assertEquals(feed.feedView, feed.binding.viewPager.getChildAt(0));
        feed.binding.moreButton.performClick();
        assertEquals(SearchActivity.class.getName(), shadowOf(store).getNextStartedActivity().getComponent().getClassName());
        LiveWallpaperFragment live = (LiveWallpaperFragment) showTab(store, 2);
        assertEquals(1, live.binding.tabBar.getChildCount());
        assertTrue(live.binding.viewPager.getChildAt(0) instanceof LiveWallpaperFeedView);
    }

    /** Opens the store's Mine page, then applies blue while the store is away and comes back. */
    private MineThemeFragment applyBlueWhileMineIsAway(int tab) {
        // Keeps the ActivityController rather than the activity, so the store can be paused and
        // resumed after the broadcast.
        launcher.findViewById(R.id.theme_feed).performClick();
        ActivityController<KKStoreTabHostActivity> store = Robolectric.buildActivity(KKStoreTabHostActivity.class,
                shadowOf(launcher).getNextStartedActivity()).setup();
        // Mine is the store's tab 3; tab chooses which of its inner pages is open when the theme
        // is applied.
        MineThemeFragment mine = (MineThemeFragment) showTab(store.get(), 3);
        mine.binding.tabBar.getChildAt(tab).performClick();
        // setPackage makes the broadcast explicit to this app; the extra names the package of the
        // applied theme.
        launcher.sendBroadcast(new Intent(launcher.getPackageName() + ".ACTION_APPLY_THEME")
                .setPackage(launcher.getPackageName()).putExtra("EXTRA_THEME_PKG", "com.example.blue"));
        // Lets the receivers run before the store comes back.
        shadowOf(Looper.getMainLooper()).idle();
        // Pausing and then resuming stands for the store going to the background and returning,
        // the moment at which Mine must pick up the new theme.
        store.pause().resume();
        return mine;
    }

    @Test
    public void theMinePageShowsAThemeAppliedWhileTheStoreWasAway() {
        MineThemeFragment mine = applyBlueWhileMineIsAway(0);
        // Mine's page 0 lists themes; its first child is the text that names the applied theme.
        TextView applied = (TextView) ((ViewGroup) mine.getTabViews().get(0)).getChildAt(0);
        assertEquals(mine.getString(R.string.mine_applied_theme, "com.example.blue"), applied.getText().toString());
    }

    /** Installs an icon pack labelled "Pack". */
    private void installIconPack(String pkg) {
        // Registers a ResolveInfo that answers the org.adw.launcher.THEMES intent for the package;
        // every pack registered this way shares the label Pack.
        android.content.pm.ResolveInfo pack = new android.content.pm.ResolveInfo();
        pack.activityInfo = new android.content.pm.ActivityInfo();
        pack.activityInfo.packageName = pkg;
        pack.activityInfo.name = pkg + ".Main";
        pack.nonLocalizedLabel = "Pack";
        shadowOf(launcher.getPackageManager()).addResolveInfoForIntent(new Intent("org.adw.launcher.THEMES"), pack);
    }

    /** A row drawn at a fixed size. */
    private static android.graphics.Bitmap draw(View row) {
        // Measures and lays out at exactly 400 by 100, so two rows render at the same size and can
        // be compared pixel for pixel.
        row.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        row.layout(0, 0, 400, 100);
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(400, 100, android.graphics.Bitmap.Config.ARGB_8888);
        row.draw(new android.graphics.Canvas(bitmap));
        return bitmap;
    }

    /**
     * Native graphics mode makes Canvas drawing produce real pixels, which the sameAs comparison
     * below needs.
     */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void theOpenMineIconPacksPageMarksThePackOfAThemeAppliedWhileTheStoreWasAway() {
        installIconPack("com.example.blue");
        installIconPack("com.example.red");
        // Inner tab 3 is the icon packs page; the test expects row 0, for com.example.blue, to be
        // marked as the pack of the applied theme.
        ViewGroup packs = (ViewGroup) applyBlueWhileMineIsAway(3).getTabViews().get(3);
        assertTrue(packs.getChildAt(0).isSelected());
        // Both rows read "Pack": only the in-use look tells them apart.
        assertFalse(draw(packs.getChildAt(0)).sameAs(draw(packs.getChildAt(1))));
    }

    /**
     * Mine, opened on favourites (inner tab 2), starts empty. A second store opened from the
     * launcher shows the feed, and liking its wallpaper cell must reach the first store's
     * still-open favourites list, which then holds Wave. A long press on that row removes it from
     * the list and from the favourites that ThemeStoreUtils keeps under s1.
     */
    @Test
    public void aWallpaperLikedInTheFeedShowsOnAnOpenMineFavouritesPageAndALongPressThereUnlikesIt() throws Exception {
        MineThemeFragment mine = (MineThemeFragment) showTab(openStore(), 3);
        mine.binding.tabBar.getChildAt(2).performClick();
        RecyclerView favourites = mine.mineRecycler;
        assertEquals(0, favourites.getAdapter().getItemCount());
        // This is a second store activity; the first one's Mine page stays alive, so the count
        // change below crosses activities.
        RecyclerView cells = ((WallpaperFeedPagerFragment) showTab(openStore(), 1)).feedView;
        // The single served wallpaper shows as the second of two cells.
        waitForRows(cells, 2);
        cells.getChildAt(1).findViewById(R.id.icon).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, favourites.getAdapter().getItemCount());
        // The favourites list was never laid out, so its row is created and bound through the
        // adapter by hand.
        RecyclerView.ViewHolder row = favourites.getAdapter().createViewHolder(favourites, 0);
        favourites.getAdapter().bindViewHolder(row, 0);
        assertEquals("Wave", ((TextView) row.itemView).getText().toString());
        row.itemView.performLongClick();
        assertEquals(0, favourites.getAdapter().getItemCount());
        assertFalse(utils.ThemeStoreUtils.isFavorite(mine.getContext(), "s1"));
    }

    /** Lays the list out until it shows the given number of rows. */
    private static void waitForRows(RecyclerView cells, int rows) throws InterruptedException {
        // Each check measures and lays out at 1080 by 1920, because RecyclerView attaches child
        // views only during layout; without it getChildCount would stay 0 however many items had
        // loaded.
        waitFor(() -> {
            cells.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            cells.layout(0, 0, 1080, 1920);
            return cells.getChildCount() == rows;
        });
    }

    /** Builds the page's view again while the page itself stays, as coming back from the back stack does. */
    private static void rebuildView(KKStoreTabHostActivity store, Fragment page) {
        // detach destroys the fragment's view while the fragment stays in the manager, and attach
        // builds the view again; commitNow finishes each transaction before returning.
        store.getSupportFragmentManager().beginTransaction().detach(page).commitNow();
        store.getSupportFragmentManager().beginTransaction().attach(page).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Rebuilding a page's view must not add its pages twice. The feed pager still holds one page
     * and still loads its two rows, and Mine still holds four pages, with its themes page first.
     */
    @Test
    public void theFeedAndMinePagesBuiltAgainShowEachOfTheirPagesOnceAndTheFeedLoads() throws Exception {
        KKStoreTabHostActivity store = openStore();
        WallpaperFeedPagerFragment feed = (WallpaperFeedPagerFragment) showTab(store, 1);
        rebuildView(store, feed);
        assertEquals(1, feed.binding.viewPager.getAdapter().getCount());
        waitForRows(feed.feedView, 2);
        MineThemeFragment mine = (MineThemeFragment) showTab(store, 3);
        rebuildView(store, mine);
        assertEquals(4, mine.binding.viewPager.getAdapter().getCount());
        assertEquals(mine.getTabViews().get(0), mine.binding.viewPager.getChildAt(0));
    }

    @Test
    public void aLongPressOnAMineTabPlaysItsRippleAndSwitchesToItsPage() {
        MineThemeFragment mine = (MineThemeFragment) showTab(openStore(), 3);
        // The Mine page's four tabs: themes, wallpapers, favourites, icon packs.
        assertEquals(4, mine.binding.tabBar.getChildCount());
        View tab = mine.binding.tabBar.getChildAt(3);
        // Only ACTION_DOWN is sent, at (5, 5) inside the tab, with no UP. Advancing the looper two
        // seconds lets the long-press timeout pass, so the switch comes from the long press and
        // its ripple rather than from a click.
        tab.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(3, mine.binding.viewPager.getCurrentItem());
    }

    @Test
    public void aTapOnAMineTabSwitchesToItsPage() {
        MineThemeFragment mine = (MineThemeFragment) showTab(openStore(), 3);
        mine.binding.tabBar.getChildAt(2).performClick();
        assertEquals(2, mine.binding.viewPager.getCurrentItem());
    }

    /** The latest list's row opens its download screen, online. */
    private ThemeDownloadActivity downloadScreen(int row) throws Exception {
        ThemeTabActivity list = openThemePage(R.id.theme_latest, ThemeTabActivity.class);
        waitFor(() -> list.latestView.getCount() == 2);
        // Item clicks need no view; position and id are both row. Row 0 is blue and row 1 is the
        // prime theme Loved, in the server's order.
        list.latestView.performItemClick(null, row, row);
        // The network is marked online after the click but before next builds the download screen,
        // so that screen is created with an internet-capable network.
        online(list);
        return next(list, ThemeDownloadActivity.class);
    }

    private static void online(Context context) {
        // Gives the active network a capability set that holds NET_CAPABILITY_INTERNET, so a
        // connectivity check through ConnectivityManager finds internet.
        ConnectivityManager cm = context.getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

    /** The tag list's row opens its detail screen, online. */
    private ThemeDetailActivity detailScreen(int row) throws Exception {
        NewThemeTabActivity tags = openThemePage(R.id.theme_tags, NewThemeTabActivity.class);
        ListView list = tags.findViewById(R.id.theme_list);
        waitFor(() -> list.getCount() == 2);
        list.performItemClick(null, row, row);
        online(tags);
        return next(tags, ThemeDetailActivity.class);
    }

    /**
     * For an unpaid user, a click on the prime theme's button starts the PrimeActivity action and
     * leaves the button in state 0. Once is_purchased is stored in the default preferences, the
     * same button downloads Loved and unpacks its wallpaper.
     */
    @Test
    public void aPrimeThemesDetailSendsAnUnpaidUserToPrimeAndDownloadsForAPrimeUser() throws Exception {
        ThemeDetailActivity detail = detailScreen(1);
        DownLoadButton button = detail.binding().downloadButton;
        button.performClick();
        assertEquals("com.welrovan.PrimeActivity", shadowOf(detail).getNextStartedActivity().getAction());
        assertEquals(0, button.state);
        android.preference.PreferenceManager.getDefaultSharedPreferences(detail).edit().putBoolean("is_purchased", true).commit();
        button.performClick();
        waitFor(() -> button.state == 3 && new java.io.File(DialogHelper.themeDir + "Loved/wallpaper.jpg").exists());
    }

    /**
     * Row 1 is Loved, the prime theme. With no purchase and nothing set up for reward videos, the
     * click starts PrimeActivity and the button stays in state 0.
     */
    @Test
    public void anUnpaidUserWithNoRewardVideoReadyIsSentToPrimeForAPrimeTheme() throws Exception {
        ThemeDownloadActivity screen = downloadScreen(1);
        screen.downloadButton.performClick();
        assertEquals("com.welrovan.PrimeActivity", shadowOf(screen).getNextStartedActivity().getAction());
        assertEquals(0, screen.downloadButton.state);
    }

    /**
     * The first click downloads blue and unpacks its wallpaper; the second applies it and closes
     * the screen. Afterwards ThemeHelper reports blue as the theme, the wallpaper manager holds a
     * system bitmap, the launcher's Mail icon is the theme's 7-pixel-wide image and the store's
     * Mine page names blue.
     */
    @Test
    public void aLatestRowDownloadsAndAppliesItsThemeAndTheLauncherTakesIt() throws Exception {
        ThemeDownloadActivity screen = downloadScreen(0);
        Context app = RuntimeEnvironment.getApplication();
        screen.downloadButton.performClick();
        waitFor(() -> screen.downloadButton.state == 2 && new java.io.File(DialogHelper.themeDir + "blue/wallpaper.jpg").exists());
        screen.downloadButton.performClick();
        waitFor(screen::isFinishing);
        assertEquals("com.example.blue", ThemeHelper.getThemePackageName(app));
        assertNotNull(shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM));
        // The launcher laid its apps out again with the theme's icon for Mail.
        View icon = ((CellLayout) launcher.mWorkspace.getChildAt(0)).mShortcutsAndWidgets.getChildAt(0);
        assertEquals(7, ((BitmapDrawable) ((AppInfo) icon.getTag()).icon).getBitmap().getWidth());
        // The store's Mine page shows the applied theme.
        MineThemeFragment mine = (MineThemeFragment) showTab(openStore(), 3);
        assertEquals("com.example.blue", mine.getThemeName());
    }

    /**
     * Mine's theme list holds one entry at first and two once blue is downloaded from another
     * screen while Mine stays open. The new entry opens ThemeApplyActivity, whose counter starts
     * at 0 even though the server lists 1 like for blue. The heart raises it to 1 and marks blue a
     * favourite, and apply finishes the screen and puts the theme's icon on the launcher.
     */
    @Test
    public void aThemeDownloadedWhileMineIsOpenShowsThereAndOpensToBeLikedAndApplied() throws Exception {
        KKStoreTabHostActivity store = openStore();
        ViewGroup themes = (ViewGroup) ((MineThemeFragment) showTab(store, 3)).getTabViews().get(0);
        assertEquals(1, themes.getChildCount());
        downloadScreen(0).downloadButton.performClick();
        waitFor(() -> themes.getChildCount() == 2);
        themes.getChildAt(1).performClick();
        // The row click starts the activity from the store, so the intent is read from the store's
        // shadow.
        ThemeApplyActivity apply = next(store, ThemeApplyActivity.class);
        assertEquals("0", apply.counter.getText().toString());
        apply.favoriteIcon.performClick();
        assertEquals("1", apply.counter.getText().toString());
        assertTrue(ThemeHelper.isFavorite(apply, "blue"));
        apply.findViewById(R.id.apply_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(apply.isFinishing());
        View icon = ((CellLayout) launcher.mWorkspace.getChildAt(0)).mShortcutsAndWidgets.getChildAt(0);
        assertEquals(7, ((BitmapDrawable) ((AppInfo) icon.getTag()).icon).getBitmap().getWidth());
    }

    @Test
    public void aBrokenOffOrMissingDownloadOffersTheDownloadAgainAndUnpacksNothing() throws Exception {
        // The old context is removed first, because createContext throws for a path that is
        // already registered.
        server.removeContext("/blue.zip");
        // The archive breaks off after its first bytes.
        server.createContext("/blue.zip", ex -> {
            // Declares 1000 bytes but writes only 10, so the client's read ends short of the
            // announced length.
            ex.sendResponseHeaders(200, 1000);
            ex.getResponseBody().write(new byte[10]);
            ex.close();
        });
        // The download screen's button enters state 1 at once and must fall back to 0 when the
        // download fails.
        DownLoadButton button = downloadScreen(0).downloadButton;
        button.performClick();
        assertEquals(1, button.state);
        waitFor(() -> button.state != 1);
        assertEquals(0, button.state);
        // Now the server has no archive at all.
        server.removeContext("/blue.zip");
        DownLoadButton detailButton = detailScreen(0).binding().downloadButton;
        detailButton.performClick();
        assertEquals(1, detailButton.state);
        waitFor(() -> detailButton.state != 1);
        assertEquals(0, detailButton.state);
        // Neither failure may leave a blue folder behind.
        assertFalse(new java.io.File(DialogHelper.themeDir + "blue").exists());
    }

    @Test
    public void theDownloadScreensHeartLikesTheTheme() throws Exception {
        // Loved, with 9 likes on the server, reads 10 after one heart tap and is stored as a
        // favourite under its name.
        ThemeDownloadActivity screen = downloadScreen(1);
        screen.favoriteView.performClick();
        assertEquals("10", screen.likeCountView.getText().toString());
        assertTrue(ThemeHelper.isFavorite(screen, "Loved"));
    }

    /**
     * The list first follows the server order, with blue first. Picking option 1 in the sort
     * dialog stores 1 under theme_latest_sort, closes the dialog and reloads the list with Loved
     * (9 likes) ahead of blue (1 like).
     */
    @Test
    public void pickingMostLikedStoresTheOrderAndReloadsTheListSorted() throws Exception {
        ThemeTabActivity list = openThemePage(R.id.theme_latest, ThemeTabActivity.class);
        waitFor(() -> list.latestView.getCount() == 2);
        assertEquals("blue", ((model.ThemeBean) list.latestView.getItemAtPosition(0)).name);
        list.findViewById(R.id.sort_button).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView options = (ListView) ((androidx.appcompat.app.AlertDialog) dialog).findViewById(android.R.id.list);
        // When the dialog has no view with android.R.id.list, the first ListView in its window is
        // used instead.
        options = options != null ? options : findList(dialog.getWindow().getDecorView());
        options.performItemClick(null, 1, 1);
        assertEquals(1, list.getSharedPreferences("store_pref_file", 0).getInt("theme_latest_sort", 0));
        assertFalse(dialog.isShowing());
        waitFor(() -> list.latestView.getCount() == 2
                && "Loved".equals(((model.ThemeBean) list.latestView.getItemAtPosition(0)).name));
    }

    /**
     * Searches depth first and returns the first ListView in pre-order, or null if there is none;
     * for a view that is not a ViewGroup, the loop stops at once.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView) return (ListView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView list = findList(((ViewGroup) view).getChildAt(i));
            if (list != null) return list;
        }
        return null;
    }

    /**
     * Each round opens the filter popup, which dims the window below 0.6 alpha, taps tag child 1
     * (Flat) and confirms. Round 0 leaves only blue, the one Flat theme, and shows the tag bar;
     * round 1 clears the pick, so both themes come back and the tag bar is gone. The window alpha
     * must rise above 0.9 once the popup has closed.
     */
    @Test
    public void theTagFilterDimsTheScreenKeepsThemesWithThePickedTagAndCanBeCleared() throws Exception {
        NewThemeTabActivity tags = openThemePage(R.id.theme_tags, NewThemeTabActivity.class);
        ListView list = tags.findViewById(R.id.theme_list);
        waitFor(() -> list.getCount() == 2);
        for (int round = 0; round < 2; round++) {
            tags.findViewById(R.id.filter_button).performClick();
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            waitFor(() -> tags.getWindow().getAttributes().alpha < 0.6f);
            // "Flat" is picked the first time and tapped off the second.
            ((ViewGroup) popup.getContentView().findViewById(R.id.filter_type)).getChildAt(1).performClick();
            // Finds the popup's view that shows the OK text and clicks it.
            StartActivity.withText(popup.getContentView(), tags.getString(R.string.tag_filter_ok)).performClick();
            waitFor(() -> !popup.isShowing() && tags.getWindow().getAttributes().alpha > 0.9f);
            assertEquals(round == 0 ? 1 : 2, list.getCount());
            assertEquals(round == 0 ? View.VISIBLE : View.GONE, tags.tagBar.getVisibility());
        }
    }

    /**
     * Blue starts at 1 like, and a heart tap on the latest list makes it 2. The tag list, opened
     * through a second store, shows the same 2 for blue. Its own heart takes the like back to 1
     * and clears the favourite under the name blue.
     */
    @Test
    public void likesFromBothListsShowUnderTheSameName() throws Exception {
        ThemeTabActivity latest = openThemePage(R.id.theme_latest, ThemeTabActivity.class);
        waitFor(() -> latest.latestView.getCount() == 2);
        // getView with no recycled view builds a fresh row bound to blue, whatever the list shows
        // on screen.
        View row = latest.latestView.getAdapter().getView(0, null, latest.latestView);
        row.findViewById(R.id.theme_favorite).performClick();
        assertEquals("2", ((TextView) row.findViewById(R.id.theme_favorite_count)).getText().toString());

        NewThemeTabActivity tags = openThemePage(R.id.theme_tags, NewThemeTabActivity.class);
        ListView list = tags.findViewById(R.id.theme_list);
        waitFor(() -> list.getCount() == 2);
        View tagRow = list.getAdapter().getView(0, null, list);
        assertEquals("2", ((TextView) tagRow.findViewById(R.id.theme_favorite_count)).getText().toString());
        // The heart of the tag list takes the like back.
        tagRow.findViewById(R.id.theme_favorite).performClick();
        assertEquals("1", ((TextView) tagRow.findViewById(R.id.theme_favorite_count)).getText().toString());
        assertFalse(ThemeHelper.isFavorite(tags, "blue"));
    }

    /**
     * One tap on the title must leave the theme counter in the analytics preferences at 1.
     */
    @Test
    public void aTapOnTheLatestListsTitleCountsTheThemeEvent() {
        ThemeTabActivity list = openThemePage(R.id.theme_latest, ThemeTabActivity.class);
        list.findViewById(R.id.theme_tab_title).performClick();
        assertEquals(1, list.getSharedPreferences("analytics", 0).getInt("theme", 0));
    }

    /**
     * Row 1 is Loved; its picture opens the market link built from its package field,
     * com.example.loved.
     */
    @Test
    public void aRowsPictureOpensTheThemesPlayStorePage() throws Exception {
        ThemeTabActivity list = openThemePage(R.id.theme_latest, ThemeTabActivity.class);
        waitFor(() -> list.latestView.getCount() == 2);
        View row = list.latestView.getAdapter().getView(1, null, list.latestView);
        row.findViewById(R.id.theme_preview).performClick();
        assertEquals("market://details?id=com.example.loved", shadowOf(list).getNextStartedActivity().getDataString());
    }

    /**
     * On blue's detail screen, the heart raises 1 to 2 and the grid holds the two names listed
     * under images. The download ends in state 3, with the cancel_theme text shown and the Mail
     * icon unpacked. A further click opens ThemePreviewActivity, whose first item is a
     * 7-pixel-wide image from the archive; its set button sets the system wallpaper and shows the
     * wallpaper_set toast.
     */
    @Test
    public void aTaggedRowOpensItsDetailWhoseDownloadUnpacksAndOpensThePreview() throws Exception {
        ThemeDetailActivity detail = detailScreen(0);
        detail.binding().favoriteIcon.performClick();
        assertEquals("2", detail.binding().countText.getText().toString());
        // The grid under it holds the theme's two screenshots.
        assertEquals(2, ((RecyclerView) ((ViewGroup) detail.findViewById(R.id.detail_container)).getChildAt(0)).getAdapter().getItemCount());
        DownLoadButton button = detail.binding().downloadButton;
        button.performClick();
        waitFor(() -> button.state == 3 && detail.getString(R.string.cancel_theme).equals(button.currentText)
                && new java.io.File(DialogHelper.themeDir + "blue/icons/com.example.mail.png").exists());
        button.performClick();
        ThemePreviewActivity preview = next(detail, ThemePreviewActivity.class);
        assertEquals(7, ThemePreviewActivity.items.get(0).bitmap.getWidth());
        preview.findViewById(R.id.set_wallpaper).performClick();
        waitFor(() -> ShadowToast.showedToast(preview.getString(R.string.wallpaper_set)));
        assertNotNull(shadowOf(WallpaperManager.getInstance(preview)).getBitmap(WallpaperManager.FLAG_SYSTEM));
    }

    /**
     * Both themes are found before any query. The lower-case query "lov" leaves one result, Loved,
     * and the grid item at position 1, after that result, takes a span size of 2.
     */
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
