package adload;

import android.content.Context;

import adconfig.AdConfigManager;

/** The app's ads: one instance, made once, which loads them ahead of showing. */
public class AdManager {

    public static AdManager sInstance;
    public static boolean sCreated;
    private final Context mContext;

    public AdManager(Context context) {
        mContext = context.getApplicationContext();
    }

    public static AdManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new AdManager(context);
            sCreated = true;
        }
        return sInstance;
    }

    /** Reads which ad networks are on, so that their ads load (see AnalyticsAdInitTask). */
    public void preload(Context context) {
        AdConfigManager.load(mContext);
    }
}
