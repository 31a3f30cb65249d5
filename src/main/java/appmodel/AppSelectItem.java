package appmodel;

import android.graphics.Bitmap;

/** One app row of the app picker. */
public class AppSelectItem {
    public boolean selected;
    public Bitmap icon;
    public CharSequence label;
    public String packageName;
}
