/*
 * Exercises the photo widget's frame editor against a local HTTP server that serves a frame
 * catalogue and zip archives of mask PNGs. Setup adds a photo widget, taps it, builds the
 * photo-select activity from the intent the launcher started, then builds the editor from the
 * intent that activity started for a result and waits until loading ends. Helpers lay out the
 * style list, write a test PNG, and chain style choice, slot tap, picker answer and cropper
 * creation. Each activity is built on its own, so results are handed back by hand with
 * receiveResult, keyed by the request intent.
 */
package app.frame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static com.welrovan.os14.launcher.StartActivity.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.view.DisplayCutoutCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;
import com.welrovan.os14.R;
import com.welrovan.os14.launcher.Launcher;
import com.welrovan.os14.launcher.StartActivity;
import com.welrovan.os14.widget.rahmen.SelectPhotoHideActivity;
import com.widgetbox.lib.framewidget.FrameEditActivity;
import com.widgetbox.lib.framewidget.NewCropPhotoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import config.ApiUrls;
import photowidget.PhotoWidgetView;

/** The photo widget's frame editor, opened by a tap on a photo widget put on the home screen. */
@RunWith(RobolectricTestRunner.class)
public class FrameEditorTest {

    private HttpServer server;
    private Launcher launcher;
    private PhotoWidgetView widget;
    /**
     * Kept so the save test can hand the editor's result back to it.
     */
    private SelectPhotoHideActivity select;
    /**
     * The intent the select activity started for a result; it serves again as the request key when
     * the editor's result is passed back.
     */
    private Intent editIntent;
    private FrameEditActivity editor;
    /**
     * Set by pickIntoTheSlot and reused by cropIntoTheSlot as the request key for the cropper's
     * result.
     */
    private Intent cropIntent;

    @Before
    public void openTheEditorFromAPhotoWidget() throws Exception {
        // Port 0 lets the system pick a free port; the base URL is then built from the port
        // actually bound.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/frame_widget.json", ex -> {
            // Two 2x2 frames carry download URLs and mask lists, Heart with mask 1 and Pair with
            // masks 3 and 4; the third entry has another frame_type and no download_url, and the
            // list test expects only the two 2x2 entries.
            byte[] body = ("{\"frame_widget\":[{\"name\":\"Heart\",\"resources\":{\"frame_type\":\"photo_wall_2x2\","
                    + "\"download_url\":\"" + base + "/frames/heart.zip\",\"frame_mask\":[1]}},"
                    + "{\"name\":\"Pair\",\"resources\":{\"frame_type\":\"photo_wall_2x2\","
                    + "\"download_url\":\"" + base + "/frames/pair.zip\",\"frame_mask\":[3,4],\"size\":[1,1]}},"
                    + "{\"name\":\"Wide\",\"resources\":{\"frame_type\":\"photo_wall_4x2\"}}]}").getBytes(StandardCharsets.UTF_8);
            // The declared length must match the bytes written, as the body is sent with that
            // fixed length.
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        // each frame's archive holds its masks
        server.createContext("/frames/", ex -> {
            // The archive is built in memory so its size is known before the response headers go
            // out.
            ByteArrayOutputStream zip = new ByteArrayOutputStream();
            try (ZipOutputStream out = new ZipOutputStream(zip)) {
                // Every archive holds all three masks whatever the frame, so both Heart and Pair
                // find the files their mask lists name.
                for (String mask : new String[] {"1.png", "3.png", "4.png"}) {
                    out.putNextEntry(new ZipEntry(mask));
                    // Each mask is a blank 100x100 ARGB bitmap, fully transparent.
                    Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
                }
            }
            ex.sendResponseHeaders(200, zip.size());
            ex.getResponseBody().write(zip.toByteArray());
            ex.close();
        });
        server.start();
        // Points the catalogue fetch at the local server; it must be set before the launcher and
        // editor exist.
        ApiUrls.frameWidgetUrl = base + "/frame_widget.json";
        StartActivity.install("Mail");
        launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        // The widget's label comes from the launcher's R while the view id comes from the app's R,
        // hence the two resource classes.
        widget = StartActivity.addWidget(launcher, com.welrovan.os14.launcher.R.string.widget_photo_wall).findViewById(R.id.photo_widget);

        // Tapping the widget starts the photo-select activity, whose intent the next line reads.
        widget.performClick();
        select = Robolectric.buildActivity(SelectPhotoHideActivity.class, shadowOf(launcher).getNextStartedActivity()).setup().get();
        // The select activity starts the editor for a result, so its intent is read from the
        // result queue.
        editIntent = shadowOf(select).getNextStartedActivityForResult().intent;
        editor = Robolectric.buildActivity(FrameEditActivity.class, editIntent).setup().get();
        // The catalogue is fetched off the main thread, so the test polls until the loading view
        // is gone.
        waitFor(() -> editor.getBinding().loadingView.getVisibility() == View.GONE);
    }

