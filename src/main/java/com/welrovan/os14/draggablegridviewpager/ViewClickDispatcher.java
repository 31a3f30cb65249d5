/*
 * Routes click events for many unrelated screens through one listener. The constructor stores a
 * target object and a kind number, and onClick casts the target to the type that kind expects,
 * then runs that action. Actions include closing screens, opening store, settings or player
 * screens, toggling a folder list, building a tag-filter popup and saving the sidebar layout. A
 * target of the wrong type for its kind fails at the cast, and any kind above 19 treats the target
 * as an ActionDispatcher.
 */
package com.welrovan.os14.draggablegridviewpager;

import android.animation.ObjectAnimator;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import animation.SelectorAnimatorListener;

import app.clicklistener.ClickHandler;

import widget.clock.ClockWidgetSmall;
import widget.clock.TextClockView;

import com.da.config.activity.AppRecommendActivity;
import com.gallery.imageselector.ImageSelectorActivity;
import com.welrovan.controlcenter.ControlCenterPanel;
import com.welrovan.os14.slidingmenu.custom.SidebarEditActivity;
import com.welrovan.os14.slidingmenu.lib.SidebarLayoutCustom;
import com.welrovan.theme.store.NewThemeTabActivity;
import com.welrovan.theme.store.WallpaperTabActivity;
import com.welrovan.theme.store.util.FlowLayout;
import com.liblauncher.freestyle.FreeStyleSelectStyleActivity;
import com.example.search.SearchActivity;
import com.umeng.analytics.MobclickAgent;
import com.weather.widget.WidgetWeatherActivity;
import com.weather.widget.galaxystylewidget.GalaxyWeatherWidget;

import freestyle.FreeStyleSettingView;

import common.DialogHelper;

import holders.AtomicHolder;

import app.iconedit.IconSettingsFragment;
import app.iconedit.WallpaperFragment;

import java.util.HashSet;
import java.util.Set;

import musicplayer.MusicControlView;

import app.notification.ActionViewHolder;
import app.notification.NotificationListAdapter;
import app.notification.WorkerThread;

import settings.AllSupportAudioAppActivity;
import settings.ControlCenterButtonSetting;

import iconshape.ShapeSettings;

import starter.ActivityLauncher;

import app.theme.ui.TabFadeRunnable;
import app.theme.ui.TabPopupDismissListener;
import app.theme.ui.TagFilterClickListener;
import app.theme.ui.WatchVideoDialog;

import com.welrovan.os14.launcher.R;

public final class ViewClickDispatcher implements View.OnClickListener {
    /**
     * Picks the branch in onClick; each value needs a target of the matching type.
     */
    public final int kin;
    /**
     * The object the chosen branch acts on.
     */
    public final Object target;

    public ViewClickDispatcher(Object t, int k) {
        kin = k;
        target = t;
    }

