/*
 * Builds its screen in code: a message, a button whose click goes through DispatchClickListener,
 * and a container below them into which ThemeSelectFragment is added.
 */
package com.welrovan.os14.launcher.guide;

import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.launcher.callbacks.DispatchClickListener;

import com.welrovan.os14.launcher.R;

/** The guide step that asks to make this the default home app; "Set" opens the system's choice;
 * a theme can be chosen below it. */
public class SetDefaultLauncherActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView message = new TextView(this);
        message.setText(R.string.set_default_launcher_message);
        Button set = new Button(this);
        set.setId(R.id.set_default_launcher_button);
        set.setText(R.string.set_default_launcher_button);
        set.setOnClickListener(new DispatchClickListener(this, 9));
        layout.addView(message);
        layout.addView(set);
        // Under the button, the themes to choose from
        android.widget.FrameLayout themes = new android.widget.FrameLayout(this);
        // The id lets the fragment transaction find this container.
        themes.setId(R.id.theme_select_container);
        layout.addView(themes);
        setContentView(layout);
        // This must come after setContentView so the container is among the activity's views;
        // commitNow adds the fragment and creates its view before onCreate returns.
        getSupportFragmentManager().beginTransaction().add(R.id.theme_select_container, new ThemeSelectFragment()).commitNow();
    }
}
