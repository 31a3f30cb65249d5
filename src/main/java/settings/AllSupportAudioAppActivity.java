package settings;

import android.app.Activity;

/** Lists the installed music players (opened from the control center's music tile). */
public class AllSupportAudioAppActivity extends Activity {
}
