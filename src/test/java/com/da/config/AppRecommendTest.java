/*
 * Drives the launcher through its settings dialog to the recommendation screen, presses its
 * install button and checks both the outgoing view intent and the stored click history. The helper
 * recommend is called twice on the same settings activity. Each call builds a fresh recommendation
 * activity from the intent that the row click queued. The second one must therefore already see
 * the click recorded by the first.
 */
package com.da.config;

import com.welrovan.os14.launcher.StartActivity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.preference.Preference;

import com.da.config.activity.AppRecommendActivity;
import com.welrovan.os14.launcher.Launcher;
import com.welrovan.os14.launcher.LauncherSetting;
import com.welrovan.os14.launcher.R;

import org.junit.Test;
import java.io.File;
import java.nio.file.Files;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The recommendation of our apps, from the launcher's settings row "Our apps". */
@RunWith(RobolectricTestRunner.class)
public class AppRecommendTest {

    /**
     * Fires the row's click listener directly instead of clicking a view, then builds the activity
     * from the intent that listener started. getNextStartedActivity consumes that intent, so every
     * call needs a new click first.
     */
    private static AppRecommendActivity recommend(LauncherSetting setting) {
        Preference row = setting.findPreference("pref_our_apps");
        row.getOnPreferenceClickListener().onPreferenceClick(row);
        return Robolectric.buildActivity(AppRecommendActivity.class, shadowOf(setting).getNextStartedActivity()).setup().get();
    }

    @Test
    public void itsButtonOpensTheAppsStorePageAndTheNextRecommendationIsAnotherApp() throws Exception {
        // Home screen -> settings button -> Settings -> the Our apps row
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        launcher.findViewById(R.id.settings_button).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        StartActivity.withText(dialog.getWindow().getDecorView(), launcher.getString(R.string.settings_button)).performClick();
        LauncherSetting setting = Robolectric.buildActivity(LauncherSetting.class, shadowOf(launcher).getNextStartedActivity()).setup().get();
        AppRecommendActivity first = recommend(setting);
        String app = first.recommendApp.packageName;

        StartActivity.withText(first.getWindow().getDecorView(), first.getString(R.string.app_recommend_install)).performClick();
        // No store app here: its web page opens, and the click is kept
        Intent page = shadowOf(first).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=" + app, page.getDataString());
        // The clicked packages live in the mix_ad_pref file under pref_last_click_pkg. With a null
        // default, contains throws if nothing was saved, so a missing record also fails the test.
        assertTrue(first.getSharedPreferences("mix_ad_pref", 0).getStringSet("pref_last_click_pkg", null).contains(app));
        AppRecommendActivity second = recommend(setting);
        assertTrue(!app.equals(second.recommendApp.packageName));

        // A second click is written to the preferences file beside the first
        StartActivity.withText(second.getWindow().getDecorView(), second.getString(R.string.app_recommend_install)).performClick();
        // Reads the XML the preferences are written to on disk, showing that the second package
        // joined the first in the same set rather than replacing it.
        String saved = new String(Files.readAllBytes(new File(second.getDataDir(), "shared_prefs/mix_ad_pref.xml").toPath()));
        assertTrue(saved.contains(app) && saved.contains(second.recommendApp.packageName));
    }
}