    public final void onClick(View v) {
        switch (kin) {
            // Kinds 0, 1, 6, 7 and 14 only finish their activity.
            case 0: {
                ((DraggableGridViewPagerTestActivity) target).finish();
                break;
            }
            case 1: {
                ((WidgetWeatherActivity) target).finish();
                break;
            }
            case 2: {
                ActionViewHolder holder = (ActionViewHolder) target;
                NotificationListAdapter listAdapter = holder.adapter;
                // Stores -1 as expandedGroup, then refreshes so the list redraws with that value.
                listAdapter.expandedGroup = -1;
                listAdapter.notifyDataSetChanged();
                break;
            }
            case 3: {
                (new WorkerThread(this, 0)).start();
                break;
            }
            case 4: {
                FreeStyleSettingView settingView = (FreeStyleSettingView) target;
                // The last argument is 48 dp converted to pixels for this screen's density.
                FreeStyleSelectStyleActivity.launch(settingView.getContext(), settingView.style, ShapeSettings.dpToPx(48.0F, settingView.getResources().getDisplayMetrics()));
                break;
            }
            case 5: {
                MusicControlView controlView = (MusicControlView) target;
                control.AtomicHolder holder = controlView.holder;
                // Nothing happens while the view has no holder.
                if (holder != null) {
                    int mode = controlView.mode;
                    ControlCenterPanel panel = (ControlCenterPanel) holder.value;
                    // Without notification access the user is asked for it, and nothing else
                    // happens.
                    if (!ControlCenterPanel.hasNotificationAccess(panel.context)) {
                        ControlCenterPanel.requestNotificationAccess(panel);
                    } else {
                        Intent intent = new Intent(panel.context, AllSupportAudioAppActivity.class);
                        intent.putExtra("isOpenByCenter", true);
                        // FLAG_ACTIVITY_NEW_TASK is needed because panel.context need
                        // not be an activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        boolean open = false;
                        // Mode 1 opens the audio-app list. Modes 2 and 3 open the active player's
                        // package if one is found, and the list otherwise. Any other mode does
                        // nothing.
                        if (mode != 1) {
                            if (mode != 2 && mode != 3) {
                                break;
                            }

                            String playerPackage = com.bumptech.glide.AppUtils.activeMediaPackage(panel.context);
                            if (playerPackage != null) {
                                panel.openPlayer(playerPackage);
                                break;
                            }

                            open = true;
                        } else {
                            open = true;
                        }

                        if (open) {
                            ActivityLauncher.start(panel.context, intent);
                            // The panel closes only after the list screen has been started.
                            panel.closePanel();
                        }
                    }
                }
                break;
            }
            case 6: {
                ((AllSupportAudioAppActivity) target).finish();
                break;
            }
            case 7: {
                ((ControlCenterButtonSetting) target).finish();
                break;
            }
            case 8: {
                // Opens the recommended app's store page, then records the click.
                AppRecommendActivity activity = (AppRecommendActivity) target;
                String packageName = activity.recommendApp.packageName;
                // The store app is tried first through a market URI; if no store activity resolves
                // or starting it throws, the same intent is reused as a web link with component
                // and package cleared.
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse("market://details?id=" + packageName));
                intent.setPackage("com.android.vending");
                ComponentName component = intent.resolveActivity(activity.getPackageManager());
                boolean openedInMarket = false;
                if (component != null) {
                    intent.setComponent(component);
                    try {
                        activity.startActivity(intent);
                        openedInMarket = true;
                    } catch (Exception e) {
                    }
                }
                if (!openedInMarket) {
                    intent.setComponent(null);
                    intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
                    intent.setPackage(null);
                    ShapeSettings.startActivitySafely(activity, intent);
                }

                String clickedPackage = activity.recommendApp.packageName;
                SharedPreferences preferences = activity.getSharedPreferences("mix_ad_pref", 0);
                // The stored set is copied into a new HashSet before adding, so the set returned
                // by getStringSet is not changed in place; adding a package already present leaves
                // the set the same.
                Set<String> clickedPackages = new HashSet<>(preferences.getStringSet("pref_last_click_pkg", new HashSet<>()));
                clickedPackages.add(clickedPackage);
                // commit writes synchronously before the analytics event is sent.
                preferences.edit().putStringSet("pref_last_click_pkg", clickedPackages).commit();
                DialogHelper.onEvent(activity, "ad_ourapp_click_p", activity.recommendApp.packageName);
                break;
            }
            case 9: {
                ImageSelectorActivity activity = (ImageSelectorActivity) target;
                // Taps are ignored until the folders are ready; after that each tap toggles the
                // folder list.
                if (activity.foldersReady) {
                    if (activity.folderListShowing) {
                        activity.hideFolderList();
                    } else if (!activity.folderListShowing) {
                        activity.folderMask.setVisibility(0);
                        View folderList = activity.folderList;
                        // Slides the list up from one list-height below into place over 300 ms;
                        // the showing flag is set as soon as it starts.
                        ObjectAnimator animator = ObjectAnimator.ofFloat(folderList, "translationY", new float[]{(float) folderList.getHeight(), 0.0F}).setDuration(300L);
                        animator.addListener(new SelectorAnimatorListener(activity, 2));
                        animator.start();
                        activity.folderListShowing = true;
                    }
                }
                break;
            }
            case 10: {
                GalaxyWeatherWidget widget = (GalaxyWeatherWidget) target;
                // The widget is bound before the event is logged and the weather screen is opened.
                WidgetWeatherActivity.bindWidget(widget);
                MobclickAgent.onEvent(widget.getContext(), "new_click_weather");
                WidgetWeatherActivity.launch(widget.hostContext);
                break;
            }
            case 11: {
                int tabIndex = NewThemeTabActivity.tabIndex;
                NewThemeTabActivity activity = (NewThemeTabActivity) target;
                // The popup is 90% of the display width and 1.4 times that tall: a 1080 px wide
                // display gives 972 by 1360.
                int width = (int) ((float) activity.getWindowManager().getDefaultDisplay().getWidth() * 0.9F);
                int height = (int) ((float) width * 1.4F);
                View rootView = LayoutInflater.from(activity).inflate(R.layout.tab_filter_layout, activity.contentView, false);
                View panelView = rootView.findViewById(R.id.main_body);
                View cancelView = rootView.findViewById(R.id.filter_ok);
                View okView = rootView.findViewById(R.id.filter_cancel);
                FlowLayout typeLayout = rootView.findViewById(R.id.filter_type);
                FlowLayout qualityLayout = rootView.findViewById(R.id.filter_quality);
                FlowLayout themeLayout = rootView.findViewById(R.id.filter_theme);
                FlowLayout moodLayout = rootView.findViewById(R.id.filter_mood);
                // All four selections are reset so that only the tags checked now are marked.
                activity.selectedType = null;
                activity.selectedQuality = null;
                activity.selectedTheme = null;
                activity.selectedMood = null;

                // Each checked tag marks the first group that contains it
                boolean found;
                int tagIndex;
                // A selection holds the tag's position as a string, and if two checked tags fall
                // in one group the later one wins: with typeTags [a, b] and checked [b],
                // selectedType becomes "1".
                for (tagIndex = 0; tagIndex < activity.checkedTags.size(); ++tagIndex) {
                    String filterItem = (String) activity.checkedTags.get(tagIndex);
                    found = false;

                    for (int i = 0; i < activity.typeTags.size(); ++i) {
                        if (filterItem.equals(activity.typeTags.get(i))) {
                            activity.selectedType = String.valueOf(i);
                            found = true;
                            break;
                        }
                    }

                    if (!found) {
                        for (int j = 0; j < activity.qualityTags.size(); ++j) {
                            if (filterItem.equals(activity.qualityTags.get(j))) {
                                activity.selectedQuality = String.valueOf(j);
                                found = true;
                                break;
                            }
                        }
                    }

                    if (!found) {
                        for (int j = 0; j < activity.themeTags.size(); ++j) {
                            if (filterItem.equals(activity.themeTags.get(j))) {
                                activity.selectedTheme = String.valueOf(j);
                                found = true;
                                break;
                            }
                        }
                    }

                    if (!found) {
                        for (int j = 0; j < activity.moodTags.size(); ++j) {
                            if (filterItem.equals(activity.moodTags.get(j))) {
                                activity.selectedMood = String.valueOf(j);
                                break;
                            }
                        }
                    }
                }

                activity.showTags(activity.typeTags, typeLayout, activity.selectedType);
                activity.showTags(activity.qualityTags, qualityLayout, activity.selectedQuality);
                activity.showTags(activity.themeTags, themeLayout, activity.selectedTheme);
                activity.showTags(activity.moodTags, moodLayout, activity.selectedMood);
                // The body panel gets the popup height divided by 9.66: 1360 gives 140.
                panelView.getLayoutParams().height = (int) ((float) height / 9.66F);
                // Focusable with outside touches allowed and a background set, so a tap outside
                // dismisses it.
                PopupWindow popWindow = new PopupWindow(rootView, width, height, true);
                popWindow.setBackgroundDrawable(new ColorDrawable(0));
                popWindow.setAnimationStyle(R.style.TagFilterPopupAnimation);
                popWindow.setOutsideTouchable(true);
                popWindow.setTouchable(true);
                popWindow.showAtLocation(activity.contentView, 17, 0, 0);
                // TabFadeRunnable starts on its own thread right after the popup is shown.
                new Thread(new TabFadeRunnable(activity, true)).start();
                View.OnClickListener filterListener = new TagFilterClickListener(activity, typeLayout, qualityLayout, themeLayout, moodLayout, popWindow);
                okView.setOnClickListener(filterListener);
                // The cancel view gets a ClickHandler that holds the popup.
                cancelView.setOnClickListener(new ClickHandler(popWindow, 8));
                // Dismissing the popup calls back into the activity through
                // TabPopupDismissListener.
                popWindow.setOnDismissListener(new TabPopupDismissListener(activity));
                break;
            }
            case 12: {
                WatchVideoDialog dialog = (WatchVideoDialog) target;
                View.OnClickListener listener = dialog.dismissListener;
                // Forwards this same view to the dialog's dismiss listener when one is set.
                if (listener != null) {
                    listener.onClick(v);
                }
                break;
            }
            case 13: {
                Context context = (WallpaperTabActivity) target;
                Intent intent = new Intent();
                int tabIndex = WallpaperTabActivity.tabIndex;
                // The broadcast is limited to this app's own package.
                intent.setAction("open_wallpaper3d");
                intent.setPackage(context.getPackageName());
                context.sendBroadcast(intent);
                break;
            }
            case 14: {
                ((SearchActivity) target).finish();
                break;
            }
            case 15: {
                int index = 0;
                String config = "";

                // Joins the shown items, each followed by a semicolon: items A and B give "A;B;".
                // Once all are added, the string is saved, the sidebar is flagged as changed and
                // the screen closes; with no items an empty string is saved.
                while (true) {
                    SidebarEditActivity activity = (SidebarEditActivity) target;
                    if (index >= activity.shownItems.size()) {
                        activity.getSharedPreferences("sidebar_pref_name", 0).edit().putString("sidebar_list_cfg", config).commit();
                        SidebarLayoutCustom.configChanged = true;
                        activity.finish();
                        break;
                    }

                    StringBuilder builder = new StringBuilder();
                    builder.append(config).append(activity.shownItems.get(index));
                    builder.append(";");
                    config = builder.toString();
                    ++index;
                }
                break;
            }
            case 16: {
                WallpaperFragment fragment = (WallpaperFragment) target;
                Context context = fragment.getActivity();
                if (context != null) {
                    Intent intent = new Intent();
                    intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                    // Opens this app's details page in system settings.
                    intent.setData(Uri.fromParts("package", context.getPackageName(), (String) null));
                    // Started from the fragment with request code 1, so the result comes back to
                    // the fragment.
                    fragment.startActivityForResult(intent, 1);
                }
                break;
            }
            case 17:
                ((IconSettingsFragment) target).loadWallpaperPicker();
                break;
            case 18: {
                ClockWidgetSmall clockWidget = (ClockWidgetSmall) target;
                // A tap does nothing without an intent, and a failure to start it is swallowed.
                if (clockWidget.clockIntent != null) {
                    try {
                        clockWidget.getContext().startActivity(clockWidget.clockIntent);
                    } catch (Exception e) {
                    }
                }
                break;
            }
            case 19: {
                TextClockView clockView = (TextClockView) target;
                // As with the small clock, no intent means no action, and start failures are
                // ignored.
                if (clockView.clickIntent != null) {
                    try {
                        clockView.getContext().startActivity(clockView.clickIntent);
                    } catch (Exception e) {
                    }
                }
                break;
            }
            // Every kind above 19 lands here.
            default:
                ((actions.ActionDispatcher) target).performAction();
        }

    }
}
