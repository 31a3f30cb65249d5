/*
 * Checks that the module provider keeps one icon model per application: asking with an activity
 * and then with its application context returns the same instance, and that instance holds the
 * application context rather than the activity.
 */
package com.android.wallpaper.module;

import static org.junit.Assert.assertSame;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WallpaperModuleTest {

    @Test
    public void theFactoryHandsOutOneInstanceOnTheApplicationContext() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DefaultModuleProvider factory = new DefaultModuleProvider();

        IconModel model = factory.getIconModel(activity);

        assertSame(model, factory.getIconModel(activity.getApplicationContext()));
        assertSame(activity.getApplicationContext(), model.context);
    }
}
