package com.welrovan.os14.slidingmenu;

import android.app.Activity;

/** Base of the sidebar's screens. */
public class BaseActivity extends Activity {
}
