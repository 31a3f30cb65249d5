/*
 * Routes clicks from many unrelated screens and widgets through one View.OnClickListener. Each
 * instance pairs a target object with an integer kind, and onClick casts the target to the type
 * that kind expects and runs that screen's action. Kinds 0 to 25 have their own branches, and any
 * other kind treats the target as an ActionDispatcher. Branches mostly read and write public
 * fields of their target, such as selection lists, dialogs, counters and bar visibility, and then
 * finish the activity, start another one, or send a broadcast. Most kinds cast the target with no
 * check, so a mismatched pair throws ClassCastException on click.
 */
package app.launcher.callbacks;

import android.app.Activity;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.android.wallpaper.module.PrimeHelper;
import com.android.wallpaperpicker.WallpaperPickerActivity;
import com.example.search.SearchActivity;
import com.extra.preferencelib.preferences.colorpicker.ui.ColorPickerPalette;
import com.gallery.imageselector.ImageSelectorActivity;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.welrovan.controlcenter.ControlCenterPanel;
import com.welrovan.os14.blurfilter.TeachingView;
import com.welrovan.os14.draggablegridviewpager.DraggableGridViewPagerTestActivity;
import com.welrovan.os14.launcher.Launcher;
import com.welrovan.os14.launcher.R;
import com.welrovan.os14.launcher.data.DrawerResortManager;
import com.welrovan.os14.launcher.notificationbadge.ShowBadgeListenerService;
import com.welrovan.os14.launcher.setting.data.SettingData;
import com.welrovan.os14.launcher.util.AppUtil;
import com.welrovan.os14.notificationtoolbar.NotificationCenterView;
import com.welrovan.os14.notificationtoolbar.OverlayService;
import com.welrovan.os14.slidingmenu.custom.SidebarEditActivity;
import com.welrovan.os14.widget.SamsungWeatherClockView;
import com.welrovan.os14.widget.flip.FlipWidgetView;
import com.welrovan.os14.widget.rahmen.CropPhotoActivity;
import com.welrovan.os14.widget.rahmen.util.MySurfaceView;
import com.welrovan.select.activities.ChoseAppsActivity;
import com.welrovan.select.activities.SelectAppsActivity;
import com.welrovan.theme.ThemeHelper;
import com.welrovan.theme.store.DownLoadButton;
import com.welrovan.theme.store.KKStoreTabHostActivity;
import com.welrovan.theme.store.LiveWallpaperActivity;
import com.welrovan.theme.store.MobclickThemeReceiver;
import com.welrovan.theme.store.ThemeDownloadActivity;
import com.welrovan.theme.store.WallpaperCropperActivity;
import com.liblauncher.compat.ComponentKey;
import com.liblauncher.wallpaperwall.WallpaperWallPreviewActivity;
import com.liblauncher.wallpaperwall.service.WallpaperWallServices;
import com.weather.widget.WidgetWeatherActivity;

import actions.ActionDispatcher;

import adload.AdManager;
import ads.AdRequest;

import common.DialogHelper;

import holders.AtomicHolder;

import freestyle.FreeStyleData;

import livewallpaper.SortItemClickListener;

import app.notification.ActionViewHolder;
import app.notification.MusicViewHolder;
import app.notification.NotificationGroup;
import app.notification.NotificationListAdapter;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import photoframe.ColorSelectionListener;

import photowidget.PhotoWidgetView;

import sidebar.SidebarEditAdapter;

import model.ThemeBean;

import themestore.CropWallpaperTask;
import themestore.DownloadButtonListener;
import app.theme.ui.PrimeRateHost;
import themestore.SortOptionAdapter;
import app.theme.ui.ThemeDownloadDialogClickHandler;
import app.theme.ui.WallpaperSetTask;
import themestore.WallpaperTargetClickListener;
import app.theme.ui.WatchVideoDialog;

import themeutil.DensityUtils;
import themeutil.LoadingDialog;

import uikit.ClickableItem;

import wallpapertiles.AddWallpaperTile;

import musicplayer.MusicControlView;

import services.MusicNotificationListenerService;

import settings.ControlCenterControlsSetting;

/**
 * Shared click listener; {@code kind} selects which action runs on {@code target}.
 */
