package com.welrovan.theme.store;

import androidx.activity.ComponentActivity;

/** The simple theme store; a picked picture goes to WallpaperSetActivity. */
public class SimpleStoreActivity extends ComponentActivity {
}
