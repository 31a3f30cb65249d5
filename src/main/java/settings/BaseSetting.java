package settings;

import android.app.Activity;

/** Base of the launcher's settings screens; their back button closes them. */
public class BaseSetting extends Activity {
}
