package com.gallery.imageselector;

import android.app.Activity;
import android.view.View;

/** The image picker; animatedView is the image that flies to the selection. */
public class ImageSelectorActivity extends Activity {
    public View animatedView;
}
