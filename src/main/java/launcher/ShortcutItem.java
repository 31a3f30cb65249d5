/*
 * Holds one shortcut row: AppListAdapter displays title and icon, while ItemClickListener uses the
 * shortcut's intent and packageName to launch it.
 */
package launcher;

import android.graphics.Bitmap;

import com.welrovan.os14.launcher.FastBitmapDrawable;
import com.welrovan.os14.launcher.ShortcutInfo;

public final class ShortcutItem {
    public final FastBitmapDrawable icon;
    public final String packageName;
    public final ShortcutInfo shortcut;
    public final CharSequence title;

    public ShortcutItem(ShortcutInfo shortcutInfo, CharSequence title, String packageName, Bitmap bitmap) {
        this.shortcut = shortcutInfo;
        this.title = title;
        this.packageName = packageName;
        // The bitmap is wrapped once here, so every bind of this item reuses the same drawable.
        this.icon = new FastBitmapDrawable(bitmap);
    }
}
