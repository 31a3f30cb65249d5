package app.parcel.creators;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.customization.model.decorator.IconMarkBean;
import com.android.customization.model.iconback.IconBackOption;
import com.android.wallpaper.model.AppResourceWallpaperInfo;
import com.android.wallpaper.model.LiveWallpaperInfo;
import com.android.wallpaper.model.SystemStaticWallpaperInfo;
import com.liblauncher.clean.model.ControlGroup;
import com.liveeffectlib.wallpaper.WallpaperItem;

/**
 * One creator for seven parcelable types, chosen by kind. Kinds 0 and 2 to 6 map to the listed
 * types (1 was the android-processes library's own), and any other value gives WallpaperItem. Each kind must name the same type in both methods.
 */
public final class WallpaperItemCreator implements Parcelable.Creator {
    public final int kind;

    public WallpaperItemCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (this.kind) {
            case 0:
                // ControlGroup here is the liblauncher clean version.
                return new ControlGroup(parcel);
            case 2:
                return new IconMarkBean(parcel);
            case 3:
                return new IconBackOption(parcel);
            case 4:
                return new AppResourceWallpaperInfo(parcel);
            case 5:
                return new LiveWallpaperInfo(parcel);
            case 6:
                return new SystemStaticWallpaperInfo(parcel);
            default:
                return new WallpaperItem(parcel);
        }
    }

    @Override
    public final Object[] newArray(int size) {
        switch (this.kind) {
            case 0:
                return new ControlGroup[size];
            case 2:
                return new IconMarkBean[size];
            case 3:
                return new IconBackOption[size];
            case 4:
                return new AppResourceWallpaperInfo[size];
            case 5:
                return new LiveWallpaperInfo[size];
            case 6:
                return new SystemStaticWallpaperInfo[size];
            default:
                return new WallpaperItem[size];
        }
    }
}
