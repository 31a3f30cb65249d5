package app.calendar.view;

import androidx.fragment.app.Fragment;

/** The wallpaper page of the calendar store. */
public class WallpaperFragment extends Fragment {
}
