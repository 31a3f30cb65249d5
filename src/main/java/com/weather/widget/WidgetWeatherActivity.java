/*
 * Shows the chosen city's weather with a panel of added cities, and hosts the static helpers that
 * the widgets fetch through. The chosen city lives in weather_prefs as city_name and city_code.
 * watchChosenCity fetches once and again whenever city_code changes, each time on a new thread,
 * against the server read from the default preferences. Inside the screen, onCreate and load set
 * cityQuery and start a background thread; message 105 is then handled on the main thread by
 * showWeather, which saves the server's name and code as the new choice.
 */
package com.weather.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

import android.content.SharedPreferences;
import app.launcher.actions.ActionRunnable;
import app.launcher.callbacks.ClickDispatcher;
import com.welrovan.os14.launcher.R;
import starter.ActivityLauncher;

/** The weather screen, opened from the weather widgets: the chosen city's weather and the city panel. */
public class WidgetWeatherActivity extends Activity {
    // the weather server; a setting, this machine by default
    public static final String SERVER_KEY = "weather_server";
    /**
     * Loopback default, used until readServer runs and whenever the setting is absent.
     */
    public static final String DEFAULT_SERVER = "http://127.0.0.1:8765";

    /**
     * Static and shared by every fetch in the process; each readServer overwrites it, so a fetch
     * uses whichever value was read last.
     */
    public static String server = DEFAULT_SERVER;

    /**
     * The text sent as city= by the next screen load: the saved code at start, or a typed or
     * picked name.
     */
    public String cityQuery;
    /**
     * Mirrors the saved choice; load clears its name until an answer supplies one.
     */
    public final CityInfo city = new CityInfo();
    // receives message 105 with the loaded WeatherData
    public Handler handler;
    private TextView mCity;
    private TextView mTemperature;
    private TextView mCondition;

