/*
 * Keeps the hosting Activity so the picker's title can show how many apps are ticked.
 */
package appselect;

import android.app.Activity;

import com.welrovan.select.activities.SelectAppsActivity;

/** Links the app grid to the picker activity that hosts it. */
public class SelectAppsController {
    public final Activity activity;

    public SelectAppsController(Activity activity) {
        this.activity = activity;
    }

    /** Shows the number of selected apps in the picker's title. */
    public void onSelectionChanged() {
        // Counts by scanning the whole static selectItems list on every change and casting each
        // entry to AppSelectItem; e.g. 3 ticked out of 20 gives a title formatted with 3.
        int count = 0;
        for (Object item : SelectAppsActivity.selectItems) {
            if (((appmodel.AppSelectItem) item).selected) {
                count++;
            }
        }
        activity.setTitle(activity.getString(com.welrovan.os14.launcher.R.string.select_apps_count, count));
    }
}
