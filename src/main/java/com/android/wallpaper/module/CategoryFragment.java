package com.android.wallpaper.module;

import androidx.fragment.app.Fragment;

/**
 * A wallpaper category page; its collection id comes in the "category_collection_id" argument.
 */
public class CategoryFragment extends Fragment {
}
