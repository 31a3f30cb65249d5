/*
 * Adds further built-in widgets to the first home page through StartActivity.addWidget and checks
 * what taps on them do. It covers switch tiles that write a system setting, a flip face, weather
 * clocks that fetch from a local HTTP server, a free-style app grid and a super folder. A weather
 * server is started before each test and stopped after it, and Mail is installed so app slots and
 * folders have something to show. Screens a tap opens are built from the Launcher's recorded
 * intent through next. Weather checks poll with waitFor instead of one looper idle, since the
 * fetches finish in their own time.
 */
package ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static com.welrovan.os14.launcher.StartActivity.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;

import com.welrovan.os14.launcher.Launcher;
import com.welrovan.os14.launcher.LauncherKKWidgetHostView;
import com.welrovan.os14.launcher.R;
import com.welrovan.os14.launcher.StartActivity;
import com.welrovan.os14.switchwidget.SwitchViewImageView;
import com.welrovan.os14.widget.flip.FlipWidgetView;
import com.weather.widget.WidgetWeatherActivity;

import android.view.inputmethod.EditorInfo;

import com.sun.net.httpserver.HttpServer;
import com.welrovan.os14.widget.SamsungWeatherClockView;


import android.app.Activity;
import android.content.Intent;
import android.widget.SeekBar;
import android.widget.TextView;

import com.liblauncher.compat.ComponentKey;
import com.liblauncher.freestyle.FreeStyleSelectStyleActivity;
import com.liblauncher.freestyle.FreeStyleSettingActivity;
import com.welrovan.select.activities.ChoseAppsActivity;

import com.welrovan.os14.launcher.folder.FolderSuperConfigActivity;
import com.welrovan.os14.launcher.folder.FolderSuperLayout;

import androidx.recyclerview.widget.RecyclerView;

import freestyle.FreeStyleData;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The switch, flip and weather widgets, each added from the page-edit panel's widgets list. */
@RunWith(RobolectricTestRunner.class)
public class MoreBuiltInWidgetsTest {

    private Launcher launcher;
    private HttpServer server;
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void start() throws Exception {
        // Each test gets its own server, started before the Launcher is built so the weather
        // widgets have it to reach.
        server = StartActivity.serveWeather();
        StartActivity.install("Mail");
        launcher = Robolectric.buildActivity(Launcher.class).setup().get();
    }

    @After
    public void stop() {
        // stop(0) closes the server without waiting for open exchanges, so the next test can start
        // its own.
        server.stop(0);
    }


    /** Long-presses the first page, opens Widgets and taps the row titled titleRes; returns the widget placed. */
    @SuppressWarnings("unchecked")
    private <T extends View> T add(int titleRes) {
        // The cast is unchecked, so a caller naming the wrong view type fails with
        // ClassCastException where the result is assigned.
        return (T) StartActivity.addWidget(launcher, titleRes);
    }

    /** 23 is AppOpsManager.OP_WRITE_SETTINGS, which Settings.System.canWrite asks. */
    private void allowWriteSettings(int mode) {
        // Sets the mode for this app's uid and package, so the write-settings check sees
        // MODE_ALLOWED or MODE_ERRORED as each test asks.
        shadowOf(launcher.getSystemService(AppOpsManager.class)).setMode(23, Process.myUid(), launcher.getPackageName(), mode);
    }

    private int rotation() {
        // Reads the auto-rotate setting, 0 when it was never written; tile 1 of the switch widget
        // is expected to flip it.
        return Settings.System.getInt(launcher.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0);
    }