    @After
    public void stopServer() {
        server.stop(0);
    }


    /**
     * Measures and lays out the frame list by hand so its rows exist as children before they are
     * read.
     */
    private RecyclerView styles() {
        RecyclerView list = editor.findViewById(R.id.frame_list);
        // Plain ints serve as MeasureSpecs: 1080 has no mode bits set, so it is an UNSPECIFIED
        // spec with size 1080.
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /**
     * Writes a blank 300x300 PNG into the cache directory and returns its file Uri; distinct names
     * keep two pictures from overwriting each other.
     */
    private Uri picture(Context context, String name) throws Exception {
        File file = new File(context.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    /** Chooses the listed style, taps its slot and answers the photo picker; returns the cropper it opens. */
    private NewCropPhotoActivity pickIntoTheSlot() throws Exception {
        // The first row is Heart, the first 2x2 frame in the catalogue.
        styles().getChildAt(0).findViewById(R.id.image).performClick();
        // the chosen frame's archive is fetched and unpacked
        File folder = new File(editor.getExternalFilesDir(null), "res/frame_widget/heart");
        // Polls until 1.png is non-empty, meaning the archive has been downloaded and unpacked.
        waitFor(() -> new File(folder, "1.png").length() > 0);
        // Tapping the frame's only slot starts the photo picker for a result.
        editor.frameState.slots.getChildAt(0).performClick();
        Intent pick = shadowOf(editor).getNextStartedActivityForResult().intent;
        // Answering the picker with a picture makes the editor start the cropper.
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture(editor, "photo.png")));
        cropIntent = shadowOf(editor).getNextStartedActivityForResult().intent;
        // The cropper is given the unpacked mask named by Heart's frame_mask entry, 1.png.
        assertEquals(new File(folder, "1.png").getPath(), cropIntent.getStringExtra("mask_file"));
        return Robolectric.buildActivity(NewCropPhotoActivity.class, cropIntent).setup().get();
    }

    private void cropIntoTheSlot() throws Exception {
        NewCropPhotoActivity cropper = pickIntoTheSlot();
        cropper.findViewById(R.id.action_crop).performClick();
        assertTrue(cropper.isFinishing());
        // The cropper's result goes back to the editor under cropIntent, the request that started
        // it.
        shadowOf(editor).receiveResult(cropIntent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
    }

    @Test
    public void theEditorListsTheFramesOfTheWidgetsFrameFromTheServer() {
        // The editor reads the frame id from the widget it was opened for.
        assertEquals("Frame12", editor.frameId);
        assertEquals(2, editor.frameList.size());
        // Two rows laid out shows the adapter holds exactly the two matching frames.
        assertEquals(2, styles().getChildCount());
    }

    @Test
    public void aTappedStyleBecomesTheFrameWithItsPhotoSlot() {
        styles().getChildAt(0).findViewById(R.id.image).performClick();
        // Lets the selection's posted work run before the check mark and slots are read.
        shadowOf(Looper.getMainLooper()).idle();

        assertSame(editor.frameList.get(0), editor.currentFrame);
        assertSame(editor.currentFrame, editor.frameState.frameBean);
        assertEquals(View.VISIBLE, styles().getChildAt(0).findViewById(R.id.check).getVisibility());
        // Heart lists one mask, so the frame shows a single photo slot.
        assertEquals(1, editor.frameState.slots.getChildCount());
    }

    @Test
    public void aPickedPhotoIsCroppedIntoTheMaskAndFillsTheSlot() throws Exception {
        cropIntoTheSlot();

        Uri crop = editor.currentFrame.frame_item_crop.get(0);
        // The cropped picture is saved under a name ending in _crop.png and must be non-empty.
        assertTrue(crop.getPath().endsWith("_crop.png") && new File(crop.getPath()).length() > 0);
        assertNotNull(((ImageView) editor.frameState.slots.getChildAt(0)).getDrawable());
        // The editor saves into the app's internal files directory.
        assertEquals(editor.getFilesDir().getPath(), editor.frameState.savePath);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void withNoBackImageTheCropKeepsAllOfTheMaskedPhotoShrunkIntoTheSafeZone() throws Exception {
        NewCropPhotoActivity cropper = pickIntoTheSlot();
        // A red photo under the heart's clear 100 px mask, which takes nothing away.
        File red = new File(cropper.getCacheDir(), "red.png");
        Bitmap photo = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(red)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // loadImages swaps the blank picked picture for the red one before cropping.
        cropper.loadImages(new ArrayList<>(Collections.singletonList(Uri.fromFile(red))));
        cropper.findViewById(R.id.action_crop).performClick();

        // Shrunk into the 90 px safe zone, then trimmed to its opaque bounds (their last row and column left out).
        assertEquals(89, cropper.resultBitmap.getWidth());
        // A square result: width and height both shrink from 300 to 89.
        assertEquals(89, cropper.resultBitmap.getHeight());
        // Pixel (88, 88) is the last one of an 89 px result, and red there shows the photo reached
        // the crop's corner.
        assertEquals(Color.RED, cropper.resultBitmap.getPixel(88, 88));
    }

    @Test
    public void eachSlotOfATwoPhotoFramePicksItsOwnPhoto() throws Exception {
        // The second row is Pair, whose mask list has two entries.
        styles().getChildAt(1).findViewById(R.id.image).performClick();
        assertEquals(2, editor.frameState.slots.getChildCount());
        editor.frameState.slots.getChildAt(1).performClick();
        // Before a photo is picked, the second slot's crop holds Uri.EMPTY as a placeholder.
        assertEquals(Uri.EMPTY, editor.currentFrame.frame_item_crop.get(1));
        Intent pick = shadowOf(editor).getNextStartedActivityForResult().intent;
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture(editor, "photo.png")));

        // the second slot's mask, and no back image for a frame of two photos
        Intent crop = shadowOf(editor).getNextStartedActivityForResult().intent;
        // Slot index 1 takes Pair's second mask, 4.png.
        assertTrue(crop.getStringExtra("mask_file").endsWith("res/frame_widget/pair/4.png"));
        assertTrue(!crop.hasExtra("back_file"));
    }

    @Test
    public void theCroppersPickButtonShowsAnotherPhoto() throws Exception {
        NewCropPhotoActivity cropper = pickIntoTheSlot();
        // The pick button starts a picker for a result, answered on the next line.
        cropper.findViewById(R.id.action_pick).performClick();
        Uri other = picture(cropper, "other.png");
        shadowOf(cropper).receiveResult(shadowOf(cropper).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(other));

        // The new picture replaces the source while the cropper stays open for another crop.
        assertEquals(other, cropper.sourceUri);
        assertTrue(!cropper.isFinishing());
    }

    @Test
    public void theSavedPictureBecomesTheWidgetsPhoto() throws Exception {
        cropIntoTheSlot();
        editor.findViewById(R.id.frame_save).performClick();
        // The saving overlay shows at once; the editor finishes only when saving is done, hence
        // the wait.
        assertEquals(View.VISIBLE, editor.getBinding().savingLayout.getVisibility());
        waitFor(editor::isFinishing);

        // The editor's result is handed to the select activity under editIntent, the request that
        // started it.
        shadowOf(select).receiveResult(editIntent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        // The saved picture's name is stored under frame_ plus the widget id and resolved against
        // the launcher's files directory.
        String saved = select.getSharedPreferences("rahmen_photos", Context.MODE_PRIVATE).getString("frame_" + widget.widgetId, "");
        assertTrue(new File(launcher.getFilesDir(), saved).length() > 0);
        assertNotNull(widget.getDrawable());
        // Once the widget has its photo, the select activity finishes too.
        assertTrue(select.isFinishing());
    }

    @Test
    public void theCloseButtonEndsTheEditor() {
        editor.findViewById(R.id.frame_close).performClick();
        assertTrue(editor.isFinishing());
    }

    @Test
    public void theTopBarKeepsBelowTheCutout() {
        View topBar = editor.getBinding().topBar;
        WindowInsetsCompat insets = new WindowInsetsCompat.Builder()
                .setDisplayCutout(new DisplayCutoutCompat(new Rect(0, 80, 0, 0), Collections.singletonList(new Rect(0, 0, 100, 80)))).build();
        // The cutout reports an 80 px safe inset at the top.
        ViewCompat.dispatchApplyWindowInsets(topBar, insets);

        // The top bar's top margin takes the cutout's 80 px top inset.
        assertEquals(80, ((ViewGroup.MarginLayoutParams) topBar.getLayoutParams()).topMargin);
    }
}
