/*
 * Adds built-in clock, photo and frame widgets to the first home page the way a user does: a
 * long-press on the page, the widgets button, then a tap on a row picked by its index in
 * WidgetsView. A placed widget is read back as the content of the last cell on the page, so add
 * and last rely on new widgets being put at the end of the page's children. A sticky battery
 * broadcast sent up front gives every clock a known 57% level, and clearing the page after each
 * test detaches the widgets. Clock settings screens are built from the intent the Launcher
 * records, and their results are handed back by hand.
 */
package widget.clock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.AlarmClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.text.format.DateFormat;

import androidx.recyclerview.widget.RecyclerView;

import app.widget.clock.ImageClockWidget;
import app.widget.clock.IosClockWidget;
import com.welrovan.os14.launcher.CellLayout;
import com.welrovan.os14.launcher.Launcher;
import com.welrovan.os14.launcher.R;
import com.welrovan.os14.launcher.StartActivity;
import com.welrovan.os14.launcher.WidgetsView;
import com.welrovan.os14.widget.clock.ClockSettingActivity;
import com.welrovan.os14.widget.rahmen.CropPhotoActivity;
import com.welrovan.os14.widget.rahmen.SelectPhotoHideActivity;
import photowidget.PhotoWidgetView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/** Built-in widgets, each added from the page-edit panel's widgets list as a user adds it. */
@RunWith(RobolectricTestRunner.class)
public class BuiltInWidgetsTest {

    private Launcher launcher;

