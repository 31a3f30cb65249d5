/*
 * An apply callback that does nothing on success and logs its kind on failure; the kind never
 * changes its behaviour.
 */
package iconapply;

import android.util.Log;

import com.android.customization.model.color.ApplyCallback;

/** Apply results chosen by kind; 13 is the icon colour. */
public final class BitmapCache implements ApplyCallback {
    public final int kind;

    public BitmapCache(int kind) {
        this.kind = kind;
    }

    @Override
    public void onSuccess() {
        // nothing further: the launcher reads the stored colour
    }

    @Override
    public void onFailure() {
        Log.w("BitmapCache", "apply " + kind + " failed");
    }
}
