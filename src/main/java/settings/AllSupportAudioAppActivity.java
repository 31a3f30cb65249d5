/*
 * Builds a plain vertical list at runtime: a close row, then one row for each installed app that
 * can view audio and has a launcher entry, each row opening that app.
 */
package settings;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrovan.os14.draggablegridviewpager.ViewClickDispatcher;
import com.welrovan.os14.launcher.R;

import starter.ActivityLauncher;

/** Lists the installed music players (opened from the control center's music tile). */
public class AllSupportAudioAppActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        TextView close = new TextView(this);
        close.setText(R.string.settings_close);
        close.setOnClickListener(new ViewClickDispatcher(this, 6));
        content.addView(close);
        // The apps that open audio and can be started; a tap opens that app
        PackageManager pm = getPackageManager();
        // An app with several activities that handle audio appears once per matching activity.
        for (ResolveInfo app : pm.queryIntentActivities(new Intent(Intent.ACTION_VIEW).setType("audio/*"), 0)) {
            Intent open = pm.getLaunchIntentForPackage(app.activityInfo.packageName);
            // Apps with no launch intent are left out, since there is nothing to open.
            if (open != null) {
                TextView row = new TextView(this);
                row.setText(app.loadLabel(pm));
                // ActivityLauncher turns a missing target into a short message instead of a crash.
                row.setOnClickListener(v -> ActivityLauncher.start(this, open));
                content.addView(row);
            }
        }
        setContentView(content);
    }
}
