/*
 * Walks from the home screen's theme feed into the store's Live tab and on to the effect editor.
 * It then tries the editor's three entries: the picture effect with its picture pick, the picture
 * motion player and the video clip. Every hop goes through next, which idles the main looper,
 * checks the class of the intent the previous screen started and builds that activity from it.
 * Picks are answered by taking the started-for-result intent and feeding a result back, so no real
 * chooser runs.
 */
package com.liveeffectlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaFormat;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.liveeffectlib.edit.EditActivity;
import com.liveeffectlib.picmotion.PicMotionActivity;
import com.liveeffectlib.views.PlayView;
import com.videoclip.VideoClipActivity;
import com.welrovan.os14.launcher.Launcher;
import com.welrovan.os14.launcher.R;
import com.welrovan.theme.store.KKStoreTabHostActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/** The live-effect editor, the picture effect and the video clip, from the theme store's Live tab. */
@RunWith(RobolectricTestRunner.class)
public class LiveEffectTest {

    /**
     * Idling first lets posted clicks start their activity. The class check makes a wrong
     * destination fail at the hop where it happened rather than later.
     */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The theme store's Live tab, then "Make a live effect": the editor, its content shown once ready. */
    private static EditActivity openEditor() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        launcher.findViewById(R.id.theme_feed).performClick();
        KKStoreTabHostActivity store = next(launcher, KKStoreTabHostActivity.class);
        ((ViewGroup) store.findViewById(R.id.store_tabs)).getChildAt(2).performClick();
        // Idling after the tab click lets the tab's content be added to the container before its
        // first child is read.
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup live = (ViewGroup) ((ViewGroup) store.findViewById(R.id.store_container)).getChildAt(0);
        // find searches the tab's views depth first, because the feed's depth in the hierarchy is
        // not fixed. If there is no feed, the next line throws a NullPointerException.
        ViewGroup feed = (ViewGroup) ((com.welrovan.theme.store.view.LiveWallpaperFeedView) find(live));
        feed.getChildAt(0).performClick();

        EditActivity editor = next(store, EditActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        // The editor's content is expected to be visible only after the looper has run, which is
        // why the idle above is needed.
        assertEquals(View.VISIBLE, editor.deferredView.getVisibility());
        return editor;
    }

    /** The editor's "Picture effect": its page, whose children are Pick pictures, the effect rows and the preview. */
    private static ViewGroup openPictureEffect() {
        EditActivity editor = openEditor();
        ((ViewGroup) editor.deferredView).getChildAt(0).performClick();
        PictureEffectSettingActivity effect = next(editor, PictureEffectSettingActivity.class);
        return (ViewGroup) ((ViewGroup) effect.findViewById(android.R.id.content)).getChildAt(0);
    }

    /** Taps Pick pictures and gives back the pick's result. */
    private static void pick(ViewGroup page, int resultCode, Intent result) {
        page.getChildAt(0).performClick();
        ShadowActivity shadow = shadowOf((Activity) page.getContext());
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        // Delivers the result to the activity that made the request, as though the picker had
        // returned it.
        shadow.receiveResult(pick.intent, resultCode, result);
    }

    @Test
    public void theLiveTabOpensTheEditorWhosePictureEffectShowsThePickedPicturesWithTheTappedEffect() throws Exception {
        ViewGroup page = openPictureEffect();
        PictureEffectSettingActivity effect = (PictureEffectSettingActivity) page.getContext();
        ((RecyclerView) page.getChildAt(1)).findViewHolderForAdapterPosition(1).itemView.performClick();
        // Adapter position 1 was the tapped row. The test expects it to be picture_wall, both as
        // the activity's effect type and as the adapter's selection.
        assertEquals("picture_wall", effect.effectType);
        File picture = new File(effect.getCacheDir(), "picture.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A real 40 by 20 PNG is written so that the picked URI points at an image that can be
            // decoded.
            Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        pick(page, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        assertEquals(1, effect.bitmaps.size());
        assertEquals("picture_wall", effect.effectAdapter.selected);
    }

    @Test
    public void aCancelledOrEmptyPickLeavesThePictureEffectWithoutPictures() {
        ViewGroup page = openPictureEffect();
        pick(page, Activity.RESULT_CANCELED, null);
        // An OK result with no data URI must count as empty, just like a cancel.
        pick(page, Activity.RESULT_OK, new Intent());
        assertTrue(((PictureEffectSettingActivity) page.getContext()).bitmaps.isEmpty());
    }

    @Test
    public void theEditorsPictureMotionPlaysAndItsBarFollowsTheMotionUntilPaused() {
        EditActivity editor = openEditor();
        ((ViewGroup) editor.deferredView).getChildAt(1).performClick();
        PicMotionActivity motion = next(editor, PicMotionActivity.class);
        PlayView play = motion.views.playView;
        play.performClick();
        // Advances the main looper's clock by 1.5 s so the motion's frames run without real
        // waiting. At the halfway point (0.5 - 0.2) * 3000 is 900, and the assertion allows 600 to
        // 1000 for frame steps.
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        // Half way through the 3 s motion the bar stands at (0.5 - 0.2) * 3000.
        assertTrue(String.valueOf(play.progress), play.progress >= 600 && play.progress <= 1000);
        // A second click pauses. Idling another 900 ms must then leave the progress exactly where
        // the pause left it.
        play.performClick();
        int paused = play.progress;
        ShadowLooper.idleMainLooper(900, TimeUnit.MILLISECONDS);
        assertEquals(paused, play.progress);
    }

    @Test
    public void theEditorsVideoClipSavesThePickedPartOfAVideo() throws Exception {
        EditActivity editor = openEditor();
        ((ViewGroup) editor.deferredView).getChildAt(2).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        // The editor's third entry first asks for a video of any type, rather than going straight
        // to the clip screen.
        assertEquals("video/*", pick.intent.getType());
        File video = new File(editor.getCacheDir(), "video.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[64]);
        }
        Uri uri = Uri.fromFile(video);
        // The shadow extractor is told that this URI holds one 16 by 16 AVC track lasting 1000
        // microseconds with 64 bytes of sample data, so the clip screen has a track to read.
        MediaFormat format = MediaFormat.createVideoFormat("video/avc", 16, 16);
        format.setLong(MediaFormat.KEY_DURATION, 1000);
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(editor, uri, null), format, new byte[64]);
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(uri));

        VideoClipActivity clip = next(editor, VideoClipActivity.class);
        ((ViewGroup) clip.progressView.getParent()).getChildAt(4).performClick();
        // The progress view becomes visible while the clip is written, after the click on child 4
        // of its parent.
        assertEquals(View.VISIBLE, clip.progressView.getVisibility());
        // Polls up to 1500 times at 10 ms, about 15 seconds, until clipFile is set, idling so that
        // work posted back to the main thread can land.
        for (int i = 0; i < 1500 && clip.clipFile == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.GONE, clip.progressView.getVisibility());
        assertTrue(clip.clipFile.length() > 0);
        assertEquals("Clip saved", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Depth-first search that returns the first LiveWallpaperFeedView it finds, or null when the
     * subtree holds none.
     */
    private static View find(View view) {
        if (view instanceof com.welrovan.theme.store.view.LiveWallpaperFeedView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
