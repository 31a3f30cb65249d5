/*
 * Builds a screen in code: the app's current icon, a button labelled with its name that returns
 * its package as the result, and a list that fills the remaining height. The list is driven by a
 * single IconRowAdapter whose rows hold strings, and the work started on the background thread
 * fills it. IconPackLoader.load must run before parse or any icon cell is drawn, because it sets
 * iconPackResources, which both xml() and IconRowAdapter.getView read. iconPackPackage must also
 * be set first, because xml() looks the pack's resources up under that package.
 */
package com.welrovan.editlib;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.content.ComponentName;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import org.xmlpull.v1.XmlPullParser;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Shows the icon of the app "package_name" ("app_name"); Use returns it as the chosen icon. Below
 * it, the rows of that app's icons when it is an icon pack, read off the main thread
 * (DispatchRunnable 3, shown by IconListResultTask).
 */
public class ChangeIconSelectActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String pkg = getIntent().getStringExtra("package_name");
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        ImageView icon = new ImageView(this);
        // If the package is not installed, the platform's default activity icon is shown instead.
        try {
            icon.setImageDrawable(getPackageManager().getApplicationIcon(pkg));
        } catch (PackageManager.NameNotFoundException e) {
            icon.setImageDrawable(getPackageManager().getDefaultActivityIcon());
        }
        Button use = new Button(this);
        use.setText(getIntent().getStringExtra("app_name"));
        use.setOnClickListener(v -> {
            // The result carries the same package name that opened the screen, so the opener reads
            // it back under the key it sent.
            setResult(RESULT_OK, new Intent().putExtra("package_name", pkg));
            finish();
        });
        layout.addView(icon);
        layout.addView(use);
        ListView rows = new ListView(this);
        rows.setAdapter(adapter);
        // A height of 0 with weight 1 makes the list take all the height left below the icon and
        // the button.
        layout.addView(rows, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(layout);
        // Both fields are set before the thread starts, so the background work can read them as
        // soon as it runs.
        iconPackPackage = pkg;
        componentName = getIntent().getParcelableExtra("component_name");
        new Thread(new app.launcher.callbacks.DispatchRunnable(3, this, new ArrayList<Object>())).start();
    }
    public final IconPackLoader iconPackLoader = new IconPackLoader();
    public final IconRowAdapter adapter = new IconRowAdapter(this);
    public String iconPackPackage;
    public List<String> iconNames = new ArrayList<>();
    /** The app whose icon is changed. */
    public ComponentName componentName;
    /**
     * Stays null until IconPackLoader.load succeeds.
     */
    public Resources iconPackResources;

    /** Reads an icon pack's drawable list and its app filter. */
    public class IconPackLoader {
        public List<String> drawableNames = new ArrayList<>();
        /** Drawable names by component ("ComponentInfo{package/class}"). */
        public Map<String, String> appFilter;

        /**
         * Stores the pack's Resources in the enclosing activity rather than in the loader. It
         * throws NameNotFoundException when the package is not installed, and then leaves the
         * field unchanged.
         */
        public void load(Context context, String packageName) throws PackageManager.NameNotFoundException {
            iconPackResources = context.getPackageManager().getResourcesForApplication(packageName);
        }

        /** Section titles go in drawableNames as "<>title". */
        public void parse() throws Exception {
            // A new list on each call, so parsing twice does not append to the earlier names.
            drawableNames = new ArrayList<>();
            XmlResourceParser p = xml("drawable");
            // next() advances and getEventType() then reads that same event. A null parser skips
            // the loop, so a pack without the file leaves the list empty.
            while (p != null && p.next() != XmlPullParser.END_DOCUMENT) {
                if (p.getEventType() == XmlPullParser.START_TAG && "category".equals(p.getName())) {
                    // A category without a title attribute adds "<>null", because string
                    // concatenation turns a null into "null".
                    drawableNames.add("<>" + p.getAttributeValue(null, "title"));
                } else if (p.getEventType() == XmlPullParser.START_TAG && "item".equals(p.getName())) {
                    drawableNames.add(p.getAttributeValue(null, "drawable"));
                }
            }
            appFilter = new HashMap<>();
            p = xml("appfilter");
            while (p != null && p.next() != XmlPullParser.END_DOCUMENT) {
                if (p.getEventType() == XmlPullParser.START_TAG && "item".equals(p.getName())) {
                    // Duplicate component keys keep the last drawable read, because HashMap.put
                    // overwrites.
                    appFilter.put(p.getAttributeValue(null, "component"), p.getAttributeValue(null, "drawable"));
                }
            }
        }

        /** The pack's res/xml/<name>.xml, or null when it has none. */
        private XmlResourceParser xml(String name) {
            // getIdentifier returns 0 when no xml resource of that name exists in iconPackPackage,
            // and 0 is mapped to null here.
            int id = iconPackResources.getIdentifier(name, "xml", iconPackPackage);
            return id == 0 ? null : iconPackResources.getXml(id);
        }
    }

    /** Rows of icons (drawable ids as strings), section titles ("<>title") or the "image" marker. */
    public static class IconRowAdapter extends BaseAdapter {
        public final ChangeIconSelectActivity activity;
        public final List<Object> rows = new ArrayList<>();

        IconRowAdapter(ChangeIconSelectActivity activity) {
            this.activity = activity;
        }

        @Override
        public int getCount() {
            return rows.size();
        }

        @Override
        public Object getItem(int position) {
            return rows.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row's position doubles as its id, so ids are not stable when rows shift.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is built on every call and convertView is never reused.
            LinearLayout row = new LinearLayout(activity);
            // Every entry of rows must be a List of Strings, or these casts throw
            // ClassCastException.
            for (Object cell : (List<?>) rows.get(position)) {
                String s = (String) cell;
                if (s.startsWith("<>") || s.equals("image")) {
                    TextView title = new TextView(activity);
                    title.setText(s.equals("image") ? "Current icon" : s.substring(2));
                    row.addView(title);
                } else {
                    ImageView icon = new ImageView(activity);
                    // A cell that is neither a title nor "image" must be a decimal resource id in
                    // iconPackResources; for example "123" loads drawable 123. Non-numeric text
                    // throws NumberFormatException.
                    icon.setImageDrawable(activity.iconPackResources.getDrawable(Integer.parseInt(s), null));
                    // Width 0 with weight 1 splits the row's spare width evenly between icons, for
                    // example four icons get a quarter each. The height is fixed at 144 pixels.
                    row.addView(icon, new LinearLayout.LayoutParams(0, 144, 1));
                }
            }
            return row;
        }
    }
}
