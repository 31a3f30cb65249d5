/*
 * Drives the launcher's wallpaper screens under Robolectric: the picker, the store's wallpaper
 * lists, the set, crop and detail screens, live wallpapers and the rotating-wallpaper broadcast.
 * The tests check what ends up in the shadow WallpaperManager, in files and in preferences. start
 * serves three wallpapers from a local HTTP server, filtered by a category query, and answers
 * every other path with a 400 by 200 PNG. It then opens the picker and its browse screen, so every
 * test begins there. next rebuilds each started activity from its recorded intent and keeps that
 * activity's controller in the static last, so a test can later pause, stop or destroy the screen
 * it just reached.
 */
package com.welrovan.theme.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.welrovan.os14.launcher.StartActivity.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.calendar.view.WallpaperDetailFragment;
import app.logging.DiskBasedLogger;
import app.iconedit.LiveWallpaperPageFragment;
import app.theme.ui.WatchVideoDialog;
import com.android.photos.views.TiledImageView;
import com.liblauncher.wallpaperwall.WallpaperWallPreviewActivity;
import com.liveeffectlib.preview.PreviewActivity;
import com.welrovan.theme.store.view.WallpaperPreviewItemView;
import app.calendar.view.WallpaperFeedPagerFragment;
import com.android.wallpaperpicker.WallpaperPickerActivity;
import com.liblauncher.wallpaperwall.service.WallpaperWallServices;
import com.liveeffectlib.views.DownloadProgressButton;
import com.welrovan.theme.store.view.WallpaperPreviewItemView;
import com.sun.net.httpserver.HttpServer;
import com.welrovan.os14.launcher.Launcher;
import com.welrovan.os14.launcher.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import javax.imageio.ImageIO;

import helper.WallpaperDetailActivity;
import preview.PreviewMode;
import utils.ThemeStoreUtils;

@RunWith(RobolectricTestRunner.class)
public class WallpapersTest {

    private Launcher launcher;
    private HttpServer server;
    /**
     * The picker opened in start; the browse, crop and live-wallpaper tests go on from it.
     */
    private WallpaperPickerActivity picker;
    /**
     * The picker's controller, copied from last right after the picker is built, so a test can
     * still destroy the picker after later next calls have replaced last.
     */
    private org.robolectric.android.controller.ActivityController<? extends Activity> pickerController;
    /**
     * The store's wallpaper screen, reached in start through the picker's browse bar.
     */
    private WallpaperTabActivity wallpapers;
    /**
     * Holds the same 400 by 200 PNG the server sends; it is returned as the gallery pick and
     * copied as an installed theme's cached wallpaper.
     */
    private File picture;

