package com.welrovan.select.activities;

import android.app.Activity;
import android.os.Bundle;
import android.os.Parcelable;
import java.util.ArrayList;

/** Chooses one app; cancel returns RESULT_CANCELED. */
public class ChoseAppsActivity extends Activity {
    public final ArrayList<Parcelable> selectedApps = new ArrayList<>();
    public int clickPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        clickPosition = getIntent().getIntExtra("extra_click_position", 0);
    }
}
