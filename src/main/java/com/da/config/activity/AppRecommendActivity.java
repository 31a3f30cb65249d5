/*
 * Screen made of one install button and no layout file. onCreate copies the package_name extra
 * into recommendApp, then hands clicks to a ViewClickDispatcher built with this activity and the
 * value 8.
 */
package com.da.config.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;

import com.welrovan.os14.draggablegridviewpager.ViewClickDispatcher;
import com.welrovan.os14.launcher.R;

/** Recommends one of our apps (extra "package_name"); its button opens the app's store page. */
public class AppRecommendActivity extends Activity {

    public static final class RecommendApp {
        public String packageName;
    }

    public RecommendApp recommendApp = new RecommendApp();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // packageName is null when the intent carries no package_name extra.
        recommendApp.packageName = getIntent().getStringExtra("package_name");
        Button install = new Button(this);
        install.setText(R.string.app_recommend_install);
        install.setOnClickListener(new ViewClickDispatcher(this, 8));
        setContentView(install);
    }
}
