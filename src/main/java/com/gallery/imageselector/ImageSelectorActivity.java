package com.gallery.imageselector;

import android.app.Activity;

/** The app's own image picker screen ("type_frame", "theme_frame", "which_photo" extras). */
public class ImageSelectorActivity extends Activity {
}
