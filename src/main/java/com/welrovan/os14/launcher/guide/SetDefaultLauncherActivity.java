package com.welrovan.os14.launcher.guide;

import android.app.Activity;

/** The guide step that asks to make this the default home app. */
public class SetDefaultLauncherActivity extends Activity {
}
