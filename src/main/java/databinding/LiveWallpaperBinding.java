/*
 * Finds the tab bar, view pager and action view under the given root once, in the constructor. The
 * fields are final, so a re-inflated layout needs a new binding.
 */
package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.welrovan.os14.R;

import app.calendar.view.TabBar;

/** Views of the live wallpaper page's layout. */
public final class LiveWallpaperBinding extends ViewDataBinding {
    public final TabBar tabBar;
    public final ViewPager viewPager;
    public final View actionView;

    public LiveWallpaperBinding(View root) {
        super(root);
        tabBar = root.findViewById(R.id.tab_bar);
        viewPager = root.findViewById(R.id.view_pager);
        actionView = root.findViewById(R.id.action_view);
    }
}
