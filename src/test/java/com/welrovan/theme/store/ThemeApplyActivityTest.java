/*
 * Checks that ThemeApplyActivity.refresh reads a bean's like count and favourite mark from
 * ThemeHelper's stored values under the bean's local key. It ignores both the remote key and the
 * counts 3 and 40 carried on the bean, so 7 must reach position, isFavorite and the counter text.
 */
package com.welrovan.theme.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ImageView;
import android.widget.TextView;

import com.welrovan.theme.ThemeHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import model.ThemeBean;

@RunWith(RobolectricTestRunner.class)
public class ThemeApplyActivityTest {
    // A bean with a source shows the stored state under its local key, not the remote one.
    @Test
    public void refreshShowsStoredLocalFavourite() {
        // The activity is only built and never taken through onCreate, so refresh works on the
        // plain TextView and ImageView that the test assigns below.
        ThemeApplyActivity activity = Robolectric.buildActivity(ThemeApplyActivity.class).get();
        ThemeBean bean = new ThemeBean();
        bean.source = "local";
        bean.localKey = "local_key";
        bean.remoteKey = "remote_key";
        bean.localFavCount = 3;
        bean.remoteFavCount = 40;
        ThemeHelper.saveFavoriteCount(activity, 7, "local_key");
        ThemeHelper.setFavorite(activity, "local_key", true);
        activity.bean = bean;
        activity.counter = new TextView(activity);
        activity.favoriteIcon = new ImageView(activity);

        activity.refresh();

        assertEquals(7, activity.position);
        assertTrue(activity.isFavorite);
        assertEquals("7", activity.counter.getText().toString());
    }
}
