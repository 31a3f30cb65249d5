package com.welrovan.os14.slidingmenu.custom;

import android.app.Activity;

/** Chooses which items the sidebar shows. */
public class SidebarEditActivity extends Activity {
}
