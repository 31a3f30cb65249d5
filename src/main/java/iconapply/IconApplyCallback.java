/*
 * An apply callback for the icon back style that does nothing on success and only logs a warning
 * on failure.
 */
package iconapply;

import android.util.Log;

import com.android.customization.model.color.ApplyCallback;

/** Result of applying the icon back style; the holder has already stored it. */
public final class IconApplyCallback implements ApplyCallback {
    @Override
    public void onSuccess() {
        // nothing further: the launcher reads the stored style
    }

    @Override
    public void onFailure() {
        Log.w("IconApplyCallback", "icon back style not applied");
    }
}
