package settings;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.welrovan.os14.launcher.R;

/** Chooses the control center's buttons; "isDark" picks the dark look. */
public class ControlCenterButtonSetting extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setText(R.string.control_center_buttons_title);
        title.setBackgroundColor(getIntent().getBooleanExtra("isDark", false) ? 0xFF202020 : 0xFFFFFFFF);
        title.setTextColor(getIntent().getBooleanExtra("isDark", false) ? 0xFFFFFFFF : 0xFF000000);
        setContentView(title);
    }
}
