/*
 * Checks where a tapped shortcut row leads. A one-item list is bound into a real view holder and
 * clicked, then the class of the activity Robolectric recorded as started is compared. Items
 * carrying the launcher's own package are expected to go to the settings or store screen by their
 * intent's action. An item with no intent is expected to have its package string read as a
 * flattened component.
 */
package launcher;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.FrameLayout;

import com.welrovan.os14.launcher.LauncherSetting;
import com.welrovan.os14.launcher.ShortcutInfo;
import com.welrovan.theme.store.KKStoreTabHostActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ShortcutTest {

    /**
     * Passes packageName for both string arguments; the 4x4 bitmap only gives the row something to
     * draw.
     */
    private static ShortcutItem item(String packageName, Intent intent) {
        ShortcutInfo info = new ShortcutInfo();
        info.intent = intent;
        return new ShortcutItem(info, packageName, packageName, Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
    }

    private static String tap(Activity activity, ShortcutItem item) {
        AppListAdapter adapter = new AppListAdapter(activity, false);
        List<ShortcutItem> items = new ArrayList<>();
        items.add(item);
        // The list is set straight on the field, so no loading runs, and position 0 in bind and
        // click is this single item.
        adapter.items = items;
        IconViewHolder holder = (IconViewHolder) adapter.createViewHolder(new FrameLayout(activity), 0);
        adapter.bindViewHolder(holder, 0);
        holder.itemView.performClick();
        // getNextStartedActivity removes the recorded intent as it returns it, so each tap call
        // sees only its own start; a tap that starts nothing gives null and throws here.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void ownShortcutsOpenSettingsOrStoreAndOthersTheirComponent() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String own = "com.welrovan.os14.launcher";

        assertEquals(LauncherSetting.class.getName(), tap(activity, item(own, new Intent("launcher_setting"))));
        assertEquals(KKStoreTabHostActivity.class.getName(), tap(activity, item(own, new Intent("theme"))));
        // Without an intent the package name is read as a flattened component.
        assertEquals("com.example.mail.Main", tap(activity, item("com.example.mail/.Main", null)));
    }
}
