/*
 * Applies a shape option by its title: in preview it writes to the blur provider's preview key,
 * otherwise it saves through PrimeHelper.
 */
package iconshape;

import android.content.ContentValues;
import android.content.Context;

import com.android.customization.model.shape.IconShapeOption;
import com.android.wallpaper.module.PrimeHelper;

import com.android.customization.model.color.ApplyCallback;
import provider.BlurLoader;

/** Applies the icon shape: a preview goes to the theme settings provider, the real one to the launcher prefs. */
public final class IconShapeHolder {
    private static IconShapeHolder instance;
    public final Context context;
    /** While true, apply stores the shape under the preview key only. */
    public boolean preview = true;

    private IconShapeHolder(Context context) {
        this.context = context;
    }

    public static synchronized IconShapeHolder getInstance(Context context) {
        if (instance == null) {
            instance = new IconShapeHolder(context.getApplicationContext());
        }
        return instance;
    }

    public void apply(IconShapeOption option, ApplyCallback callback) {
        // Set preview to false before the final apply, or the choice stays a preview.
        if (preview) {
            ContentValues values = new ContentValues();
            values.put("name", option.title);
            context.getContentResolver().update(new BlurLoader(context).buildUri("icon_shape_name_preview"), values, null, null);
        } else {
            PrimeHelper.saveIconShape(context, option.title);
        }
        // Success is reported on both paths, even when the provider update changes no row.
        callback.onSuccess();
    }
}
