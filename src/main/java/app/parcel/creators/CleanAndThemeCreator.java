package app.parcel.creators;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.customization.model.decorator.IconDecOption;
import com.android.customization.model.shadow.IconShadowOption;
import com.android.wallpaper.model.LegacyPartnerWallpaperInfo;
import com.jaredrummler.android.processes.models.ControlGroup;
import com.liblauncher.clean.model.Cgroup;
import com.liblauncher.clean.model.Status;
import com.liblauncher.freestyle.util.FreeStyleAppInfo;
import com.liveeffectlib.rgbLight.RGBLightItem;

import pl.droidsonroids.gif.GifAnimationMetaData;

/**
 * One creator for nine parcelable types, chosen by kind. Kinds 0 to 7 map to the listed types, and
 * any other value gives LegacyPartnerWallpaperInfo. Each kind must name the same type here and in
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
                // Cgroup and Status here come from the liblauncher clean model, but ControlGroup
                // comes from jaredrummler. The imports, not the names, decide which class is
                // built.
                return new Cgroup(parcel);
            case 1:
                return new Status(parcel);
            case 2:
                return new ControlGroup(parcel);
            case 3:
                return new FreeStyleAppInfo(parcel);
            case 4:
                return new RGBLightItem(parcel);
            case 5:
                return new IconDecOption(parcel);
            case 6:
                return new GifAnimationMetaData(parcel);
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
            case 2:
                return new ControlGroup[size];
            case 3:
                return new FreeStyleAppInfo[size];
            case 4:
                return new RGBLightItem[size];
            case 5:
                return new IconDecOption[size];
            case 6:
                return new GifAnimationMetaData[size];
            case 7:
                return new IconShadowOption[size];
            default:
                return new LegacyPartnerWallpaperInfo[size];
        }
    }
}