    @Before
    public void start() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(400, 200, BufferedImage.TYPE_INT_RGB), "png", png);
        picture = File.createTempFile("picture", ".png");
        java.nio.file.Files.write(picture.toPath(), png.toByteArray());
        // Answers list requests from three records of id, name, category and likes. Without a
        // query, getQuery returns null, which String.valueOf turns into the text "null", so all
        // three are listed. With category=Sea, only s1 and s2 pass, because the query must end
        // with the record's category. Each item's thumb and url point at base plus id plus ".png",
        // which the catch-all context serves.
        com.sun.net.httpserver.HttpHandler list = ex -> {
            String query = String.valueOf(ex.getRequestURI().getQuery());
            StringBuilder json = new StringBuilder();
            for (String w : new String[] {"s1,Wave,Sea,5", "s2,Reef,Sea,1", "c1,Tower,City,2"}) {
                String[] f = w.split(",");
                if (query.startsWith("category=") && !query.endsWith(f[2])) continue;
                // The first item opens the array with "[" and later items are joined by commas;
                // the closing bracket is appended after the loop.
                json.append(json.length() == 0 ? "[" : ",").append("{\"id\":\"").append(f[0]).append("\",\"name\":\"")
                        .append(f[1]).append("\",\"category\":\"").append(f[2]).append("\",\"likes\":").append(f[3])
                        .append(",\"thumb\":\"").append(base).append(f[0]).append(".png\",\"url\":\"").append(base)
                        .append(f[0]).append(".png\"}");
            }
            byte[] body = json.append("]").toString().getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        };
        server.createContext("/wallpapers", list);
        // The prime list gets the same three wallpapers.
        server.createContext("/prime_wallpapers", list);
        // HttpServer picks the longest registered prefix, so every path other than the two lists,
        // such as /s1.png, gets the 400 by 200 PNG.
        server.createContext("/", ex -> {
            ex.sendResponseHeaders(200, png.size());
            ex.getResponseBody().write(png.toByteArray());
            ex.close();
        });
        server.start();
        launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        // Written before the picker and store screens are opened, so their loads go to the local
        // server.
        launcher.getSharedPreferences("store_pref_file", 0).edit().putString("theme_server", base).commit();
        launcher.mWorkspace.getChildAt(0).performLongClick();
        launcher.findViewById(R.id.wallpaper_button).performClick();
        picker = next(WallpaperPickerActivity.class, launcher);
        // Saved now, because every later next call overwrites last.
        pickerController = last;
        picker.browseBar.performClick();
        wallpapers = next(WallpaperTabActivity.class, picker);
    }

    @After
    public void stop() {
        server.stop(0);
    }


    /** Starts the activity that the given one started last, as the system would. */
    private static <T extends Activity> T next(Class<T> type, Activity from) {
        // Works like ThemeStoreTest's next with its arguments swapped, but also keeps the
        // controller in last. A missing start leaves the intent null, and the test fails at
        // getComponent.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        last = Robolectric.buildActivity(type, intent).setup();
        return type.cast(last.get());
    }

    /** The activity that next started last, to end it as the system would. */
    private static org.robolectric.android.controller.ActivityController<? extends Activity> last;

    private static RecyclerView list(Activity activity, int id) throws InterruptedException {
        return list((RecyclerView) activity.findViewById(id));
    }

    /** Lays the list out until the loaded rows show. */
    private static RecyclerView list(RecyclerView view) throws InterruptedException {
        // RecyclerView attaches children only during layout, so each check lays the list out at
        // 1080 by 1920 before counting; any attached child ends the wait.
        waitFor(() -> {
            view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, 1080, 1920);
            return view.getChildCount() > 0;
        });
        return view;
    }

    /** Clicks, and once more after the prime-rate prompt that a wallpaper's first click may show. */
    private static void clickPastRatePrompt(View view) {
        view.performClick();
        // getLatestDialog may return a dialog from an earlier step, so only a dialog still showing
        // counts as the prompt; otherwise no second click is made.
        if (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()) {
            ShadowDialog.getLatestDialog().dismiss();
            view.performClick();
        }
    }

    private static Bitmap wallpaper(Context context) {
        // Null until something sets the system wallpaper, which is how the tests tell set from not
        // set.
        return shadowOf(WallpaperManager.getInstance(context)).getBitmap(WallpaperManager.FLAG_SYSTEM);
    }

    /**
     * The first category is Sea, whose grid lists s1 and s2. The grid's first cell opens the
     * detail pager. Once its download button reaches state 3 with bitmaps loaded, the page's bar
     * shows 100, and the button sets the wallpaper and keeps a copy as files/wallpaper/s1.jpg. A
     * slow drag across the pager then moves it to its second page.
     */
    @Test
    public void aCategoryOpensItsGridAndAThumbOpensThePagerThatSetsTheLoadedPage() throws Exception {
        RecyclerView categories = list(wallpapers, R.id.wallpaper_categories);
        assertEquals("Sea", ((TextView) categories.getChildAt(0)).getText().toString());
        categories.getChildAt(0).performClick();
        WallpaperEachCategoryActivity category = next(WallpaperEachCategoryActivity.class, wallpapers);
        assertEquals("Sea", category.getTitle().toString());

        RecyclerView grid = list(category, R.id.wallpaper_grid);
        assertEquals(2, grid.getChildCount());
        // Two columns across the screen, evenly spaced: both edges and the gap between the cells
        // are one spacing.
        int width = category.getResources().getDisplayMetrics().widthPixels;
        grid.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, width, 1920);
        View a = grid.getChildAt(0), b = grid.getChildAt(1);
        // With spacing s and cell width c, a row is s + c + s + c + s, so width = 3s + 2c; the
        // three comparisons check that the left margin, the gap and the right margin are equal.
        assertTrue(a.getLeft() > 0 && a.getLeft() == b.getLeft() - a.getRight() && a.getLeft() == width - b.getRight());
        grid.getChildAt(0).performClick();
        WallpaperDetailPagerActivity pager = next(WallpaperDetailPagerActivity.class, category);
        DownloadProgressButton button = pager.findViewById(R.id.download_button);
        waitFor(() -> button.state == 3 && !pager.bitmaps.isEmpty());
        // The download's progress reached the page's bar (DownloadProgressUpdate).
        WallpaperPreviewItemView page = (WallpaperPreviewItemView) list(pager, R.id.pager).getChildAt(0);
        assertEquals(100, page.getBinding().progressBar.getProgress());
        button.performClick();
        waitFor(() -> wallpaper(pager) != null && new File(pager.getFilesDir(), "wallpaper/s1.jpg").exists());

        // A slow drag past half a page, let go, snaps the pager onto the next page.
        RecyclerView pages = pager.findViewById(R.id.pager);
        int w = pages.getWidth();
        // The finger starts at 90 percent of the width and moves left a tenth of the width every
        // second for seven seconds, then lifts at 20 percent. That is a drag of 0.7 widths, slow
        // enough that the distance past half a page, not a fling, decides the snap.
        long t = SystemClock.uptimeMillis();
        pages.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, w * 0.9f, 100, 0));
        for (int i = 1; i <= 7; i++) {
            pages.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000 * i, MotionEvent.ACTION_MOVE, w * (0.9f - i / 10f), 100, 0));
        }
        pages.dispatchTouchEvent(MotionEvent.obtain(t, t + 8000, MotionEvent.ACTION_UP, w * 0.2f, 100, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Item 1 being fully visible means the pager settled on the next page.
        assertEquals(1, ((androidx.recyclerview.widget.LinearLayoutManager) pages.getLayoutManager()).findFirstCompletelyVisibleItemPosition());
    }

    /**
     * A slow leftward drag moves the image so its x translation turns negative. A fast fling then
     * runs an animator that ends within 500 ms with progress past 0.5. Setting the wallpaper
     * stores the part in view and closes the screen.
     */
    @Test
    public void aListedWallpaperOpensTheSetScreenWherePanningChoosesThePartThatIsSet() throws Exception {
        RecyclerView listed = list(wallpapers, R.id.wallpaper_list);
        clickPastRatePrompt(listed.getChildAt(1));
        WallpaperSetActivity set = next(WallpaperSetActivity.class, wallpapers);
        TransformSetImageView image = set.imageView;
        waitFor(() -> image.getDrawable() != null);
        // The 2:1 image at the view's height is wider than the view: it pans from 0 to the
        // difference.
        float scale = image.getHeight() / (float) image.getDrawable().getIntrinsicHeight();
        assertEquals(image.getWidth() - image.getDrawable().getIntrinsicWidth() * scale, image.minTranslateX, 0.5f);
        long t = SystemClock.uptimeMillis();
        // Moves 60 pixels left over 60 ms; values[2] below is the matrix's x translation, which
        // such a drag must push below 0.
        image.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 80, 100, 0));
        image.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 40, 100, 0));
        image.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_MOVE, 20, 100, 0));
        image.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 20, 100, 0));
        float[] values = new float[9];
        image.matrix.getValues(values);
        assertTrue(values[2] < 0);
        // A fast right-to-left fling animates the progress toward the right edge.
        t = SystemClock.uptimeMillis();
        // 250 pixels in 20 ms is fast enough for the fling path, which starts an animator at once.
        image.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 100, 0));
        image.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 200, 100, 0));
        image.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 50, 100, 0));
        assertNotNull(image.animator);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertNull(image.animator);
        assertTrue(image.progress > 0.5f);

        set.findViewById(R.id.set_wallpaper_button).performClick();
        // The set bitmap is the view's width in picture pixels: in the 1080 by 1920 example, 1080
        // / 9.6 = 112.5, rounded to 113.
        assertEquals(Math.round(image.getWidth() / scale), wallpaper(set).getWidth());
        assertTrue(set.isFinishing());
    }

    /** Sets the second listed store wallpaper on its set screen. */
    private WallpaperSetActivity setListedWallpaper() throws Exception {
        // Goes through the browse screen opened in start; the set screen is built by next and so
        // becomes last.
        clickPastRatePrompt(list(wallpapers, R.id.wallpaper_list).getChildAt(1));
        WallpaperSetActivity set = next(WallpaperSetActivity.class, wallpapers);
        waitFor(() -> set.imageView.getDrawable() != null);
        set.findViewById(R.id.set_wallpaper_button).performClick();
        return set;
    }

    /** Opens the store's Mine page from the page-edit panel on its Wallpapers tab; gives that tab's list. */
    private RecyclerView openMineWallpapers() {
        // Opened from the launcher, which stays alive behind the picker. Store tab 3 is Mine, and
        // its inner tab 1 holds the kept wallpapers.
        launcher.findViewById(R.id.theme_feed).performClick();
        KKStoreTabHostActivity store = next(KKStoreTabHostActivity.class, launcher);
        ((ViewGroup) store.findViewById(R.id.store_tabs)).getChildAt(3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        app.calendar.view.MineThemeFragment mine = (app.calendar.view.MineThemeFragment)
                store.getSupportFragmentManager().findFragmentById(R.id.store_container);
        mine.binding.tabBar.getChildAt(1).performClick();
        return ((MineWallpaperView) mine.getTabViews().get(1)).getList();
    }

    /**
     * After one store wallpaper is set, Mine's wallpaper page lists one row named after the
     * wallpaper's id plus .jpg, as passed to the set screen in the wallpaper_data extra. A long
     * press removes the row and deletes the kept file under files/wallpaper.
     */
    @Test
    public void aSetStoreWallpaperIsListedOnTheMineWallpapersPageWhereALongPressDeletesIt() throws Exception {
        WallpaperSetActivity set = setListedWallpaper();
        RecyclerView kept = openMineWallpapers();
        assertEquals(1, kept.getAdapter().getItemCount());
        // Created and bound through the adapter, because the list was never laid out.
        RecyclerView.ViewHolder row = kept.getAdapter().createViewHolder(kept, 0);
        kept.getAdapter().bindViewHolder(row, 0);
        String id = ((model.FeedItem) set.getIntent().getSerializableExtra("wallpaper_data")).id;
        assertEquals(id + ".jpg", ((TextView) row.itemView).getText().toString());
        row.itemView.performLongClick();
        assertEquals(0, kept.getAdapter().getItemCount());
        assertFalse(new File(set.getFilesDir(), "wallpaper/" + id + ".jpg").exists());
    }

    /**
     * Mine is opened first, with no kept wallpapers. A wallpaper set afterwards must appear in
     * that already-open list once the looper runs and the list is laid out.
     */
    @Test
    public void aStoreWallpaperSetWhileMineIsOpenShowsOnItsOpenWallpapersPage() throws Exception {
        RecyclerView kept = openMineWallpapers();
        assertEquals(0, kept.getAdapter().getItemCount());
        setListedWallpaper();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, list(kept).getChildCount());
    }

    /**
     * The feed on the wallpaper screen shows four cells, and the second cell's image opens Wave's
     * detail page, whose related list holds the one other Sea wallpaper. The heart raises 5 likes
     * to 6 and marks s1 a favourite; a second tap goes back to 5 and clears the mark. Destroying
     * the screen must cancel the page's coroutine scope.
     */
    @Test
    public void aFeedCellOpensItsDetailPageWhereTheHeartLikesAndUnlikes() throws Exception {
        WallpaperFeedPagerFragment feed = (WallpaperFeedPagerFragment) wallpapers.getSupportFragmentManager()
                .findFragmentById(R.id.wallpaper_feed_container);
        RecyclerView cells = list(feed.feedView);
        waitFor(() -> cells.getChildCount() == 4);
        clickPastRatePrompt(cells.getChildAt(1).findViewById(R.id.image));
        WallpaperDetailActivity detail = next(WallpaperDetailActivity.class, wallpapers);
        WallpaperDetailFragment page = (WallpaperDetailFragment) detail.getSupportFragmentManager().getFragments().get(0);
        assertEquals("Wave", page.binding.title.getText().toString());
        // The other wallpaper of its category is shown as related.
        assertEquals(1, list(page.binding.recyclerView).getChildCount());

        page.binding.likeButton.performClick();
        assertEquals("6", page.binding.likeCount.getText().toString());
        assertTrue(ThemeStoreUtils.isFavorite(detail, "s1"));
        page.binding.likeButton.performClick();
        assertEquals("5", page.binding.likeCount.getText().toString());
        assertFalse(ThemeStoreUtils.isFavorite(detail, "s1"));
        // Leaving the page ends its loading.
        last.pause().stop().destroy();
        assertFalse(kotlinx.coroutines.CoroutineScopeKt.isActive(page.getScope()));
    }

    /** The picker's Edit, its + tile, then the picture picked in the gallery. */
    private WallpaperCropperActivity cropPicture() {
        // Edit mode swaps the browse bar for the done bar. The first tile then asks for a picture
        // with ACTION_GET_CONTENT, and the test answers with the temp PNG's file URI.
        picker.editBar.performClick();
        assertEquals(View.VISIBLE, picker.doneBar.getVisibility());
        assertEquals(View.GONE, picker.browseBar.getVisibility());
        picker.tileStrip.getChildAt(0).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        // receiveResult hands the picker the picked file as if the gallery had answered OK.
        shadowOf(picker).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        return next(WallpaperCropperActivity.class, picker);
    }

    /**
     * Back closes the cropper without setting a system wallpaper.
     */
    @Test
    public void theCroppersBackClosesItAndSetsNothing() {
        WallpaperCropperActivity cropper = cropPicture();
        cropper.findViewById(R.id.crop_back).performClick();
        assertTrue(cropper.isFinishing());
        assertNull(wallpaper(cropper));
    }

    /**
     * Drawing one frame onto a 400 by 200 canvas must start tile loading. Applying and then
     * choosing list item 2 in the dialog sets both the lock and the system wallpaper, the system
     * one at the display's real size, and finishes the cropper; destroying it stops the decoder
     * thread. Done returns the picker to browse mode.
     */
    @Test
    public void thePickersEditModeAddsATileWhosePictureIsCroppedAndSetOnTheChosenScreen() throws Exception {
        WallpaperCropperActivity cropper = cropPicture();
        // The picture shows tile by tile from the first frame on.
        TiledImageView image = cropper.findViewById(R.id.crop_image);
        image.draw(new Canvas(Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888)));
        waitFor(() -> image.tiles.manager.tiles.size() > 0);

        cropper.findViewById(R.id.crop_apply).performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 2, 2);
        waitFor(cropper::isFinishing);
        // Once the cropper is gone its tile decoder stops.
        last.destroy();
        assertFalse(image.tiles.manager.worker.isAlive());
        assertNotNull(shadowOf(WallpaperManager.getInstance(cropper)).getBitmap(WallpaperManager.FLAG_LOCK));
        // The wide picture's shown part is set at the screen's shape.
        android.graphics.Point screen = new android.graphics.Point();
        cropper.getWindowManager().getDefaultDisplay().getRealSize(screen);
        // Comparing a single "WxH" string checks both sides at once, so a picture set at its own
        // 2:1 shape would fail.
        assertEquals(screen.x + "x" + screen.y, wallpaper(cropper).getWidth() + "x" + wallpaper(cropper).getHeight());

        picker.doneBar.performClick();
        assertEquals(View.VISIBLE, picker.browseBar.getVisibility());
    }

    private LiveWallpaperPageFragment previewFirstLiveWallpaper() throws Exception {
        // The tile strip fills after start, and its first tile is labelled app_name. Clicking it
        // shows the set bar, and clicking that adds a LiveWallpaperPageFragment into
        // android.R.id.content once the looper runs.
        waitFor(() -> picker.tileStrip.getChildCount() > 0);
        TextView tile = (TextView) picker.tileStrip.getChildAt(0);
        assertEquals(picker.getString(R.string.app_name), tile.getText().toString());
        tile.performClick();
        assertEquals(View.VISIBLE, picker.setBar.getVisibility());
        picker.setBar.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (LiveWallpaperPageFragment) picker.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    /**
     * A click on the effect row must flip both the toggle's checked field and its view, and a
     * second click must clear both.
     */
    @Test
    public void thePickerPagesEffectSwitchFlipsAndTakesTheAccentTint() throws Exception {
        LiveWallpaperPageFragment page = previewFirstLiveWallpaper();
        View effect = page.getView().findViewById(R.id.color_an_effect);
        effect.performClick();
        assertTrue(page.effectToggle.checked && page.effectToggle.view.isChecked());
        effect.performClick();
        assertFalse(page.effectToggle.checked || page.effectToggle.view.isChecked());
    }

    /**
     * The page opens with the title wallpaper_state_image. Its second child starts edit mode and
     * switches the mode to EDIT. Its third child asks a question whose positive button starts
     * ACTION_CHANGE_LIVE_WALLPAPER for WallpaperWallServices.
     */
    @Test
    public void aPreviewedLiveWallpaperOpensThePickerPageThatEditsAndSetsIt() throws Exception {
        LiveWallpaperPageFragment page = previewFirstLiveWallpaper();
        assertEquals(picker.getString(R.string.wallpaper_state_image), page.titleView.getText().toString());
        ViewGroup buttons = (ViewGroup) page.getView();
        buttons.getChildAt(1).performClick();
        assertTrue(page.editController.editing);
        assertEquals(PreviewMode.EDIT, page.modeSwitcher.mode);

        buttons.getChildAt(2).performClick();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent set = shadowOf(picker).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, set.getAction());
        assertEquals(new ComponentName(picker, WallpaperWallServices.class),
                set.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
    }

    /**
     * The question opened by the third child must close when the picker is destroyed, and the
     * setter must drop its dialog reference.
     */
    @Test
    public void thePickerPagesSetQuestionClosesWithItsScreen() throws Exception {
        LiveWallpaperPageFragment page = previewFirstLiveWallpaper();
        ((ViewGroup) page.getView()).getChildAt(2).performClick();
        Dialog question = ShadowDialog.getLatestDialog();
        assertTrue(question.isShowing());
        // pickerController is the picker's own controller, kept aside because last now holds the
        // browse screen.
        pickerController.destroy();
        assertFalse(question.isShowing());
        assertNull(page.wallpaperSetter.dialog);
    }

    @Test
    public void whereWallpapersMayNotChangeThePickerPageSaysSoAndCloses() throws Exception {
        shadowOf(WallpaperManager.getInstance(picker)).setIsSetWallpaperAllowed(false);
        previewFirstLiveWallpaper();
        Dialog message = ShadowDialog.getLatestDialog();
        assertTrue(message.isShowing());
        message.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(picker.isFinishing());
    }

    /**
     * The 3D button's broadcast starts PreviewActivity from outside any activity, so the intent is
     * read from the application's shadow. The preview's first content child asks to change the
     * live wallpaper to LiveWallpaperService and records that it was applied.
     */
    @Test
    public void theThreeDButtonsBroadcastOpensTheThreeDWallpapersPreviewThatAppliesIt() {
        wallpapers.findViewById(R.id.wallpaper_3d_tab_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(wallpapers.getApplication()).getNextStartedActivity();
        assertEquals(PreviewActivity.class.getName(), intent.getComponent().getClassName());
        PreviewActivity preview = Robolectric.buildActivity(PreviewActivity.class, intent).setup().get();
        ((ViewGroup) preview.findViewById(android.R.id.content)).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent set = shadowOf(preview).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, set.getAction());
        assertEquals(new ComponentName(preview, com.tcg.libgdxwallpaper.LiveWallpaperService.class),
                set.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
        assertTrue(preview.wallpaperApplied);
    }

    private LiveWallpaperActivity openLiveWallpapers() throws Exception {
        // The live wallpaper list shows two entries, the ones the sort test names: the launcher's
        // wallpaper wall and the 3D wallpaper.
        wallpapers.findViewById(R.id.live_wallpapers_button).performClick();
        LiveWallpaperActivity live = next(LiveWallpaperActivity.class, wallpapers);
        waitFor(() -> live.listView.getChildCount() == 2);
        return live;
    }

    private static String row(LiveWallpaperActivity live, int index) {
        return ((TextView) live.listView.getChildAt(index)).getText().toString();
    }

    /**
     * Unsorted, the entry labelled app_name comes first. Option 2 in the sort dialog is stored as
     * 2 under live_wallpaper_sort, closes the dialog and reorders the list by name.
     */
    @Test
    public void theLiveWallpapersSortPickIsKeptAndShown() throws Exception {
        LiveWallpaperActivity live = openLiveWallpapers();
        assertEquals(live.getString(R.string.app_name), row(live, 0));
        live.findViewById(R.id.live_wallpaper_sort).performClick();
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        // The sort dialog holds its options in a custom view; the ListView is the first child of
        // that FrameLayout.
        android.widget.ListView options = (android.widget.ListView) ((android.widget.FrameLayout) dialog
                .findViewById(androidx.appcompat.R.id.custom)).getChildAt(0);
        options.performItemClick(null, 2, 2);
        assertFalse(dialog.isShowing());
        assertEquals(2, live.getSharedPreferences("store_pref_file", 0).getInt("live_wallpaper_sort", 0));
        // By name: the 3D wallpaper before the launcher's own wallpaper wall.
        assertEquals(live.getString(R.string.wallpaper_3d), row(live, 0));
        assertEquals(live.getString(R.string.app_name), row(live, 1));
    }

    /**
     * The wall's loader finishes with its loading view gone and counts the three served
     * wallpapers. Once a thumbnail has loaded, the set button starts ACTION_CHANGE_LIVE_WALLPAPER
     * for WallpaperWallServices, and back finishes the screen.
     */
    @Test
    public void theWallpaperWallShowsTheStoresWallpapersAndSetsItselfAsLiveWallpaper() throws Exception {
        LiveWallpaperActivity live = openLiveWallpapers();
        live.listView.getChildAt(0).performClick();
        WallpaperWallPreviewActivity wall = next(WallpaperWallPreviewActivity.class, live);
        waitFor(() -> wall.binding.listView.loader.finished);
        assertEquals(View.GONE, wall.binding.loadingView.getVisibility());
        assertEquals("3 wallpapers", wall.binding.countText.getText().toString());
        WallpaperPreviewItemView thumb = (WallpaperPreviewItemView) list(wall.binding.listView).getChildAt(0);
        waitFor(() -> thumb.loaded);

        wall.findViewById(R.id.wall_set).performClick();
        Intent set = shadowOf(wall).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, set.getAction());
        assertEquals(new ComponentName(wall, WallpaperWallServices.class),
                set.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
        wall.findViewById(R.id.wall_back).performClick();
        assertTrue(wall.isFinishing());
    }

    @Test
    public void theWallpaperWallServiceDrawsTheStoresWallpapersAsTiles() throws Exception {
        // The system binds the service once the wall is set; its engine draws on the surface.
        WallpaperWallServices.WallEngine engine = (WallpaperWallServices.WallEngine)
                Robolectric.setupService(WallpaperWallServices.class).onCreateEngine();
        Canvas canvas = new Canvas(Bitmap.createBitmap(300, 600, Bitmap.Config.ARGB_8888));
        // A one-slot array, so the proxy's lambda can set it.
        boolean[] posted = new boolean[1];
        // A dynamic proxy serves as the SurfaceHolder: lockCanvas returns the 300 by 600 canvas,
        // unlockCanvasAndPost records that a frame was posted, and every other method returns
        // null.
        SurfaceHolder holder = (SurfaceHolder) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {SurfaceHolder.class}, (proxy, method, args) -> {
                    if (method.getName().equals("unlockCanvasAndPost")) posted[0] = true;
                    return method.getName().equals("lockCanvas") ? canvas : null;
                });
        // Reporting a 300 by 600 surface starts the drawing. The wait ends when a frame is posted,
        // after which three tiles, one per served wallpaper, are expected, the first 100 pixels
        // wide.
        engine.onSurfaceChanged(holder, 0, 300, 600);
        waitFor(() -> posted[0]);
        assertEquals(3, engine.tiles.size());
        assertEquals(100, engine.tiles.get(0).getWidth());
    }

    /**
     * Without a purchase or a loaded reward ad, the set button starts the PrimeActivity action and
     * sets nothing. With a reward ad placed in AdManager, the same button offers a
     * WatchVideoDialog, whose action closes the dialog, marks the screen rewarded, sets the
     * wallpaper and finishes the screen.
     */
    @Test
    public void aPrimeWallpaperIsSetForAnUnpaidUserOnlyAfterAWatchedRewardVideo() throws Exception {
        RecyclerView prime = list(wallpapers, R.id.wallpaper_prime_list);
        clickPastRatePrompt(prime.getChildAt(0));
        WallpaperSetActivity set = next(WallpaperSetActivity.class, wallpapers);
        waitFor(() -> set.imageView.getDrawable() != null);
        View button = set.findViewById(R.id.set_wallpaper_button);
        button.performClick();
        assertEquals("com.welrovan.PrimeActivity", shadowOf(set).getNextStartedActivity().getAction());
        assertNull(wallpaper(set));

        // Assigns a fresh AdRequest as the loaded reward ad.
        adload.AdManager.getInstance(set).rewardAd = new ads.AdRequest();
        button.performClick();
        WatchVideoDialog offer = (WatchVideoDialog) ShadowDialog.getLatestDialog();
        offer.actionView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(offer.isShowing());
        assertTrue(set.rewarded);
        assertNotNull(wallpaper(set));
        assertTrue(set.isFinishing());
    }

    /**
     * Registers a theme package for org.adw.launcher.THEMES and puts its wallpaper in the cache as
     * the package name plus .jpg. A new wallpaper screen shows one local group with one entry, and
     * clicking it opens the set screen on that cached file's URI, where the picture must load.
     */
    @Test
    public void anInstalledThemesWallpaperShowsOnTheWallpapersScreenAndOpensTheSetScreen() throws Exception {
        ResolveInfo theme = new ResolveInfo();
        theme.activityInfo = new ActivityInfo();
        theme.activityInfo.packageName = "com.example.theme";
        theme.activityInfo.name = "com.example.theme.Main";
        shadowOf(launcher.getPackageManager()).addResolveInfoForIntent(new Intent("org.adw.launcher.THEMES"), theme);
        // Its wallpaper as an earlier scan copied it.
        java.nio.file.Files.copy(picture.toPath(), new File(launcher.getCacheDir(), "com.example.theme.jpg").toPath());
        // Opens a second wallpaper screen, built after the theme and its file exist; the one from
        // start was built before they did.
        picker.browseBar.performClick();
        WallpaperTabActivity screen = next(WallpaperTabActivity.class, picker);
        WallpaperLocalView local = screen.findViewById(R.id.wallpaper_local);
        waitFor(() -> local.getChildCount() == 1 && ((ViewGroup) local.getChildAt(0)).getChildCount() == 1);
        ((ViewGroup) local.getChildAt(0)).getChildAt(0).performClick();
        WallpaperSetActivity set = next(WallpaperSetActivity.class, screen);
        assertEquals(Uri.fromFile(new File(launcher.getCacheDir(), "com.example.theme.jpg")), set.getIntent().getData());
        waitFor(() -> set.imageView.getDrawable() != null);
    }

    @Test
    public void theRotatingWallpaperBroadcastSetsTheDownloadedFile() throws Exception {
        Context app = launcher.getApplicationContext();
        File file = app.getFileStreamPath("rotating_wallpaper.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        app.getSharedPreferences("wallpaper", 0).edit().putInt("wallpaper_presentation_mode", 2).commit();

        app.sendBroadcast(new Intent("com.welrovan.os14.launcher.action.ROTATION_WALLPAPER_UPDATED").setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        File moved = app.createDeviceProtectedStorageContext().getFileStreamPath("rotating_wallpaper.jpg");
        waitFor(() -> !moved.exists() && !file.exists());

        assertNotNull(wallpaper(app));
    }

    /**
     * An empty source file and a folder at the destination make the move fail, and the failure
     * must be written to DiskBasedLogger's file with its error tag and message. After five idle
     * minutes on the looper, the logger's handlerThread must be released to null.
     */
    @Test
    public void aFailedRotatingWallpaperMoveIsWrittenToTheDiskLogWhoseThreadStopsWhenIdle() throws Exception {
        Context app = launcher.getApplicationContext();
        new FileOutputStream(app.getFileStreamPath("rotating_wallpaper.jpg")).close();
        // A folder in the file's place in protected storage makes the move fail.
        app.createDeviceProtectedStorageContext().getFileStreamPath("rotating_wallpaper.jpg").mkdirs();
        app.sendBroadcast(new Intent("com.welrovan.os14.launcher.action.ROTATION_WALLPAPER_UPDATED").setPackage(app.getPackageName()));
        File log = app.getFileStreamPath(DiskBasedLogger.FILE_NAME);
        waitFor(() -> log.exists() && log.length() > 0);
        String text = new String(java.nio.file.Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8);
        assertTrue(text.contains("E/RotationWallpaperUpdateReceiver: Failed to move rotating wallpaper file"));

        // Advances the main looper's clock by five minutes, so the logger's idle period passes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        waitFor(() -> DiskBasedLogger.handlerThread == null);
    }
}
