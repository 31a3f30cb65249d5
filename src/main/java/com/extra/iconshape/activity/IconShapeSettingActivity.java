package com.extra.iconshape.activity;

import android.app.Activity;

/** The icon-shape settings screen; its back button closes it. */
public class IconShapeSettingActivity extends Activity {
}
