package com.gallery.imageselector;

import android.app.Activity;
import android.widget.ImageView;

import java.util.ArrayList;

import media.ImageItem;

/** Picks pictures from the gallery; the chosen one is shown large. */
public class ImageSelectorActivity extends Activity {
    public ArrayList<ImageItem> images;
    public final ArrayList<ImageItem> selected = new ArrayList<>();
    public ImageView preview;

    /** Starts the selection again from nothing. */
    public static void refreshSelection(ImageSelectorActivity activity) {
        activity.selected.clear();
    }

    public void showImage(ImageItem item) {
        if (preview != null) {
            preview.setImageURI(item.uri);
        }
    }
}
