package com.welrovan.os14.launcher;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.SearchManager;
import android.appwidget.AppWidgetHost;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.BitmapDrawable;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.FrameLayout;
import android.widget.Toast;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.welrovan.os14.launcher.dialog.MaterialDialog;
import com.welrovan.os14.launcher.notificationbadge.StatusBarView;
import com.welrovan.os14.launcher.setting.data.SettingData;

import java.util.ArrayList;
import java.util.List;

/** The home screen: a DragLayer holding the Workspace pages and the dock (Hotseat). */
public class Launcher extends Activity implements View.OnClickListener, ActivityContext {

    public DragLayer mDragLayer;
    public Workspace mWorkspace;
    public Hotseat mHotseat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBlurWallpaperProvider = app.blur.BlurWallpaperProvider.getInstance(this);
        setContentView(R.layout.launcher);
        mDragLayer = findViewById(R.id.drag_layer);
        mWorkspace = findViewById(R.id.workspace);
        mHotseat = findViewById(R.id.hotseat);
        mWorkspace.mPageIndicator = findViewById(R.id.page_indicator);
        // A tap on the page dots opens all apps at once (ClickHandler's default: ActionDispatcher).
        mWorkspace.mPageIndicator.setOnClickListener(new app.clicklistener.ClickHandler(new dispatch.ActionDispatcher(this), 20));
        mAppsCustomizeTabHost = findViewById(R.id.apps_customize_pane);
        mAppsCustomizeContent = findViewById(R.id.apps_customize_pane_content);
        mAppWidgetHost = new AppWidgetHost(this, APPWIDGET_HOST_ID);
        setupOverviewPanel();
        registerReceiver(mThemeApplyReceiver, com.welrovan.theme.ThemeApplyReceiver.filter(this), RECEIVER_NOT_EXPORTED);
        // The apps laid out, the kept widgets put back, all apps filled.
        refreshAllAppsView();
        mStatusBarView = findViewById(R.id.notification_status_bar);
        // A pull down from the right 2/5 of the top edge shows the control center here while the overlay may not draw it.
        mStatusBarView.setOnTouchListener((v, ev) -> {
            if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
                mPullX = ev.getX();
            } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && ev.getY() > v.getHeight()
                    && !android.provider.Settings.canDrawOverlays(this) && SettingData.getLauncherControlCenterEnable(this)) {
                showControlCenter();
            }
            return mPullX > v.getWidth() * 0.6f;
        });
        mWidgetsView = findViewById(R.id.widgets_view);
        HandlerThread worker = new HandlerThread("launcher-worker");
        worker.start();
        mWorkerHandler = new GmailUnreadCountHandler(this, worker.getLooper());
        mWorkspace.getViewTreeObserver().addOnDrawListener(new FirstDrawListener(this));
        mWorkspace.post(new LauncherPostedRunnable(this, 1));
        mWorkspace.post(new AnalyticsAdInitTask(this, 1));
        registerLauncherReceiver();
        // A debuggable build shows the memory watcher (WeightWatcher) over the home screen.
        if ((getApplicationInfo().flags & android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            mDragLayer.addView(new WeightWatcher(this, null), new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        }
        if (!PreferenceManager.getDefaultSharedPreferences(this).getBoolean("terms_agreed", false)) {
            mDragLayer.addView(new LauncherLoadingTermsView(this), new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        } else if (!isDefaultLauncher()) {
            new SetDefaultLauncherDialog(this).show();
        }
    }

    private static final int REQUEST_SELECT_USED_APPS = 18;

    /** The first run, once the terms are agreed: pick the apps used most, then the gesture guide. */
    void onTermsAgreed() {
        startActivityForResult(new Intent(this, IOSSelectUsedAppsActivity.class), REQUEST_SELECT_USED_APPS);
    }

    /** The gesture guide over the home screen; closing it asks to make this the home app where it is not. */
    void showGestureGuide() {
        com.welrovan.os14.launcher.guide.HomePageGestureGuide guide = new com.welrovan.os14.launcher.guide.HomePageGestureGuide(this);
        guide.setOnCloseListener(new GestureGuideRemover(this, guide, isDefaultLauncher() ? null
                : () -> startActivity(new Intent(this, com.welrovan.os14.launcher.guide.SetDefaultLauncherActivity.class))));
        getGuideContainer(this).addView(guide, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    /** True when the phone's home app is this launcher. */
    boolean isDefaultLauncher() {
        ResolveInfo home = getPackageManager().resolveActivity(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME), PackageManager.MATCH_DEFAULT_ONLY);
        return home == null || getPackageName().equals(home.activityInfo.packageName);
    }

    /** The activities that the launcher shows, as the package manager lists them, by label. */
    List<ResolveInfo> loadAllApps() {
        PackageManager pm = getPackageManager();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        List<ResolveInfo> apps = pm.queryIntentActivities(main, 0);
        apps.sort(new ResolveInfo.DisplayNameComparator(pm));
        // The apps the user hid stay off the screens.
        java.util.Set<String> hidden = getSharedPrefs().getStringSet("hidden_apps", java.util.Collections.emptySet());
        apps.removeIf(app -> hidden.contains(componentOf(app)));
        return apps;
    }

    /** Lays the apps out in reading order, starting a new page when one is full. */
    void bindAllApps(List<ResolveInfo> apps) {
        // The apps left unpicked on the first run stay in all apps only.
        String removed = SettingData.getOS14RemoveAppsComponentName(this);
        apps = new ArrayList<>(apps);
        apps.removeIf(app -> removed.contains(new ComponentName(app.activityInfo.packageName, app.activityInfo.name).toShortString() + ";"));
        bindApps(mWorkspace, apps);
        for (int i = 0; i < mWorkspace.getChildCount(); i++) {
            // A long press on a page opens the page-edit panel.
            mWorkspace.getChildAt(i).setOnLongClickListener(v -> showOverview(true));
        }
    }

    /** Lays the apps out on the pages of pagedView (the home screen's or all apps'). */
    void bindApps(PagedView pagedView, List<ResolveInfo> apps) {
        PackageManager pm = getPackageManager();
        LayoutInflater inflater = getLayoutInflater();
        pagedView.removeAllViews();
        CellLayout page = null;
        int index = 0;
        for (ResolveInfo app : apps) {
            if (page == null || index == page.mCountX * page.mCountY) {
                page = (CellLayout) inflater.inflate(R.layout.workspace_screen, pagedView, false);
                pagedView.addView(page);
                index = 0;
            }
            AppInfo info = new AppInfo();
            info.title = app.loadLabel(pm);
            info.icon = com.welrovan.theme.ThemeHelper.themedIcon(this, app.activityInfo.packageName, app.loadIcon(pm));
            info.screenId = pagedView.getChildCount() - 1;
            info.componentName = new ComponentName(app.activityInfo.packageName, app.activityInfo.name);
            info.intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setComponent(info.componentName)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            BubbleTextView icon = createShortcut(info, page);
            applyIconSettings(icon, pagedView == mWorkspace);
            page.addViewToCellLayout(icon, index % page.mCountX, index / page.mCountX);
            index++;
        }
    }

    /** The icon of an app, tagged with it; a click starts the app. */
    BubbleTextView createShortcut(AppInfo info, ViewGroup parent) {
        BubbleTextView icon = (BubbleTextView) getLayoutInflater().inflate(R.layout.app_icon, parent, false);
        icon.applyFromApp(info.title, info.icon);
        icon.setTag(info);
        icon.setOnClickListener(this);
        // A long press drags the app; in the page-edit panel it changes the app's picture.
        icon.setOnLongClickListener(v -> mOverviewPanel.getVisibility() == View.VISIBLE
                ? editIcon((BubbleTextView) v) : mDragController.startDrag(v));
        return icon;
    }

    private boolean editIcon(BubbleTextView icon) {
        new EditItemInfo(this, icon).show();
        return true;
    }

    /** An app icon starts its app. */
    @Override
    public void onClick(View v) {
        if (mOverviewPanel.getVisibility() == View.VISIBLE && v instanceof BubbleTextView) {
            // While the page-edit panel is up, a tap picks the app for a new folder.
            mCreateFolderHelper.toggle((BubbleTextView) v);
            return;
        }
        if (v.getTag() instanceof AppInfo) {
            try {
                startActivity(((AppInfo) v.getTag()).intent);
            } catch (ActivityNotFoundException | SecurityException e) {
                // The app went away or refuses to be started from here.
            }
        } else if (v.getTag() instanceof Intent) {
            // A super folder's app, or the screen its holder opens.
            try {
                startActivity((Intent) v.getTag());
            } catch (ActivityNotFoundException | SecurityException e) {
                // As for an app above.
            }
        }
    }

    // ---- Members the launcher package's listeners and tasks use ----

    /** How long a pressed launcher button's scale animation runs before its action starts. */
    public static final long SCALE_ANIMATION_DELAYED = 150L;
    /** The shared backdrop drawn under themed icons; null until a theme sets one. */
    public static BitmapDrawable sBackgroundIconBelow;

    private static final int APPWIDGET_HOST_ID = 1024;
    public AppsCustomizeTabHost mAppsCustomizeTabHost;
    public AppsCustomizePagedView mAppsCustomizeContent;
    private AppWidgetHost mAppWidgetHost;
    private View mOverviewPanel;
    private final com.welrovan.theme.ThemeApplyReceiver mThemeApplyReceiver = new com.welrovan.theme.ThemeApplyReceiver(this);

    /** Wires the page-edit panel's buttons; each pressed button first plays its scale animation. */
    private void setupOverviewPanel() {
        mOverviewPanel = findViewById(R.id.overview_panel);
        View defaultPage = findViewById(R.id.default_page_button);
        View pageHide = findViewById(R.id.page_hide_button);
        defaultPage.setOnClickListener(new DefaultPageClickListener(this, defaultPage, pageHide));
        pageHide.setOnClickListener(new LauncherDialogClickListener(pageHide, 1, this));
        findViewById(R.id.all_apps_button).setOnClickListener(new AllAppsButtonClickListener(this, 0));
        findViewById(R.id.search_button).setOnClickListener(new SearchButtonClickListener(this, 0));
        View settings = findViewById(R.id.settings_button);
        settings.setOnClickListener(v -> {
            MaterialDialog dialog = new MaterialDialog(this).setMessage(R.string.settings_dialog_message);
            dialog.addButton(R.string.settings_button, new LauncherDialogClickListener(dialog, 0, this));
            dialog.addButton(R.string.rate_button, new LauncherDialogClickListener(dialog, 3, this));
            dialog.addButton(R.string.restart_launcher, new LauncherActionClickListener(new RestartLauncherRef(this), 4));
            dialog.addButton(R.string.store_cancel, new LauncherActionClickListener(dialog, 0));
            dialog.show();
        });
        settings.setOnLongClickListener(new SettingsButtonLongClickListener(this));
        findViewById(R.id.wallpaper_button).setOnClickListener(v -> startActivity(new Intent(this, com.android.wallpaperpicker.WallpaperPickerActivity.class)));
        mOverviewCreateFolderTip = findViewById(R.id.overview_create_folder_tip);
        findViewById(R.id.create_folder_button).setOnClickListener(new OverviewButtonClickListener(this, 0));
        // A toolbox folder: the first tool picked from the toolbox puts it on the current page.
        findViewById(R.id.toolbox_button).setOnClickListener(v -> {
            FolderInfo toolbox = mWorkspace.newFolder(getString(R.string.toolbox_folder));
            toolbox.isToolboxfolder = true;
            toolbox.screenId = mWorkspace.getScreenIdForPageIndex(mWorkspace.mCurrentPage);
            requestAddAppsToFolder(toolbox);
        });
        findViewById(R.id.overview_done_button).setOnClickListener(new OverviewButtonClickListener(this, 1));
        findViewById(R.id.add_page_button).setOnClickListener(new FolderColorClickListener(mWorkspace, 4));
        // Above the panel, a small picture of each page.
        mEditModePagedView = new EditModePagedView(this, mWorkspace);
        mEditModePagedView.setVisibility(View.GONE);
        mDragLayer.addView(mEditModePagedView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelSize(R.dimen.hotseat_height), Gravity.TOP));
        findViewById(R.id.widget_button).setOnClickListener(v -> showWidgets());
        for (View button : new View[] {defaultPage, pageHide, findViewById(R.id.all_apps_button),
                findViewById(R.id.search_button), settings, findViewById(R.id.voice_button)}) {
            button.setOnTouchListener(new DockButtonTouchListener(this, 0));
        }
    }

    /** Shows or hides the page-edit panel; its buttons show the current page's state. */
    boolean showOverview(boolean show) {
        mOverviewPanel.setVisibility(show ? View.VISIBLE : View.GONE);
        SharedPreferences guidePrefs = PreferenceManager.getDefaultSharedPreferences(this);
        if (show && !guidePrefs.getBoolean("center_setting_guide_shown", false)) {
            // The first time the page-edit panel opens, a hint points at its buttons.
            guidePrefs.edit().putBoolean("center_setting_guide_shown", true).apply();
            mDragLayer.addView(new CenterSettingGuide(this), new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        mOverviewCreateFolderTip.setVisibility(mOverviewPanel.getVisibility());
        mEditModePagedView.setVisibility(mOverviewPanel.getVisibility());
        if (show) {
            mEditModePagedView.post(new MultiActionRunnable(mEditModePagedView, 2));
        }
        View page = mWorkspace.getChildAt(mWorkspace.mCurrentPage);
        if (show && page != null) {
            findViewById(R.id.default_page_button).setSelected(mWorkspace.mCurrentPage == mWorkspace.mDefaultPage);
            findViewById(R.id.page_hide_button).setSelected(!((PagedViewLayoutParams) page.getLayoutParams()).disableVisible);
        }
        return true;
    }

    /** Shows all apps over the home screen; resetPage starts them at their first page. */
    public void showAllApps(boolean animated, boolean resetPage) {
        if (resetPage) {
            mAppsCustomizeContent.snapToPage(0);
        }
        showOverview(false);
        mAppsCustomizeTabHost.setVisibility(View.VISIBLE);
        if (animated) {
            mAppsCustomizeTabHost.setAlpha(0f);
            mAppsCustomizeTabHost.animate().alpha(1f).setDuration(200);
        }
    }

    /** Search goes to the web search activity. */
    @Override
    public boolean onSearchRequested() {
        new app.launcher.callbacks.LauncherClickAction(this, 0).onClick(null);
        return true;
    }

    /** Search is the app's own search page, reached through the search click (dispatch kind 20). */
    @Override
    public void startSearch(String initialQuery, boolean selectInitialQuery, Bundle appSearchData, boolean globalSearch) {
        new app.launcher.callbacks.ClickDispatcher(this, 20).onClick(null);
    }

    /** Back closes all apps or the page-edit panel; the home screen itself stays. */
    @Override
    public void onBackPressed() {
        if (mAppsCustomizeTabHost.getVisibility() == View.VISIBLE) {
            mAppsCustomizeTabHost.setVisibility(View.GONE);
            mWidgetsView.setVisibility(View.GONE);
        } else {
            showOverview(false);
        }
    }

    static ViewGroup getGuideContainer(Launcher launcher) {
        return launcher.mDragLayer;
    }

    static AppWidgetHost getWidgetHost(Launcher launcher) {
        return launcher.mAppWidgetHost;
    }

    /** A launcher button shrinks while pressed and springs back when let go. */
    static void onclickScaleAnimation(Launcher launcher, View view, MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            view.animate().scaleX(0.85f).scaleY(0.85f).setDuration(SCALE_ANIMATION_DELAYED);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            view.animate().scaleX(1f).scaleY(1f).setDuration(SCALE_ANIMATION_DELAYED);
        }
    }

    /** The Gmail inbox activity, whose icon shows the unread count. */
    public static final String gmail_icon_name = "com.google.android.gm/com.google.android.gm.ConversationListActivityGmail";
    /** Main-thread handler: badge counts (2015) and status-bar notification copies (3001). */
    public final Handler mHandler = new LauncherMessageHandler(this, 0);
    // Reads counts off the main thread (message 2015), see GmailUnreadCountHandler.
    private Handler mWorkerHandler;
    private StatusBarView mStatusBarView;

    /** Back on the home screen, the unread mail count is read again when it is shown. */
    @Override
    protected void onResume() {
        super.onResume();
        // Back from rating the app: a long enough stay in the store ends the rate prompt.
        com.android.wallpaper.module.PrimeHelper.handleRateTimeout(this);
        if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("pref_more_unread_gmail_count", false)) {
            mWorkerHandler.sendEmptyMessage(2015);
        }
        updateNotificationBadges();
        // Apps bound before the icon shape (or the icon edit sheet's values, the grid, the icon back) changed are bound again.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        String iconLook = com.android.wallpaper.module.PrimeHelper.getIconShapeName(com.android.wallpaper.module.PrimeHelper.getIconShape(this))
                + prefs.getFloat("icon_edit_radius", 1f) + prefs.getFloat("icon_edit_offset", 0f) + prefs.getFloat("icon_edit_alpha", 1f);
        iconLook += iconcolor.IconColorHolder.getInstance(this).iconTint() // and the icon colour
                + app.ui.actions.GridFragment.currentGrid(this) + iconback.IconBackHolder.applied(this);
        if (mIconLook != null && !mIconLook.equals(iconLook)) {
            mHandler.post(new app.launcher.actions.DispatchingRunnable(this, 15));
        }
        mIconLook = iconLook;
    }

    private String mIconLook;
    // The packages that had notification badges at the last update.
    private java.util.Set<String> mNotifiedPackages = new java.util.HashSet<>();

    /** Each app's icons show how many notifications it has now (0 once its last one went), as the listener follows them. */
    private void updateNotificationBadges() {
        com.welrovan.os14.launcher.notificationbadge.ShowBadgeListenerService service =
                com.welrovan.os14.launcher.notificationbadge.ShowBadgeListenerService.myService;
        if (service == null) {
            return;
        }
        java.util.HashMap<String, com.welrovan.os14.launcher.notificationbadge.badge.PackageKey> badges = new java.util.HashMap<>();
        for (String pkg : mNotifiedPackages) {
            badges.put(pkg, new com.welrovan.os14.launcher.notificationbadge.badge.PackageKey(pkg));
        }
        for (String pkg : service.notificationPackages.values()) {
            badges.computeIfAbsent(pkg, com.welrovan.os14.launcher.notificationbadge.badge.PackageKey::new).count++;
        }
        mNotifiedPackages = new java.util.HashSet<>(service.notificationPackages.values());
        mHandler.post(new LauncherMultiTaskRunnable(0, this, new java.util.HashSet<>(badges.values())));
    }

    @Override
    protected void onDestroy() {
        mWorkerHandler.getLooper().quitSafely();
        unregisterReceiver(mThemeApplyReceiver);
        // The items let go of what was bound to them (their badges) with the launcher.
        ArrayList<ItemInfo> homeItems = new ArrayList<>();
        ArrayList<ItemInfo> allAppsItems = new ArrayList<>();
        mWorkspace.mapOverItems(false, (info, view, parent) -> {
            homeItems.add(info);
            return false;
        });
        mAppsCustomizeContent.mapOverItems(false, (info, view, parent) -> {
            allAppsItems.add(info);
            return false;
        });
        new LauncherMultiTaskRunnable(homeItems, allAppsItems).run();
        unregisterReceiver(mLauncherReceiver);
        getSharedPrefs().unregisterOnSharedPreferenceChangeListener(mSettingsListener);
        super.onDestroy();
    }

    /** The unread conversations in the inboxes of the Google accounts, as Gmail's provider counts them. */
    static int getGmailUnreadCount(Launcher launcher) {
        int unread = 0;
        for (Account account : AccountManager.get(launcher).getAccountsByType("com.google")) {
            Uri labels = Uri.parse("content://com.google.android.gm/" + account.name + "/labels");
            try (Cursor c = launcher.getContentResolver().query(labels, null, null, null, null)) {
                while (c != null && c.moveToNext()) {
                    if ("^i".equals(c.getString(c.getColumnIndexOrThrow("canonicalName")))) {
                        unread += c.getInt(c.getColumnIndexOrThrow("numUnreadConversations"));
                    }
                }
            } catch (RuntimeException e) {
                // Gmail is missing or does not let this app read its counts.
            }
        }
        return unread;
    }

    /** Sets the badge of the component's ("package/class") icons everywhere to count. */
    static void updateBadgeCount(Launcher launcher, String component, int count) {
        launcher.mWorkspace.post(new BadgeUpdateOrSnapTask(launcher, component, count));
    }

    static StatusBarView getNotificationStatusBar(Launcher launcher) {
        return launcher.mStatusBarView;
    }

    /** What runs once the home screen has been drawn: the chores put off until then. */
    static Runnable getFirstDrawRunnable(Launcher launcher) {
        return new DeferredLauncherTask(launcher, 2);
    }

    /** Puts the widget on its page at its cells. */
    void bindAppWidget(LauncherAppWidgetInfo info) {
        AppWidgetProviderInfo provider = AppWidgetManager.getInstance(this).getAppWidgetInfo(info.appWidgetId);
        CellLayout page = (CellLayout) mWorkspace.getChildAt(mWorkspace.getPageIndexForScreenId(info.screenId));
        boolean builtIn = info instanceof LauncherKKWidgetInfo;
        if ((provider == null && !builtIn) || page == null) {
            return;
        }
        View view = builtIn ? ((LauncherKKWidgetInfo) info).createView(this)
                : mAppWidgetHost.createView(this, info.appWidgetId, provider);
        view.setTag(info);
        page.addViewToCellLayout(view, info.cellX, info.cellY);
        ((CellLayout.LayoutParams) view.getLayoutParams()).cellHSpan = info.spanX;
        ((CellLayout.LayoutParams) view.getLayoutParams()).cellVSpan = info.spanY;
    }

    private static final int REQUEST_BIND_APPWIDGET = 11;
    // The app widget waiting for the user's leave to bind it.
    private LauncherAppWidgetInfo mPendingAppWidget;

    /** Puts an app widget on the page being edited; the phone first asks the user when the launcher may not bind it yet. */
    void addAppWidget(AppWidgetProviderInfo provider) {
        LauncherAppWidgetInfo info = new LauncherAppWidgetInfo(mAppWidgetHost.allocateAppWidgetId());
        info.spanX = Math.max(1, Math.min(4, provider.targetCellWidth));
        info.spanY = Math.max(1, Math.min(4, provider.targetCellHeight));
        if (AppWidgetManager.getInstance(this).bindAppWidgetIdIfAllowed(info.appWidgetId, provider.provider)) {
            ((WidgetsView) mWidgetsView).placeWidget(info);
        } else {
            mPendingAppWidget = info;
            startActivityForResult(new Intent(AppWidgetManager.ACTION_APPWIDGET_BIND)
                    .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, info.appWidgetId)
                    .putExtra(AppWidgetManager.EXTRA_APPWIDGET_PROVIDER, provider.provider), REQUEST_BIND_APPWIDGET);
        }
    }

    /** The tip telling how to pick apps for a folder, shown with the page-edit panel. */
    public View mOverviewCreateFolderTip;
    /** The widgets list, in the all-apps screen. */
    public View mWidgetsView;
    /** The page the widgets list puts a picked widget on: the one the page-edit panel was opened on. */
    int mWidgetPage;

    /** Opens the widgets list over all apps, for the page being edited. */
    void showWidgets() {
        mWidgetPage = mWorkspace.mCurrentPage;
        showAllApps(true, false);
        mWidgetsView.setVisibility(View.VISIBLE);
        ((WidgetsView) mWidgetsView).loadAppWidgets(mWorkerHandler);
        mWorkspace.post(new LauncherPostedRunnable(this, 4));
    }
    public Folder mOpenFolder;
    /** Set while the desktop-lock dialog is up, so that it is not opened twice. */
    public boolean isAlreadyOpenLockDialog;
    private final DragController mDragController = new DragController(this);
    private final CreateFolderHelper mCreateFolderHelper = new CreateFolderHelper(this);

    @Override
    public DragLayer getDragLayer() {
        return mDragLayer;
    }

    public DragController getDragController() {
        return mDragController;
    }

    static CreateFolderHelper getCreateFolderHelper(Launcher launcher) {
        return launcher.mCreateFolderHelper;
    }

    /** The container control-center panels are shown in. */
    static ViewGroup getControlCenterContainer(Launcher launcher) {
        return launcher.mDragLayer;
    }

    private float mPullX;

    /** The control center in the container, and the question whose OK opens the overlay permission and hides it (MultiActionDialogListener 2). */
    void showControlCenter() {
        com.welrovan.controlcenter.ControlCenterPanel panel = new com.welrovan.controlcenter.ControlCenterPanel(this);
        // Once slid out, the panel leaves the container (FolderOpenAnimatorListener 3).
        panel.setOnHiddenListener(new FolderOpenAnimatorListener(3, new ControlCenterLauncherRef(this), panel));
        getControlCenterContainer(this).addView(panel, new FrameLayout.LayoutParams(-1, -2, Gravity.TOP));
        panel.show();
        new android.app.AlertDialog.Builder(this).setMessage(R.string.overlay_permission_message).setPositiveButton(android.R.string.ok,
                new MultiActionDialogListener(new app.clicklistener.ControlCenterHolder(panel), 2)).show();
    }

    /** Shrinks the pages while something is dragged over them. */
    public void enterSpringLoadedDragMode() {
        mWorkspace.animate().scaleX(0.85f).scaleY(0.85f).setDuration(200);
    }

    public void closeFolder() {
        if (mOpenFolder != null && mOpenFolder.isOpen()) {
            mOpenFolder.close();
        }
    }

    /** The pages are bound: hidden pages and the default page as the user left them. */
    public void onFinishBindingItems() {
        for (int i = 0; i < mWorkspace.getChildCount(); i++) {
            View page = mWorkspace.getChildAt(i);
            boolean hidden = SettingData.getPrefIsScreenHide(this, mWorkspace.getScreenIdForPageIndex(i));
            ((PagedViewLayoutParams) page.getLayoutParams()).disableVisible = hidden;
            mWorkspace.mPageIndicator.updateVisible(i, !hidden);
        }
        CellLayout home = (CellLayout) mWorkspace.getChildAt(mWorkspace.getWorkspaceMDefaultPage(true));
        if (home != null) {
            home.setDefaultBg();
            mWorkspace.snapToPage(mWorkspace.indexOfChild(home));
        }
        mWorkspace.post(new LauncherPostedRunnable(this, 3));
    }

    /** The first folder opened shows a tip about folders; later ones get none (null). */
    public Cling showFirstRunFoldersCling() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        if (prefs.getBoolean("cling_folder_dismissed", false)) {
            return null;
        }
        prefs.edit().putBoolean("cling_folder_dismissed", true).apply();
        Cling cling = new Cling(this, R.string.folder_cling);
        cling.show(mDragLayer);
        return cling;
    }

    /** True once, the first time the toolbox folder opens: its search ring is shown then. */
    public boolean removeToolboxTip() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        boolean tip = !prefs.getBoolean("toolbox_tip_removed", false);
        prefs.edit().putBoolean("toolbox_tip_removed", true).apply();
        return tip;
    }

    /** Starts voice search. */
    public void startVoice() {
        try {
            startActivity(new Intent(Intent.ACTION_VOICE_COMMAND).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, R.string.malformed_or_invalid, Toast.LENGTH_SHORT).show();
        }
    }

    private static final int REQUEST_ADD_APPS = 17;
    // The icon being given another picture, see EditItemInfo.
    EditItemInfo mEditingItem;
    // The folder the apps picked in IOSSelectUsedAppsActivity go into.
    private FolderInfo mFolderAddingTo;

    /** Lets the user pick apps to add to the folder. */
    public void requestAddAppsToFolder(FolderInfo folder) {
        mFolderAddingTo = folder;
        if (folder.isToolboxfolder) {
            // A toolbox folder's items are tools, picked in the toolbox.
            startActivityForResult(new Intent(this, toolbox.ToolboxActivity.class), REQUEST_ADD_TOOL);
            return;
        }
        startActivityForResult(new Intent(this, IOSSelectUsedAppsActivity.class).putExtra("edit_mode", true), REQUEST_ADD_APPS);
    }

    /** The picked apps leave their pages for the folder; a picked icon or photo goes where it was asked for. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_BIND_APPWIDGET && mPendingAppWidget != null) {
            if (resultCode == RESULT_OK) {
                ((WidgetsView) mWidgetsView).placeWidget(mPendingAppWidget);
            } else {
                // Refused: the id that no widget got is given back, off the main thread.
                new DeleteAppWidgetIdThread(this, mPendingAppWidget.appWidgetId).start();
            }
            mPendingAppWidget = null;
        }
        if (requestCode == REQUEST_CUSTOM_SORT && resultCode == RESULT_OK) {
            // The drawer sort screen saved its order: all apps follow it.
            bindDrawer(loadAllApps());
        }
        // A picked image goes to the photo widget that asked for it.
        if (requestCode == REQUEST_PICK_PHOTO && mPendingPhotoWidget != null) {
            if (resultCode == RESULT_OK && data != null) {
                mPendingPhotoWidget.setPhotoUri(data.getData());
            }
            mPendingPhotoWidget = null;
        }
        if (requestCode == REQUEST_PICK_FREE_STYLE_APP && resultCode == RESULT_OK && mPendingFreeStyle != null) {
            mPendingFreeStyle.putApp(data);
        }
        if (requestCode == REQUEST_SELECT_USED_APPS) {
            refreshAllAppsView();
            showGestureGuide();
        }
        if (requestCode == EditItemInfo.REQUEST_PHOTO && resultCode == RESULT_OK && mEditingItem != null) {
            // The photo cropped in EditInfoActivity.
            mEditingItem.mIcon.applyFromApp(mEditingItem.mIcon.getText(), new BitmapDrawable(getResources(),
                    android.graphics.BitmapFactory.decodeFile(data.getStringExtra("icon_path"))));
        }
        if (requestCode == 16 && resultCode == RESULT_OK && mEditingItem != null) {
            // The icon picked in ChangeIconSelectActivity: that app's.
            try {
                mEditingItem.mIcon.applyFromApp(mEditingItem.mIcon.getText(),
                        getPackageManager().getApplicationIcon(data.getStringExtra("package_name")));
            } catch (PackageManager.NameNotFoundException e) {
                // The app has gone: the icon stays.
            }
        }
        if (requestCode == REQUEST_CLOCK_SETTING && resultCode == RESULT_OK) {
            // The face picked in the clock settings: the clocks draw with it.
            SettingData.setWidgetClockThemeKey(this, data.getStringExtra("clock_face_name"));
            sendBroadcast(new Intent("action_clock_view_update").setPackage(getPackageName()));
        }
        if (requestCode == REQUEST_ADD_TOOL && resultCode == RESULT_OK && mFolderAddingTo != null) {
            addTool(mFolderAddingTo, data.getStringExtra("toolbox_uri"));
        }
        if (requestCode != REQUEST_ADD_APPS || resultCode != RESULT_OK || mFolderAddingTo == null) {
            return;
        }
        ArrayList<ComponentName> picked = data.getParcelableArrayListExtra("selected_apps");
        FolderInfo folder = mFolderAddingTo;
        ArrayList<View> moved = new ArrayList<>();
        FolderIcon[] icon = new FolderIcon[1];
        mWorkspace.mapOverItems(false, (info, view, parent) -> {
            if (info instanceof AppInfo && picked.contains(((AppInfo) info).componentName)) {
                moved.add(view);
            } else if (info == folder) {
                icon[0] = (FolderIcon) view;
            }
            return false;
        });
        for (View view : moved) {
            ((ItemInfo) view.getTag()).container = folder.id;
            folder.contents.add((ItemInfo) view.getTag());
            ((ViewGroup) view.getParent()).removeView(view);
        }
        rebindFolder(folder, icon[0]);
    }

    /** Shows the folder's new contents on its icon; an open folder opens again with them. */
    private void rebindFolder(FolderInfo folder, FolderIcon icon) {
        icon.bind(folder, true);
        if (mOpenFolder != null && mOpenFolder.mInfo == folder) {
            closeFolder();
            icon.reopenOnItsScreen();
        }
    }

    // Not 20: EditItemInfo.REQUEST_PHOTO has it.
    private static final int REQUEST_ADD_TOOL = 21;
    static final int REQUEST_CLOCK_SETTING = 29;

    /** Puts the tool picked in the toolbox (its intent uri) in the toolbox folder, which takes a free cell when new. */
    void addTool(FolderInfo folder, String uri) {
        AppInfo tool = new AppInfo();
        try {
            tool.intent = Intent.parseUri(uri, 0).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } catch (java.net.URISyntaxException e) {
            return;
        }
        tool.title = getResources().getStringArray(R.array.toolbox_labels)[
                java.util.Arrays.asList(getResources().getStringArray(R.array.toolbox_uris)).indexOf(uri)];
        tool.componentName = tool.intent.getComponent();
        ResolveInfo activity = getPackageManager().resolveActivity(tool.intent, 0);
        tool.icon = activity != null ? activity.loadIcon(getPackageManager()) : getPackageManager().getDefaultActivityIcon();
        tool.container = folder.id;
        folder.contents.add(tool);
        FolderIcon[] icon = new FolderIcon[1];
        mWorkspace.mapOverItems(false, (info, view, parent) -> {
            icon[0] = info == folder ? (FolderIcon) view : icon[0];
            return icon[0] != null;
        });
        if (icon[0] == null) {
            icon[0] = mWorkspace.addFolderInFreeCell(folder);
        }
        rebindFolder(folder, icon[0]);
    }

    public final LauncherModel model = new LauncherModel(LauncherAppState.getInstance(this).getIconCache());

    /** Lays the installed apps out again, so All Apps shows what is installed now. */
    public void refreshAllAppsView() {
        // The user's folders, put back once the apps are laid out again.
        ArrayList<FolderInfo> folders = new ArrayList<>();
        mWorkspace.mapOverItems(false, (info, view, parent) -> {
            if (info instanceof FolderInfo) {
                folders.add((FolderInfo) info);
            }
            return false;
        });
        List<ResolveInfo> apps = loadAllApps();
        bindAllApps(apps);
        mWorkspace.restoreFolders(folders);
        WidgetsView.restoreWidgets(this);
        bindDrawer(apps);
    }

    /** Binds apps added since the last load; the lists name new screens and items. */
    public void bindAppsAdded(ArrayList<Long> newScreens, ArrayList<ItemInfo> addNotAnimated,
            ArrayList<ItemInfo> addAnimated, ArrayList<AppInfo> addedApps) {
        refreshAllAppsView();
    }

    /** The photo widget waiting for the image picker's answer. */
    public widget.clock.PhotoFrameWidget mPendingPhotoWidget;
    public static final int REQUEST_PICK_PHOTO = 14;
    /** The free-style widget whose empty slot opened the app picker. */
    public freestyle.FreeStyleData mPendingFreeStyle;
    public static final int REQUEST_PICK_FREE_STYLE_APP = 22;

    public android.content.SharedPreferences getSharedPrefs() {
        return android.preference.PreferenceManager.getDefaultSharedPreferences(this);
    }

    /** Flattened components of the apps kept in drawer folders. */
    public static final java.util.HashSet<String> sFolderApps = new java.util.HashSet<>();

    /** Drops the apps the user hid or put in the private folder (preference "hidden_apps"). */
    public static void hideAndPfolderAppIfNeeds(android.content.Context context, java.util.ArrayList<AppInfo> apps) {
        java.util.Set<String> hidden = android.preference.PreferenceManager.getDefaultSharedPreferences(context)
                .getStringSet("hidden_apps", java.util.Collections.emptySet());
        apps.removeIf(app -> hidden.contains(app.componentName.flattenToString()));
    }

    /** Drops the apps that sit in drawer folders. */
    public static void folderAppIfNeeds(java.util.ArrayList<AppInfo> apps) {
        apps.removeIf(app -> sFolderApps.contains(app.componentName.flattenToString()));
    }

    /** True while the tutorial shows over the home screen. */
    public static boolean isShowTeachingView;

    /** Hands the four launchable apps used last this week, newest first, to the search page as its recent apps. */
    public void setRecentAppsToSearchPage() {
        java.util.ArrayList<String> recent = new java.util.ArrayList<>();
        java.util.Set<String> launchable = new java.util.HashSet<>();
        for (ResolveInfo app : loadAllApps()) {
            launchable.add(app.activityInfo.packageName);
        }
        long now = System.currentTimeMillis();
        List<android.app.usage.UsageStats> used = new ArrayList<>(platform.compat.ApiCompatKt.queryBestUsageStats(
                (android.app.usage.UsageStatsManager) getSystemService(USAGE_STATS_SERVICE), now - 7 * 24 * 3600000L, now));
        used.sort((a, b) -> Long.compare(b.getLastTimeUsed(), a.getLastTimeUsed()));
        for (android.app.usage.UsageStats app : used) {
            if (recent.size() < 4 && launchable.contains(app.getPackageName()) && !recent.contains(app.getPackageName())) {
                recent.add(app.getPackageName());
            }
        }
        com.example.search.SearchActivity.recentApps = recent;
    }

    /** The blurred wallpaper the clock widgets draw behind them. */
    public app.blur.BlurWallpaperProvider mBlurWallpaperProvider;

    // The view laid over a page; FolderColorClickListener (mode 1, through LauncherOverlayRef) takes it off again.
    View mOverlayView;

    static View getOverlayView(Launcher launcher) {
        return launcher.mOverlayView;
    }

    // ---- Installs, the drawer sort screen, all apps' sort and the icon and drawer settings ----

    static final int REQUEST_CUSTOM_SORT = 19;
    private EditModePagedView mEditModePagedView;
    private LauncherReceiver mLauncherReceiver;
    // Settings changed on the setting screens lay the icons out again; kept here, as the preferences hold it weakly.
    private final SharedPreferences.OnSharedPreferenceChangeListener mSettingsListener = (prefs, key) -> {
        if ("pref_icon_scale".equals(key) || "hidden_apps".equals(key) || "pref_folder_preview_style".equals(key)) {
            refreshAllAppsView();
        } else if (key != null && (key.startsWith("pref_apps_sort") || key.startsWith("pref_drawer_"))) {
            bindDrawer(loadAllApps());
            // A drawer style picked under the colour sort sets its button and inset as a sort pick does.
            if ("pref_drawer_orientation".equals(key) && SettingData.getAppsSort(this) == 5) {
                new FolderColorChangeListener(new AppsSortTabHostRef(mAppsCustomizeTabHost), 2).onPreferenceChange(null, "5");
            }
        }
    };

    /** Listens for installed and removed apps, the drawer sort screen's broadcast and the settings. */
    private void registerLauncherReceiver() {
        mLauncherReceiver = new LauncherReceiver(this);
        android.content.IntentFilter packages = new android.content.IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        packages.addAction(Intent.ACTION_PACKAGE_REMOVED);
        packages.addAction(Intent.ACTION_PACKAGE_CHANGED);
        packages.addDataScheme("package");
        registerReceiver(mLauncherReceiver, packages, RECEIVER_EXPORTED);
        registerReceiver(mLauncherReceiver, new android.content.IntentFilter(getPackageName() + ".customSort"), RECEIVER_NOT_EXPORTED);
        registerReceiver(mLauncherReceiver, new android.content.IntentFilter(Intent.ACTION_WALLPAPER_CHANGED), RECEIVER_EXPORTED);
        getSharedPrefs().registerOnSharedPreferenceChangeListener(mSettingsListener);
    }

    private static String componentOf(ResolveInfo app) {
        return new ComponentName(app.activityInfo.packageName, app.activityInfo.name).flattenToString();
    }

    /** All apps in the order pref_apps_sort names: 0 by label, 3 the custom order the drawer sort screen saves, 5 by colour. */
    List<ResolveInfo> sortAllApps(List<ResolveInfo> apps) {
        List<ResolveInfo> sorted = new ArrayList<>(apps);
        if (SettingData.getAppsSort(this) == 3) {
            java.util.HashMap<String, Integer> order = new java.util.HashMap<>();
            for (com.welrovan.os14.launcher.data.DrawerResortManager.SortApps app
                    : com.welrovan.os14.launcher.data.DrawerResortManager.getInstance(this).getSortApps()) {
                order.put(app.sComponentName, app.sIndex);
            }
            // Apps not saved yet follow the saved ones, by label.
            sorted.sort(java.util.Comparator.comparingInt(app -> order.getOrDefault(componentOf(app), Integer.MAX_VALUE)));
        } else if (SettingData.getAppsSort(this) == 5) {
            // 5 sorts by colour: round the colour wheel by each icon's hue, apps of one hue by label.
            java.util.HashMap<ResolveInfo, Float> hues = new java.util.HashMap<>();
            for (ResolveInfo app : sorted) {
                hues.put(app, iconHue(app.loadIcon(getPackageManager())));
            }
            sorted.sort(java.util.Comparator.comparing(hues::get));
        }
        return sorted;
    }

    /** The hue (0..360) of the icon's mean colour, its pixels weighed by their opacity. */
    private static float iconHue(android.graphics.drawable.Drawable icon) {
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888);
        icon.setBounds(0, 0, 8, 8);
        icon.draw(new android.graphics.Canvas(bitmap));
        long[] sum = new long[4];
        for (int x = 0; x < 8; x++) {
            for (int y = 0; y < 8; y++) {
                int pixel = bitmap.getPixel(x, y);
                int alpha = android.graphics.Color.alpha(pixel);
                sum[0] += alpha;
                sum[1] += (long) android.graphics.Color.red(pixel) * alpha;
                sum[2] += (long) android.graphics.Color.green(pixel) * alpha;
                sum[3] += (long) android.graphics.Color.blue(pixel) * alpha;
            }
        }
        float[] hsv = new float[3];
        long weight = Math.max(1, sum[0]);
        android.graphics.Color.RGBToHSV((int) (sum[1] / weight), (int) (sum[2] / weight), (int) (sum[3] / weight), hsv);
        return hsv[0];
    }

    /** Lays all apps out in their sort, over the background the drawer style and transparency give. */
    void bindDrawer(List<ResolveInfo> apps) {
        bindApps(mAppsCustomizeContent, sortAllApps(apps));
        SharedPreferences prefs = getSharedPrefs();
        String style = prefs.getString("pref_drawer_bg_style", "Default");
        // The colours of the style, as the drawer settings' preview shows them; Custom is the picked colour.
        int color = "Light".equals(style) ? 0xFFF2F2F2 : "Transparent".equals(style) ? 0x00FFFFFF
                : "Custom".equals(style) ? SettingData.getDrawerCustomBgColor(this) : 0xFF000000;
        // Dark is its given colour, 0x60000000 (FolderColorChangeListener mode 1), under its black labels.
        int alpha = "Transparent".equals(style) ? 0 : "Dark".equals(style) ? 0x60
                : 255 * (100 - prefs.getInt("pref_drawer_bg_alpha", 50)) / 100;
        mAppsCustomizeTabHost.setBackgroundColor(android.graphics.Color.argb(alpha,
                android.graphics.Color.red(color), android.graphics.Color.green(color), android.graphics.Color.blue(color)));
    }

    /** Sizes the icon by the icon size setting (0..100, 50 the normal size); drawer labels take their colour. */
    private void applyIconSettings(BubbleTextView icon, boolean home) {
        SharedPreferences prefs = getSharedPrefs();
        int size = getResources().getDimensionPixelSize(R.dimen.app_icon_size)
                * (50 + prefs.getInt(home ? "pref_icon_scale" : "pref_drawer_icon_size", 50)) / 100;
        icon.getIcon().setBounds(0, 0, size, size);
        icon.setCompoundDrawables(null, icon.getIcon(), null, null);
        if (!home) {
            icon.setTextColor(prefs.getInt("pref_drawer_icon_label_color", android.graphics.Color.WHITE));
        }
    }

    /** Home pressed on the home screen: all apps, folders and the page-edit panel close, and the default page comes back. */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent.hasCategory(Intent.CATEGORY_HOME)) {
            mAppsCustomizeTabHost.setVisibility(View.GONE);
            closeFolder();
            showOverview(false);
            // Once there, the screen may turn again.
            mWorkspace.post(new BadgeUpdateOrSnapTask(this, mWorkspace.getWorkspaceMDefaultPage(true), new LauncherPostedRunnable(this, 2)));
        }
    }
}
