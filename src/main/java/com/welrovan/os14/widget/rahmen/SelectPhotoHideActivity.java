package com.welrovan.os14.widget.rahmen;

import android.app.Activity;

/** Picks the photo for the photo widget named by the "widget_id" extra. */
public class SelectPhotoHideActivity extends Activity {
}
