package app.parcel.creators;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.customization.model.shape.IconShapeOption;
import com.android.wallpaper.model.CurrentWallpaperInfoVN;
import com.android.wallpaper.util.WallpaperColorWrap;
import com.liblauncher.clean.model.ProcFile;
import com.liblauncher.compat.ComponentKey;
import com.liveeffectlib.newtoncradle.NewtonCradleItem;
import com.liveeffectlib.particle.PictureParticleItem;

/**
 * One creator for seven parcelable types, chosen by kind. Kinds 0, 1 and 4 to 7 map to the listed
 * types (2 and 3 were the android-processes library's own), and any other value gives WallpaperColorWrap. Each kind must name the same type in both methods.
 */
public final class ComponentParcelCreator implements Parcelable.Creator {
    public final int kind;

    public ComponentParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (this.kind) {
            case 0:
                // ProcFile comes from the liblauncher clean model.
                return new ProcFile(parcel);
            case 1:
                return new ComponentKey(parcel);
            case 4:
                return new NewtonCradleItem(parcel);
            case 5:
                return new PictureParticleItem(parcel);
            case 6:
                return new CurrentWallpaperInfoVN(parcel);
            case 7:
                return new IconShapeOption(parcel);
            default:
                return new WallpaperColorWrap(parcel);
        }
    }

    @Override
    public final Object[] newArray(int size) {
        switch (this.kind) {
            case 0:
                return new ProcFile[size];
            case 1:
                return new ComponentKey[size];
            case 4:
                return new NewtonCradleItem[size];
            case 5:
                return new PictureParticleItem[size];
            case 6:
                return new CurrentWallpaperInfoVN[size];
            case 7:
                return new IconShapeOption[size];
            default:
                return new WallpaperColorWrap[size];
        }
    }
}