    @Test
    public void switchWidgetTileChangesTheSettingAndTheTilesAreRebuilt() {
        allowWriteSettings(AppOpsManager.MODE_ALLOWED);
        SwitchWidgetHostView widget = add(R.string.widget_switch);
        SwitchViewImageView before = widget.findViewById(R.id.switch_tile_1);
        // Tile 1 is bound to rotation, the setting these checks read back.
        assertEquals("rotation", before.binding.getTitle());

        before.performClick();
        // Idling delivers the update broadcast sent after the write, which rebuilds the tiles.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, rotation());
        // The update broadcast rebuilt the tiles.
        assertNotSame(before, widget.findViewById(R.id.switch_tile_1));

        // Taken off its page and put back, the widget still follows the switches
        ViewGroup page = (ViewGroup) widget.getParent();
        // Removing and re-adding detaches and reattaches the widget; the next toggle, from 1 back
        // to 0, checks that it still hears the update broadcast after that.
        page.removeView(widget);
        page.addView(widget);
        before = widget.findViewById(R.id.switch_tile_1);
        before.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, rotation());
        assertNotSame(before, widget.findViewById(R.id.switch_tile_1));
    }

    @Test
    public void switchWidgetWithoutWritePermissionAsksForItAndChangesNothing() {
        // MODE_ERRORED makes the write check fail, so the tap should leave rotation at 0 and raise
        // a permission dialog.
        allowWriteSettings(AppOpsManager.MODE_ERRORED);
        SwitchWidgetHostView widget = add(R.string.widget_switch);

        ((View) widget.findViewById(R.id.switch_tile_1)).performClick();

        assertEquals(0, rotation());
        // Passes when StartActivity.withText finds the prompt's text inside the latest dialog's
        // window.
        assertNotNull(StartActivity.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Permission needed"));
    }

    @Test
    public void flipWidgetTurnsToItsBackFaceOnATapAndBackOnTheNext() {
        LauncherKKWidgetHostView host = add(R.string.widget_flip);
        // The flip view is the host's first child; its children 0 and 1 are the two faces, swapped
        // by visibility.
        FlipWidgetView flip = (FlipWidgetView) host.getChildAt(0);

        flip.performClick();
        // One tap hides face 0 and shows face 1; the second tap puts them back.
        assertEquals(View.INVISIBLE, flip.getChildAt(0).getVisibility());
        assertEquals(View.VISIBLE, flip.getChildAt(1).getVisibility());
        flip.performClick();
        assertEquals(View.VISIBLE, flip.getChildAt(0).getVisibility());
        assertEquals(View.INVISIBLE, flip.getChildAt(1).getVisibility());
    }

    @Test
    public void weatherClockWidgetsOpenTheWeatherScreenOnATap() {
        View previous = null;
        // Each of the three clock kinds places a new host; assertNotSame checks that every round
        // reads a fresh view and not the one before.
        for (int kind : new int[] {R.string.widget_weather_clock, R.string.widget_samsung_weather_clock, R.string.widget_galaxy_weather}) {
            View widget = ((LauncherKKWidgetHostView) add(kind)).getChildAt(0);
            assertNotSame(previous, widget);
            previous = widget;

            widget.performClick();

            // Reading the start pops it, so the next round sees only its own tap.
            assertEquals(WidgetWeatherActivity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void weatherScreenOpensItsCityPanelUntilACityIsChosenThenShowsItsWeather() throws Exception {
        // A tap on the weather clock's clock (ClickDispatcher 0).
        ViewGroup widget = (ViewGroup) ((ViewGroup) add(R.string.widget_weather_clock)).getChildAt(0);
        // The clock's first child takes the tap, and the weather screen is then built from the
        // intent it started.
        widget.getChildAt(0).performClick();
        WidgetWeatherActivity screen = next(launcher, WidgetWeatherActivity.class).get();
        shadowOf(Looper.getMainLooper()).idle();
        // With no city saved, the screen opens with its city panel shown.
        assertEquals(View.VISIBLE, screen.cityPanel.getVisibility());

        screen.cityPanel.search.setText("paris");
        // Sending IME_ACTION_SEARCH acts as the keyboard's search key and starts the city lookup.
        screen.cityPanel.search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        // Polls until the panel hides, meaning the server answered and a city was chosen.
        waitFor(() -> screen.cityPanel.getVisibility() == View.GONE);
        assertEquals("21°", ((android.widget.TextView) screen.findViewById(R.id.weather_temperature)).getText().toString());
        // The chosen city's code is saved in the weather prefs, and the name is added to the
        // static city list, which outlives this screen.
        assertEquals("FR-75", WidgetWeatherActivity.getCityCode(WidgetWeatherActivity.getWeatherPrefs(screen)));
        assertTrue(WidgetWeatherActivity.sCityList.contains("Paris"));
    }

    @Test
    public void weatherClocksFetchTheChosenCitysWeatherFromTheServer() throws Exception {
        // commit writes at once, so the city is saved before the widgets are placed and start
        // their fetches.
        WidgetWeatherActivity.getWeatherPrefs(launcher).edit().putString("city_name", "Paris").putString("city_code", "FR-75").commit();
        SamsungWeatherClockView clock = (SamsungWeatherClockView) ((LauncherKKWidgetHostView) add(R.string.widget_samsung_weather_clock)).getChildAt(0);
        launcher.WeatherWidgetData small = (launcher.WeatherWidgetData) ((LauncherKKWidgetHostView) add(R.string.widget_weather_clock)).getChildAt(0);
        com.weather.widget.LiuDigtalClock digital = (com.weather.widget.LiuDigtalClock) ((LauncherKKWidgetHostView) add(R.string.widget_digital_weather_clock)).getChildAt(0);

        // The three kinds format one answer differently: two put the city in front, the small
        // clock shows only temperature and condition.
        waitFor(() -> clock.weather.getText().toString().equals("Paris 21° Sunny") && small.weatherLine.getText().toString().equals("21° Sunny")
                && digital.weatherLine.getText().toString().equals("Paris 21° Sunny"));
    }

    @Test
    public void galaxyWeatherWidgetShowsTheChosenCitysWeather() throws Exception {
        WidgetWeatherActivity.getWeatherPrefs(launcher).edit().putString("city_name", "Paris").putString("city_code", "FR-75").commit();
        com.weather.widget.galaxystylewidget.GalaxyWeatherWidget galaxy = ((app.launcher.callbacks.WeatherWidgetHostView) add(R.string.widget_galaxy_weather)).weatherWidget;

        waitFor(() -> galaxy.currentTempTextView.getText().toString().equals("Paris 21°") && galaxy.todayTempTextView.getText().toString().equals("Sunny")
                && galaxy.currentIconView.getDrawable() != null);
    }

    @Test
    public void weatherClocksFetchAgainOnTheirTap() throws Exception {
        WidgetWeatherActivity.getWeatherPrefs(launcher).edit().putString("city_name", "Paris").putString("city_code", "FR-75").commit();
        android.content.SharedPreferences settings = android.preference.PreferenceManager.getDefaultSharedPreferences(launcher);
        // The working server address is kept so it can be put back after the widgets are placed.
        String live = settings.getString("weather_server", null);
        // Placed while the server cannot be reached: no weather.
        settings.edit().putString("weather_server", "http://127.0.0.1:1").commit();
        launcher.WeatherWidgetData small = (launcher.WeatherWidgetData) ((LauncherKKWidgetHostView) add(R.string.widget_weather_clock)).getChildAt(0);
        SamsungWeatherClockView clock = (SamsungWeatherClockView) ((LauncherKKWidgetHostView) add(R.string.widget_samsung_weather_clock)).getChildAt(0);
        // Put back only after both widgets are placed, so only the taps below can bring the
        // weather in.
        settings.edit().putString("weather_server", live).commit();

        // A tap on each clock fetches again; waitFor then sees the live server's answer.
        small.performClick();
        clock.performClick();

        waitFor(() -> clock.weather.getText().toString().equals("Paris 21° Sunny") && small.weatherLine.getText().toString().equals("21° Sunny"));
    }

    @Test
    public void weatherClockShowsTheCityChosenNextOnTheWeatherScreen() throws Exception {
        WidgetWeatherActivity.getWeatherPrefs(launcher).edit().putString("city_name", "Paris").putString("city_code", "FR-75").commit();
        SamsungWeatherClockView clock = (SamsungWeatherClockView) ((LauncherKKWidgetHostView) add(R.string.widget_samsung_weather_clock)).getChildAt(0);
        clock.performClick();
        // The screen opened by the clock's tap; the clock should follow the city chosen there.
        WidgetWeatherActivity screen = next(launcher, WidgetWeatherActivity.class).get();
        // Paris's own fetches end first, as when a user reads the screen before typing.
        waitFor(() -> clock.weather.getText().toString().startsWith("Paris") && ((TextView) screen.findViewById(R.id.weather_city)).getText().toString().equals("Paris"));

        // Choosing London on the screen should reach the clock placed before, which then shows
        // London's weather.
        screen.cityPanel.search.setText("london");
        screen.cityPanel.search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        waitFor(() -> clock.weather.getText().toString().equals("London 12° Rain"));
    }

    @Test
    public void weatherScreenSaysThereIsNoWeatherForAnUnknownOrEmptyCity() throws Exception {
        ((app.launcher.callbacks.WeatherWidgetHostView) add(R.string.widget_galaxy_weather)).weatherWidget.performClick();
        WidgetWeatherActivity screen = next(launcher, WidgetWeatherActivity.class).get();

        // An unknown name and an empty string are both expected to give the no-weather toast.
        for (String city : new String[] {"nowhere", ""}) {
            // The toast record is cleared each round so the wait cannot pass on the previous
            // city's toast.
            org.robolectric.shadows.ShadowToast.reset();
            screen.cityPanel.search.setText(city);
            screen.cityPanel.search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            waitFor(() -> "No weather for this city".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        }
    }

    /** Starts the activity that the last click in from started, checking its class. */
    private static <T extends Activity> org.robolectric.android.controller.ActivityController<T> next(Activity from, Class<T> type) {
        // Pops the newest start, so it must be called once per tap, in the order the taps were
        // made.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup runs create, start and resume with the recorded intent, so the screen sees the
        // extras it was started with.
        return Robolectric.buildActivity(type, intent).setup();
    }

    @Test
    public void freeStyleWidgetOpensItsSettingsWhosePickedStyleAndSaveLayItOutAgain() {
        FreeStyleData widget = (FreeStyleData) ((LauncherKKWidgetHostView) add(R.string.widget_free_style)).getChildAt(0);
        // Placing the free-style widget opens its settings screen at once.
        org.robolectric.android.controller.ActivityController<FreeStyleSettingActivity> settings = next(launcher, FreeStyleSettingActivity.class);
        FreeStyleSettingActivity screen = settings.get();

        screen.findViewById(R.id.free_style_style).performClick();
        // The style row opens the style list; the third child of that screen's content root is the
        // style tapped.
        FreeStyleSelectStyleActivity styles = next(screen, FreeStyleSelectStyleActivity.class).get();
        ((ViewGroup) ((ViewGroup) styles.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(2).performClick();
        // Picking a style finishes the list screen.
        assertTrue(styles.isFinishing());
        // Pausing and resuming runs the settings screen's resume handling, as happens on return
        // from the list.
        settings.pause().resume();
        ((SeekBar) screen.findViewById(R.id.free_style_icon_size)).setProgress(40);
        ((SeekBar) screen.findViewById(R.id.free_style_shape_size)).setProgress(0);
        screen.findViewById(R.id.action_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(screen.isFinishing());
        // The key is the widget's styleId followed by free_style_icon_size; progress 40 is
        // expected stored as 120, not as the raw progress.
        assertEquals(120, launcher.getSharedPreferences("free_style_share_pre", 0).getInt(widget.styleId + "free_style_icon_size", 0));
        // With the picked style and these sizes the grid is expected at four columns with
        // 128-pixel slots, and its first slot holds Mail's component key.
        assertEquals(4, widget.getColumnCount());
        assertEquals(128, widget.getChildAt(0).getLayoutParams().width);
        assertEquals("com.example.mail", ((ComponentKey) widget.getChildAt(0).getTag()).componentName.getPackageName());
    }

    @Test
    public void freeStyleSlotStartsItsAppAndAnEmptySlotOpensTheAppPicker() {
        FreeStyleData widget = (FreeStyleData) ((LauncherKKWidgetHostView) add(R.string.widget_free_style)).getChildAt(0);
        FreeStyleSettingActivity settings = next(launcher, FreeStyleSettingActivity.class).get();

        // Before the first save every slot is empty.
        widget.getChildAt(1).performClick();
        // An empty slot opens the app picker with the slot's position, here 1, as
        // extra_click_position.
        Intent picker = shadowOf(launcher).getNextStartedActivity();
        assertEquals(ChoseAppsActivity.class.getName(), picker.getComponent().getClassName());
        assertEquals(1, picker.getIntExtra("extra_click_position", -1));
        // The app switched on there (Mail) fills the slot: a title under its icon, and a tap starts it.
        ChoseAppsActivity chose = Robolectric.buildActivity(ChoseAppsActivity.class, picker).setup().get();
        // The two SelectTest calls act on row 0 and button 0 of the picker; the result they leave
        // is then handed to the launcher by hand.
        app.select.adapter.SelectTest.tap(chose, 0);
        app.select.adapter.SelectTest.button(chose, 0);
        // The picker's result is passed to the launcher against the original picker intent, so the
        // launcher can match it to slot 1.
        shadowOf(launcher).receiveResult(picker, Activity.RESULT_OK, shadowOf(chose).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        // A filled slot holds two children, icon and title, and a tap on it starts Mail.
        assertEquals(2, ((ViewGroup) widget.getChildAt(1)).getChildCount());
        widget.getChildAt(1).performClick();
        assertEquals("com.example.mail.Main", shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());

        // Saving lays the grid out again, after which slot 0 is expected to start Mail.
        settings.findViewById(R.id.action_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        widget.getChildAt(0).performClick();
        assertEquals("com.example.mail.Main", shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
    }

    /** Adds a super folder and lays its list out; returns the list. */
    private RecyclerView addSuperFolder() {
        // The host's first child is a holder whose first child is the super folder layout; the
        // layout's first child is the app list.
        ViewGroup holder = (ViewGroup) ((LauncherKKWidgetHostView) add(R.string.widget_super_folder)).getChildAt(0);
        RecyclerView list = (RecyclerView) ((FolderSuperLayout) holder.getChildAt(0)).getChildAt(0);
        // Exact specs and a manual layout make the RecyclerView create its rows, so getChildAt can
        // return them.
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 800, 400);
        return list;
    }

    @Test
    public void superFolderAppTapStartsTheApp() {
        RecyclerView list = addSuperFolder();

        // Row 0 is Mail, the only app installed.
        list.getChildAt(0).performClick();

        assertEquals("com.example.mail.Main", shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void superFolderMoreOpensItsConfigWhosePictureBecomesTheFolderBackground() throws Exception {
        RecyclerView list = addSuperFolder();
        FolderSuperLayout layout = (FolderSuperLayout) list.getParent();
        // The last row is the entry that opens the folder's config screen.
        list.getChildAt(list.getAdapter().getItemCount() - 1).performClick();
        FolderSuperConfigActivity config = next(launcher, FolderSuperConfigActivity.class).get();

        config.findViewById(R.id.super_folder_background).performClick();
        // getNextStartedActivityForResult keeps the request code with the intent, so receiveResult
        // below can match it.
        Intent pick = shadowOf(config).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        java.io.File picture = folder.newFile("bg.png");
        // The file holds three bytes; the checks below look only at the stored path.
        java.nio.file.Files.write(picture.toPath(), new byte[] {1, 2, 3});
        shadowOf(config).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(picture)));
        assertNotNull(config.folderSuperLayout.bgFilePath);
        // Apply finishes the config screen and passes its path to the folder layout on the page.
        config.findViewById(R.id.super_folder_apply).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(config.isFinishing());
        assertEquals(config.folderSuperLayout.bgFilePath, layout.bgFilePath);
    }

    @Test
    public void galaxyWeatherWidgetWithAutoColourRetintsItsIconsForANewWallpaper() {
        // Auto colour mode is set before the widget is placed, so the widget starts in that mode.
        android.preference.PreferenceManager.getDefaultSharedPreferences(launcher).edit().putBoolean("pref_color_mode_auto", true).commit();
        shadowOf(launcher.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_COARSE_LOCATION);
        app.launcher.callbacks.WeatherWidgetHostView host = add(R.string.widget_galaxy_weather);
        // A colour kept for the previous wallpaper.
        com.weather.widget.WeatherWallpaperCache.getInstance().cached = android.graphics.Color.RED;

        // After the broadcast the red colour kept before is expected to give way, leaving the
        // current icon tinted white with SRC_ATOP.
        launcher.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(new android.graphics.PorterDuffColorFilter(android.graphics.Color.WHITE, android.graphics.PorterDuff.Mode.SRC_ATOP),
                host.weatherWidget.currentIconView.getColorFilter());
    }

    @Test
    public void droppedFlipWidgetsSheetSavesTheTimePatternItsClockShows() {
        FlipWidgetView flip = (FlipWidgetView) ((LauncherKKWidgetHostView) add(R.string.widget_flip)).getChildAt(0);
        // Placing a flip widget shows its config bottom sheet as the latest dialog.
        com.welrovan.os14.widget.flip.FlipWidgetConfigBottomSheet sheet = (com.welrovan.os14.widget.flip.FlipWidgetConfigBottomSheet) ShadowDialog.getLatestDialog();

        ((View) sheet.findViewById(R.id.flip_12_hour)).performClick();
        sheet.findViewById(R.id.flip_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(!sheet.isShowing());
        // The 12-hour choice is expected written as the hh:mm pattern into the clock's 24-hour
        // format too.
        assertEquals("hh:mm", ((android.widget.TextClock) flip.getChildAt(0)).getFormat24Hour().toString());
    }
}
