/*
 * Bundles many small deferred actions into one Runnable class, so each can be posted to a handler,
 * a view or a thread. The constructor stores a target and a type code. run() casts the target to
 * the class that code expects and acts on it once, so a mismatched pair fails with
 * ClassCastException. Codes 12, 18 and 25 repost this same instance with a delay, which makes a
 * repeating loop of that one branch. Code 11 reschedules the activity's own updater instead. Type
 * 1 and every unlisted code fall through to the default control-bar branch.
 */
package app.blur;

import android.animation.AnimatorSet;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Surface;
import android.view.View;
import android.widget.TextView;

import adload.AdManager;

import app.compat.MathStringUtils;
import app.notification.ImageViewHolder;
import app.notification.NoOpRunnable;
import app.notification.NotificationListAdapter;
import app.notification.WorkerThread;

import billing.BillingManager;

import clockwidget.ClockUpdater;
import clockwidget.ClockWidgetView;

import com.android.billingclient.api.f0;
import com.android.customization.model.StickyScrollView;
import com.android.customization.model.color.DeferredActionRunnable;
import com.bumptech.glide.manager.WallpaperPreviewHolder;
import com.da.config.AdMobBean;
import com.example.search.SearchActivity;
import com.gallery.imageselector.ImageSelectorActivity;
import com.welrovan.controlcenter.ControlCenterPanel;
import com.welrovan.os14.animation.AVLoadingIndicatorView;
import com.welrovan.os14.blurfilter.TeachingView;
import com.welrovan.os14.draggablegridviewpager.DraggableGridViewPager;
import com.welrovan.os14.draggablegridviewpager.ViewClickDispatcher;
import com.welrovan.os14.launcher.Launcher;
import com.welrovan.os14.launcher.R;
import com.welrovan.os14.launcher.Workspace;
import com.welrovan.os14.notificationtoolbar.NotificationCenterView;
import com.welrovan.os14.widget.clock.ClockView;
import com.welrovan.theme.store.RippleView;
import com.welrovan.theme.store.ThemeApplyActivity;
import com.liblauncher.launcherguide.GuideSetDefaultActivity;
import com.liblauncher.launcherguide.GuideSetDefaultView;
import com.liblauncher.wallpaperwall.WallpaperWallPreviewActivity;
import com.liveeffectlib.picmotion.PicMotionActivity;
import com.liveeffectlib.preview.PreviewActivity;
import com.liveeffectlib.views.PlayView;
import com.material.widget.Switch;
import com.spx.egl.MPlayerView;
import com.tcg.libgdxwallpaper.MainActivity;
import com.weather.widget.CityInfo;
import com.weather.widget.WeatherData;
import com.weather.widget.WidgetWeatherActivity;

import controlbar.BrightnessControlView;
import controlbar.ControlBarView;
import controlbar.VolumeControlView;

import controls.HideCallback;

import dialogs.DialogController;

import launcher.teaching.TeachingViewDelayTask;

import media.ImageItem;

import motion.MotionAnimation;

import motionui.MotionViews;

import search.HotWordTask;

import selector.SelectFirstImageTask;

import storage.AnalyticsLogger;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

// Runs one of several unrelated tasks, chosen by type.
public final class DispatchRunnable implements Runnable {
    /**
     * Fixed for the life of the instance, so reposting this object always repeats the same branch.
     */
    public final int type;
    public final Object target;

