package com.weather.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/** The weather screen: the stored city's weather and a panel to choose among the cities. */
public class WidgetWeatherActivity extends Activity {
    /** The view whose click opened this screen. */
    public static WeakReference<View> sSource;
    /** The cities the user added. */
    public static final ArrayList<String> sCityList = new ArrayList<>();
    public View actionView;
    public CityPanel cityPanel;

    public static SharedPreferences getWeatherPrefs(Context context) {
        return context.getSharedPreferences("weather_prefs", Context.MODE_PRIVATE);
    }

    /** The code of the city whose weather is shown, or null before one is chosen. */
    public static String getCityCode(SharedPreferences prefs) {
        return prefs.getString("city_code", null);
    }

    public static void launch(Context context) {
        context.startActivity(new Intent(context, WidgetWeatherActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public static void attachSource(View view) {
        sSource = new WeakReference<>(view);
    }

    /** Notes that a widget's click opened this screen. */
    public static void onWidgetClick(View widget) {
        attachSource(widget);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        Button cities = new Button(this);
        cities.setText("Cities");
        actionView = cities;
        cityPanel = new CityPanel(this);
        actionView.setOnClickListener(v -> cityPanel.show());
        root.addView(actionView);
        root.addView(cityPanel);
        setContentView(root);
    }

    /** The list of stored cities, hidden until shown. */
    public static class CityPanel extends ListView {
        public CityPanel(Context context) {
            super(context);
            setVisibility(GONE);
            setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, sCityList));
        }

        public void show() {
            setVisibility(VISIBLE);
        }
    }
}
