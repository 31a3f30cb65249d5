package store;

import androidx.fragment.app.Fragment;

/** The store's calendar-theme page. */
public class CalendarFragment extends Fragment {
}
