/*
 * Inflates the store's theme page and wires its three entries: two open theme list activities
 * directly, and the search entry hands its taps to DispatchingClickListener with kind 13.
 */
package store;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.welrovan.theme.R;
import com.welrovan.theme.store.NewThemeTabActivity;
import com.welrovan.theme.store.ThemeTabActivity;

import app.ui.actions.DispatchingClickListener;

/** The store's theme page: the latest themes, the themes by tag and the theme search. */
public class CalendarFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.store_theme_page, container, false);
        view.findViewById(R.id.theme_latest).setOnClickListener(v -> startActivity(new Intent(getActivity(), ThemeTabActivity.class)));
        view.findViewById(R.id.theme_tags).setOnClickListener(v -> startActivity(new Intent(getActivity(), NewThemeTabActivity.class)));
        view.findViewById(R.id.theme_search).setOnClickListener(new DispatchingClickListener(this, 13));
        return view;
    }
}