    /** Opens the weather screen, which loads the current weather. */
    public static void launch(Context context) {
        // The new-task flag lets callers pass a context that is not an Activity, such as a
        // widget's.
        ActivityLauncher.start(context, new Intent(context, WidgetWeatherActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** Opens the weather screen (as launch). */
    public static void loadWeather(Context context) {
        launch(context);
    }

    /** Opens the weather screen (as launch). */
    public static void start(Context context) {
        launch(context);
    }

    /** Reads the weather_server setting that every weather fetch goes to. */
    public static void readServer(Context context) {
        // A missing setting falls back to the loopback default.
        server = PreferenceManager.getDefaultSharedPreferences(context).getString(SERVER_KEY, DEFAULT_SERVER);
    }

    /** Once a city is chosen: reads the server setting, then runs job(the city's code) on a new thread. */
    public static void fetchForChosenCity(Context context, java.util.function.Function<String, Runnable> job) {
        // A null code, before any city is chosen, starts no thread.
        String code = getCityCode(getWeatherPrefs(context));
        if (code != null) {
            // The setting is re-read on every fetch, so a changed server applies to the next
            // widget fetch.
            readServer(context);
            // Each fetch runs on its own new thread, so two quick changes can run two fetches at
            // the same time.
            new Thread(job.apply(code)).start();
        }
    }

    /** A placed weather view fetches now, again once another city is saved and on its refresh tap (refreshWeather). */
    public static void watchChosenCity(View view, java.util.function.Function<String, Runnable> job) {
        // Only a city_code change refetches, and a name change alone is ignored; the code is read
        // back from preferences rather than taken from the event.
        SharedPreferences.OnSharedPreferenceChangeListener fetch = (prefs, key) -> {
            if ("city_code".equals(key)) {
                fetchForChosenCity(view.getContext(), job);
            }
        };
        // Kept on the view: the preferences hold their listeners weakly.
        view.setTag(R.id.weather_fetch, fetch);
        getWeatherPrefs(view.getContext()).registerOnSharedPreferenceChangeListener(fetch);
        // Calling the listener directly with city_code fetches at once; the null preferences
        // argument is never used by it. fetchAgain reuses the same stored listener for refreshes.
        fetch.onSharedPreferenceChanged(null, "city_code");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before any load, so the first screen fetch goes to the configured server.
        readServer(this);
        setContentView(R.layout.widget_weather);
        mCity = findViewById(R.id.weather_city);
        mTemperature = findViewById(R.id.weather_temperature);
        mCondition = findViewById(R.id.weather_condition);
        actionView = findViewById(R.id.weather_cities);
        actionView.setOnClickListener(new ClickDispatcher(this, 5));
        cityPanel = findViewById(R.id.weather_city_panel);
        // A listed city is loaded again by its name.
        cityPanel.setOnItemClickListener((parent, view, position, id) -> {
            // The search field is a header added without data, so getItemAtPosition returns null
            // for it, and that tap is skipped.
            Object name = parent.getItemAtPosition(position);
            if (name != null) {
                load(name.toString());
            }
        });
        // Bound to the main looper, so showWeather touches views on the UI thread whichever thread
        // sends 105; other message codes are consumed and ignored.
        handler = new Handler(Looper.getMainLooper(), msg -> {
            if (msg.what == 105) {
                showWeather((WeatherData) msg.obj);
            }
            return true;
        });
        SharedPreferences prefs = getWeatherPrefs(this);
        // Restores the saved choice from the same weather_prefs file that the widgets read.
        city.name = prefs.getString("city_name", null);
        city.code = getCityCode(prefs);
        if (city.code == null) {
            // No city chosen yet: the city panel opens by itself.
            actionView.post(new ActionRunnable(this, 9));
        } else {
            // With a saved city, the code itself is the first query; the answer's name then
            // refills city.name.
            cityQuery = city.code;
            new Thread(new app.blur.DispatchRunnable(this, 5)).start();
        }
    }

    /** Loads a city the user typed or picked; the server's name and code for it become the chosen city. */
    void load(String query) {
        // Clearing city.name lets the server's answer supply the name; city.code keeps the
        // previous code until that answer arrives.
        cityQuery = query;
        city.name = null;
        new Thread(new app.blur.DispatchRunnable(this, 5)).start();
    }

    private void showWeather(WeatherData weather) {
        // A null weather only shows a toast; the saved city, the list and the screen stay
        // unchanged.
        if (weather == null) {
            com.bumptech.glide.AppUtils.showToast(this, getString(R.string.weather_unavailable));
            return;
        }
        city.name = weather.cityName;
        city.code = weather.cityCode;
        // Saving the answer's code makes it the widgets' chosen city; apply writes in the
        // background, and a changed city_code notifies the listeners that watchChosenCity
        // registered.
        getWeatherPrefs(this).edit().putString("city_name", city.name).putString("city_code", city.code).apply();
        // sCityList is static and backs the panel's adapter, so the adapter is notified after each
        // addition; a name already listed is not added twice.
        if (!sCityList.contains(city.name)) {
            sCityList.add(city.name);
            cityPanel.adapter.notifyDataSetChanged();
        }
        mCity.setText(city.name);
        mTemperature.setText(weather.temperature);
        mCondition.setText(weather.condition);
        // Hides the panel after every successful answer, including one picked from the panel.
        cityPanel.setVisibility(View.GONE);
    }

    /** Fetches the weather for the city query as the server's JSON text. */
    public static String loadWeather(String cityQuery) throws IOException {
        // The query is URL-encoded as UTF-8, so "New York" becomes city=New+York.
        URL url = new URL(server + "/weather?city=" + URLEncoder.encode(cityQuery, "UTF-8"));
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        // A city the server does not know, or none, has no weather.
        try (InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : null) {
            // A status of 400 or more gives a null stream, which try-with-resources accepts
            // without closing anything, so null is returned and finally still disconnects.
            if (in == null) {
                return null;
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Copies in 4096-byte chunks until read signals the end of the stream.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            // Decoded as UTF-8 whatever charset the response declares.
            return out.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }

    /** The tapped widget fetches again: each weather view of the widget host it is in. */
    public static void onWidgetClick(View widget) {
        // Climbs to the enclosing LauncherKKWidgetHostView, or to the topmost View ancestor when
        // there is none, so every weather view in that widget refetches and not only the tapped
        // one.
        while (!(widget instanceof com.welrovan.os14.launcher.LauncherKKWidgetHostView) && widget.getParent() instanceof View) {
            widget = (View) widget.getParent();
        }
        fetchAgain(widget);
    }

    private static void fetchAgain(View view) {
        // Only views that went through watchChosenCity carry this tag; calling their listener with
        // city_code refetches just as a city change would.
        Object fetch = view.getTag(R.id.weather_fetch);
        if (fetch != null) {
            ((SharedPreferences.OnSharedPreferenceChangeListener) fetch).onSharedPreferenceChanged(null, "city_code");
        }
        // Depth-first over all descendants; the instanceof test in the loop condition ends the
        // loop at once for a view that is not a group.
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            fetchAgain(((android.view.ViewGroup) view).getChildAt(i));
        }
    }
    /** The tapped widget fetches again (as onWidgetClick). */
    public static void refreshWeather(View widget) {
        onWidgetClick(widget);
    }

    /** Keeps the tapped widget as the screen's source (as attachSource). */
    public static void bindWidget(View widget) {
        attachSource(widget);
    }
    /** The view whose click opened this screen. */
    public static WeakReference<View> sSource;
    /** The cities the user added. */
    public static final ArrayList<String> sCityList = new ArrayList<>();
    public View actionView;
    public CityPanel cityPanel;

    public static SharedPreferences getWeatherPrefs(Context context) {
        // One private preferences file shared by this screen and every widget.
        return context.getSharedPreferences("weather_prefs", Context.MODE_PRIVATE);
    }

    /** The code of the city whose weather is shown, or null before one is chosen. */
    public static String getCityCode(SharedPreferences prefs) {
        return prefs.getString("city_code", null);
    }

    /** The chosen city as a place, or null before one is chosen. */
    public static WeatherLocation getPlace(Context context) {
        // Depends on the saved name alone, so a name saved without a code still yields a place.
        String name = getWeatherPrefs(context).getString("city_name", null);
        return name == null ? null : new WeatherLocation(name);
    }

    public static void attachSource(View view) {
        // Held weakly, so a removed widget view can still be garbage-collected.
        sSource = new WeakReference<>(view);
    }

    /** The list of stored cities under a field to add one, hidden until shown. */
    public static class CityPanel extends ListView {
        /**
         * Wraps the static sCityList directly, so additions made through the list need
         * notifyDataSetChanged on this adapter.
         */
        final ArrayAdapter<String> adapter;
        public final EditText search;

        public CityPanel(Context context, AttributeSet attrs) {
            super(context, attrs);
            // Starts hidden; show makes it visible, and showWeather hides it after each answer.
            setVisibility(GONE);
            search = new EditText(context);
            search.setHint(R.string.weather_add_city);
            search.setSingleLine();
            search.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
            // Any editor action, whatever its actionId, loads the typed text as a new query; the
            // cast needs the panel's context to be the WidgetWeatherActivity.
            search.setOnEditorActionListener((v, actionId, event) -> {
                ((WidgetWeatherActivity) getContext()).load(v.getText().toString());
                return true;
            });
            // The field is added as the list's header, so it sits at position 0 above the cities.
            addHeaderView(search);
            adapter = new ArrayAdapter<>(context, R.layout.weather_city_item, sCityList);
            setAdapter(adapter);
        }

        public void show() {
            setVisibility(VISIBLE);
        }
    }
}
