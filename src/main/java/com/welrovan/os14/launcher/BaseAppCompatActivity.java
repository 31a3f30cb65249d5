package com.welrovan.os14.launcher;

import androidx.appcompat.app.AppCompatActivity;

/** Base of the launcher's AppCompat screens. */
public abstract class BaseAppCompatActivity extends AppCompatActivity {
}
