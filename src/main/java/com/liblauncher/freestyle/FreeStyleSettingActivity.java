package com.liblauncher.freestyle;

import android.app.Activity;
import android.widget.SeekBar;

import java.util.ArrayList;

import freestyle.FreeStyleAdapter;

/** Edits one free-style home layout: its pattern, apps, shape and icon sizes and app titles. */
public class FreeStyleSettingActivity extends Activity {
    public FreeStyleAdapter data;
    public int styleId;
    // the package names placed in the layout, in order
    public ArrayList<String> appsData = new ArrayList<>();
    public SeekBar shapeSeekBar;
    public SeekBar iconSeekBar;
    public boolean enableAppTitle;
}
