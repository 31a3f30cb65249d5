package app.parcel.creators;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.customization.model.decorator.IconDecOption;
import com.android.customization.model.shadow.IconShadowOption;
import com.android.wallpaper.model.LegacyPartnerWallpaperInfo;
import com.liblauncher.clean.model.Cgroup;
import com.liblauncher.clean.model.Status;
import com.liblauncher.freestyle.util.FreeStyleAppInfo;
import com.liveeffectlib.rgbLight.RGBLightItem;

/**
 * One creator for seven parcelable types, chosen by kind. Kinds 0, 1, 3, 4, 5 and 7 map to the listed
 * types (2 and 6 were the android-processes and gif-drawable libraries' own), and any other value gives LegacyPartnerWallpaperInfo. Each kind must name the same type here and in
 * newArray.
 */
public final class CleanAndThemeCreator implements Parcelable.Creator {
    public final int kind;

    public CleanAndThemeCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (this.kind) {
            case 0:
                // Cgroup and Status here come from the liblauncher clean model.
                return new Cgroup(parcel);
            case 1:
                return new Status(parcel);
            case 3:
                return new FreeStyleAppInfo(parcel);
            case 4:
                return new RGBLightItem(parcel);
            case 5:
                return new IconDecOption(parcel);
            case 7:
                return new IconShadowOption(parcel);
            default:
                return new LegacyPartnerWallpaperInfo(parcel);
        }
    }

    @Override
    public final Object[] newArray(int size) {
        switch (this.kind) {
            case 0:
                return new Cgroup[size];
            case 1:
                return new Status[size];
            case 3:
                return new FreeStyleAppInfo[size];
            case 4:
                return new RGBLightItem[size];
            case 5:
                return new IconDecOption[size];
            case 7:
                return new IconShadowOption[size];
            default:
                return new LegacyPartnerWallpaperInfo[size];
        }
    }
}
