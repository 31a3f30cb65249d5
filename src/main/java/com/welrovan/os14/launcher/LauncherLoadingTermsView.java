/*
 * Builds the first-start terms panel in code, stacking the text, an agree button and the ripple
 * background vertically. Agreeing stores a preference flag, queues the analytics task on the drag
 * layer, removes this panel, tells the launcher, and then lays the first-run tutorial over the
 * whole drag layer.
 */
package com.welrovan.os14.launcher;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The terms shown on the first start; agreeing starts the analytics (AnalyticsAdInitTask 0). */
public class LauncherLoadingTermsView extends LinearLayout {

    private final Launcher mLauncher;

    public LauncherLoadingTermsView(Launcher launcher) {
        super(launcher);
        mLauncher = launcher;
        setOrientation(VERTICAL);
        setBackgroundColor(0xEE000000);
        TextView terms = new TextView(launcher);
        terms.setText(R.string.terms_text);
        terms.setTextColor(0xFFFFFFFF);
        Button agree = new Button(launcher);
        agree.setText(R.string.terms_agree);
        agree.setOnClickListener(v -> {
            // apply saves the flag asynchronously, so the click does not wait on disk.
            android.preference.PreferenceManager.getDefaultSharedPreferences(launcher).edit().putBoolean("terms_agreed", true).apply();
            // Posted on the home screen: this view leaves it and would never run the task.
            launcher.mDragLayer.post(new AnalyticsAdInitTask(new LoadingTermsViewRef(this), 0));
            ((android.view.ViewGroup) getParent()).removeView(this);
            launcher.onTermsAgreed();
            // Then the first-run tutorial over the home screen
            com.welrovan.os14.blurfilter.TeachingView teaching = new com.welrovan.os14.blurfilter.TeachingView(launcher, null);
            launcher.mDragLayer.addView(teaching, new android.widget.FrameLayout.LayoutParams(-1, -1));
            teaching.show();
        });
        addView(terms);
        addView(agree);
        // The rings spreading behind the loading terms; a tap starts or stops them.
        addView(new LauncherLoadingRippleBackground(launcher, null), new LayoutParams(LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelSize(R.dimen.hotseat_height)));
    }

    /**
     * Lets code outside the class read the launcher that the panel was built with.
     */
    static Launcher getLauncherContext(LauncherLoadingTermsView view) {
        return view.mLauncher;
    }
}
