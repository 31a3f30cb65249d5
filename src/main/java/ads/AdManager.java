package ads;

import android.content.Context;

/** The ads' shared state: the application context they load with. */
public final class AdManager {
    public static Context appContext;
}
