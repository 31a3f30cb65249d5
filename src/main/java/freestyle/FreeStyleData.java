/*
 * Builds a grid of app slots for one free-style widget from preferences keyed by its style id, and
 * rebuilds it when one of those keys changes while attached. bind reads the saved app list, slot
 * count, sizes, title switch and pattern. onSharedPreferenceChanged gathers the keys of one save
 * into a single posted bind. Picking goes through showAppPicker, which parks this view on the
 * Launcher and sends the slot index with the request; putApp later writes the picked app back into
 * the list, and that saved change drives the rebind.
 */
package freestyle;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.liblauncher.compat.ComponentKey;
import com.welrovan.os14.launcher.Launcher;
import com.welrovan.select.activities.ChoseAppsActivity;

import app.launcher.callbacks.ClickDispatcher;

/**
 * The free-style widget on a page: its app slots as saved by its setting screen under its widget id
 * (the style id). Mode 0 picks apps, mode 1 starts them.
 */
public class FreeStyleData extends GridLayout implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final Context context;
    public final int styleId;
    public int mode = 1;
    /** The id of the slot clicked last. */
    public int clickedId;

    public FreeStyleData(Context context, int styleId) {
        super(context);
        this.context = context;
        this.styleId = styleId;
        // bind runs at construction, so the grid has its slots before it is attached and before
        // the change listener is registered.
        bind();
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences("free_style_share_pre", Context.MODE_MULTI_PROCESS);
    }

    /** One slot per saved app, in pattern + 2 columns, slots and icons sized by their saved percentages, titles if enabled. */
    void bind() {
        removeAllViews();
        SharedPreferences prefs = prefs();
        // An empty or missing value splits to one empty entry, which unflattens to null and shows
        // the add icon; this split also drops trailing empty entries, so those slots show the add
        // icon as well.
        String[] apps = prefs.getString(styleId + "free_style_apps", "").split(";");
        // The count, not the list length, decides how many slots there are: extra list entries are
        // ignored and missing ones give add slots.
        int count = prefs.getInt(styleId + "free_style_apps_count", 4);
        // Sizes are percentages of fixed pixel bases, in truncating integer math; e.g. icon size
        // 80 gives 120 * 80 / 100 = 96 px, and shape size 100 gives 160 px.
        int iconSize = 120 * prefs.getInt(styleId + "free_style_icon_size", 100) / 100;
        int shapeSize = 160 * prefs.getInt(styleId + "free_style_shape_size", 100) / 100;
        boolean titles = prefs.getBoolean(styleId + "free_style_enable_app_title", true);
        // Pattern 0 gives two columns, pattern 1 gives three, and so on.
        setColumnCount(prefs.getInt(styleId + "free_style_switch_pattern", 0) + 2);
        PackageManager pm = context.getPackageManager();
        for (int i = 0; i < count; i++) {
            LinearLayout slot = new LinearLayout(context);
            slot.setOrientation(LinearLayout.VERTICAL);
            slot.setGravity(android.view.Gravity.CENTER);
            // The slot id is its index, the same position putApp writes back to.
            slot.setId(i);
            ImageView icon = new ImageView(context);
            slot.addView(icon, new LinearLayout.LayoutParams(iconSize, iconSize));
            ComponentName component = i < apps.length ? ComponentName.unflattenFromString(apps[i]) : null;
            if (component != null) {
                // The tag is set before the package lookups, so a slot whose app can't be found
                // still carries its key.
                slot.setTag(new ComponentKey(component));
                try {
                    // If this lookup throws, the icon stays empty and no title is added, because
                    // the title is built after the icon.
                    icon.setImageDrawable(pm.getActivityIcon(component));
                    if (titles) {
                        TextView title = new TextView(context);
                        title.setText(pm.getActivityInfo(component, 0).loadLabel(pm));
                        title.setTextColor(0xFFFFFFFF);
                        slot.addView(title);
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    com.bumptech.glide.AppUtils.logIgnored(e);
                }
            } else {
                icon.setImageResource(android.R.drawable.ic_input_add);
            }
            slot.setOnClickListener(new ClickDispatcher(this, 10));
            addView(slot, shapeSize, shapeSize);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registered only between attach and detach, so saves made while detached don't rebind
        // this view.
        prefs().registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        prefs().unregisterOnSharedPreferenceChangeListener(this);
        super.onDetachedFromWindow();
    }

    /**
     * One shared Runnable, so removeCallbacks can find and drop a bind that is already posted.
     */
    private final Runnable rebind = this::bind;

    /** The setting screen saved: the slots are laid out again. */
    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        // Only keys with this widget's prefix count; e.g. style 3 reacts to 3free_style_apps. A
        // null key is ignored.
        if (key != null && key.startsWith(styleId + "free_style")) {
            // One save writes several keys: the slots are laid out once for them all.
            removeCallbacks(rebind);
            post(rebind);
        }
    }

    /** The launcher opens the app picker for the clicked slot; its answer comes back to putApp. */
    public void showAppPicker() {
        ((Launcher) context).mPendingFreeStyle = this;
        ((Launcher) context).startActivityForResult(new Intent(context, ChoseAppsActivity.class)
                .putExtra("extra_click_position", clickedId), Launcher.REQUEST_PICK_FREE_STYLE_APP);
    }

    /** The first app picked goes into the picked slot of the saved apps, which lays the slots out again. */
    public void putApp(Intent data) {
        // picked must be non-null, and only its first entry is used.
        java.util.ArrayList<ComponentName> picked = data.getParcelableArrayListExtra("intent_key_apps");
        // The position comes back in the result extra that showAppPicker sent, with clickedId as
        // the fallback when it is missing.
        int position = data.getIntExtra("extra_click_position", clickedId);
        // The -1 limit keeps trailing empty slots: "a;;" gives [a, "", ""], where split(";") would
        // give only [a].
        java.util.ArrayList<String> apps = new java.util.ArrayList<>(java.util.Arrays.asList(
                prefs().getString(styleId + "free_style_apps", "").split(";", -1)));
        if (!picked.isEmpty()) {
            // Pads with empty entries up to the position; e.g. the list [a] with position 3
            // becomes [a, "", "", ""] before the set.
            while (apps.size() <= position) {
                apps.add("");
            }
            apps.set(position, picked.get(0).flattenToString());
            // Saving changes the apps key, which onSharedPreferenceChanged turns into a posted
            // bind; an empty pick writes nothing.
            FreeStyleUtils.saveApps(styleId, context, apps);
        }
    }
}
