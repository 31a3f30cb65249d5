package com.welrovan.select.activities;

import android.app.Activity;

/** Selects apps; cancelling returns no selection. */
public class SelectAppsActivity extends Activity {
}
