/*
 * Finds the tab bar, pager and the two buttons by id once, at construction, and keeps them in
 * final fields. A missing id leaves its field null.
 */
package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.welrovan.os14.R;

import app.calendar.view.TabBar;

/** Views of the online wallpaper page's layout. */
public final class WallpaperFeedPagerBinding extends ViewDataBinding {
    public final TabBar tabBar;
    public final ViewPager viewPager;
    public final View wallpaper3dButton;
    public final View moreButton;

    public WallpaperFeedPagerBinding(View root) {
        super(root);
        tabBar = root.findViewById(R.id.tab_bar);
        viewPager = root.findViewById(R.id.view_pager);
        wallpaper3dButton = root.findViewById(R.id.wallpaper_3d_button);
        moreButton = root.findViewById(R.id.more_button);
    }
}
