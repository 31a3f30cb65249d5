package iconcolor;

import android.content.ContentValues;
import android.content.Context;

import com.android.customization.model.decorator.IconDecOption;

import k.ApplyCallback;
import provider.BlurLoader;

/** Applies the icon colour by storing its name in the theme settings provider. */
public final class IconColorHolder {
    private static IconColorHolder instance;
    public final Context context;
    /** While true, apply stores the colour under the preview key only. */
    public boolean preview = true;

    private IconColorHolder(Context context) {
        this.context = context;
    }

    public static synchronized IconColorHolder getInstance(Context context) {
        if (instance == null) {
            instance = new IconColorHolder(context.getApplicationContext());
        }
        return instance;
    }

    public void apply(IconDecOption option, ApplyCallback callback) {
        ContentValues values = new ContentValues();
        values.put("name", option.title);
        String key = preview ? "icon_color_name_preview" : "icon_color_name";
        int rows = context.getContentResolver().update(new BlurLoader(context).buildUri(key), values, null, null);
        if (rows > 0) {
            callback.onSuccess();
        } else {
            callback.onFailure();
        }
    }
}
