package freestyle;

import android.content.Context;
import android.content.Intent;

import com.welrovan.select.activities.ChoseAppsActivity;

/** A free-style widget's app slots: mode 0 picks apps, mode 1 starts them. */
public class FreeStyleData {
    public final Context context;
    public int mode;
    /** The id of the slot clicked last. */
    public int clickedId;

    public FreeStyleData(Context context) {
        this.context = context;
    }

    public void showAppPicker() {
        context.startActivity(new Intent(context, ChoseAppsActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("extra_click_position", clickedId));
    }
}
