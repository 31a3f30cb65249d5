/*
 * Holds one app's package, label, icon and whether it is ticked; SelectAppsController counts the
 * ticked ones.
 */
package appmodel;

import android.graphics.Bitmap;

/** One app row of the multi-select list. */
public class AppSelectItem {
    public String packageName;
    public boolean selected;
    public Bitmap icon;
    public CharSequence label;
}
