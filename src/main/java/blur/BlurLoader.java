package blur;

import android.content.Context;
import android.net.Uri;

import com.android.billingclient.api.c_2;
import com.android.wallpaper.module.ThemeSettingsProvider;

/**
 * Uris of the icon-back settings in the theme provider.
 */
public final class BlurLoader {
    public final c_2 provider;

    public BlurLoader(Context context) {
        this.provider = new c_2(context, ThemeSettingsProvider.AUTHORITY);
    }

    public Uri getUri(String key) {
        return provider.j(key);
    }
}
