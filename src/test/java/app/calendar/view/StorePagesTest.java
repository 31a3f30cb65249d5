package app.calendar.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.IntentFilter;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.welrovan.theme.store.RippleView;
import com.welrovan.theme.store.view.LiveWallpaperFeedView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class StorePagesTest {

    @Test
    public void liveWallpaperPageListsTheInstalledLiveWallpapersUnderOneTab() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ShadowPackageManager pm = shadowOf(activity.getPackageManager());
        ComponentName waves = new ComponentName("com.example.waves", "com.example.waves.WavesService");
        pm.addOrUpdateService(new android.content.pm.ServiceInfo() {{
            packageName = waves.getPackageName();
            name = waves.getClassName();
            nonLocalizedLabel = "Waves";
            applicationInfo = new android.content.pm.ApplicationInfo();
            applicationInfo.packageName = packageName;
        }});
        pm.addIntentFilterForService(waves, new IntentFilter(WallpaperService.SERVICE_INTERFACE));

        LiveWallpaperFragment fragment = new LiveWallpaperFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, fragment.binding.tabBar.getChildCount());
        TextView tab = (TextView) ((RippleView) fragment.binding.tabBar.getChildAt(0)).getChildAt(0);
        assertEquals(activity.getString(com.welrovan.os14.R.string.store_tab_wallpaper), tab.getText().toString());
        assertEquals(View.GONE, fragment.binding.actionView.getVisibility());
        LiveWallpaperFeedView feed = (LiveWallpaperFeedView) fragment.binding.viewPager.getChildAt(0);
        // The launcher's own wallpaper service is listed too.
        boolean listed = false;
        for (int i = 0; i < feed.getChildCount(); i++) {
            listed |= "Waves".equals(((TextView) feed.getChildAt(i)).getText().toString());
        }
        assertTrue(listed);
    }
}
