package com.welrovan.select.activities;

import android.app.Activity;
import android.os.Bundle;
import android.os.Parcelable;

import java.util.ArrayList;

/** Chooses apps for a slot; the result names the apps and the slot that was clicked. */
public class ChoseAppsActivity extends Activity {
    public final ArrayList<Parcelable> selectedApps = new ArrayList<>();
    public int clickPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        clickPosition = getIntent().getIntExtra("extra_click_position", 0);
    }
}