public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Fixed at construction; picks the switch branch in onClick, with any value outside 0 to 25
     * going to the default branch.
     */
    public final int kind;
    /**
     * Receiver of the action; its runtime type must match the type that the branch for kind casts
     * it to, and it is never reassigned.
     */
    public final Object target;

    /**
     * Arguments come target first, then kind, the reverse of the field order.
     */
    public ClickDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Every branch returns right after its action, so no case falls through into the next one.
     */
    @Override
    public final void onClick(View view) {
        // Only kind 25 uses this; it stays empty unless the PNG write there fully succeeds, and
        // that emptiness decides whether the photo list changes.
        String savedFileName = "";
        Object target = this.target;
        switch (kind) {
            // Opens the weather screen from the widget's context, then reports the widget click;
            // kind 23 does the same two calls in the opposite order.
            case 0:
                {
                    WeatherClockWidget widget = (WeatherClockWidget) target;
                    WidgetWeatherActivity.launch(WeatherClockWidget.contextOf(widget));
                    WidgetWeatherActivity.onWidgetClick(widget);
                    return;
                }
            case 1:
                {
                    // Returns the selected apps and the clicked position to the caller with result
                    // code -1 (RESULT_OK), then closes.
                    ChoseAppsActivity activity = (ChoseAppsActivity) target;
                    Intent intent = new Intent();
                    intent.putParcelableArrayListExtra("intent_key_apps", activity.selectedApps);
                    intent.putExtra("extra_click_position", activity.clickPosition);
                    activity.setResult(-1, intent);
                    activity.finish();
                    return;
                }
            case 2:
                {
                    // Result code 0 is RESULT_CANCELED and no data intent is attached, so the
                    // caller gets no selection.
                    Activity activity = (SelectAppsActivity) target;
                    activity.setResult(0);
                    activity.finish();
                    return;
                }
            case 3:
                {
                    DraggableGridViewPagerTestActivity activity = (DraggableGridViewPagerTestActivity) target;
                    // The resort manager is fetched lazily, on the first click that finds it
                    // unset.
                    if (activity.resortManager == null) {
                        activity.resortManager = DrawerResortManager.getInstance(activity);
                    }
                    // New entries are inserted and changed entries updated, and each list is
                    // emptied once written, so the same entries are not written twice.
                    if (activity.pendingSortApps.size() > 0) {
                        for (DrawerResortManager.SortApps apps : activity.pendingSortApps) {
                            activity.resortManager.insert(apps);
                        }
                        activity.pendingSortApps.clear();
                    }
                    if (activity.updatedSortApps.size() > 0) {
                        for (DrawerResortManager.SortApps apps : activity.updatedSortApps) {
                            activity.resortManager.update(apps);
                        }
                        activity.updatedSortApps.clear();
                    }
                    // The sort setting is stored as 3 before the activity reports RESULT_OK and
                    // closes.
                    SettingData.setAppsSort(activity, 3);
                    activity.setResult(-1);
                    activity.finish();
                    return;
                }
            case 4:
                ((FlipWidgetView) target).flip();
                return;
            case 5:
                {
                    ArrayList list = WidgetWeatherActivity.sCityList;
                    WidgetWeatherActivity activity = (WidgetWeatherActivity) target;
                    // Shows the city panel of the weather activity.
                    activity.cityPanel.show();
                    return;
                }
            case 6:
                // On API 21 or later, and only while the holder's adapter is shown in the overlay,
                // closes the notification center of the running OverlayService. When
                // OverlayService.instance or its notificationCenterView is null, nothing happens.
                // Any exception, including from the cast, is swallowed, so the click then does
                // nothing.
                try {
                    if (Build.VERSION.SDK_INT >= 21 && ((MusicViewHolder) target).adapter.inOverlay) {
                        OverlayService service = OverlayService.instance;
                        if (service != null) {
                            NotificationCenterView centerView = service.notificationCenterView;
                            if (centerView != null) {
                                centerView.close(false);
                            }
                        }
                    }
                } catch (Exception e) {}
                return;
            case 7:
                {
                    // Dismisses the expanded notification group. expandedGroup -1 means none is
                    // expanded. The size check guards the index: with 3 groups, expandedGroup 2
                    // removes the last group, while expandedGroup 3 does nothing and leaves
                    // expandedGroup unchanged.
                    ActionViewHolder holder = (ActionViewHolder) target;
                    NotificationListAdapter adapter = holder.adapter;
                    if (adapter.expandedGroup != -1) {
                        int size = adapter.groups.size();
                        NotificationListAdapter currentAdapter = holder.adapter;
                        int expanded = currentAdapter.expandedGroup;
                        if (size > expanded) {
                            try {
                                // The group is removed from the list before its notifications are
                                // cancelled, so when ShowBadgeListenerService.myService is null
                                // the group leaves the adapter but its notifications stay posted.
                                for (StatusBarNotification notification : (ArrayList<StatusBarNotification>) ((NotificationGroup) currentAdapter.groups.remove(expanded)).notifications) {
                                    int sdk = Build.VERSION.SDK_INT;
                                    NotificationListenerService myService = ShowBadgeListenerService.myService;
                                    if (myService != null) {
                                        // From API 21 a notification is cancelled by its key;
                                        // older levels use package, tag and id, and continue skips
                                        // that older call.
                                        if (sdk >= 21) {
                                            myService.cancelNotification(notification.getKey());
                                            continue;
                                        }
                                        myService.cancelNotification(notification.getPackageName(),
                                                notification.getTag(), notification.getId());
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Resetting to -1 marks that no group is expanded, and the refresh
                            // redraws the list without the removed group.
                            currentAdapter.expandedGroup = -1;
                            currentAdapter.notifyDataSetChanged();
                        }
                    }
                    return;
                }
            case 8:
                {
                    MusicControlView controlView = (MusicControlView) target;
                    control.AtomicHolder holder = controlView.holder;
                    // A null holder means no panel is attached, and the click is ignored.
                    if (holder != null) {
                        int buttonType = controlView.mode;
                        ControlCenterPanel panel = (ControlCenterPanel) holder.value;
                        // Without notification access the panel requests it instead of acting.
                        // With access, only mode 3 sends key event 88 to the music service, and
                        // other modes do nothing here.
                        if (!ControlCenterPanel.hasNotificationAccess(panel.context)) {
                            ControlCenterPanel.requestNotificationAccess(panel);
                        } else if (buttonType == 3) {
                            MusicNotificationListenerService musicService = panel.musicService;
                            if (musicService != null) {
                                musicService.sendMusicKeyEvent(88);
                            }
                        }
                    }
                    return;
                }
            case 9:
                ((ControlCenterControlsSetting) target).finish();
                return;
            case 10:
                {
                    // The clicked view id is stored in clickedId before branching. Mode 0 opens
                    // the app picker. Mode 1 launches the app named by the view's ComponentKey
                    // tag, or falls back to the picker when the tag is null. Any other mode only
                    // records the id.
                    int id = view.getId();
                    FreeStyleData data = (FreeStyleData) target;
                    data.clickedId = id;
                    int mode = data.mode;
                    if (mode != 0) {
                        if (mode != 1) {
                            return;
                        }
                        ComponentKey tag = (ComponentKey) view.getTag();
                        if (tag != null) {
                            Intent intent = new Intent();
                            // FLAG_ACTIVITY_NEW_TASK is what starting an activity
                            // requires when data.context is not an Activity. A failed launch is
                            // ignored.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            // A MAIN action with an explicit component starts that app's activity
                            // directly.
                            intent.setAction("android.intent.action.MAIN");
                            intent.setComponent(tag.componentName);
                            try {
                                data.context.startActivity(intent);
                                return;
                            } catch (Exception e) {
                                return;
                            }
                        }
                    }
                    // Reached for mode 0, and for mode 1 when the view has no tag.
                    data.showAppPicker();
                    return;
                }
            case 11:
                ((ColorPickerPalette) target).listener.onCustomColorClick();
                return;
            case 12:
                {
                    ArrayList list = ImageSelectorActivity.sSelectedImages;
                    ((ImageSelectorActivity) target).finishSelection();
                    return;
                }
            case 13:
                {
                    // Passes the same view on to the item's own listener; with no listener the
                    // click is ignored.
                    View.OnClickListener listener = ((ClickableItem) target).onClickListener;
                    if (listener != null) {
                        listener.onClick(view);
                    }
                    return;
                }
            case 14:
                {
                    // Handles the download button of the theme detail screen; the button's
                    // listener must be the ThemeDownloadActivity itself. With no network only a
                    // toast appears. State 0 downloads the theme or gates a prime theme, state 2
                    // applies the theme, and any other state does nothing.
                    DownLoadButton button = (DownLoadButton) target;
                    DownloadButtonListener listener = button.listener;
                    if (listener != null) {
                        int state = button.state;
                        ThemeDownloadActivity activity = (ThemeDownloadActivity) listener;
                        if (!DensityUtils.isNetworkAvailable(activity.getApplicationContext())) {
                            Toast.makeText(activity, R.string.no_network, Toast.LENGTH_SHORT).show();
                        } else if (state == 0) {
                            // A theme is gated only when it is marked prime and the user is not a
                            // prime user; in every other case it downloads at once.
                            if (!KKStoreTabHostActivity.isPrimeUser(activity.getApplicationContext()) && activity.theme.prime) {
                                // rewardUnlocked lets a gated theme download straight away.
                                if (activity.rewardUnlocked) {
                                    activity.downloadTheme();
                                } else {
                                    Application application = activity.getApplication();
                                    // A video offer appears only when the Application implements
                                    // PrimeRateHost and AdManager returns a loaded ad; the
                                    // dialog's handler then takes over, and this branch returns.
                                    if (application instanceof PrimeRateHost) {
                                        AdRequest ad = AdManager.getInstance(activity).getLoadedAd(activity, true);
                                        if (ad != null) {
                                            WatchVideoDialog dialog = new WatchVideoDialog(activity);
                                            dialog.dismissListener = new ThemeDownloadDialogClickHandler(activity, application, ad, dialog);
                                            dialog.show();
                                            return;
                                        }
                                    }
                                    // Otherwise an intent restricted to this app's package opens
                                    // the prime screen. If that screen cannot start, the theme is
                                    // downloaded anyway.
                                    Intent intent = new Intent("com.welrovan.PrimeActivity");
                                    intent.setPackage(activity.getPackageName());
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    try {
                                        activity.startActivity(intent);
                                    } catch (Exception e) {
                                        activity.downloadTheme();
                                        e.printStackTrace();
                                    }
                                }
                            } else {
                                activity.downloadTheme();
                            }
                        } else if (state == 2) {
                            // The applied theme package and name are stored before either
                            // broadcast is sent, so receivers can read them. Both broadcasts are
                            // restricted to this app's package.
                            ThemeHelper.setAppliedThemePackage(activity, activity.theme.packageName);
                            ThemeHelper.setAppliedThemeName(activity, activity.theme.name);
                            Intent intent = new Intent("action_download_and_apply_theme");
                            intent.putExtra("extra_theme_package_name", activity.theme.packageName);
                            intent.setPackage(activity.getPackageName());
                            activity.sendBroadcast(intent);
                            ThemeDownloadActivity hostActivity = activity.hostActivity;
                            (activity.progressDialog = new LoadingDialog(hostActivity, R.layout.dialog_loading)).setProgressStyle(0);
                            activity.progressDialog.setCancelable(true);
                            Window window = activity.progressDialog.getWindow();
                            if (window != null) {
                                window.getAttributes().gravity = 17;
                            }
                            activity.progressDialog.show();
                            // The action is derived from the package name: a package a.b gives
                            // a.b.ACTION_APPLY_THEME.
                            String applyAction = activity.getPackageName() + ".ACTION_APPLY_THEME";
                            Intent applyIntent = new Intent(applyAction);
                            applyIntent.putExtra("EXTRA_THEME_FILE_NAME", activity.theme.name);
                            applyIntent.putExtra("EXTRA_THEME_PKG", activity.theme.packageName);
                            applyIntent.putExtra("EXTRA_THEME_NAME", activity.theme.name);
                            applyIntent.setPackage(activity.getPackageName());
                            activity.sendBroadcast(applyIntent);
                            MobclickThemeReceiver.onEvent(activity.getApplicationContext(), "theme_click_apply");
                            // The name is trimmed only for the wallpaper paths; the broadcasts
                            // above carry the untrimmed name.
                            String themeName = activity.theme.name.trim();
                            String wallpaperPath = androidx.core.graphics.InflateUtils.concat(new StringBuilder(), DialogHelper.themeDir, themeName, "/wallpaper.jpg");
                            // The wallpaper is looked for first in themeDir, then under .ThemePlay
                            // on external storage. If neither has it, or the external lookup
                            // throws, onWallpaperApplied runs without a wallpaper task.
                            if (DialogHelper.fileExists(wallpaperPath)) {
                                // THREAD_POOL_EXECUTOR lets the task run in parallel instead of
                                // queuing behind other AsyncTasks on the default serial executor.
                                new WallpaperSetTask(activity).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{wallpaperPath});
                            } else {
                                try {
                                    // For a theme named " Blue " this gives the external storage
                                    // root followed by /.ThemePlay/Blue/wallpaper.jpg.
                                    String externalPath = Environment.getExternalStorageDirectory() + "/.ThemePlay/" + themeName
                                            + "/wallpaper.jpg";
                                    if (DialogHelper.fileExists(externalPath)) {
                                        new WallpaperSetTask(activity)
                                                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{externalPath});
                                    } else {
                                        activity.onWallpaperApplied();
                                    }
                                } catch (Exception e) {
                                    activity.onWallpaperApplied();
                                }
                            }
                        }
                    }
                    return;
                }
            case 15:
                {
                    // Builds a sort dialog listing three sort types, labelled from
                    // live_wallpaper_sort_types. The row stored under live_wallpaper_sort in
                    // store_pref_file is preselected, and 0 is used when nothing is stored.
                    int sortMode = LiveWallpaperActivity.sSortMode;
                    LiveWallpaperActivity activity = (LiveWallpaperActivity) target;
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.SortDialog);
                    builder.setTitle(R.string.live_wallpaper_sort_title);
                    int[] sortTypes = {0, 1, 2};
                    String[] stringArray = activity.getResources().getStringArray(R.array.live_wallpaper_sort_types);
                    int selected = activity.getSharedPreferences("store_pref_file", 0).getInt("live_wallpaper_sort", 0);
                    SortOptionAdapter adapter = new SortOptionAdapter(activity, sortTypes, selected, stringArray);
                    ListView listView = new ListView(activity);
                    // -1 for width and height is MATCH_PARENT.
                    listView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
                    listView.setAdapter(adapter);
                    listView.setDividerHeight(0);
                    AlertDialog dialog = builder.setView(listView).show();
                    // The item listener is attached after show() because it needs the AlertDialog
                    // that show() returns.
                    listView.setOnItemClickListener(new SortItemClickListener(activity, sortTypes, dialog));
                    return;
                }
            case 16:
                {
                    // Toggles the favourite state of the shown theme and moves the count one step
                    // from likeCount, the value that ThemeHelper.getFavoriteCount returns.
                    // Example: likeCount 10 on a theme that is not yet a favourite shows 11, saves
                    // 11 and marks it as a favourite; unfavouriting from 10 shows and saves 9.
                    ThemeDownloadActivity activity = (ThemeDownloadActivity) target;
                    ThemeBean theme = activity.theme;
                    String name = theme.name;
                    activity.likeCount = ThemeHelper.getFavoriteCount(activity, theme.favoriteCount, name);
                    activity.isFavorite = ThemeHelper.isFavorite(activity, activity.theme.name);
                    if (!activity.isFavorite) {
                        // Only adding a favourite logs the theme_click_favorite event; removing
                        // one logs nothing.
                        ThemeHelper.addFavorite(activity, activity.theme);
                        activity.likeCountView.setText("" + (activity.likeCount + 1));
                        String themeName = activity.theme.name;
                        ThemeHelper.saveFavoriteCount(activity, activity.likeCount + 1, themeName);
                        activity.theme.favoriteCount = activity.likeCount + 1;
                        activity.favoriteView.setImageResource(R.drawable.item_like_selected);
                        ThemeHelper.setFavorite(activity, activity.theme.name, true);
                        activity.theme.favorite = true;
                        MobclickThemeReceiver.onEvent(activity, "theme_click_favorite");
                    } else {
                        ThemeHelper.removeFavorite(activity, activity.theme);
                        activity.likeCountView.setText("" + (activity.likeCount - 1));
                        String themeName = activity.theme.name;
                        ThemeHelper.saveFavoriteCount(activity, activity.likeCount - 1, themeName);
                        activity.theme.favoriteCount = activity.likeCount - 1;
                        activity.favoriteView.setImageResource(R.drawable.item_like);
                        ThemeHelper.setFavorite(activity, activity.theme.name, false);
                        activity.theme.favorite = false;
                    }
                    // The scale animation plays in both directions.
                    activity.favoriteView.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.anim_scale));
                    return;
                }
            case 17:
                {
                    WallpaperCropperActivity activity = (WallpaperCropperActivity) target;
                    // With applyDirectly set, or when lock-screen wallpaper is not supported, the
                    // crop task runs at once with argument 1. Otherwise a dialog lists the
                    // wallpaper targets, and WallpaperTargetClickListener receives this dispatcher
                    // to act on the choice.
                    if (activity.applyDirectly) {
                        new CropWallpaperTask(activity, activity, 1).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                    } else if (DensityUtils.supportsLockScreenWallpaper()) {
                        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity, R.style.WallpaperTargetDialog);
                        builder.setTitle(R.string.set_wallpaper_target_title).setItems(R.array.wallpaper_targets, new WallpaperTargetClickListener(this)).show();
                        // The corner radius from dialog_corner is applied only when the builder's
                        // background is a MaterialShapeDrawable.
                        Drawable background = builder.getBackground();
                        if (background instanceof MaterialShapeDrawable) {
                            ((MaterialShapeDrawable) background)
                                    .setCornerSize(activity.getResources().getDimension(R.dimen.dialog_corner));
                        }
                    } else {
                        new CropWallpaperTask(activity, activity, 1).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                    }
                    return;
                }
            case 18:
                {
                    // The target must be an Activity. The store page opened is the one for this
                    // app's own package name.
                    Context context = (Activity) target;
                    AppUtil.gotoGooglePlay(context, context.getPackageName());
                    // The current time is stored in PrimeHelper.timestampA after the store page for this package
                    // is opened.
                    PrimeHelper.timestampA = System.currentTimeMillis();
                    return;
                }
            case 19:
                {
                    // Moves the tapped item, identified by the view's String tag, from the shown
                    // list to the hidden list. When the tag is not in shownItems nothing changes,
                    // so repeated clicks cannot add duplicates to hiddenItems. Both adapters are
                    // refreshed because both lists changed.
                    Object tag = view.getTag();
                    SidebarEditActivity activity = ((SidebarEditAdapter) target).activity;
                    String item = (String) tag;
                    if (activity.shownItems.remove(item)) {
                        activity.hiddenItems.add(item);
                        activity.shownAdapter.notifyDataSetChanged();
                        activity.hiddenAdapter.notifyDataSetChanged();
                    }
                    return;
                }
            case 20:
                {
                    Context context = (Context) target;
                    // Recent apps are pushed to the search page only when the context is the
                    // Launcher; the search screen opens for any context.
                    if (context instanceof Launcher) {
                        ((Launcher) context).setRecentAppsToSearchPage();
                    }
                    SearchActivity.start(context, true, false);
                    return;
                }
            case 21:
                {
                    WallpaperWallPreviewActivity activity = (WallpaperWallPreviewActivity) target;
                    // When a live wallpaper is already active only a toast appears, and on API 24
                    // and 25 it passes through guardToastHandler before being shown. Otherwise up
                    // to three intents are tried in turn, each only after the one before throws
                    // ActivityNotFoundException. If all three fail, the stack traces are printed
                    // and nothing is shown.
                    if (DialogHelper.isLiveWallpaperActive(activity.context)) {
                        Toast toast = Toast.makeText(activity, R.string.live_wallpaper_active, Toast.LENGTH_SHORT);
                        int sdk = Build.VERSION.SDK_INT;
                        if (sdk == 24 || sdk == 25) {
                            com.bumptech.glide.f_2.guardToastHandler(toast);
                        }
                        toast.show();
                    } else {
                        try {
                            // The first choice opens the system live wallpaper preview preset to
                            // this app's WallpaperWallServices.
                            Intent intent = new Intent("android.service.wallpaper.CHANGE_LIVE_WALLPAPER");
                            intent.putExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT",
                                    new ComponentName(activity, WallpaperWallServices.class));
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            activity.startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                            try {
                                // The second choice opens the general live wallpaper chooser.
                                Intent intent = new Intent("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER");
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                activity.startActivity(intent);
                            } catch (ActivityNotFoundException e1) {
                                e1.printStackTrace();
                                try {
                                    // The last choice is a vendor-specific action.
                                    Intent intent = new Intent();
                                    intent.setAction("com.bn.nook.CHANGE_WALLPAPER");
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    activity.startActivity(intent);
                                } catch (ActivityNotFoundException e2) {
                                    e2.printStackTrace();
                                }
                            }
                        }
                    }
                    return;
                }
            case 22:
                {
                    TeachingView teachingView = (TeachingView) target;
                    Launcher launcher = teachingView.launcher;
                    if (Launcher.isShowTeachingView) {
                        // post defers showRunnable to the view's message queue, so it runs after
                        // this click returns, and only while the static flag is set.
                        teachingView.post(teachingView.showRunnable);
                    }
                    return;
                }
            case 23:
                {
                    SamsungWeatherClockView clockView = (SamsungWeatherClockView) target;
                    WidgetWeatherActivity.onWidgetClick(clockView);
                    WidgetWeatherActivity.launch(clockView.getContext());
                    return;
                }
            case 24:
                {
                    WallpaperPickerActivity activity = (WallpaperPickerActivity) target;
                    // editMode selects between two layouts; 8 is View.GONE and 0 is View.VISIBLE.
                    // When editMode is set, browseBar and editBar are shown and editMode is cleared.
                    // When editMode is clear, a new AddWallpaperTile goes in at index 0 of tileStrip.
                    if (activity.editMode) {
                        activity.doneBar.setVisibility(8);
                        activity.doneBar2.setVisibility(8);
                        activity.doneBar3.setVisibility(8);
                        activity.doneBar4.setVisibility(8);
                        // Leaving edit mode also scrolls the tile strip back to its start.
                        activity.tileScroll.scrollTo(0, 0);
                        activity.browseBar.setVisibility(0);
                        activity.editBar.setVisibility(0);
                        activity.doneBar5.setVisibility(8);
                        activity.editMode = false;
                    } else {
                        activity.browseBar.setVisibility(8);
                        activity.editBar.setVisibility(8);
                        activity.setBar.setVisibility(8);
                        LinearLayout layout = activity.tileStrip;
                        layout.addView(activity.createAddTileView(layout, new AddWallpaperTile(), false), 0);
                        activity.doneBar.setVisibility(0);
                        activity.doneBar2.setVisibility(0);
                        activity.doneBar3.setVisibility(0);
                        activity.doneBar5.setVisibility(0);
                        activity.editMode = true;
                    }
                    return;
                }
            case 25:
                {
                    int id = view.getId();
                    CropPhotoActivity activity = (CropPhotoActivity) target;
                    // Only the save_photo button composes and stores the photo; every click,
                    // including save, finishes the activity.
                    if (id == R.id.save_photo) {
                        // The steps are: capture the surface, cut out its centre at the mask's
                        // size, erase the masked area, draw the result at the top-left of a
                        // frame-sized bitmap with the frame on top, write it as a PNG to app
                        // storage, and put its file name in the first photo slot.
                        Bitmap mask = BitmapFactory.decodeResource(activity.getResources(), activity.maskResId);
                        MySurfaceView surfaceView = activity.surfaceView;
                        int width = surfaceView.getWidth();
                        int height = surfaceView.getHeight();
                        Bitmap.Config config = Bitmap.Config.ARGB_8888;
                        Bitmap snapshot = Bitmap.createBitmap(width, height, config);
                        surfaceView.draw(new Canvas(snapshot));
                        // crop the centre of the surface to the mask's size
                        Bitmap cropped = Bitmap.createBitmap(snapshot, (snapshot.getWidth() - mask.getWidth()) / 2,
                                (snapshot.getHeight() - mask.getHeight()) / 2, mask.getWidth(), mask.getHeight());
                        int maskWidth = mask.getWidth();
                        int maskHeight = mask.getHeight();
                        Rect maskRect = new Rect(0, 0, maskWidth, maskHeight);
                        Bitmap masked;
                        if (cropped != null && !mask.isRecycled()) {
                            int croppedWidth = cropped.getWidth();
                            int croppedHeight = cropped.getHeight();
                            masked = Bitmap.createBitmap(croppedWidth, croppedHeight, config);
                            Canvas canvas = new Canvas(masked);
                            Paint paint = new Paint();
                            int sourceWidth = mask.getWidth();
                            int sourceHeight = mask.getHeight();
                            // The cropped bitmap already has the mask's size, so this draw copies
                            // it one to one.
                            canvas.drawBitmap(cropped, new Rect(0, 0, croppedWidth, croppedHeight), maskRect, paint);
                            Rect sourceRect = new Rect(0, 0, sourceWidth, sourceHeight);
                            masked.setHasAlpha(true);
                            // DST_OUT keeps the photo only where the mask is transparent: each
                            // photo pixel's alpha is multiplied by one minus the mask pixel's
                            // alpha, so opaque mask pixels erase the photo.
                            PorterDuff.Mode mode = PorterDuff.Mode.DST_OUT;
                            paint.setXfermode(new PorterDuffXfermode(mode));
                            canvas.drawBitmap(mask, sourceRect, new Rect(0, 0, croppedWidth, croppedHeight), paint);
                            // The crop is freed once it has been copied into masked; in the else
                            // branch masked is the crop itself, so it stays alive there.
                            if (!cropped.isRecycled()) {
                                cropped.recycle();
                            }
                        } else {
                            masked = cropped;
                        }
                        Bitmap frame = BitmapFactory.decodeResource(activity.getResources(), activity.frameResId);
                        // The output takes the frame's size; the masked photo is drawn at the
                        // origin with an identity matrix, and the frame is drawn over it.
                        Bitmap result = Bitmap.createBitmap(frame.getWidth(), frame.getHeight(), config);
                        Canvas canvas = new Canvas(result);
                        Matrix matrix = new Matrix();
                        OutputStream stream = null;
                        canvas.drawBitmap(masked, matrix, null);
                        canvas.drawBitmap(frame, new Matrix(), null);
                        // The file name is the current time in milliseconds followed by .png.
                        String fileName = new Date().getTime() + ".png";
                        try {
                            // openFileOutput writes into this app's private files directory.
                            stream = activity.openFileOutput(fileName, 4);
                            result.compress(Bitmap.CompressFormat.PNG, 100, stream);
                            stream.flush();
                            stream.close();
                            // Set only after compress, flush and close have all completed without
                            // throwing.
                            savedFileName = fileName;
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            // The stream is flushed and closed again; errors from this second
                            // attempt are ignored.
                            try {
                                stream.flush();
                                stream.close();
                            } catch (Exception e) {}
                        }
                        List paths = (List) activity.photoData.photoPaths;
                        if (savedFileName.isEmpty()) {
                            // Nothing was written, so the old photo stays.
                        } else if (paths.size() > 0) {
                            activity.deleteFile((String) paths.get(0));
                            paths.set(0, savedFileName);
                        } else {
                            paths.add(savedFileName);
                        }
                        ColorSelectionListener photoData = activity.photoData;
                        photoData.photoPaths = paths;
                        // The photo data is saved even when nothing was written, in which case the
                        // paths are unchanged.
                        activity.photoStore.update(photoData);
                        int widgetType = PhotoWidgetView.sWidgetType;
                        Intent intent = new Intent("com.welrovan.os14..rahmen.ACTION_SHOW_RAHMEN_UPDATE_EVENT");
                        intent.setPackage("com.welrovan.os14.launcher");
                        // The update broadcast is limited to one package through setPackage.
                        activity.sendBroadcast(intent);
                        // Every bitmap built here is freed before the activity finishes.
                        if (!mask.isRecycled()) {
                            mask.recycle();
                        }
                        if (masked != null && !masked.isRecycled()) {
                            masked.recycle();
                        }
                        if (!frame.isRecycled()) {
                            frame.recycle();
                        }
                        if (result != null && !result.isRecycled()) {
                            result.recycle();
                        }
                    }
                    activity.finish();
                    return;
                }
            default:
                {
                    // Haptic feedback is given before the target's action runs, even if the cast
                    // to ActionDispatcher then fails.
                    view.performHapticFeedback(1);
                    ((ActionDispatcher) target).performAction();
                    return;
                }
        }
    }
}
