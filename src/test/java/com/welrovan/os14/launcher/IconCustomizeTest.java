/*
 * Runs the launcher and the customization page it opens, an IconShapeSettingActivity holding an
 * IconSettingsFragment, side by side under Robolectric with native graphics, so the icons and
 * previews they draw can be read pixel by pixel. Choices made on the page are read back from
 * ThemeSettingsProvider through the content resolver, and their effect on the launcher is checked
 * on its first home icon after a pause and resume rebinds it. Much of the page works on background
 * executors and threads, so the local idle drains those executors between main-looper runs, and
 * several tests poll with short sleeps and bounded loops. Each test starts from openPage, which
 * follows the real route from a long-pressed home page through LauncherSetting.
 */
package com.welrovan.os14.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.customization.model.color.ColorDbHolder;
import com.android.wallpaper.module.ThemeSettingsProvider;
import com.extra.iconshape.activity.IconShapeSettingActivity;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.iconedit.IconSettingsFragment;

/** The customization page (colours, icon shape, ...) reached from the launcher's settings. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IconCustomizeTest {

    /**
     * Kept so tests can pause and resume the launcher, which rebinds its icons with the applied
     * settings.
     */
    private org.robolectric.android.controller.ActivityController<Launcher> home;
    private Launcher launcher;
    private IconShapeSettingActivity page;
    /**
     * Kept so a test can recreate the page as a configuration change would.
     */
    private org.robolectric.android.controller.ActivityController<IconShapeSettingActivity> pageController;
    /**
     * Replaced whenever openPage runs or the page is recreated, so helpers always reach the
     * current fragment.
     */
    private IconSettingsFragment fragment;

    @Before
    public void start() throws Exception {
        // Mail is the app the previews and the icon picker tests look for.
        StartActivity.install("Mail");
        // Writes a green Forest theme wallpaper before setup, so the wallpaper page lists it as
        // its first card.
        themeWallpaper("Forest", Color.GREEN);
        home = Robolectric.buildActivity(Launcher.class).setup();
        launcher = home.get();
        openPage();
    }

    /** Opens the customization page from the Launcher. */
    private void openPage() throws InterruptedException {
        // Long-press a page, Settings, then Settings in the dialog.
        launcher.mWorkspace.getChildAt(0).performLongClick();
        launcher.findViewById(R.id.settings_button).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog holds an entry labelled with the same settings_button string; click finds it
        // by its text.
        click(dialog.getWindow().getDecorView(), launcher.getString(R.string.settings_button));
        // LauncherSetting is built from the intent the launcher actually started, so it gets
        // whatever extras the launcher sent.
        LauncherSetting setting = Robolectric.buildActivity(LauncherSetting.class,
                shadowOf(launcher).getNextStartedActivity()).setup().get();
        ListView list = setting.getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            android.preference.Preference pref = (android.preference.Preference) list.getAdapter().getItem(i);
            if (pref != null && "pref_icon_customize".equals(pref.getKey())) {
                // getView builds a row for that position so performItemClick has a view to pass to
                // the preference.
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
            }
        }
        // visible() attaches and lays out the page, which the tests need for view sizes, scrolling
        // and drawing.
        pageController = Robolectric.buildActivity(IconShapeSettingActivity.class,
                shadowOf(setting).getNextStartedActivity()).setup().visible();
        page = pageController.get();
        fragment = (IconSettingsFragment) page.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        idle(0);
        // The built-in wallpaper's colours come back from a thread of their own and turn the colour pager.
        waitForWallpaperColours();
    }

    @Test
    public void colourSwatchesSelectUpToThreeAndWriteThePreviewThenOffClearsThem() throws Exception {
        RecyclerView basic = swatches(1);
        // 0 is off, 1 blue, 2 red, 3 yellow, 4 green.
        for (int i = 1; i <= 4; i++) {
            // Each tap is followed by a 600 ms idle, so that the next tap is handled as a separate
            // choice and its colour write finishes.
            basic.getChildAt(i).performClick();
            idle(600);
        }
        // The fourth tap is refused with a toast that names the limit, 3.
        assertEquals(launcher.getString(R.string.icon_shape_too_many_selected, 3), ShadowToast.getTextOfLatestToast());
        JSONArray colors = new JSONArray(read("color_cfg_preview"));
        assertEquals(3, colors.length());
        // The first preview entry is the first swatch tapped.
        assertEquals("4285F4", colors.getJSONObject(0).getString("android.theme.customization.system_palette"));
        assertTrue(swatches(1).getChildAt(1).isSelected());

        // Tapping a chosen colour again lets it go.
        swatches(1).getChildAt(1).performClick();
        idle(600);
        // Tapping a chosen swatch again drops it, which leaves two entries in the preview.
        assertEquals(2, new JSONArray(read("color_cfg_preview")).length());

        swatches(1).getChildAt(0).performClick();
        idle(600);
        assertEquals("0", read("color_enabled_preview"));
        // After off, one selected option remains.
        assertEquals(1, fragment.colorOptions.selectedOptions.size());
    }

    @Test
    public void theChosenShapeIsSavedOnApplyAndCutsTheLauncherIcons() throws Exception {
        // The default squircle leaves the icon's corner empty.
        assertEquals(0, Color.alpha(corner(launcher)));

        click(fragment.getView(), "square");
        swatches(1).getChildAt(2).performClick();
        idle(600);
        // The action_undo view is what writes the applied keys, such as color_cfg, in these tests.
        page.findViewById(R.id.action_undo).performClick();
        idle(0);

        assertEquals("DB4437", new JSONArray(read("color_cfg")).getJSONObject(0)
                .getString("android.theme.customization.system_palette"));
        // Back home, the apps are bound again; the square keeps the (default app icon's) corner.
        home.pause().resume();
        idle(0);
        assertTrue(Color.alpha(corner(launcher)) > 0);
    }

    @Test
    public void theIosRoundSquareIsSavedUnderItsOwnNameAndReadBack() {
        // click returns true only if a view with this text was found and its tap was handled.
        assertTrue(click(fragment.getView(), "ios_roundsq"));
        page.findViewById(R.id.action_undo).performClick();
        idle(0);
        // The shape is read back through PrimeHelper from the page, not from the provider.
        assertEquals(iconshape.IconShape.IOS_ROUND_SQUARE, com.android.wallpaper.module.PrimeHelper.getIconShape(page));
    }

    @Test
    public void theCustomSwatchOpensTheHueSheetAndUsesThePickedColour() throws Exception {
        RecyclerView basic = swatches(1);
        // The ninth swatch may be off screen, so it is scrolled into view and laid out before
        // findViewByPosition can return it.
        basic.scrollToPosition(8);
        idle(100);
        basic.getLayoutManager().findViewByPosition(8).performClick();
        idle(0);
        androidx.fragment.app.DialogFragment sheet = (androidx.fragment.app.DialogFragment)
                page.getSupportFragmentManager().findFragmentByTag("ColorPickerBottomSheetFragment");
        View hue = sheet.getDialog().findViewById(R.id.hue_view);
        float y = hue.getHeight() / 2f;
        // The touch uses half the strip's height as its x as well, which keeps it near the left
        // end of the strip.
        hue.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, y, y, 0));
        hue.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, y, y, 0));
        idle(600);

        // The left end of the hue strip is red.
        org.json.JSONObject colour = new JSONArray(read("color_cfg_preview")).getJSONObject(0);
        // Only the first two hex digits, the red channel, are checked.
        assertEquals("FF", colour.getString("android.theme.customization.system_palette").substring(0, 2));
        assertTrue(colour.has("android.theme.customization.accent_color"));

        // The saturation strip then keeps the red hue: its right end is a pale red.
        View sat = sheet.getDialog().findViewById(R.id.sat_view);
        float x = sat.getWidth() - 1;
        // Only an ACTION_UP is sent, at the strip's last pixel, and the test expects that alone to
        // pick the colour.
        sat.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, x, 1, 0));
        idle(600);
        String picked = new JSONArray(read("color_cfg_preview")).getJSONObject(0).getString("android.theme.customization.system_palette");
        // The stored palette is six hex digits, so the alpha byte of the expected colour is masked
        // off before it is compared with the parsed value.
        assertEquals(Color.HSVToColor(new float[]{0, 0.3f, 1}) & 0xFFFFFF, Integer.parseInt(picked, 16));
    }

    @Test
    public void theThemedIconColourIsStoredOnApplyAndDrawsTheLauncherIconsInTheThemeColour() {
        android.graphics.Bitmap icon = ((BitmapDrawable) homeIcon(launcher).getIcon()).getBitmap();
        // The centre pixel before the change is kept, so the test can show that the new colour
        // actually changed it.
        int before = icon.getPixel(icon.getWidth() / 2, icon.getHeight() / 2);
        click(fragment.getView(), "themed");
        swatches(1).getChildAt(2).performClick();
        idle(600);
        page.findViewById(R.id.action_undo).performClick();
        idle(0);
        // Only the row's name is stored under icon_color_name.
        assertEquals("themed", read("icon_color_name"));

        // Back home, the icons are drawn again in the applied red.
        home.pause().resume();
        idle(0);
        icon = ((BitmapDrawable) homeIcon(launcher).getIcon()).getBitmap();
        int after = icon.getPixel(icon.getWidth() / 2, icon.getHeight() / 2);
        // After the change, the centre pixel differs from before and red is its strongest channel.
        assertTrue(after != before && Color.red(after) > Color.green(after) && Color.red(after) > Color.blue(after));
    }

    @Test
    public void theIconBackRowListsTheBacksTheLauncherDrawsAndTheAppliedOneIsDrawnBehindTheIcons() {
        // Loaded off the main thread, the names replace the "none" the row starts with.
        assertEquals(3, fragment.stylePresenter.options.size());
        // The row starts at none before the names load off the main thread; three options are
        // listed once they do.
        assertEquals("none", fragment.stylePresenter.selectedOption.name);
        click(fragment.getView(), "tile");
        page.findViewById(R.id.action_undo).performClick();
        idle(0);
        assertEquals("tile", read("icon_back"));
        // The names are stored comma-joined in the row's order.
        assertEquals("none,plate,tile", read("icon_back_name"));

        // Back home, the grey tile lies behind the icon, which sits in from its edges.
        home.pause().resume();
        idle(0);
        android.graphics.Bitmap icon = ((BitmapDrawable) homeIcon(launcher).getIcon()).getBitmap();
        // x 2 lies in the margin between the tile's edge and the icon drawn inside it.
        assertEquals(0xFF9E9E9E, icon.getPixel(2, icon.getHeight() / 2));
    }

    @Test
    public void theIconBackRowOpensAtTheAppliedBackWhichAnotherRowsApplyKeeps() throws Exception {
        click(fragment.getView(), "plate");
        page.findViewById(R.id.action_undo).performClick();
        idle(0);
        // Opened again, the row marks plate; applying a new shape keeps it.
        openPage();
        assertTrue(StartActivity.withText(fragment.getView(), "plate").isSelected());
        click(fragment.getView(), "circle");
        page.findViewById(R.id.action_undo).performClick();
        idle(0);
        // Applying only a new shape leaves the stored back as it was.
        assertEquals("plate", read("icon_back"));
        home.pause().resume();
        idle(0);
        android.graphics.Bitmap icon = ((BitmapDrawable) homeIcon(launcher).getIcon()).getBitmap();
        // x 2 at mid-height lies on the back drawn behind the icon.
        assertEquals(Color.WHITE, icon.getPixel(2, icon.getHeight() / 2));
    }

    @Test
    public void anAppPickedForAnIconsPictureIsReadAsAnIconPackOffTheMainThread() throws Exception {
        // In the page-edit panel, a long-press on an app gives the apps whose picture it can take.
        launcher.mWorkspace.getChildAt(0).performLongClick();
        ((CellLayout) launcher.mWorkspace.getChildAt(0)).mShortcutsAndWidgets.getChildAt(0).performLongClick();
        // Item 0 of the long-press list is Mail, the app whose picture is offered.
        shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        com.welrovan.editlib.ChangeIconSelectActivity picker = Robolectric.buildActivity(com.welrovan.editlib.ChangeIconSelectActivity.class,
                shadowOf(launcher).getNextStartedActivityForResult().intent).setup().get();
        // The pack is read on another thread, so the test polls for up to 1500 times 10 ms, about
        // 15 seconds, until a toast appears.
        for (int i = 0; i < 1500 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(10);
            idle(0);
        }
        // Mail is no icon pack whose resources can be read: no rows, and it says so.
        assertEquals("com.example.mail", picker.iconPackPackage);
        assertEquals("Could not read the icon pack", ShadowToast.getTextOfLatestToast());
        assertEquals(0, picker.adapter.getCount());
    }

    @Test
    public void customizeOpensTheIconEditSheetWhoseRadiusAndAlphaDrawTheIcons() {
        app.iconedit.IconEditBottomSheet sheet = openIconEditSheet();
        // No rounding, half transparent.
        sheet.binding.topSeekBar.setProgress(1);
        sheet.binding.topSeekBar.setProgress(0);
        sheet.binding.bottomSeekBar.setProgress(50);
        page.findViewById(R.id.action_undo).performClick();
        idle(0);

        home.pause().resume();
        idle(0);
        int corner = corner(launcher);
        // No rounding fills the corner, so its alpha is above 0. The half-opacity setting keeps it
        // below 0xA0.
        assertTrue(Color.alpha(corner) > 0 && Color.alpha(corner) < 0xA0);
    }

    @Test
    public void theDarkModeSwitchSetsTheNightModeAndBatterySaverLocksIt() {
        android.widget.Switch darkMode = page.findViewById(R.id.dark_mode_switch);
        darkMode.performClick();
        // The switch's effects are given a full second of main-looper time before they are
        // checked.
        idle(1000);
        android.app.UiModeManager uiMode = (android.app.UiModeManager) page.getSystemService(android.content.Context.UI_MODE_SERVICE);
        assertEquals(android.app.UiModeManager.MODE_NIGHT_YES, uiMode.getNightMode());
        assertTrue(android.preference.PreferenceManager.getDefaultSharedPreferences(page).getBoolean("dark_mode", false));

        shadowOf((android.os.PowerManager) page.getSystemService(android.content.Context.POWER_SERVICE)).setIsPowerSaveMode(true);
        // The broadcast is what makes the page notice the power-save state that the shadow set
        // just before.
        page.sendBroadcast(new android.content.Intent(android.os.PowerManager.ACTION_POWER_SAVE_MODE_CHANGED));
        idle(0);
        assertTrue(!darkMode.isEnabled());
    }

    @Test
    public void theDarkModeSwitchDarkensTheClocksBlurredPanel() {
        launcher.mWorkspace.getChildAt(0).performLongClick();
        launcher.findViewById(R.id.widget_button).performClick();
        ((WidgetsView) launcher.mWidgetsView).getRow(2).performClick();
        idle(0);
        ViewGroup items = ((CellLayout) launcher.mWorkspace.getChildAt(0)).mShortcutsAndWidgets;
        app.blur.BlurDrawable blur = (app.blur.BlurDrawable) ((com.welrovan.os14.widget.OSBasicWidget)
                ((ViewGroup) items.getChildAt(items.getChildCount() - 1)).getChildAt(0)).mBlurDrawable;
        assertTrue(!blur.darkMode);

        page.findViewById(R.id.dark_mode_switch).performClick();
        idle(1000);
        assertTrue(blur.darkMode);
        assertEquals(blur.darkColor, blur.overlayPaint.getColor());
        items.removeAllViews();
    }

    @Test
    public void theAppGridRowOpensTheGridPageWhoseApplyStoresTheGrid() {
        click(fragment.getView(), launcher.getString(R.string.grid_title));
        app.ui.actions.GridFragment grid = (app.ui.actions.GridFragment)
                page.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // It opens at the launcher's own grid.
        assertTrue(StartActivity.withText(grid.getView(), "4x6").isSelected());
        click(grid.getView(), "5x5");
        grid.bottomActionBar.actionViews.get(widget.BottomAction.APPLY).performClick();
        // APPLY writes default_grid before any idle.
        assertEquals("5x5", read("default_grid"));
        // Applied, the grid page is done: back on the customization page.
        idle(0);
        // Once the grid is applied, the container again holds the same fragment instance, not a
        // new one.
        assertTrue(page.getSupportFragmentManager().findFragmentById(R.id.fragment_container) == fragment);

        // Back home, the pages and all apps are laid out 5 by 5.
        home.pause().resume();
        idle(0);
        // This local home shadows the field of the same name for the rest of the test.
        CellLayout home = (CellLayout) launcher.mWorkspace.getChildAt(0);
        CellLayout all = (CellLayout) launcher.mAppsCustomizeContent.getChildAt(0);
        assertEquals("5x5", home.mCountX + "x" + home.mCountY);
        assertEquals("5x5", all.mCountX + "x" + all.mCountY);
    }

    @Test
    public void theUpArrowOfASubPageGoesBackToThePage() {
        // A tap on the section view opens the wallpapers sub-page in the same container.
        fragment.sectionView.performClick();
        app.iconedit.BaseSettingsFragment wallpapers = (app.iconedit.BaseSettingsFragment)
                page.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        for (int i = 0; i < wallpapers.toolbar.getChildCount(); i++) {
            // The toolbar's ImageButton is the up arrow; clicking every ImageButton is expected to
            // reach just that one.
            if (wallpapers.toolbar.getChildAt(i) instanceof android.widget.ImageButton) {
                wallpapers.toolbar.getChildAt(i).performClick();
            }
        }
        idle(0);
        assertTrue(page.getSupportFragmentManager().findFragmentById(R.id.fragment_container) == fragment);
        assertTrue(!page.isFinishing());
    }

    @Test
    public void backFromASubPageThePageIsWhereItWasScrolled() {
        fragment.scrollView.scrollTo(0, 100);
        // The value is read back rather than assumed to be 100, because scrollTo clamps to the
        // content height.
        int scrolled = fragment.scrollView.getScrollY();
        click(fragment.getView(), launcher.getString(R.string.grid_title));
        idle(0);
        page.onBackPressed();
        idle(0);
        assertTrue(scrolled > 0 && fragment.scrollView != null);
        // The fragment is the same instance after back, and it must restore this exact offset.
        assertEquals(scrolled, fragment.scrollView.getScrollY());
    }

    @Test
    public void theLauncherPreviewShowsTheAppsOverTheWallpaperUntilThePageLetsGo() {
        android.view.SurfaceView surface = fragment.sectionView.workspace;
        // The system makes the workspace surface (Robolectric's holder has none to give).
        android.view.Surface made = new android.view.Surface();
        // A dynamic proxy answers getSurface with the made Surface and null for every other call,
        // which is all the page's surface callback uses here.
        android.view.SurfaceHolder holder = (android.view.SurfaceHolder) java.lang.reflect.Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{android.view.SurfaceHolder.class},
                (proxy, method, args) -> "getSurface".equals(method.getName()) ? made : null);
        for (android.view.SurfaceHolder.Callback callback : ((org.robolectric.shadows.ShadowSurfaceView)
                org.robolectric.shadow.api.Shadow.extract(surface)).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        idle(0);
        ViewGroup preview = ((View) surface.getParent()).findViewById(R.id.nested_livewallpaper_preview);
        boolean mail = false;
        for (int i = 0; i < preview.getChildCount(); i++) {
            // The preview's children are the app labels; Mail being among them shows the apps were
            // laid into it.
            mail |= "Mail".contentEquals(((TextView) preview.getChildAt(i)).getText());
        }
        // The preview must be as wide as the surface it covers.
        assertTrue(mail && preview.getWidth() == surface.getWidth());
        assertEquals(View.GONE, preview.getRootView().findViewById(R.id.nested_loading_progress).getVisibility());

        // Away and back, the surface is destroyed and made again (the same object): the preview is loaded again.
        for (android.view.SurfaceHolder.Callback callback : ((org.robolectric.shadows.ShadowSurfaceView)
                org.robolectric.shadow.api.Shadow.extract(surface)).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceDestroyed(holder);
            // Destroy and create are sent in turn with the same holder, as happens on leaving the
            // page and coming back.
            callback.surfaceCreated(holder);
        }
        idle(0);
        ViewGroup again = ((View) surface.getParent()).findViewById(R.id.nested_livewallpaper_preview);
        // A new preview view replaces the old one, and the old one is detached.
        assertTrue(again != preview && preview.getParent() == null);
        preview = again;

        // Opening the wallpaper page lets the preview go.
        fragment.sectionView.performClick();
        idle(0);
        assertTrue(preview.getParent() == null);
    }

    @Test
    public void theWallpaperPreviewOpensTheWallpaperPageWhoseCardThePagePreviews() throws Exception {
        app.iconedit.WallpaperAsset card = chooseThemeWallpaper(0);

        // Back on the page, the preview shows the card's wallpaper, the one the page applies.
        assertTrue(page.getSupportFragmentManager().findFragmentById(R.id.fragment_container) == fragment);
        // The section's model holds the very WallpaperAsset of the card that was tapped.
        assertEquals(card, fragment.wallpaperModel.wallpaper);
        // Shown cropped to the screen's shape and blurred at a fifth of its size.
        for (int i = 0; i < 300 && !(fragment.sectionView.preview.getDrawable() instanceof BitmapDrawable); i++) {
            Thread.sleep(10);
            idle(0);
        }
        android.graphics.Bitmap preview = ((BitmapDrawable) fragment.sectionView.preview.getDrawable()).getBitmap();
        // The preview is a fifth of the screen width: a 1080 px screen gives 216 px.
        assertEquals(page.getResources().getDisplayMetrics().widthPixels / 5, preview.getWidth());
        // x 4 at mid-height is a pixel near the left edge, which must still be the wallpaper's
        // green after the crop and blur.
        assertEquals(Color.GREEN, preview.getPixel(4, preview.getHeight() / 2));
    }

    @Test
    public void withNothingChosenThePreviewShowsTheBuiltInWallpaperAsTheScreenShowsIt() throws Exception {
        // The home screen has the system's built-in wallpaper; its part for the whole screen is
        // decoded off the main thread (DispatchTask 2) into the preview.
        for (int i = 0; i < 300 && !(fragment.sectionView.preview.getDrawable() instanceof BitmapDrawable); i++) {
            Thread.sleep(10);
            idle(0);
        }
        android.graphics.Bitmap preview = ((BitmapDrawable) fragment.sectionView.preview.getDrawable()).getBitmap();
        // WallpaperRegionHelper supplies the screen size the page crops to, so the built-in
        // drawable is requested at that same size.
        android.graphics.Point screen = new wallpaperhelper.WallpaperRegionHelper(page).getScreenSize();
        android.graphics.Bitmap builtIn = ((BitmapDrawable) android.app.WallpaperManager.getInstance(page)
                .getBuiltInDrawable(screen.x, screen.y, false, 0.5f, 0.5f)).getBitmap();
        assertEquals(screen.x, preview.getWidth());
        assertEquals(screen.y, preview.getHeight());
        // Only the centre pixel is compared, with the built-in wallpaper drawn at the same size.
        assertEquals(builtIn.getPixel(screen.x / 2, screen.y / 2), preview.getPixel(screen.x / 2, screen.y / 2));
    }

    @Test
    public void thePreviewFadesTheChosenWallpaperInAndLeavingThePageMidFadeCancelsIt() {
        app.iconedit.WallpaperFragment wallpapers = wallpaperPage();
        // With frames held back, the fade is caught at its start, the preview clear.
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        wallpapers.list.getChildAt(0).findViewById(R.id.card).performClick();
        idle(100);
        // The controller is captured before leaving the page, because releasing it is expected to
        // clear previewAnimator.
        com.android.wallpaper.model.WallpaperSectionController section = fragment.sectionController;
        android.animation.Animator fade = section.previewAnimator;
        assertTrue(fade.isRunning() && fragment.sectionView.preview.getAlpha() == 0f);

        // Opening the wallpaper page releases the section, which cancels the fade.
        fragment.sectionView.performClick();
        idle(0);
        assertTrue(!fade.isRunning() && section.previewAnimator == null);
    }

    @Test
    public void theChosenWallpapersColoursAreReloadedAsTheWallpaperColourOptions() throws Exception {
        chooseThemeWallpaper(0);
        waitForWallpaperColours();

        com.android.customization.model.color.ColorOption seed = (com.android.customization.model.color.ColorOption)
                fragment.colorOptions.presenter.wallpaperColorOptions.get(0);
        // The first wallpaper colour option is seeded from the chosen green wallpaper.
        assertEquals("00FF00", seed.packages.get("android.theme.customization.system_palette"));
        assertTrue(swatches(0).getChildCount() > 0);
    }

    @Test
    public void theTitleOverThePreviewIsDarkOnALightWallpaperAndLightOnADarkOne() throws Exception {
        // A second, black theme is written after setup; the test expects it to be card 1 on the
        // wallpaper page.
        themeWallpaper("Night", Color.BLACK);
        chooseThemeWallpaper(1);
        waitForWallpaperColours();
        // A dark wallpaper gives a white title, and the light green card 0 then gives a black one.
        assertEquals(Color.WHITE, titleColour());

        chooseThemeWallpaper(0);
        waitForWallpaperColours();
        assertEquals(Color.BLACK, titleColour());
    }

    /** Taps the preview, then a card of the wallpaper page; back on the page. */
    private app.iconedit.WallpaperAsset chooseThemeWallpaper(int card) {
        app.iconedit.WallpaperFragment wallpapers = wallpaperPage();
        wallpapers.list.getChildAt(card).findViewById(R.id.card).performClick();
        idle(0);
        // The asset is returned from the same index as the card that was tapped, so callers can
        // compare it with the section's model.
        return wallpapers.wallpapers.get(card);
    }

    /** Taps the preview; the wallpaper page with its cards. */
    private app.iconedit.WallpaperFragment wallpaperPage() {
        fragment.sectionView.performClick();
        app.iconedit.WallpaperFragment wallpapers = (app.iconedit.WallpaperFragment)
                page.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // Idles in 10 ms steps until the page has loaded its list of wallpapers.
        while (wallpapers.wallpapers == null) {
            idle(10);
        }
        idle(0);
        return wallpapers;
    }

    private void waitForWallpaperColours() throws InterruptedException {
        // Polls for up to 300 times 10 ms; it does not fail on a timeout, so the caller's next
        // assertion shows a miss.
        for (int i = 0; i < 300 && fragment.sectionController.previewColors == null; i++) {
            Thread.sleep(10);
            idle(0);
        }
    }

    private int titleColour() {
        for (int i = 0; i < fragment.toolbar.getChildCount(); i++) {
            // The first TextView in the toolbar is taken as the title. With none, 0 is returned,
            // which matches neither colour the tests expect.
            if (fragment.toolbar.getChildAt(i) instanceof TextView) {
                return ((TextView) fragment.toolbar.getChildAt(i)).getCurrentTextColor();
            }
        }
        return 0;
    }

    @Test
    public void theRecommendedWallpaperPickedInTheSheetIsSetWithTheIconSettings() throws Exception {
        fragment.simpleRecommendSection.performClick();
        idle(0);
        // Made again (a turn of the screen), the page brings the sheet back with its new section.
        page = pageController.recreate().get();
        fragment = (IconSettingsFragment) page.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        idle(0);
        androidx.fragment.app.DialogFragment sheet = (androidx.fragment.app.DialogFragment)
                fragment.getChildFragmentManager().findFragmentByTag("recommend_wallpapers");
        // The first row of the recommend section's second child holds the recommended wallpapers.
        ViewGroup row = (ViewGroup) ((ViewGroup) fragment.recommendSection.getChildAt(1)).getChildAt(0);
        assertTrue(sheet.getDialog().isShowing() && row.isShown());
        row.getChildAt(0).performClick();
        swatches(1).getChildAt(2).performClick();
        idle(600);
        page.findViewById(R.id.action_undo).performClick();
        // Yes to the question.
        setWallpaperQuestion().confirmButton.performClick();
        android.app.WallpaperManager manager = android.app.WallpaperManager.getInstance(page);
        // The wallpaper is set off the main thread, then the icon settings are applied.
        for (int i = 0; i < 300 && read("color_cfg") == null; i++) {
            Thread.sleep(10);
            idle(0);
        }

        // The shadow keeps the system wallpaper bitmap that was set, so its first pixel shows the
        // green card was used.
        assertEquals(Color.GREEN, shadowOf(manager).getBitmap(android.app.WallpaperManager.FLAG_SYSTEM).getPixel(0, 0));
        // Once the wallpaper is set, the icon settings and colours are applied.
        assertEquals("DB4437", new JSONArray(read("color_cfg")).getJSONObject(0)
                .getString("android.theme.customization.system_palette"));
    }

    @Test
    public void noToTheSetWallpaperQuestionSetsNothing() {
        chooseThemeWallpaper(0);
        page.findViewById(R.id.action_undo).performClick();
        app.iconedit.ActionDialogFragment question = setWallpaperQuestion();
        assertEquals(launcher.getString(R.string.set_recommended_wallpaper_confirm),
                ((TextView) question.getDialog().findViewById(R.id.message)).getText().toString());
        question.cancelButton.performClick();
        idle(0);

        // After no the question is gone. Nothing was set, and color_cfg was never written.
        assertTrue(question.getDialog() == null || !question.getDialog().isShowing());
        assertTrue(shadowOf(android.app.WallpaperManager.getInstance(page)).getBitmap(android.app.WallpaperManager.FLAG_SYSTEM) == null);
        assertTrue(read("color_cfg") == null);
    }

    private app.iconedit.ActionDialogFragment setWallpaperQuestion() {
        // The idle lets the dialog's fragment transaction commit before the lookup by tag.
        idle(0);
        return (app.iconedit.ActionDialogFragment) page.getSupportFragmentManager().findFragmentByTag("set_wallpaper");
    }

    @Test
    public void theThemedIconFromTheServerShowsItsNameAndPictureOnTheThemedChoice() throws Exception {
        // Port 0 binds a free local port, and base is built from the port actually chosen.
        com.sun.net.httpserver.HttpServer server = com.sun.net.httpserver.HttpServer.create(new java.net.InetSocketAddress("127.0.0.1", 0), 0);
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/", ex -> {
            java.io.ByteArrayOutputStream body = new java.io.ByteArrayOutputStream();
            // The .json request gets a one-entry themed icon list, whose picture URL points back
            // to this server. Any other path gets an 8 by 8 PNG.
            if (ex.getRequestURI().getPath().endsWith(".json")) {
                body.write(("{\"themed_icon\":[{\"name\":\"Mono\",\"resources\":{\"name\":\"Mono icons\",\"url\":\""
                        + base + "/mono.png\"}}]}").getBytes("UTF-8"));
            } else {
                android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
                        .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, body);
            }
            ex.sendResponseHeaders(200, body.size());
            ex.getResponseBody().write(body.toByteArray());
            ex.close();
        });
        server.start();
        // The page fetches its themed icon list from this field, so pointing it at the local
        // server keeps the test off the network.
        config.ApiUrls.themedIconUrl = base + "/themed_icon.json";
        // The page is built again (back from the app-grid page) and fetches the themed icon.
        click(fragment.getView(), launcher.getString(R.string.grid_title));
        idle(0);
        // Coming back from the grid page rebuilds the page's views, and that rebuild does the
        // fetch.
        page.onBackPressed();
        StartActivity.waitFor(() -> { idle(0); return StartActivity.withText(fragment.getView(), "Mono icons") != null; });
        ViewGroup row = (ViewGroup) StartActivity.withText(fragment.getView(), "Mono icons").getParent();
        // The picture is the third child of the row that holds the name.
        android.widget.ImageView picture = (android.widget.ImageView) row.getChildAt(2);
        StartActivity.waitFor(() -> { idle(0); return picture.getDrawable() != null; });
        server.stop(0);
    }

    @Test
    public void theIconPickerOfAPackThatMapsTheLongPressedAppShowsItsCurrentIconRow() throws Exception {
        StartActivity.install("Pack");
        android.content.pm.PackageInfo pack = new android.content.pm.PackageInfo();
        pack.packageName = "com.example.pack";
        // Installing the PackageInfo as well is what lets the launcher find com.example.pack as a
        // package.
        shadowOf(launcher.getPackageManager()).installPackage(pack);
        launcher.mWorkspace.getChildAt(0).performLongClick();
        BubbleTextView mail = homeIcon(launcher);
        // The pack's appfilter maps the long-pressed app.
        String appfilter = "<resources><item component=\"" + ((AppInfo) mail.getTag()).componentName + "\" drawable=\"mail\"/></resources>";
        android.content.res.Resources own = launcher.getResources();
        org.robolectric.shadows.ShadowPackageManager.resources.put("com.example.pack", new android.content.res.Resources(
                own.getAssets(), own.getDisplayMetrics(), own.getConfiguration()) {
            @Override
            public int getIdentifier(String name, String type, String pkg) {
                // Only appfilter resolves; every other name gets 0, which Resources.getIdentifier
                // returns for a missing resource.
                return "appfilter".equals(name) ? 1 : 0;
            }

            @Override
            public android.content.res.XmlResourceParser getXml(int id) {
                org.xmlpull.v1.XmlPullParser parser = android.util.Xml.newPullParser();
                try {
                    parser.setInput(new java.io.StringReader(appfilter));
                } catch (Exception e) {
                    throw new AssertionError(e);
                }
                // close is answered with null because the pull parser has no such method to
                // invoke; all other calls are passed on to the parser.
                return (android.content.res.XmlResourceParser) java.lang.reflect.Proxy.newProxyInstance(getClass().getClassLoader(),
                        new Class<?>[]{android.content.res.XmlResourceParser.class}, (proxy, method, args) ->
                                "close".equals(method.getName()) ? null : method.invoke(parser, args));
            }
        });
        mail.performLongClick();
        android.app.AlertDialog apps = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        for (int i = 0; i < apps.getListView().getCount(); i++) {
            // The list rows are labels, and the one that reads Pack is tapped.
            if ("Pack".contentEquals((CharSequence) apps.getListView().getItemAtPosition(i))) {
                shadowOf(apps).clickOnItem(i);
            }
        }
        com.welrovan.editlib.ChangeIconSelectActivity picker = Robolectric.buildActivity(com.welrovan.editlib.ChangeIconSelectActivity.class,
                shadowOf(launcher).getNextStartedActivityForResult().intent).setup().get();
        // The pack is read off the main thread, so the test waits until the adapter has rows.
        StartActivity.waitFor(() -> { idle(0); return picker.adapter.getCount() > 0; });
        assertEquals(java.util.Collections.singletonList("image"), picker.adapter.getItem(0));
    }

    @Test
    public void theIconEditSheetsBarsStartAtTheStoredValues() {
        app.iconedit.IconEditBottomSheet sheet = openIconEditSheet();
        // Nothing stored yet: fully rounded and opaque.
        assertEquals(sheet.binding.topSeekBar.getMax(), sheet.binding.topSeekBar.getProgress());
        assertEquals(sheet.binding.bottomSeekBar.getMax(), sheet.binding.bottomSeekBar.getProgress());
        sheet.binding.bottomSeekBar.setProgress(40);
        // The value is kept when the sheet is dismissed; nothing is applied.
        sheet.dismiss();
        idle(0);

        // Opened again, the opacity bar is where it was left.
        sheet = openIconEditSheet();
        assertEquals(40, sheet.binding.bottomSeekBar.getProgress());
    }

    @Test
    public void theBuiltInWallpapersColoursColourThePagesTitle() throws Exception {
        // The built-in wallpaper is dark: once its colours are in, the title over it turns light.
        StartActivity.waitFor(() -> { idle(0); return titleColour() == Color.WHITE; });
        // It is the toolbar's title that is drawn: light pixels in the left half of its band.
        View root = page.getWindow().getDecorView();
        android.graphics.Bitmap shot = android.graphics.Bitmap.createBitmap(root.getWidth(), root.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(shot));
        int light = 0;
        for (int y = 0; y < fragment.toolbar.getHeight(); y++) {
            for (int x = 0; x < fragment.toolbar.getWidth() / 2; x++) {
                // Counts pixels in the left half of the toolbar's band whose luminance is above
                // 0.75. More than 50 means the white title was actually drawn, not only set.
                light += Color.luminance(shot.getPixel(x, y)) > 0.75f ? 1 : 0;
            }
        }
        assertTrue(light > 50);
    }

    /** The icon colour row's "customize" opens the icon edit sheet. */
    private app.iconedit.IconEditBottomSheet openIconEditSheet() {
        click(fragment.getView(), "customize");
        idle(0);
        return (app.iconedit.IconEditBottomSheet) page.getSupportFragmentManager().findFragmentByTag("IconEditBottomSheet");
    }

    /** A downloaded theme's wallpaper, one solid colour. */
    private static void themeWallpaper(String theme, int color) throws Exception {
        // The file goes under DialogHelper.themeDir, in a folder named after the theme, where the
        // wallpaper page looks for themes.
        java.io.File dir = new java.io.File(common.DialogHelper.themeDir, theme);
        dir.mkdirs();
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(40, 80, android.graphics.Bitmap.Config.ARGB_8888);
        // A solid fill means any pixel read back from a crop or blur of it is still this colour.
        bitmap.eraseColor(color);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(new java.io.File(dir, "wallpaper.jpg"))) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static int corner(Launcher launcher) {
        // Pixel (1, 1) is the top-left corner of the first home icon's bitmap, which is where the
        // shape and the rounding show.
        return ((BitmapDrawable) homeIcon(launcher).getIcon()).getBitmap().getPixel(1, 1);
    }

    private static BubbleTextView homeIcon(Launcher launcher) {
        return (BubbleTextView) ((CellLayout) launcher.mWorkspace.getChildAt(0)).mShortcutsAndWidgets.getChildAt(0);
    }

    /** The swatches of colour page 0 (wallpaper) or 1 (basic), after the tab is chosen. */
    private RecyclerView swatches(int tab) {
        com.google.android.material.tabs.TabLayout tabs = fragment.colorOptions.presenter.primaryTabs;
        // The tab is tapped so the pager lays out that tab's page before it is read.
        tabs.getTabAt(tab).view.performClick();
        idle(0);
        RecyclerView pager = (RecyclerView) fragment.colorOptions.presenter.primaryPager.getChildAt(0);
        // The pager's first child is the inner RecyclerView. Its item at the tab's position is
        // itself the RecyclerView of swatches, and it is null if not laid out.
        return (RecyclerView) pager.getLayoutManager().findViewByPosition(tab);
    }

    /** Lets the throttle and the colour writes run: the main looper, then the writer, then the main looper. */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        try {
            // Waiting on an empty task returns only after the tasks queued before it have run, for
            // an executor that runs its tasks in order.
            ColorDbHolder.executor.submit(() -> { }).get();
            provider.BlurLoader.executor.submit(() -> { }).get();
            com.android.wallpaper.module.WallpaperDbAccess.get(
                    org.robolectric.RuntimeEnvironment.getApplication()).executor.submit(() -> { }).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        // The final idle runs the main-thread callbacks that the background tasks posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String read(String key) {
        Uri uri = Uri.parse("content://" + ThemeSettingsProvider.AUTHORITY + "/" + key);
        try (Cursor cursor = page.getContentResolver().query(uri, null, null, null, null)) {
            // The first column of the first row holds the value; with no row, null is returned, as
            // the tests expect for keys never written.
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    static boolean click(View view, String text) {
        // The search is depth first, and the first match in child order is the one tapped.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            // A plain label passes the tap to its row.
            return view.performClick() || ((View) view.getParent()).performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (click(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
