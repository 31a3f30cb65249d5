/*
 * Reads the launch extras, inflates the settings layout and wires it up. It sets a checkbox from
 * the stored wallpaper-colour preference, adds an Apply button and builds a list of clock faces
 * from a string array. The checkbox changes only adaptWallpaperColor in memory, and the Apply
 * dispatcher receives the activity holding that field and the extras. The face list is a
 * RecyclerView whose adapter reads the controller's options and selection live.
 */
package com.welrovan.os14.widget.clock;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.launcher.callbacks.DispatchClickListener;
import clockface.ClockFaceViewHolder;
import com.welrovan.os14.launcher.R;

/** The clock widget's settings: its theme and whether it takes the wallpaper's colours. */
public class ClockSettingActivity extends Activity {
    public boolean adaptWallpaperColor;
    /** 101 when opened for a widget just dropped on the workspace. */
    public int launchType;
    public int appWidgetId;
    public String clockThemeKey;
    public boolean themeApplied;
    public boolean isDropWidget;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        launchType = intent.getIntExtra("launch_type", 0);
        // -1 when the opener gives no widget id.
        appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1);
        isDropWidget = intent.getBooleanExtra("extra_is_drop_widget", false);
        // Null when the extra is absent.
        clockThemeKey = intent.getStringExtra("clock_theme_key");
        // Must come before the findViewById calls below, which return null without the layout.
        setContentView(R.layout.clock_setting);

        adaptWallpaperColor = PreferenceManager.getDefaultSharedPreferences(this)
                .getBoolean("clock_color_adapter_wallpaper", false);
        CheckBox adapt = findViewById(R.id.clock_adapt_wallpaper);
        adapt.setChecked(adaptWallpaperColor);
        // Nothing is written to preferences here.
        adapt.setOnCheckedChangeListener((button, checked) -> adaptWallpaperColor = checked);
        findViewById(R.id.clock_apply).setOnClickListener(new DispatchClickListener(this, 10));

        // The faces list: a tap on a face returns its name to the opener.
        ClockFaceViewHolder.ClockFaceHost host = new ClockFaceViewHolder.ClockFaceHost(this);
        ClockFaceViewHolder.OptionsController controller = new ClockFaceViewHolder.OptionsController();
        // One option per array entry, in array order.
        for (String name : getResources().getStringArray(R.array.clock_faces)) {
            controller.options.add(new ClockFaceViewHolder.ClockFaceOption(name));
        }
        controller.adapter = new RecyclerView.Adapter<ClockFaceViewHolder>() {
            @Override
            public ClockFaceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                TextView row = new TextView(parent.getContext());
                row.setTextColor(0xFFFFFFFF);
                row.setTextSize(18);
                // Padding is in raw pixels, while the text size of 18 is in sp.
                row.setPadding(48, 36, 48, 36);
                return new ClockFaceViewHolder(row, host, controller);
            }

            @Override
            public void onBindViewHolder(ClockFaceViewHolder holder, int position) {
                holder.option = controller.options.get(position);
                ((TextView) holder.itemView).setText(holder.option.name);
                // Selection is reapplied on every bind because holders are recycled; otherwise a
                // reused row would keep the previous option's state.
                holder.itemView.setSelected(controller.selectedOptions.contains(holder.option));
                // A new listener is made per bind, tied to the holder that now carries this
                // position's option.
                holder.itemView.setOnClickListener(new DispatchClickListener(holder, 12));
            }

            @Override
            public int getItemCount() {
                // Reads the options live, so a change to the list only needs the adapter to be
                // notified.
                return controller.options.size();
            }
        };
        RecyclerView list = findViewById(R.id.clock_face_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(controller.adapter);
    }
}
