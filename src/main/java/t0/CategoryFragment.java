package t0;

import androidx.fragment.app.Fragment;

/**
 * A wallpaper category page; its collection id comes in the "category_collection_id" argument.
 */
public class CategoryFragment extends Fragment {
}
