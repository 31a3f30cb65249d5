package com.welrovan.editlib;

import android.app.Activity;

/** Edits an app's name and icon. */
public class EditInfoActivity extends Activity {
}
