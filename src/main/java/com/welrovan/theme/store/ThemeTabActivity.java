package com.welrovan.theme.store;

import android.app.Activity;

/** The theme store's tab screen. */
public class ThemeTabActivity extends Activity {
}
