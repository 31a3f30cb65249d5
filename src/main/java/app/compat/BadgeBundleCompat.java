/*
 * Static helpers that read a badge package string from a PersistableBundle, read a TypedArray
 * attribute type, and write a media item into a Parcel.
 */
package app.compat;

import android.content.res.TypedArray;
import android.media.browse.MediaBrowser;
import android.os.Parcel;
import android.os.PersistableBundle;

public abstract class BadgeBundleCompat {

    public static boolean hasBadgePackage(PersistableBundle persistableBundle) {
        return persistableBundle.containsKey("badge_package");
    }

    public static int getArrayType(TypedArray typedArray) {
        return typedArray.getType(11);
    }

    public static String getBadgePackage(PersistableBundle persistableBundle) {
        return persistableBundle.getString("badge_package");
    }

    public static void writeItemToParcel(MediaBrowser.MediaItem item, Parcel parcel) {
        // Flags of 0 request a plain parcel write with no special write flags.
        item.writeToParcel(parcel, 0);
    }
}
