/*
 * Activity that hosts IconSettingsFragment in a code-built FrameLayout and receives its callbacks
 * through the three interfaces it implements. onDone either pops a sub-page off the fragment back
 * stack or passes a click on the container to a ClickHandler built with this activity and 0.
 */
package com.extra.iconshape.activity;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.clicklistener.ClickHandler;
import app.iconedit.BaseSettingsFragment;
import app.iconedit.IconSettingsFragment;
import com.welrovan.os14.R;
import sections.SectionActivityCallbacks;
import sections.SectionActivityHost;

/** The icon-shape settings screen: hosts the customization page and its sub-pages; the page's back button closes it. */
public class IconShapeSettingActivity extends AppCompatActivity
        implements SectionActivityHost, SectionActivityCallbacks, BaseSettingsFragment.Callback {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        // The id lets the fragment transaction place the page, and lets onDone find the same
        // container later.
        container.setId(R.id.fragment_container);
        setContentView(container);
        // On recreation the fragment manager restores the page itself, so adding it again would
        // stack a second copy.
        if (savedInstanceState == null) {
            // commitNow adds the page synchronously, so it exists before onCreate returns. Such a
            // commit cannot be added to the back stack, which keeps the count at zero while only
            // the base page shows.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, new IconSettingsFragment()).commitNow();
        }
    }

    /** A sub-page (grid, wallpapers) goes back to the page; the page itself closes the screen. */
    @Override
    public void onDone() {
        // A count of zero means only the base page is showing.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            new ClickHandler(this, 0).onClick(findViewById(R.id.fragment_container));
        }
    }
}
