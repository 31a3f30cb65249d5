package app.iconedit;

import androidx.fragment.app.Fragment;

/** A page of the icon settings; it tells its host through callback when it is done. */
public class BaseSettingsFragment extends Fragment {
    public Callback callback;

    public interface Callback {
        void onDone();
    }
}
