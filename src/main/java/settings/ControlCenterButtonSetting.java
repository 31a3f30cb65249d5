/*
 * Builds the control center settings screen in code: a title, a link to the controls page, an
 * enable checkbox bound to a shared preference, and a container holding the overlay service
 * fragment. The isDark extra sets the background and the title color, and the other rows copy the
 * title color so they follow the same theme.
 */
package settings;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.iconedit.ServiceFragment;

import com.welrovan.os14.launcher.R;
import com.welrovan.os14.launcher.setting.data.SettingData;
import com.welrovan.os14.notificationtoolbar.OverlayService;

/** Chooses the control center's buttons; "isDark" picks the dark look. Below the title, the overlay service's page starts it. */
public class ControlCenterButtonSetting extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText(R.string.control_center_buttons_title);
        // Without the extra the screen is light: white background, black text.
        content.setBackgroundColor(getIntent().getBooleanExtra("isDark", false) ? 0xFF202020 : 0xFFFFFFFF);
        title.setTextColor(getIntent().getBooleanExtra("isDark", false) ? 0xFFFFFFFF : 0xFF000000);
        content.addView(title);
        // The controls page: which controls the control center holds.
        TextView controls = new TextView(this);
        controls.setId(R.id.control_center_controls_button);
        controls.setText(R.string.control_center_controls_title);
        controls.setTextColor(title.getCurrentTextColor());
        controls.setOnClickListener(v -> startActivity(new Intent(this, ControlCenterControlsSetting.class)));
        content.addView(controls);
        // Off: a pull on the right of the top edge no longer brings the control center down (OverlayTouchListener).
        CheckBox enable = new CheckBox(this);
        enable.setText(R.string.pref_control_center_enable);
        enable.setTextColor(title.getCurrentTextColor());
        enable.setChecked(SettingData.getLauncherControlCenterEnable(this));
        // Each toggle is written at once to the default shared preferences under SettingData's
        // control center key.
        enable.setOnCheckedChangeListener((box, on) -> PreferenceManager.getDefaultSharedPreferences(this).edit()
                .putBoolean(SettingData.PREF_CONTROL_CENTER, on).apply());
        content.addView(enable);
        FrameLayout serviceContainer = new FrameLayout(this);
        // A generated id lets the fragment transaction find this container.
        serviceContainer.setId(View.generateViewId());
        content.addView(serviceContainer);
        // The content must be set before the commit, because the fragment manager looks up the
        // container among the activity's views.
        setContentView(content);
        // The overlay service draws the notification center, the control center and the edge strip that pulls them down.
        ServiceFragment service = new ServiceFragment();
        service.serviceIntent = new Intent(this, OverlayService.class);
        // commitNow attaches the fragment before onCreate returns; serviceIntent is set first so
        // the fragment has it when it attaches.
        getSupportFragmentManager().beginTransaction().replace(serviceContainer.getId(), service).commitNow();
    }
}
