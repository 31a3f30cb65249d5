/*
 * Ties an image tile to one Settings.System integer: bindImage shows it as on or off, and a tap
 * writes the opposite value and broadcasts ACTION_UPDATE within this package. The scroll and
 * lifecycle hooks of SwitchBinding do nothing here.
 */
package ui.widget;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.widget.ImageView;
import android.widget.OverScroller;

import com.welrovan.os14.launcher.R;

import scroll.ScrollHolder;

/** A switch tile turning one on/off system setting (Settings.System, 0 or 1) on or off. */
public class SettingSwitch extends SwitchBinding {
    public static final String ACTION_UPDATE = "com.welrovan.os14..switchwidget.ACTION_SWITCH_WIDGET_UPDATE";
    public final String name;
    public final String key;

    public SettingSwitch(Activity activity, String name, String key) {
        super(activity);
        this.name = name;
        this.key = key;
    }

    public boolean isOn() {
        // A missing setting reads as 0, which is off; any non-zero value counts as on.
        return Settings.System.getInt(((Activity) host).getContentResolver(), key, 0) != 0;
    }

    /** Shows the state; a tap flips the setting once writing is allowed and tells every switch widget. */
    @Override
    public void bindImage(ImageView imageView) {
        imageView.setImageResource(isOn() ? R.drawable.switch_on : R.drawable.switch_off);
        imageView.setContentDescription(getTitle());
        imageView.setOnClickListener(v -> {
            Activity activity = (Activity) host;
            // Writes only when checkWriteSettings() returns true; otherwise the tap does nothing
            // here.
            if (checkWriteSettings()) {
                // Re-reads the setting at tap time: 0 becomes 1, and any non-zero value, even 5,
                // becomes 0.
                Settings.System.putInt(activity.getContentResolver(), key, isOn() ? 0 : 1);
                // setPackage keeps the broadcast within this app; this handler does not redraw the
                // image itself.
                activity.sendBroadcast(new Intent(ACTION_UPDATE).setPackage(activity.getPackageName()));
            }
        });
    }

    @Override
    public String getTitle() {
        return name;
    }

    // The setting is read on each bind and written on each tap, so there is nothing to set up or
    // release, and a switch tile neither scrolls nor flings.
    @Override
    public void prepare() {
    }

    @Override
    public void release() {
    }

    @Override
    public ScrollHolder createHolder(int i10, int i11) {
        return new ScrollHolder();
    }

    @Override
    public boolean handleDrag(float f, int i10) {
        // false reports the drag as not consumed.
        return false;
    }

    @Override
    public void startFling(OverScroller overScroller, int i10, int i11) {
    }

    @Override
    public void stopFling(OverScroller overScroller, int i10, int i11) {
    }
}
