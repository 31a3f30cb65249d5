/*
 * Holds the gallery list, the current picks and the preview for the picker screen. It returns the
 * picked paths to the caller as the select_result extra, and slides the folder list out of view.
 */
package com.gallery.imageselector;

import android.app.Activity;
import android.widget.ImageView;

import java.util.ArrayList;

import media.ImageItem;
import android.content.Intent;
import android.view.View;

/** Picks pictures from the gallery; the chosen one is shown large. */
public class ImageSelectorActivity extends Activity {
    public ArrayList<ImageItem> images;
    public final ArrayList<ImageItem> selected = new ArrayList<>();
    public ImageView preview;

    /** Starts the selection again from nothing. */
    public static void refreshSelection(ImageSelectorActivity activity) {
        // Only the per-instance list is cleared; sSelectedImages, which finishSelection reports,
        // keeps its entries.
        activity.selected.clear();
    }

    public void showImage(ImageItem item) {
        if (preview != null) {
            preview.setImageURI(item.uri);
        }
    }
    public static final ArrayList<String> sSelectedImages = new ArrayList<>();

    /**
     * The static list is copied into a new ArrayList, so the result holds the paths as they were
     * at this moment; setResult comes before finish so the caller receives it.
     */
    public void finishSelection() {
        setResult(RESULT_OK, new Intent().putStringArrayListExtra("select_result", new ArrayList<>(sSelectedImages)));
        finish();
    }
    public View animatedView;

    /** The folder list slides over the images, with a mask behind it, once the folders have loaded. */
    public boolean foldersReady;
    public boolean folderListShowing;
    public View folderList;
    public View folderMask;

    /** Slides the folder list down out of sight, then hides it and its mask. */
    public void hideFolderList() {
        // The flag is cleared before the 300 ms slide starts, so the list counts as closed while
        // it is still moving; both views turn GONE only in the end action.
        folderListShowing = false;
        folderList.animate().translationY(folderList.getHeight()).setDuration(300L).withEndAction(() -> {
            folderList.setVisibility(View.GONE);
            folderMask.setVisibility(View.GONE);
        });
    }
}
