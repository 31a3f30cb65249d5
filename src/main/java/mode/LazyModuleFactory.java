/*
 * Applies one dark-mode switch change as a Runnable. It sets the system night mode first, then the
 * stored "dark_mode" flag in the default preferences, then the switch's state.
 */
package mode;

import android.app.UiModeManager;
import android.preference.PreferenceManager;
import android.widget.Switch;

import com.android.customization.model.mode.DarkModeSectionController;

/** Applies the dark mode switch: sets the night mode, stores "dark_mode" and shows the state. */
public class LazyModuleFactory implements Runnable {
    public final DarkModeSectionController controller;
    public final UiModeManager uiModeManager;
    public final Switch view;
    public final boolean checked;

    public LazyModuleFactory(DarkModeSectionController controller, UiModeManager uiModeManager, Switch view, boolean checked) {
        this.controller = controller;
        this.uiModeManager = uiModeManager;
        this.view = view;
        this.checked = checked;
    }

    @Override
    public void run() {
        // Checked maps to MODE_NIGHT_YES and unchecked to MODE_NIGHT_NO. The automatic mode is
        // never set here.
        uiModeManager.setNightMode(checked ? UiModeManager.MODE_NIGHT_YES : UiModeManager.MODE_NIGHT_NO);
        PreferenceManager.getDefaultSharedPreferences(controller.context).edit().putBoolean("dark_mode", checked).apply();
        // setChecked notifies the switch's listener only when the state actually changes.
        view.setChecked(checked);
    }
}
