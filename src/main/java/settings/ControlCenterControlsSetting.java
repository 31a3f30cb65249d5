package settings;

import android.app.Activity;

/** Chooses the control centre's controls. */
public class ControlCenterControlsSetting extends Activity {
}
