package app.ui.actions;

import android.content.Context;
import android.net.Uri;
import android.widget.Toast;

import app.iconedit.BaseSettingsFragment;
import widget.BottomActionBar;

/** The app-grid page: the grid options and the bar that applies the chosen one. */
public class GridFragment extends BaseSettingsFragment {
    public final OptionsController optionsController = new OptionsController();
    public BottomActionBar bottomActionBar;
    public GridManager gridManager;
    public final ApplyCallback applyCallback = new ApplyCallback();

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
            return new Uri.Builder().scheme("content").authority(authority).appendPath(path).build();
        }
    }

    /** Tells the user whether the grid was applied, and leaves the page when it was. */
    public class ApplyCallback {
        public void onSuccess() {
            if (callback != null) {
                callback.onDone();
            }
        }

        public void onError() {
            Toast.makeText(requireContext(), "Could not apply the grid", Toast.LENGTH_SHORT).show();
        }
    }
}
