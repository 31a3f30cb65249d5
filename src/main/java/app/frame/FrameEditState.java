/*
 * A custom FrameLayout that stacks a row of photo slots under a frame image, inside an inner
 * container with id iv_show. updateFrame rebuilds the slots and the frame picture from frameBean,
 * then calls downloadFrame. downloadFrame fetches the frame's archive on a background thread and
 * posts its unpacking back to the view's thread. Both constructors build the same view tree, so
 * updateFrame is only meaningful once frameBean has been set.
 */
package app.frame;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lib.request.Request;
import com.welrovan.os14.R;
import com.widgetbox.lib.framewidget.AddImageView;
import com.widgetbox.lib.framewidget.FrameWidgetBean;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import app.clicklistener.ClickHandler;
import utils.ThemeDownloadTask;

/** The frame editor's canvas: the chosen frame style with its photos, and the result of a save. */
public class FrameEditState extends FrameLayout {
    public final Context activityContext;
    public int theme;
    public int whichPhoto;
    public FrameWidgetBean frameBean;
    /** The name of the last saved picture in the files dir; "" when saving failed. */
    public String fileName;
    /** Where the edited image goes. */
    public String savePath;
    public final ImageView frameImage;
    /** The photo slots of the frame, one beside the other, under the frame image. */
    public final LinearLayout slots;

    public FrameEditState(Context context, AttributeSet attrs) {
        super(context, attrs);
        activityContext = context;
        // iv_show holds what a save captures: the slots' photos with the frame over them
        FrameLayout show = new FrameLayout(context);
        show.setId(R.id.iv_show);
        addView(show, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        slots = new LinearLayout(context);
        // slots is added before frameImage, and a FrameLayout draws its children in that order, so
        // the frame lies on top of the photos.
        show.addView(slots, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        frameImage = new ImageView(context);
        show.addView(frameImage, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public FrameEditState(Context activityContext, FrameWidgetBean frameBean) {
        // Builds the view tree first with no attributes; frameBean stays null until the next line,
        // so nothing is shown yet.
        this(activityContext, (AttributeSet) null);
        this.frameBean = frameBean;
    }

    /** Shows frameBean: its image from the frame folder at path when there, else its preview. */
    public void updateFrame(String path) {
        // The old slots are removed first, so calling this again for another frame never leaves
        // the previous frame's slots behind.
        slots.removeAllViews();
        if (frameBean == null) {
            frameImage.setImageDrawable(null);
            return;
        }
        File file = new File(path, frameBean.frame_name + ".png");
        if (file.exists()) {
            frameImage.setImageBitmap(BitmapFactory.decodeFile(file.getPath()));
        } else {
            Request.loadImage(getContext(), frameImage, frameBean.frame_name, frameBean.frame_preview, 16);
        }
        downloadFrame(frameBean.download_url);
        // There is at least one slot even when the frame lists no sizes. For example, a frame with
        // three sizes gets three slots, each a third of the width through weight 1 and width 0.
        int count = Math.max(1, frameBean.size.size());
        for (int i = 0; i < count; i++) {
            AddImageView slot = new AddImageView(getContext(), null);
            slot.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Uri crop = frameBean.frame_item_crop.get(i);
            if (crop != null && crop != Uri.EMPTY) {
                // the cropper hands back a file of the cache dir
                slot.setImageBitmap(BitmapFactory.decodeFile(crop.getPath()));
            }
            // A frame of one photo picks it through ClickHandler 14; each slot of a larger one its own.
            slot.setOnClickListener(count == 1 ? new ClickHandler(this, 14) : new ImagePickClickListener(this, i));
            slots.addView(slot, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
    }

    /**
     * Fetches the frame's archive (its masks and back image) once and unpacks it into
     * res/frame_widget/<archive name> of the external files dir, where the cropper's masks are read.
     */
    void downloadFrame(String url) {
        // An archive name needs a dot after the last slash. For a/b/heart.zip the name is heart,
        // while a/b.c/heart returns here because its only dot comes before the last slash.
        if (url == null || url.lastIndexOf('.') <= url.lastIndexOf('/')) {
            return;
        }
        File dir = new File(getContext().getExternalFilesDir(null),
                "res/frame_widget/" + url.substring(url.lastIndexOf('/') + 1, url.lastIndexOf('.')));
        // An existing folder means the archive was unpacked before, so no download starts.
        if (dir.exists()) {
            return;
        }
        new Thread(() -> {
            File zip = new File(dir.getPath() + ".zip");
            try (InputStream in = new URL(url).openStream()) {
                zip.getParentFile().mkdirs();
                // REPLACE_EXISTING overwrites a heart.zip left from an earlier attempt instead of
                // failing.
                Files.copy(in, zip.toPath(), StandardCopyOption.REPLACE_EXISTING);
                // Unpacking zip into dir starts on the view's thread through post, only after the
                // copy has finished.
                post(() -> new ThemeDownloadTask(getContext(), zip.getPath(), dir.getPath()).execute());
            } catch (IOException e) {
                // A failed fetch is only logged. Nothing creates dir on this path, so the next
                // call tries again.
                Log.w("FrameEditState", "frame download failed: " + url, e);
            }
        }).start();
    }
}
