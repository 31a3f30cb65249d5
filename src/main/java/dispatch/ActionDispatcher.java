package dispatch;

import android.content.Context;

/** Carries the screen a default click acts on (the launcher opens all apps). */
public class ActionDispatcher {
    public final Context context;

    public ActionDispatcher(Context context) {
        this.context = context;
    }
}
