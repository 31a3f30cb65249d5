package com.welrovan.os14.launcher.guide;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.launcher.callbacks.DispatchClickListener;

import com.welrovan.os14.launcher.R;

/** The guide step that asks to make this the default home app; "Set" opens the system's choice. */
public class SetDefaultLauncherActivity extends Activity {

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
        setContentView(layout);
    }
}
