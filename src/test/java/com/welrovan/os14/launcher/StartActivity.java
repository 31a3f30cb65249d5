/*
 * Provides a runnable entry point that installs apps named in the apps system property and starts
 * the activity class named in the activity property. It then prints that activity's view tree and
 * saves a PNG of it. Alongside it are static helpers the other tests share for registering fake
 * apps, waiting on background work, serving weather data locally, finding views by text and
 * placing widgets. The fixed qualifiers and the native graphics mode give the screenshot a set
 * size and real drawing.
 */
package com.welrovan.os14.launcher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Not a test: the README's start command. Installs the apps labelled in -Dapps, starts the
 * activity named by -Dactivity under Robolectric, prints its view tree and writes a screenshot to
 * target/screenshots/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartActivity {

    /** Runs the main looper until done holds (work on other threads reaching it), for at most 15 s. */
    public static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        // 750 rounds of a 20 ms sleep plus an idle give the 15 s limit; the final assert fails the
        // test if done is still false.
        for (int i = 0; i < 750 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        org.junit.Assert.assertTrue(done.getAsBoolean());
    }

    /** Starts a local weather server, which the weather_server setting then names: London for "lon…", 404 for "nowhere", 400 for no city, else Paris. */
    public static com.sun.net.httpserver.HttpServer serveWeather() throws java.io.IOException {
        // Port 0 lets the system choose a free port, which is read back from getAddress() for the
        // preference.
        com.sun.net.httpserver.HttpServer server = com.sun.net.httpserver.HttpServer.create(new java.net.InetSocketAddress("127.0.0.1", 0), 0);
        byte[] paris = "{\"city\":\"Paris\",\"code\":\"FR-75\",\"temperature\":\"21°\",\"condition\":\"Sunny\"}".getBytes("UTF-8");
        byte[] london = "{\"city\":\"London\",\"code\":\"GB-LON\",\"temperature\":\"12°\",\"condition\":\"Rain\"}".getBytes("UTF-8");
        server.createContext("/weather", ex -> {
            // Worked cases on the lowercased query: "city=London" contains lon and gets London
            // with 200, "city=" ends with = and gets 400, and "city=nowhere" gets 404. Every case
            // except London returns the Paris body.
            String city = ex.getRequestURI().getQuery().toLowerCase();
            byte[] body = city.contains("lon") ? london : paris;
            ex.sendResponseHeaders(city.endsWith("=") ? 400 : city.contains("nowhere") ? 404 : 200, body.length);
            ex.getResponseBody().write(body);
            // Closing the exchange ends the response; the handler keeps no state between requests.
            ex.close();
        });
        server.start();
        android.preference.PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("weather_server", "http://127.0.0.1:" + server.getAddress().getPort()).commit();
        return server;
    }

    /** The first view under root (itself included) that shows text, or null. */
    public static View withText(View root, String text) {
        // The search is depth-first and pre-order: a matching view is returned before its children
        // are searched, and siblings are tried in child order.
        if (root instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) root).getText())) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = withText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Makes an app with a launcher activity, labelled label, known to the package manager. */
    public static ResolveInfo install(String label) {
        ResolveInfo info = new ResolveInfo();
        // nonLocalizedLabel supplies the label without a string resource.
        info.nonLocalizedLabel = label;
        info.activityInfo = new ActivityInfo();
        // The package is com.example plus the lowercased label, so "Mail" becomes com.example.mail
        // with activity com.example.mail.Main; labels that differ only in case map to the same
        // package.
        info.activityInfo.packageName = "com.example." + label.toLowerCase();
        info.activityInfo.name = info.activityInfo.packageName + ".Main";
        info.activityInfo.applicationInfo = new ApplicationInfo();
        info.activityInfo.applicationInfo.packageName = info.activityInfo.packageName;
        // Registered against the MAIN intent in the LAUNCHER category, with no package set on the
        // intent.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), info);
        return info;
    }

    /** Long-presses the first page, opens Widgets and taps the row titled titleRes; returns the widget's host placed. */
    public static View addWidget(Launcher launcher, int titleRes) {
        int row = 0;
        // A linear search with no bound: titleRes must belong to one of the kinds, or the index
        // runs past the end.
        while (WidgetsView.KINDS.get(row).titleRes != titleRes) {
            row++;
        }
        launcher.mWorkspace.getChildAt(0).performLongClick();
        launcher.findViewById(R.id.widget_button).performClick();
        ((WidgetsView) launcher.mWidgetsView).getRow(row).performClick();
        // Idling lets the posted placement finish before the page is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ViewGroup items = ((CellLayout) launcher.mWorkspace.getChildAt(0)).mShortcutsAndWidgets;
        // Assumes the new widget was added last to the first page's container.
        return items.getChildAt(items.getChildCount() - 1);
    }

    @Test
    public void start() throws Exception {
        // Both -Dapps and -Dactivity must be set; the apps value is split on commas and each label
        // is trimmed.
        for (String label : System.getProperty("apps").split(",")) {
            install(label.trim());
        }
        // asSubclass rejects a class that is not an Activity before Robolectric builds it.
        Class<? extends Activity> type = Class.forName(System.getProperty("activity")).asSubclass(Activity.class);
        // visible() after setup attaches the window, so the decor view has a size to draw.
        Activity activity = Robolectric.buildActivity(type).setup().visible().get();
        View root = activity.getWindow().getDecorView();
        print(root, "");

        // The bitmap takes the decor view's laid-out width and height.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.DKGRAY); // stands in for the wallpaper
        root.draw(canvas);
        // The screenshot is named after the activity's simple class name under target/screenshots,
        // whose folders are made if missing.
        File file = new File("target/screenshots/" + type.getSimpleName() + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());
    }

    private static void print(View view, String indent) {
        // Ids whose top byte is zero, such as those from View.generateViewId, have no resource
        // entry, so only ids carrying a package byte are looked up by name.
        String id = view.getId() == View.NO_ID || (view.getId() >>> 24) == 0 ? "" : " #" + view.getResources().getResourceEntryName(view.getId());
        String text = view instanceof android.widget.TextView ? " \"" + ((android.widget.TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getName() + id + text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
