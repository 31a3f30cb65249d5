/*
 * Builds its screen in code: the weather view on top and, below it, a list filled from two string
 * arrays paired by index. The weather is fetched through WidgetWeatherActivity, whose callback
 * builds the DispatchRunnable that binds it to weatherView.
 */
package toolbox;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.weather.widget.WeatherLocation;
import com.weather.widget.WidgetWeatherActivity;
import com.welrovan.os14.launcher.R;
import com.welrovan.toolboxlib.views.ToolboxWeatherView;

import java.util.ArrayList;
import java.util.List;

import app.launcher.callbacks.DispatchRunnable;
import kotlin.jvm.internal.Ref;

/**
 * The toolbox: the chosen city's weather over the tools. A tapped tool's uri goes back to the
 * caller under "toolbox_uri" (CategoryClickListener mode 1).
 */
public class ToolboxActivity extends Activity {
    public ToolboxWeatherView weatherView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] labels = getResources().getStringArray(R.array.toolbox_labels);
        String[] uris = getResources().getStringArray(R.array.toolbox_uris);
        List<ToolboxAdapter.Item> items = new ArrayList<>();
        // uris must have at least as many entries as labels, or the loop throws
        // ArrayIndexOutOfBoundsException; extra uris are ignored.
        for (int i = 0; i < labels.length; i++) {
            items.add(new ToolboxAdapter.Item(labels[i], uris[i]));
        }
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        weatherView = new ToolboxWeatherView(this, null);
        content.addView(weatherView);
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new ToolboxAdapter(this, items));
        // Height 0 with weight 1 gives the list all the height the weather view leaves.
        content.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(content);
        // Once a city is chosen, its weather is fetched in the background (the toolbox kind of
        // DispatchRunnable) and bound to the weather line (DispatchTask 5).
        WidgetWeatherActivity.fetchForChosenCity(this, code -> {
            // The place is looked up when the callback runs, so it is the city chosen by then; the
            // callback's code argument is not used.
            Ref.ObjectRef<WeatherLocation> place = new Ref.ObjectRef<>();
            place.element = WidgetWeatherActivity.getPlace(this);
            return new DispatchRunnable(14, weatherView, place);
        });
    }
}
