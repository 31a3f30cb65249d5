package launcher;

import android.graphics.Bitmap;

import com.welrovan.os14.launcher.FastBitmapDrawable;
import com.welrovan.os14.launcher.ShortcutInfo;

/**
 * One launchable entry. ItemClickListener reuses packageName as a flattened component name when
 * the intent fails, and the bitmap is wrapped once here.
 */
public final class ShortcutItem {
    public final FastBitmapDrawable icon;
    public final String packageName;
    public final ShortcutInfo shortcut;
    public final CharSequence title;

    public ShortcutItem(ShortcutInfo shortcutInfo, CharSequence charSequence, String str, Bitmap bitmap) {
        this.shortcut = shortcutInfo;
        this.title = charSequence;
        this.packageName = str;
        this.icon = new FastBitmapDrawable(bitmap);
    }
}
