/*
 * A settings page that reads the launcher's current grid from the theme settings provider, offers
 * four sizes in an option row, and keeps the pick in OptionsController. Apply is routed to a
 * DispatchingClickListener of kind 0, and ApplyCallback reports the outcome: success runs the page
 * callback, failure shows a toast. GridManager, Provider and Uris only carry the provider
 * authority and build content URIs from it plus one path segment.
 */
package app.ui.actions;

import android.content.Context;
import android.net.Uri;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.android.wallpaper.module.ThemeSettingsProvider;

import app.iconedit.BaseSettingsFragment;
import sections.OptionRow;
import widget.BottomAction;
import widget.BottomActionBar;

/** The app-grid page: the grid options and the bar that applies the chosen one. */
public class GridFragment extends BaseSettingsFragment {
    /**
     * Holds the pending pick: it starts at the current grid and changes with each tap in the row.
     */
    public final OptionsController optionsController = new OptionsController();
    public BottomActionBar bottomActionBar;
    public GridManager gridManager;
    public final ApplyCallback applyCallback = new ApplyCallback();

    /** The grid sizes offered, the launcher's own 4x6 among them; the launcher's grid provider keeps the chosen name. */
    private static final String[] GRIDS = {"4x4", "4x5", "4x6", "5x5"};

    /** The launcher's grid: the one applied here (default_grid), else its own 4x6. */
    public static String currentGrid(Context context) {
        // The cursor is closed by try-with-resources, which skips a null one. A null or empty
        // cursor falls back to 4x6; otherwise the first column of the first row is the grid name.
        try (Cursor cursor = context.getContentResolver().query(
                new Uris(ThemeSettingsProvider.AUTHORITY).uriFor("default_grid"), null, null, null, null)) {
            return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : "4x6";
        }
    }

    /** The toolbar (its up arrow leaves), the grid sizes, then the bar whose Apply stores the chosen one. */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout view = pageWithToolbar(inflater.getContext());
        // Created with each view, so a recreated view gets a new manager over the same authority.
        gridManager = new GridManager(inflater.getContext(), ThemeSettingsProvider.AUTHORITY);
        String current = currentGrid(inflater.getContext());
        optionsController.selected = new GridOption(current);
        // indexOf gives -1 for a current grid outside GRIDS. Until a tap, the pick stays that
        // current grid even so.
        view.addView(OptionRow.build(inflater.getContext(), getTitle(), GRIDS, java.util.Arrays.asList(GRIDS).indexOf(current),
                i -> optionsController.selected = new GridOption(GRIDS[i])));
        bottomActionBar = new BottomActionBar(inflater.getContext(), null);
        bottomActionBar.actionViews.get(BottomAction.APPLY).setOnClickListener(new DispatchingClickListener(this, 0));
        view.addView(bottomActionBar);
        setupToolbar(view, true);
        return view;
    }

    @Override
    public CharSequence getTitle() {
        return getString(com.welrovan.os14.R.string.grid_title);
    }

    /** A grid size, named as the launcher's grid provider names it (e.g. "5x5"). */
    public static class GridOption {
        public final String name;

        public GridOption(String name) {
            this.name = name;
        }
    }

    public static class OptionsController {
        public GridOption selected;

        /**
         * selected is null until onCreateView sets the first pick.
         */
        public GridOption selectedOption() {
            return selected;
        }
    }

    /** Reaches the launcher's grid provider. */
    public static class GridManager {
        public final Provider provider;

        public GridManager(Context context, String authority) {
            provider = new Provider(context, authority);
        }
    }

    public static class Provider {
        public final Context context;
        public final Uris uris;

        public Provider(Context context, String authority) {
            this.context = context;
            uris = new Uris(authority);
        }
    }

    public static class Uris {
        private final String authority;

        public Uris(String authority) {
            this.authority = authority;
        }

        public Uri uriFor(String path) {
            // For example, uriFor("default_grid") gives the content scheme, the stored authority
            // and the single path segment default_grid.
            return new Uri.Builder().scheme("content").authority(authority).appendPath(path).build();
        }
    }

    /** Tells the user whether the grid was applied, and leaves the page when it was. */
    public class ApplyCallback {
        public void onSuccess() {
            // callback comes from BaseSettingsFragment; when it is null, success does nothing
            // visible.
            if (callback != null) {
                callback.onDone();
            }
        }

        public void onError() {
            // requireContext throws if the fragment is detached by the time the error arrives.
            Toast.makeText(requireContext(), "Could not apply the grid", Toast.LENGTH_SHORT).show();
        }
    }
}
