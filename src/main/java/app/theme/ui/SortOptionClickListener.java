/*
 * Handles a pick in a sort dialog's list by mapping the tapped position through sortValues. It
 * stores the result with the "store_pref_file" and "theme_latest_sort" strings and commits it. It
 * then reloads the activity's latest view if one exists and dismisses the dialog.
 */
package app.theme.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.app.AlertDialog;

import com.welrovan.theme.store.ThemeLatestView;
import com.welrovan.theme.store.ThemeTabActivity;

import prefstore.PreferenceStore;

public final class SortOptionClickListener implements AdapterView.OnItemClickListener {
    public final Dialog dialog;
    public final int[] sortValues;
    public final ThemeTabActivity activity;

    public SortOptionClickListener(ThemeTabActivity activity, int[] sortValues, AlertDialog dialog) {
        this.activity = activity;
        this.sortValues = sortValues;
        this.dialog = dialog;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        // Positions index sortValues directly, so the array needs one entry per list row, in the
        // same order as the rows.
        int sortType = this.sortValues[pos];
        PreferenceStore preferences = PreferenceStore.getInstance(this.activity);
        preferences.putInt(sortType, "store_pref_file", "theme_latest_sort");
        preferences.commit();
        ThemeLatestView themeLatestView = this.activity.latestView;
        // When latestView is null, only the stored preference changes before the dialog closes.
        if (themeLatestView != null) {
            themeLatestView.reload();
        }
        this.dialog.dismiss();
    }
}
