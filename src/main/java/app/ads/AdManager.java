package app.ads;

import android.app.Application;

public class AdManager {
    /** The running application, set when it starts. */
    public static Application application;
}
