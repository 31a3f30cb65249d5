/*
 * The contract every customization-page section follows: createView is required, while the
 * settings-launch, state-saving and release hooks default to doing nothing.
 */
package sections;

import android.content.Context;
import android.os.Bundle;

import com.android.wallpaper.picker.SectionView;

/** One section of the customization page: makes its view and keeps its state. */
public interface ViewModelStoreModel {
    /**
     * Required; the implementation shown builds a fresh view on each call.
     */
    SectionView createView(Context context);

    /** The page was opened from the system settings; sections with nothing to show ignore it. */
    default void onSettingsLaunched() {
    }

    /** Sections without state write nothing. */
    default void onSaveInstanceState(Bundle outState) {
    }

    /** Sections holding nothing beyond their view release nothing. */
    default void release() {
    }
}
