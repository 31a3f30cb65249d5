/*
 * Builds a section holding one dark mode switch. Its state comes from the dark_mode preference, it
 * is disabled while power save is on, and a toggle goes to SelectorCallback.toggleDarkMode.
 * createView also makes a receiver that re-checks power save and posts an ActionRunnable for this
 * controller; release runs a DispatchingRunnable at once.
 */
package com.android.customization.model.mode;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Switch;

import androidx.lifecycle.Lifecycle;

import com.android.wallpaper.picker.SectionView;
import com.welrovan.os14.R;

import app.launcher.actions.ActionRunnable;
import app.launcher.actions.DispatchingRunnable;
import sections.ViewModelStoreModel;

/**
 * The dark mode section of the customization screen: a row with the dark mode switch. The switch
 * is off limits while battery saver is on; the receiver follows that while the page is started.
 */
public class DarkModeSectionController implements ViewModelStoreModel {
    public final Context context;
    public View sectionView;
    public BroadcastReceiver receiver;
    public Lifecycle lifecycle;

    public DarkModeSectionController(Context context, Lifecycle lifecycle) {
        // Preferences and system services use the application context, while views use the context
        // that createView receives.
        this.context = context.getApplicationContext();
        this.lifecycle = lifecycle;
    }

    @Override
    public SectionView createView(Context viewContext) {
        SectionView view = new SectionView(viewContext, null);
        Switch darkMode = new Switch(viewContext);
        darkMode.setId(R.id.dark_mode_switch);
        darkMode.setText(R.string.dark_mode_section);
        // A missing preference reads as false, so the switch starts off.
        darkMode.setChecked(PreferenceManager.getDefaultSharedPreferences(context).getBoolean("dark_mode", false));
        PowerManager power = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // Set when the view is built; after that, only the receiver updates it.
        darkMode.setEnabled(!power.isPowerSaveMode());
        darkMode.setOnCheckedChangeListener((button, checked) -> new androidx.window.embedding.SelectorCallback(this, 0).toggleDarkMode(viewContext, checked));
        view.addView(darkMode);
        sectionView = view;
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                // Any broadcast that reaches it re-reads power save mode, whatever its action.
                darkMode.setEnabled(!power.isPowerSaveMode());
            }
        };
        view.post(new ActionRunnable(this, 12));
        return view;
    }

    @Override
    public void release() {
        // Runs on the calling thread rather than being posted, unlike the runnable in createView.
        new DispatchingRunnable(this, 10).run();
    }
}
