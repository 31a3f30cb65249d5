package app.parcel.creators;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.customization.model.grid.GridOption;
import com.android.customization.model.mask.IconMaskOption;
import com.android.wallpaper.model.DefaultWallpaperInfo;
import com.android.wallpaper.model.PartnerWallpaperInfo;
import com.gallery.imageselector.entry.Image;
import com.liblauncher.clean.model.AndroidAppProcess;
import com.liblauncher.clean.model.Stat;

/**
 * One creator for seven parcelable types, chosen by kind. Kinds 0, 1 and 5 to 8 map to the listed
 * types (2 to 4 were the android-processes and Facebook libraries' own), and any other value, including negatives, gives PartnerWallpaperInfo. A kind must name the same type
 * here and in newArray.
 */
public final class ProcessAndWallpaperCreator implements Parcelable.Creator {
    public final int kind;

    public ProcessAndWallpaperCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (this.kind) {
            case 0:
                // AndroidAppProcess and Stat come from the liblauncher clean model.
                return new AndroidAppProcess(parcel);
            case 1:
                return new Stat(parcel);
            case 5:
                return new Image(parcel);
            case 6:
                return new GridOption(parcel);
            case 7:
                return new IconMaskOption(parcel);
            case 8:
                return new DefaultWallpaperInfo(parcel);
            default:
                return new PartnerWallpaperInfo(parcel);
        }
    }

    @Override
    public final Object[] newArray(int size) {
        switch (this.kind) {
            case 0:
                return new AndroidAppProcess[size];
            case 1:
                return new Stat[size];
            case 5:
                return new Image[size];
            case 6:
                return new GridOption[size];
            case 7:
                return new IconMaskOption[size];
            case 8:
                return new DefaultWallpaperInfo[size];
            default:
                return new PartnerWallpaperInfo[size];
        }
    }
}
