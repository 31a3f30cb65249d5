/*
 * Handles a tap in the sort dialog. The tapped row's position picks the sort type, which goes into
 * the activity's static mode and into preferences. The dialog is then closed and the list is shown
 * again.
 */
package livewallpaper;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.app.AlertDialog;

import com.welrovan.theme.store.LiveWallpaperActivity;

/** Stores the picked sort order of the live wallpapers, closes the dialog and shows the list so. */
public class SortItemClickListener implements AdapterView.OnItemClickListener {
    private final LiveWallpaperActivity activity;
    private final int[] sortTypes;
    private final AlertDialog dialog;

    public SortItemClickListener(LiveWallpaperActivity activity, int[] sortTypes, AlertDialog dialog) {
        this.activity = activity;
        this.sortTypes = sortTypes;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes sortTypes, so the array must list the types in the same order as the
        // dialog's rows.
        LiveWallpaperActivity.sSortMode = sortTypes[position];
        // apply saves in the background, so the tap is not blocked by the disk write.
        activity.getSharedPreferences("store_pref_file", Context.MODE_PRIVATE).edit().putInt("live_wallpaper_sort", sortTypes[position]).apply();
        dialog.dismiss();
        activity.showWallpapers();
    }
}
