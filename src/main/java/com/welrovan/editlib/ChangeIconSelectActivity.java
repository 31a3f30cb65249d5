package com.welrovan.editlib;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

/** Shows the icon of the app "package_name" ("app_name"); Use returns it as the chosen icon. */
public class ChangeIconSelectActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String pkg = getIntent().getStringExtra("package_name");
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        ImageView icon = new ImageView(this);
        try {
            icon.setImageDrawable(getPackageManager().getApplicationIcon(pkg));
        } catch (PackageManager.NameNotFoundException e) {
            icon.setImageDrawable(getPackageManager().getDefaultActivityIcon());
        }
        Button use = new Button(this);
        use.setText(getIntent().getStringExtra("app_name"));
        use.setOnClickListener(v -> {
            setResult(RESULT_OK, new Intent().putExtra("package_name", pkg));
            finish();
        });
        layout.addView(icon);
        layout.addView(use);
        setContentView(layout);
    }
}
