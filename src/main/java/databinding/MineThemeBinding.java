/*
 * Looks up four views by id under the root at construction and keeps them in final fields. Any id
 * absent from the layout gives a null field, since findViewById returns null when nothing matches.
 */
package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.welrovan.os14.R;

import app.calendar.view.TabBar;

/** Views of the "Mine" page's layout. */
public final class MineThemeBinding extends ViewDataBinding {
    public final TabBar tabBar;
    public final ViewPager viewPager;
    public final View titleBar;
    public final View bottomNavigation;

    public MineThemeBinding(View root) {
        super(root);
        tabBar = root.findViewById(R.id.tab_bar);
        viewPager = root.findViewById(R.id.view_pager);
        titleBar = root.findViewById(R.id.title_bar);
        bottomNavigation = root.findViewById(R.id.bottom_navigation);
    }
}
