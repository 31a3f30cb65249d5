/*
 * Pairs one object with a kind number and acts only for the kinds it knows. Kind 4 treats the
 * object as the sort activity and reorders its apps after a drag; kind 20 treats it as a fragment
 * and closes or warns on an apply result. Any other kind makes every method do nothing.
 */
package holders;

import com.welrovan.os14.draggablegridviewpager.DraggableGridViewPagerTestActivity;
import com.welrovan.os14.launcher.AppInfo;
import com.welrovan.os14.launcher.data.DrawerResortManager;

/** Holds a value for a callback chosen by kind. */
public final class AtomicHolder implements com.android.customization.model.color.ApplyCallback {
    public final Object value;
    public final int kind;

    public AtomicHolder(Object value, int kind) {
        this.value = value;
        this.kind = kind;
    }

    /** A dragged grid item moved from one position to another. */
    public void onRearrange(int from, int to) {
        if (kind == 4) {
            // Moves the app in the sort screen's list; every app whose position changed keeps it
            // as its index, to be saved.
            DraggableGridViewPagerTestActivity activity = (DraggableGridViewPagerTestActivity) value;
            Object app = activity.adapter.getItem(from);
            activity.adapter.remove(app);
            activity.adapter.insert(app, to);
            // The whole list is rechecked after the move, because a move shifts every item between
            // from and to; e.g. moving 1 to 4 changes the indexes of the items at positions 1
            // through 4.
            for (int i = 0; i < activity.apps.size(); i++) {
                DrawerResortManager.SortApps sortApps = (DrawerResortManager.SortApps) activity.sortAppsMap
                        .get(((AppInfo) activity.apps.get(i)).componentName.flattenToString());
                if (sortApps != null && sortApps.sIndex != i) {
                    sortApps.sIndex = i;
                    // A record that is already pending or already queued is not added twice, but
                    // its sIndex was still updated above.
                    if (!activity.pendingSortApps.contains(sortApps) && !activity.updatedSortApps.contains(sortApps)) {
                        activity.updatedSortApps.add(sortApps);
                    }
                }
            }
        }
    }

    /** Kind 20: the icon settings page's colours were applied; the page is done. */
    @Override
    public void onSuccess() {
        if (kind == 20) {
            // getActivity is null once the fragment is detached, and then the result is dropped.
            android.app.Activity activity = ((androidx.fragment.app.Fragment) value).getActivity();
            if (activity != null) {
                // runOnUiThread lets the result arrive on any thread.
                activity.runOnUiThread(activity::finish);
            }
        }
    }

    @Override
    public void onFailure() {
        if (kind == 20) {
            android.app.Activity activity = ((androidx.fragment.app.Fragment) value).getActivity();
            if (activity != null) {
                activity.runOnUiThread(() -> android.widget.Toast.makeText(activity,
                        com.welrovan.os14.R.string.icon_settings_apply_failed, android.widget.Toast.LENGTH_SHORT).show());
            }
        }
    }
}
