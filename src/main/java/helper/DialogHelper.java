/*
 * Maps a switch name to a SettingSwitch bound to the matching system setting. Three names are
 * known; every other name, misspellings included, falls to the sound-effects setting, and a null
 * name throws from the string switch.
 */
package helper;

import android.app.Activity;
import android.provider.Settings;

import ui.widget.SettingSwitch;
import ui.widget.SwitchBinding;

public class DialogHelper {
    /** The switch tile for a switch name of the switch widget. */
    public static SwitchBinding createSwitch(Activity activity, String name) {
        switch (name) {
            case "rotation":
                return new SettingSwitch(activity, name, Settings.System.ACCELEROMETER_ROTATION);
            case "auto_brightness":
                return new SettingSwitch(activity, name, Settings.System.SCREEN_BRIGHTNESS_MODE);
            case "haptic":
                return new SettingSwitch(activity, name, Settings.System.HAPTIC_FEEDBACK_ENABLED);
            default:
                return new SettingSwitch(activity, name, Settings.System.SOUND_EFFECTS_ENABLED);
        }
    }
}
