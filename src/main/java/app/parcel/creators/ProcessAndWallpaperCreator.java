package app.parcel.creators;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.customization.model.grid.GridOption;
import com.android.customization.model.mask.IconMaskOption;
import com.android.wallpaper.model.DefaultWallpaperInfo;
import com.android.wallpaper.model.PartnerWallpaperInfo;
import com.facebook.ads.internal.util.parcelable.WrappedParcelable;
import com.gallery.imageselector.entry.Image;
import com.jaredrummler.android.processes.models.AndroidProcess;
import com.jaredrummler.android.processes.models.Statm;
import com.liblauncher.clean.model.AndroidAppProcess;
import com.liblauncher.clean.model.Stat;

/**
 * One creator for ten parcelable types, chosen by kind. Kinds 0 to 8 map to the listed types, and
 * any other value, including negatives, gives PartnerWallpaperInfo. A kind must name the same type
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
                // The imports decide these types. AndroidAppProcess and Stat come from the
                // liblauncher clean model, while AndroidProcess and Statm come from jaredrummler.
                // Classes with the same simple names from the other packages are served by other
                // creators.
                return new AndroidAppProcess(parcel);
            case 1:
                return new Stat(parcel);
            case 2:
                return new AndroidProcess(parcel);
            case 3:
                return new Statm(parcel);
            case 4:
                return new WrappedParcelable(parcel);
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
            case 2:
                return new AndroidProcess[size];
            case 3:
                return new Statm[size];
            case 4:
                return new WrappedParcelable[size];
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
