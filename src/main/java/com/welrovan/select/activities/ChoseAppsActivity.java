package com.welrovan.select.activities;

import android.app.Activity;

/** Chooses one app; cancel returns RESULT_CANCELED. */
public class ChoseAppsActivity extends Activity {
}
