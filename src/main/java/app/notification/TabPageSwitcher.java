/*
 * Holds a pager and the map from each tab view to its page index. Both are fixed at construction,
 * and the map is kept as given.
 */
package app.notification;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import java.util.Map;

/** Tab views that switch a pager: each tab view maps to its page. */
public class TabPageSwitcher {
    public final ViewPager pager;
    public final Map<View, Integer> viewIndexMap;

    public TabPageSwitcher(ViewPager pager, Map<View, Integer> viewIndexMap) {
        this.pager = pager;
        this.viewIndexMap = viewIndexMap;
    }
}
