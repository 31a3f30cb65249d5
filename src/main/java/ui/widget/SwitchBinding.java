/*
 * Abstract base for a switch tied to a host that is either a View, given a drag mode and a new
 * ScrollHolder helper, or an Activity. Subclasses supply the title, image binding, drag and fling
 * handling, and prepare and release steps. The base adds only checkWriteSettings, which asks for
 * the system write-settings permission through a dialog when it is missing.
 */
package ui.widget;

import android.app.Activity;
import android.os.Build;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.OverScroller;

import com.android.customization.picker.theme.WriteSettingsClickListener;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.welrovan.os14.launcher.R;

import scroll.ScrollHolder;

public abstract class SwitchBinding {
    public Object helper;
    public int mode = 0;
    /**
     * Either a View or an Activity, depending on the constructor used; only the Activity form
     * suits checkWriteSettings.
     */
    public final KeyEvent.Callback host;

    public SwitchBinding(int mode, View view) {
        this.mode = mode;
        this.host = view;
        this.helper = new ScrollHolder();
    }

    /**
     * This form leaves helper null and mode 0.
     */
    public SwitchBinding(Activity activity) {
        this.host = activity;
    }

    public abstract ScrollHolder createHolder(int i10, int i11);

    public abstract String getTitle();

    public abstract boolean handleDrag(float f, int i10);

    public abstract void bindImage(ImageView imageView);

    public abstract void prepare();

    public abstract void release();

    public abstract void startFling(OverScroller overScroller, int i10, int i11);

    public abstract void stopFling(OverScroller overScroller, int i10, int i11);

    public boolean checkWriteSettings() {
        // Settings.System.canWrite is called only from API 23; older versions fall through to
        // true.
        if (Build.VERSION.SDK_INT >= 23) {
            Activity activity = (Activity) this.host;
            // A null host also falls through to true.
            if (activity != null) {
                boolean canWrite = Settings.System.canWrite(activity);
                // The dialog's allow button gets a listener holding this binding; false is
                // returned at once, without waiting for the user's choice.
                if (!canWrite) {
                    MaterialAlertDialogBuilder materialAlertDialogBuilder = new MaterialAlertDialogBuilder(activity, R.style.PrimeDialogTheme);
                    materialAlertDialogBuilder.setTitle(R.string.permission_title).setMessage(R.string.write_settings_message).setPositiveButton(R.string.write_settings_allow, new WriteSettingsClickListener(this, 1));
                    materialAlertDialogBuilder.show();
                }
                return canWrite;
            }
        }
        return true;
    }
}
