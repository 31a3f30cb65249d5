package com.welrovan.theme.store;

import android.app.Activity;

/** Shows a theme's preview pictures. */
public class ThemePreviewActivity extends Activity {
}
