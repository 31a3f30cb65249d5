/*
 * Keeps one process-wide holder that owns an icon-back store on the blur loader. It writes a
 * chosen option's name through the content resolver and reports success only if a row changed. The
 * preview flag picks the key, so callers set it to false before the final apply; applied reads the
 * stored name back.
 */
package iconback;

import android.content.ContentValues;
import android.content.Context;

import com.android.customization.model.iconback.IconBackOption;

import iconstore.IconBackStore;
import com.android.customization.model.color.ApplyCallback;
import provider.BlurLoader;

import java.util.ArrayList;

/** Holds the icon-back names loaded from the blur provider. */
public class IconBackHolder {
    public IconBackStore iconBackStore;
    public ArrayList<String> iconBackNames;

    private static IconBackHolder instance;
    /** While true, apply stores the option under the preview key only. */
    public boolean preview = true;

    /**
     * Built from the application context so the singleton holds no activity; synchronized so two
     * first calls still make one instance.
     */
    public static synchronized IconBackHolder getInstance(Context context) {
        if (instance == null) {
            Context app = context.getApplicationContext();
            instance = new IconBackHolder();
            instance.iconBackStore = new IconBackStore(new BlurLoader(app), app);
        }
        return instance;
    }

    /** Stores the icon-back name in the theme settings provider and reports the result. */
    public void apply(IconBackOption option, ApplyCallback callback) {
        ContentValues values = new ContentValues();
        values.put("name", option.name);
        // The chosen back has a key of its own; icon_back_name stays the list of backs.
        String key = preview ? "icon_back_name_preview" : "icon_back";
        int rows = iconBackStore.context.getContentResolver()
                .update(((BlurLoader) iconBackStore.loader).buildUri(key), values, null, null);
        // update returns the number of rows changed; 0 means the provider took nothing, which is
        // reported as failure.
        if (rows > 0) {
            callback.onSuccess();
        } else {
            callback.onFailure();
        }
    }

    /** The applied icon back's name, "none" before one is applied. */
    public static String applied(Context context) {
        try (android.database.Cursor cursor = context.getContentResolver()
                .query(new BlurLoader(context).buildUri("icon_back"), null, null, null, null)) {
            // Returns the first column of the first row; no cursor or no row gives "none". The try
            // block closes the cursor and accepts a null one.
            return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : "none";
        }
    }
}