    @Before
    public void start() {
        StartActivity.install("Mail");
        launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        // Sticky, so widgets that register later still receive it; level 57 of scale 100 should
        // read as 57%.
        launcher.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 57).putExtra(BatteryManager.EXTRA_SCALE, 100));
    }

    @After
    public void detach() {
        // The clock and battery broadcasts are let go of as the widgets leave the window.
        page().mShortcutsAndWidgets.removeAllViews();
    }

    /** Long-presses the first page, opens Widgets and taps the kind's row; returns the widget placed. */
    @SuppressWarnings("unchecked")
    private <T extends View> T add(int kind) {
        // The long-press opens the page-edit panel that holds the widget button.
        launcher.mWorkspace.getChildAt(0).performLongClick();
        launcher.findViewById(R.id.widget_button).performClick();
        ((WidgetsView) launcher.mWidgetsView).getRow(kind).performClick();
        // Idling lets the placement posted by the row tap finish before last reads the page.
        shadowOf(Looper.getMainLooper()).idle();
        return last();
    }

    /** The widget placed last on the first page. */
    @SuppressWarnings("unchecked")
    private <T extends View> T last() {
        ViewGroup items = page().mShortcutsAndWidgets;
        // Each placed item sits in a cell container; child 0 of the last container is the widget
        // itself.
        return (T) ((ViewGroup) items.getChildAt(items.getChildCount() - 1)).getChildAt(0);
    }

    private CellLayout page() {
        // Every test here works on the first workspace page only.
        return (CellLayout) launcher.mWorkspace.getChildAt(0);
    }

    @Test
    public void aWidgetPickedInTheListGoesToTheFirstFreeCellsOfThePage() {
        // Counted before anything is added, since each widget adds a child to the same group.
        int apps = page().mShortcutsAndWidgets.getChildCount();
        IosClockWidget world = add(0);
        ImageClockWidget image = add(1);

        assertEquals(View.GONE, launcher.mAppsCustomizeTabHost.getVisibility());
        // The apps hold the first cells of row 0: the 2x2 world clock starts after
        // them, the next one in the first 2x2 block free below the apps.
        CellLayout.LayoutParams lp = (CellLayout.LayoutParams) ((View) world.getParent()).getLayoutParams();
        assertEquals(apps, lp.cellX);
        assertEquals(0, lp.cellY);
        assertEquals(2, lp.cellHSpan);
        lp = (CellLayout.LayoutParams) ((View) image.getParent()).getLayoutParams();
        assertEquals(0, lp.cellX);
        assertEquals(1, lp.cellY);
    }

    @Test
    public void placedWidgetsComeBackWhenTheLauncherStartsAgain() {
        View before = ((View) add(1).getParent());
        // The first Launcher's widgets are detached before a second one is built, so anything
        // found afterwards was loaded from saved data.
        page().mShortcutsAndWidgets.removeAllViews();
        launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        ViewGroup items = page().mShortcutsAndWidgets;
        View after = items.getChildAt(items.getChildCount() - 1);
        assertTrue(((ViewGroup) after).getChildAt(0) instanceof ImageClockWidget);
        // Equal cell coordinates after the restart show the position was saved, not only the
        // widget kind.
        assertEquals(((CellLayout.LayoutParams) before.getLayoutParams()).cellX, ((CellLayout.LayoutParams) after.getLayoutParams()).cellX);
        assertEquals(((CellLayout.LayoutParams) before.getLayoutParams()).cellY, ((CellLayout.LayoutParams) after.getLayoutParams()).cellY);
    }

    @Test
    public void placedWidgetsStayWhenAnAppIsInstalled() {
        add(1);
        StartActivity.install("Echo");
        // A package-added broadcast with a package: URI makes the launcher take in the new app;
        // the widget must still be last on the page after it.
        launcher.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.echo")));
        shadowOf(Looper.getMainLooper()).idle();

        ViewGroup items = page().mShortcutsAndWidgets;
        assertTrue(((ViewGroup) items.getChildAt(items.getChildCount() - 1)).getChildAt(0) instanceof ImageClockWidget);
    }

    @Test
    public void worldClockShowsItsFourCitiesAndOpensTheClockApp() {
        IosClockWidget world = add(0);

        assertTrue(world.binding.clockSecond1.getText().toString().startsWith("New York\n"));
        // A width above zero and below the container shows the fourth city was laid out inside the
        // widget.
        int width = world.binding.clockSecond4.getWidth();
        assertTrue(width > 0 && width < world.mWidgetContainer.getWidth());
        world.binding.clockSecond2.performClick();
        // A tap on a city is expected to open the alarms screen through ACTION_SHOW_ALARMS.
        assertEquals(AlarmClock.ACTION_SHOW_ALARMS, shadowOf(launcher).getNextStartedActivity().getAction());
    }

    @Test
    public void analogueClockTurnsItsHandsOnTheTimeBroadcasts() {
        ImageClockWidget image = add(1);
        // -1 is set first so a changed value shows the tick broadcast turned the hand.
        image.secondImage.setRotation(-1);
        launcher.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        shadowOf(Looper.getMainLooper()).idle();

        float minuteHand = image.secondImage.getRotation();
        int minute = Calendar.getInstance().get(Calendar.MINUTE);
        // secondImage is checked as the minute hand at 6 degrees a minute, so at minute 15 it must
        // lie between 90 and 96.
        assertTrue(minuteHand >= minute * 6f && minuteHand <= (minute + 1) * 6f);
        assertTrue(image.mDark);
    }

    @Test
    public void largeClockShowsHourAndMinuteBigWithDateAndBattery() {
        ClockWidgetLarge clock = add(2);

        // 57% comes from the sticky battery broadcast sent in start.
        assertEquals("57%", clock.batteryText.getText().toString());
        // weekText is expected to hold the current minute as two digits, such as 07 at minute 7.
        assertEquals(String.format("%02d", Calendar.getInstance().get(Calendar.MINUTE)), clock.weekText.getText().toString());
        // Compared with the full English month name.
        assertEquals(new SimpleDateFormat("MMMM", Locale.ENGLISH).format(new Date()), clock.monthText.getText().toString());
        // dateText is expected in a larger size than dayText.
        assertTrue(clock.dateText.getTextSize() > clock.dayText.getTextSize());
        assertTrue(clock.contentView.getWidth() > 0);
        clock.contentView.performClick();
        assertEquals(AlarmClock.ACTION_SHOW_ALARMS, shadowOf(launcher).getNextStartedActivity().getAction());
    }

    @Test
    public void mediumClockShowsTheTime() {
        ClockWidgetMedium clock = add(3);

        assertEquals(String.format("%02d", Calendar.getInstance().get(Calendar.MINUTE)), clock.weekText.getText().toString());
        assertEquals(new SimpleDateFormat("EEEE", Locale.ENGLISH).format(new Date()), clock.dayText.getText().toString());
        assertEquals("57%", clock.batteryText.getText().toString());
    }

    @Test
    public void smallClockShowsHourAndMinuteBigAndTheDateSmall() {
        ClockWidgetSmall clock = add(4);

        assertEquals(String.format("%02d", Calendar.getInstance().get(Calendar.MINUTE)), clock.weekText.getText().toString());
        assertEquals(new SimpleDateFormat("MMMM dd", Locale.ENGLISH).format(new Date()), clock.timeText.getText().toString());
        assertTrue(clock.weekText.getTextSize() > clock.timeText.getTextSize());
        clock.contentView.performClick();
        assertEquals(AlarmClock.ACTION_SHOW_ALARMS, shadowOf(launcher).getNextStartedActivity().getAction());
    }

    @Test
    public void aTapOnAClockBatteryLevelOpensTheBatterySettings() {
        ClockWidgetSmall clock = add(4);
        // The battery text takes its own tap, apart from the clock face.
        clock.batteryText.performClick();
        assertEquals(Intent.ACTION_POWER_USAGE_SUMMARY, shadowOf(launcher).getNextStartedActivity().getAction());
    }

    @Test
    public void textClockShowsTheNewDateWhenTheDayChanges() {
        TextClockView clock = add(5);
        // Placing the text clock starts its settings screen; that intent is popped so the tap
        // below reads its own.
        shadowOf(launcher).getNextStartedActivity();
        // Cleared so the date checked next can only come from the date-changed broadcast.
        clock.dateText.setText("");
        launcher.sendBroadcast(new Intent(Intent.ACTION_DATE_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(new SimpleDateFormat("E, dd MMM", Locale.ENGLISH).format(new Date()), clock.dateText.getText().toString());
        clock.performClick();
        assertEquals(AlarmClock.ACTION_SHOW_ALARMS, shadowOf(launcher).getNextStartedActivity().getAction());
    }

    @Test
    public void textClockReadsInTheOtherClocksColour() {
        ClockWidgetLarge large = add(2);
        TextClockView clock = add(5);
        // The text clock is expected to take the large clock's text colour for both its lines.
        assertEquals(large.timeText.getCurrentTextColor(), clock.timeText.getCurrentTextColor());
        assertEquals(large.timeText.getCurrentTextColor(), clock.dateText.getCurrentTextColor());
    }

    /** Adds the text clock and opens the clock settings the launcher starts for it. */
    private ClockSettingActivity dropTextClock() {
        add(5);
        // Dropping the text clock opens ClockSettingActivity; the recorded intent builds that
        // screen.
        Intent opened = shadowOf(launcher).getNextStartedActivity();
        assertEquals(ClockSettingActivity.class.getName(), opened.getComponent().getClassName());
        return Robolectric.buildActivity(ClockSettingActivity.class, opened).setup().get();
    }

    /** Drops a text clock, turns its settings' wallpaper-colour box over and applies them. */
    private ClockSettingActivity applyFlippedWallpaperColours() {
        ClockSettingActivity settings = dropTextClock();
        // Each call toggles the wallpaper-colour box, so two calls turn it on and then off again.
        settings.findViewById(R.id.clock_adapt_wallpaper).performClick();
        settings.findViewById(R.id.clock_apply).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return settings;
    }

    @Test
    public void droppedClockSettingsApplyTheWallpaperColoursToThePlacedClock() throws Exception {
        // A solid red 40x40 wallpaper leaves red as the only colour to take from it.
        Bitmap wallpaper = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        wallpaper.eraseColor(Color.RED);
        WallpaperManager.getInstance(launcher).setBitmap(wallpaper);
        // refresh has the blur provider read the new wallpaper before the settings apply its
        // colours.
        launcher.mBlurWallpaperProvider.refresh();
        ClockSettingActivity settings = applyFlippedWallpaperColours();
        TextClockView clock = last();

        assertTrue(PreferenceManager.getDefaultSharedPreferences(launcher).getBoolean("clock_color_adapter_wallpaper", false));
        // Takes the first broadcast with action_clock_view_update; get throws if none was sent.
        Intent update = shadowOf(settings.getApplication()).getBroadcastIntents().stream()
                .filter(i -> "action_clock_view_update".equals(i.getAction())).findFirst().get();
        assertTrue(update.getBooleanExtra("extra_is_drop_widget", false));
        assertTrue(settings.themeApplied && settings.isFinishing());
        assertEquals(Color.RED, clock.timeText.getCurrentTextColor());
        // Applied again with the box off: the clock is white again.
        applyFlippedWallpaperColours();
        // With the box now off, the clock is expected back in white.
        assertEquals(Color.WHITE, clock.dateText.getCurrentTextColor());
    }

    @Test
    public void aTappedClockFaceIsReturnedAndSelected() {
        ClockSettingActivity settings = dropTextClock();
        RecyclerView faces = settings.findViewById(R.id.clock_face_list);
        // Row 1 is the Digital face.
        faces.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());
        assertEquals("Digital", shadowOf(settings).getResultIntent().getStringExtra("clock_face_name"));
        assertTrue(faces.getChildAt(1).isSelected());
        assertEquals(settings.getString(R.string.set_clock_face), ShadowToast.getTextOfLatestToast());
        assertTrue(settings.isFinishing());
    }

    /** Drops a text clock, taps the face in row and gives the settings' result to the Launcher, which opened them. */
    private ClockSettingActivity pickFace(int row) {
        ClockSettingActivity settings = dropTextClock();
        ((RecyclerView) settings.findViewById(R.id.clock_face_list)).getChildAt(row).performClick();
        // The settings' own intent serves as the request, and their result code and data go to the
        // launcher so it can restyle the placed clock.
        shadowOf(launcher).receiveResult(settings.getIntent(), shadowOf(settings).getResultCode(), shadowOf(settings).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        return settings;
    }

    @Test
    public void eachPickedClockFaceRestylesThePlacedTextClock() {
        pickFace(1);
        TextClockView clock = last();
        // The Digital face is expected to set a monospace typeface.
        assertEquals(Typeface.MONOSPACE, clock.timeText.getTypeface());
        // The next clock's settings get the face in use; Classic, picked there, restyles the first clock.
        assertEquals("Digital", pickFace(0).clockThemeKey);
        assertEquals(Typeface.DEFAULT, clock.timeText.getTypeface());
    }

    @Test
    public void theClockFacePreviewTicksItsSeconds() {
        ClockSettingActivity settings = dropTextClock();
        TextView face = settings.findViewById(R.id.clock_preview);
        face.setText("");
        // One second of looper time runs the preview's tick, which writes the h:mm:ss time over
        // the cleared text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals(DateFormat.format("h:mm:ss", System.currentTimeMillis()).toString(), face.getText().toString());
    }

    @Test
    public void roundPhotoWidgetShowsThePhotoSavedInItsFrame() throws Exception {
        // addWidget returns the placed widget, and the photo view is found inside it by id.
        PhotoWidgetView widget = StartActivity.addWidget(launcher, R.string.widget_round_photo).findViewById(R.id.photo_widget);
        widget.performClick();
        SelectPhotoHideActivity select = Robolectric.buildActivity(SelectPhotoHideActivity.class, shadowOf(launcher).getNextStartedActivity()).setup().get();
        // The select screen asks for content with ACTION_GET_CONTENT.
        Intent pick = shadowOf(select).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File file = new File(launcher.getCacheDir(), "round.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A 200x200 PNG in the cache directory is returned below as the picked file.
            Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(select).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // After the pick the select screen starts the crop screen; its intent is kept to open that
        // screen again later.
        Intent cropIntent = shadowOf(select).getNextStartedActivity();
        CropPhotoActivity crop = Robolectric.buildActivity(CropPhotoActivity.class, cropIntent).setup().get();
        crop.findViewById(R.id.save_photo).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(crop.isFinishing() && select.isFinishing());
        // The saved name is kept under frame_ plus the widget id and names a file in the files
        // directory.
        String saved = launcher.getSharedPreferences("rahmen_photos", 0).getString("frame_" + widget.widgetId, "");
        assertTrue(saved, new File(launcher.getFilesDir(), saved).length() > 0);
        assertNotNull(widget.getDrawable());

        // A photo that cannot be written (no files folder to write in) keeps the saved one
        File files = launcher.getFilesDir();
        File moved = new File(files.getParent(), "files_moved");
        // The files directory is renamed away and a plain file put at its path, so a save into it
        // fails.
        assertTrue(files.renameTo(moved) && files.createNewFile());
        Robolectric.buildActivity(CropPhotoActivity.class, cropIntent).setup().get().findViewById(R.id.save_photo).performClick();
        // Put back before the checks so the earlier photo can be read again.
        assertTrue(files.delete() && moved.renameTo(files));
        // The failed save leaves the stored name and its file as they were.
        assertEquals(saved, launcher.getSharedPreferences("rahmen_photos", 0).getString("frame_" + widget.widgetId, ""));
        assertTrue(new File(files, saved).length() > 0);
    }

    @Test
    public void photoWidgetShowsThePickedPhotoAndKeepsItUnderItsWidgetId() throws Exception {
        PhotoFrameWidget widget = add(6);
        // A second frame checks that a picked photo reaches only the widget that asked for it.
        PhotoFrameWidget other = add(6);
        assertFalse(widget.mWidgetContainer.hasImage);

        // A tap opens the picker; its answer reaches the widget through the Launcher.
        widget.photoView.performClick();
        // The picker is started from the Launcher, so the result is given to the Launcher.
        Intent pick = shadowOf(launcher).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File file = new File(launcher.getFilesDir(), "picked.png");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(launcher).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));

        assertNotNull(widget.photoView.getDrawable());
        assertTrue(widget.mWidgetContainer.hasImage);
        assertFalse(other.mWidgetContainer.hasImage);
        // The URI is kept under pref_gallery_content_uri_ plus the widget id and is expected to
        // point into the external cache directory, not at the picked file.
        String saved = launcher.getSharedPrefs().getString("pref_gallery_content_uri_" + widget.widgetId, "");
        assertTrue(saved, saved.startsWith("file:") && saved.contains(launcher.getExternalCacheDir().getName()));
    }
}
