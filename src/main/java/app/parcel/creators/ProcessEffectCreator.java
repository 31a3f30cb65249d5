/*
 * Builds objects and typed arrays from a Parcel, with the class picked by the kind fixed at
 * construction. Android calls createFromParcel for each element and newArray to size an array that
 * holds them. Both switches must pair each kind with the same class, or the array could not hold
 * the objects read into it. Every listed case hands reading to that class's own Parcel
 * constructor, while the fallback reads its fields here.
 */
package app.parcel.creators;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.customization.model.stroke.IconStrokeOption;
import com.android.customization.model.theme.ThemeBundledWallpaperInfo;
import com.android.wallpaper.model.ImageWallpaperInfo;
import com.example.search.model.HotWordInfo;
import com.gallery.imageselector.CropBitmapItem;
import com.liblauncher.clean.model.AndroidProcess;
import com.liblauncher.clean.model.Statm;
import com.liveeffectlib.LiveEffectItem;
import com.liveeffectlib.rgbLight.BreathLightItem;

/**
 * One creator for nine parcelable types, chosen by kind. Kinds 0, 1, 4, 5 and 7 to 10 map to the
 * listed types (2, 3 and 6 were the android-processes and Mp4Composer libraries' own), and any other
 * value, including negatives, reads a HotWordInfo. AndroidProcess and Statm here are the
 * liblauncher clean versions.
 */
public final class ProcessEffectCreator implements Parcelable.Creator {
    /**
     * Fixed per instance, so one creator object always yields one type; a value with no case, such
     * as 2 or -1, falls to the HotWordInfo branch in both methods.
     */
    public final int kind;

    public ProcessEffectCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (this.kind) {
            case 0:
                return new AndroidProcess(parcel);
            case 1:
                return new Statm(parcel);
            case 4:
                return new CropBitmapItem(parcel);
            case 5:
                return new BreathLightItem(parcel);
            case 7:
                return new ImageWallpaperInfo(parcel);
            case 8:
                return new LiveEffectItem(parcel);
            case 9:
                return new IconStrokeOption(parcel);
            case 10:
                return new ThemeBundledWallpaperInfo(parcel);
            default:
                // Parcel values carry no field names, so the matching write side must put these
                // nine strings in this same order; a skipped or swapped string shifts every later
                // field into the wrong one.
                HotWordInfo hotWord = new HotWordInfo();
                hotWord.word = parcel.readString();
                hotWord.type = parcel.readString();
                hotWord.url = parcel.readString();
                hotWord.iconUrl = parcel.readString();
                hotWord.title = parcel.readString();
                hotWord.description = parcel.readString();
                hotWord.source = parcel.readString();
                hotWord.tag = parcel.readString();
                hotWord.extra = parcel.readString();
                return hotWord;
        }
    }

    @Override
    public final Object[] newArray(int size) {
        // Returns an array of size empty slots for the same kind; a negative size makes Java throw
        // NegativeArraySizeException.
        switch (this.kind) {
            case 0:
                return new AndroidProcess[size];
            case 1:
                return new Statm[size];
            case 4:
                return new CropBitmapItem[size];
            case 5:
                return new BreathLightItem[size];
            case 7:
                return new ImageWallpaperInfo[size];
            case 8:
                return new LiveEffectItem[size];
            case 9:
                return new IconStrokeOption[size];
            case 10:
                return new ThemeBundledWallpaperInfo[size];
            default:
                return new HotWordInfo[size];
        }
    }
}
