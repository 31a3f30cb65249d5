/*
 * Holds the sidebar edit activity it serves, fixed at construction; it keeps no other state.
 */
package sidebar;

import com.welrovan.os14.slidingmenu.custom.SidebarEditActivity;

/** The rows of the sidebar editor; a row's button hides its item. */
public class SidebarEditAdapter {
    public final SidebarEditActivity activity;

    public SidebarEditAdapter(SidebarEditActivity activity) {
        this.activity = activity;
    }
}