    /**
     * Arguments come target first, then type, the reverse of the field order.
     */
    public DispatchRunnable(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        // Only the hot-word branch assigns this. It stays null there when no cache file is found.
        String str = null;
        switch (this.type) {
            case 0:
                {
                    BlurWallpaperProvider blurWallpaperProvider = (BlurWallpaperProvider) this.target;
                    // getWallpaperInfo() is queried again for each listener. A listener is told of
                    // a change only when that query returns null, and onOffsetChanged is never
                    // called from here.
                    for (BlurOffsetListener blurOffsetListener : (ArrayList<BlurOffsetListener>) blurWallpaperProvider.listeners) {
                        if (blurWallpaperProvider.wallpaperManager.getWallpaperInfo() == null) {
                            blurOffsetListener.onWallpaperChanged();
                        }
                    }
                    return;
                }
            case 2:
                {
                    ((DraggableGridViewPager) this.target).snapToPage(0);
                    return;
                }
            case 3:
                {
                    WallpaperPreviewHolder holder = (WallpaperPreviewHolder) this.target;
                    // The wallpaper is applied before the flag is set, so the flag is raised only
                    // if applying returns without throwing.
                    MainActivity.applyWallpaper((PreviewActivity) holder.preview);
                    ((PreviewActivity) holder.preview).wallpaperApplied = true;
                    return;
                }
            case 4:
                {
                    Switch switchView = (Switch) this.target;
                    // Fraction of the animation elapsed, capped at 1. For example, 100 ms into a
                    // 200 ms duration gives 0.5, and anything past 200 ms gives 1.
                    float min = Math.min(1.0F, (float) (SystemClock.uptimeMillis() - switchView.startTime) / switchView.duration);
                    float interpolation = switchView.interpolator.getInterpolation(min);
                    // When unchecked, the position falls from startPosition toward 0 in step with
                    // the interpolated fraction. startPosition 1 with interpolation 0.25 gives
                    // 0.75.
                    switchView.position = switchView.checked ? MathStringUtils.diffMultiplyAdd(1.0F, interpolation, switchView.startPosition, interpolation) : (1.0F - interpolation) * switchView.startPosition;
                    // The final frame still falls through to invalidate below, so the end position
                    // is drawn once after the animation stops.
                    if (min == 1.0F) {
                        switchView.stopAnimation();
                    }
                    if (switchView.running) {
                        if (switchView.getHandler() != null) {
                            Handler handler = switchView.getHandler();
                            // The next frame is scheduled at an absolute uptime 16 ms ahead, about
                            // one 60 Hz frame. Without a handler the view cannot post, so the
                            // animation is stopped instead.
                            long time = SystemClock.uptimeMillis() + 16L;
                            handler.postAtTime(switchView.updater, time);
                        } else {
                            switchView.stopAnimation();
                        }
                    }
                    switchView.invalidate();
                    return;
                }
            case 5:
                {
                    WidgetWeatherActivity widgetWeatherActivity = (WidgetWeatherActivity) this.target;
                    try {
                        // Loading and parsing both run inside the try, so any failure skips the
                        // message and the activity receives nothing for this attempt.
                        WeatherData weatherData = com.bumptech.glide.AppUtils.parseWeather(WidgetWeatherActivity.loadWeather(widgetWeatherActivity.cityQuery));
                        // The selected city's name and code replace the parsed ones only when that
                        // city has a non-empty name; otherwise the parsed values stay.
                        if (weatherData != null && !TextUtils.isEmpty(widgetWeatherActivity.city.name)) {
                            CityInfo city = widgetWeatherActivity.city;
                            weatherData.cityName = city.name;
                            weatherData.cityCode = city.code;
                        }
                        // Message 105 is sent even when parsing returned null, so its receiver
                        // must accept a null obj.
                        Message message = Message.obtain();
                        message.what = 105;
                        message.obj = weatherData;
                        widgetWeatherActivity.handler.sendMessage(message);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                }
            case 6:
                {
                    MPlayerView mPlayerView = (MPlayerView) ((com.android.billingclient.api.DispatchTarget) this.target).c;
                    // The player is built only once. A later run that finds a player already
                    // present does nothing.
                    if (mPlayerView.mediaPlayer == null) {
                        (mPlayerView.mediaPlayer = new MediaPlayer()).setAudioStreamType(AudioManager.STREAM_MUSIC);
                        mPlayerView.mediaPlayer.setScreenOnWhilePlaying(true);
                        mPlayerView.mediaPlayer.setOnPreparedListener(mPlayerView);
                        mPlayerView.mediaPlayer.setLooping(true);
                        Surface surface;
                        // wait until the renderer has created its surface
                        while (true) {
                            surface = mPlayerView.renderer.surface;
                            if (surface != null) {
                                break;
                            }
                            try {
                                // Polls every 30 ms, blocking whichever thread runs this task
                                // until the surface exists.
                                Thread.sleep(30L);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // A failed setDataSource is only logged, and the code still goes on to
                        // attach the surface and call prepareAsync.
                        try {
                            mPlayerView.mediaPlayer.setDataSource(mPlayerView.videoPath);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        mPlayerView.mediaPlayer.setSurface(surface);
                        // Preparation completes asynchronously and reports back to the view
                        // through the OnPreparedListener set above.
                        mPlayerView.mediaPlayer.prepareAsync();
                        return;
                    }
                    return;
                }
            case 7:
                {
                    // Reaches the adapter through three nested wrappers' fields, sets its expanded
                    // group to -1, and rebuilds every row through notifyDataSetChanged.
                    NotificationListAdapter notificationListAdapter = ((ImageViewHolder) ((ViewClickDispatcher) ((WorkerThread) this.target).target).target).adapter;
                    notificationListAdapter.expandedGroup = -1;
                    notificationListAdapter.notifyDataSetChanged();
                    return;
                }
            case 8:
                {
                    NotificationCenterView notificationCenterView = (NotificationCenterView) this.target;
                    // A negative translation of the view's own height moves the panel up by its
                    // full height. The two posted runnables then run after this task returns, in
                    // the order posted.
                    notificationCenterView.setTranslationY(-notificationCenterView.getHeight());
                    notificationCenterView.post(new DeferredActionRunnable(notificationCenterView, 2));
                    notificationCenterView.post(new NoOpRunnable());
                    return;
                }
            case 9:
                ((AdMobBean) this.target).loadAd(AdManager.application);
                return;
            case 10:
                {
                    ControlCenterPanel controlCenterPanel = (ControlCenterPanel) this.target;
                    // Moved up by its full height before show() is called.
                    controlCenterPanel.setTranslationY(-controlCenterPanel.getHeight());
                    controlCenterPanel.show();
                    return;
                }
            case 11:
                {
                    PicMotionActivity picMotionActivity = (PicMotionActivity) this.target;
                    MotionViews views = picMotionActivity.views;
                    PlayView playView = views.playView;
                    // Progress is updated only while the play view's state is 1. The 300 ms
                    // reschedule at the end runs in every state, so polling continues in other
                    // states too.
                    if (playView.state == 1) {
                        MotionAnimation animation = views.motionView.renderer.animation;
                        float duration = animation.duration;
                        // Animation progress is reduced by 0.2, floored at 0, scaled by duration,
                        // then clamped to maxProgress. Progress 0.7 with duration 1000 gives 500,
                        // and progress 0.1 gives 0.
                        int position = (int) (Math.max(0.0F, animation.progress - 0.2F) * duration);
                        playView.progress = Math.max(Math.min(playView.maxProgress, position), 0);
                        playView.invalidate();
                    }
                    picMotionActivity.handler.postDelayed(picMotionActivity.progressUpdater, 300L);
                    return;
                }
            case 12:
                {
                    StickyScrollView stickyScrollView = (StickyScrollView) this.target;
                    View view = stickyScrollView.stickingView;
                    if (view != null) {
                        // Bottom and right each sum the value of the sticky view and of every
                        // ancestor below the scroll view's first child. A bottom of 40 inside a
                        // parent whose bottom is 300 yields 340.
                        int left = stickyScrollView.getLeftForView(view);
                        View bottomView = stickyScrollView.stickingView;
                        int bottom = bottomView.getBottom();
                        // Both loops require stickingView to lie somewhere under getChildAt(0).
                        while (bottomView.getParent() != stickyScrollView.getChildAt(0)) {
                            bottomView = (View) bottomView.getParent();
                            bottom += bottomView.getBottom();
                        }
                        View rightView = stickyScrollView.stickingView;
                        int right = rightView.getRight();
                        while (rightView.getParent() != stickyScrollView.getChildAt(0)) {
                            rightView = (View) rightView.getParent();
                            right += rightView.getRight();
                        }
                        float scrollY = stickyScrollView.getScrollY();
                        // The last bound adds scrollY so it follows the current scroll. Height 50,
                        // stickyTopOffset 10 and scrollY 200 give 260.
                        stickyScrollView.invalidate(left, bottom, right, (int) (stickyScrollView.stickingView.getHeight() + stickyScrollView.stickyTopOffset + scrollY));
                    }
                    // Reposts itself every 16 ms whether or not a view is sticking, so this redraw
                    // loop runs until its callback is removed from the view.
                    stickyScrollView.postDelayed(this, 16L);
                    return;
                }
            case 13:
                {
                    SelectFirstImageTask task = (SelectFirstImageTask) this.target;
                    ArrayList images = task.activity.images;
                    // When the image list is null or empty, nothing is refreshed or shown.
                    if (images != null && !images.isEmpty()) {
                        ImageSelectorActivity.refreshSelection(task.activity);
                        ImageSelectorActivity imageSelectorActivity = task.activity;
                        imageSelectorActivity.showImage((ImageItem) imageSelectorActivity.images.get(0));
                    }
                    return;
                }
            case 14:
                {
                    GuideSetDefaultActivity guideSetDefaultActivity = (GuideSetDefaultActivity) this.target;
                    // Alpha goes back to 1 before the fade and slide animators start.
                    guideSetDefaultActivity.contentView.setAlpha(1.0F);
                    guideSetDefaultActivity.fadeAnimator.start();
                    guideSetDefaultActivity.slideAnimator.start();
                    GuideSetDefaultView guideSetDefaultView = guideSetDefaultActivity.guideView;
                    // Each run consumes one repeat. repeatCount 2 gives plays on two runs, after
                    // which it reaches 0 and the check fails. The set starts only if it exists,
                    // but the count drops either way.
                    if (guideSetDefaultView != null && guideSetDefaultView.repeatCount != 0) {
                        AnimatorSet animatorSet = guideSetDefaultView.animatorSet;
                        if (animatorSet != null) {
                            animatorSet.start();
                        }
                        guideSetDefaultView.repeatCount--;
                    }
                    return;
                }
            case 15:
                ((RippleView) this.target).invalidate();
                return;
            case 16:
                ((ThemeApplyActivity) this.target).canApply = true;
                return;
            case 17:
                {
                    BillingManager billingManager = (BillingManager) this.target;
                    billingManager.listener.onBillingClientSetupFinished();
                    // The follow-up task, built with code 11, runs at once when the client is
                    // ready. Otherwise it is handed to startServiceConnection to run once
                    // connected.
                    f0 task = new f0(billingManager, 11);
                    if (billingManager.ready) {
                        task.run();
                    } else {
                        billingManager.startServiceConnection(task);
                    }
                    return;
                }
            case 18:
                {
                    ClockWidgetView clockWidgetView = (ClockWidgetView) this.target;
                    ClockUpdater updater = clockWidgetView.updater;
                    if (updater != null) {
                        Handler handler = clockWidgetView.handler;
                        // Both the update post and the one-second self-repost check running, so
                        // clearing that flag ends the loop at its next tick. Exceptions from
                        // postDelayed are swallowed.
                        if (handler != null && clockWidgetView.running) {
                            handler.post(updater);
                        }
                    }
                    try {
                        if (clockWidgetView.running) {
                            clockWidgetView.postDelayed(this, 1000L);
                        }
                    } catch (Exception unused) {
                    }
                    return;
                }
            case 19:
                {
                    AVLoadingIndicatorView aVLoadingIndicatorView = (AVLoadingIndicatorView) this.target;
                    // Records wall-clock time as the indicator is made visible (0 is
                    // View.VISIBLE).
                    aVLoadingIndicatorView.startTime = System.currentTimeMillis();
                    aVLoadingIndicatorView.setVisibility(0);
                    return;
                }
            case 20:
                {
                    com.android.billingclient.api.DispatchTarget holder = (com.android.billingclient.api.DispatchTarget) this.target;
                    ((WallpaperWallPreviewActivity) holder.c).binding.loadingView.setVisibility(8);
                    WallpaperWallPreviewActivity wallpaperWallPreviewActivity = (WallpaperWallPreviewActivity) holder.c;
                    // Formats the current size of the wallpaper list into the wallpaper_count
                    // string. With 24 wallpapers, the string is filled with 24.
                    wallpaperWallPreviewActivity.binding.countText.setText(wallpaperWallPreviewActivity.getResources()
                            .getString(R.string.wallpaper_count, Integer.valueOf(((WallpaperWallPreviewActivity) holder.c).wallpapers.size())));
                    ((WallpaperWallPreviewActivity) holder.c).adapter.notifyDataSetChanged();
                    ((WallpaperWallPreviewActivity) holder.c).binding.listView.loader.finished = true;
                    return;
                }
            case 21:
                {
                    TeachingView teachingView = ((TeachingViewDelayTask) this.target).view;
                    Launcher launcher = teachingView.launcher;
                    // Nothing changes unless Launcher's static isShowTeachingView flag is set.
                    // Then the guide and gesture views show, the finish view is hidden and the tip
                    // text is reset.
                    if (Launcher.isShowTeachingView) {
                        View guideView = teachingView.guideView;
                        if (guideView != null) {
                            guideView.setVisibility(0);
                        }
                        View gestureView = teachingView.gestureView;
                        if (gestureView != null) {
                            gestureView.setVisibility(0);
                        }
                        View finishView = teachingView.finishView;
                        if (finishView != null) {
                            finishView.setVisibility(8);
                        }
                        TextView tipView = teachingView.tipView;
                        if (tipView != null) {
                            tipView.setText(R.string.teaching_tip);
                        }
                        // waiting is cleared only inside the flag check. When the flag is off, it
                        // keeps its previous value.
                        teachingView.waiting = false;
                    }
                    return;
                }
            case 22:
                ((Workspace) this.target).exitOverviewMode(-1, true);
                return;
            case 23:
                {
                    HotWordTask hotWordTask = (HotWordTask) this.target;
                    // A null cache file leaves str null, which TextUtils.isEmpty treats as empty,
                    // so the hot-word container is hidden.
                    File file = AnalyticsLogger.getCacheFile((Context) hotWordTask.context, "HotWord.txt");
                    if (file != null) {
                        str = AnalyticsLogger.readText(file);
                    }
                    boolean empty = TextUtils.isEmpty(str);
                    SearchActivity searchActivity = (SearchActivity) hotWordTask.activity;
                    if (!empty) {
                        searchActivity.binding.hotWordContainer.setVisibility(0);
                        // The raw text is parsed into the activity's hotWords before
                        // showHotWords() is called.
                        searchActivity.hotWords = com.bumptech.glide.f_2.parseHotWords(str);
                        searchActivity.showHotWords();
                    } else {
                        searchActivity.binding.hotWordContainer.setVisibility(8);
                    }
                    return;
                }
            case 24:
                ((SearchActivity) this.target).finish();
                return;
            case 25:
                {
                    ClockView clockView = (ClockView) this.target;
                    // Unlike the widget clock branch, this loop has no running check. It reposts
                    // itself every second while the view accepts posts, and exceptions from
                    // postDelayed are ignored.
                    com.facebook.ads.ClockUpdateRunnable updateTask = clockView.updateTask;
                    if (updateTask != null) {
                        Handler handler = clockView.handler;
                        if (handler != null) {
                            handler.post(updateTask);
                        }
                    }
                    try {
                        clockView.postDelayed(this, 1000L);
                    } catch (Exception unused) {
                    }
                    return;
                }
            case 26:
                ((DialogController) this.target).dialog.dismiss();
                return;
            default:
                {
                    // Only volume and brightness bars are hidden here, each by firing its hide
                    // callback and clearing showing and touching. Any other bar that is showing is
                    // only invalidated.
                    ControlBarView controlBarView = (ControlBarView) this.target;
                    if (controlBarView.showing) {
                        if (controlBarView instanceof VolumeControlView) {
                            HideCallback hideCallback = controlBarView.hideCallback;
                            if (hideCallback != null) {
                                hideCallback.onHide();
                            }
                            controlBarView.showing = false;
                            controlBarView.touching = false;
                        } else if (controlBarView instanceof BrightnessControlView) {
                            HideCallback hideCallback = controlBarView.hideCallback;
                            if (hideCallback != null) {
                                hideCallback.onHide();
                            }
                            controlBarView.showing = false;
                            controlBarView.touching = false;
                        }
                        controlBarView.invalidate();
                    }
                    return;
                }
        }
    }
}
