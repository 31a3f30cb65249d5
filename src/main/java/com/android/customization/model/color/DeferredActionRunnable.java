/*
 * Runs one deferred job chosen by an integer action id, and each job casts the stored target to
 * the type it expects and acts on it. Some jobs copy a setting from one content-provider row to
 * its preview row, and one crops the current wallpaper into a panel background. Others tear down a
 * tile manager's worker and caches, refresh clock text, scan installed theme packages to copy
 * their wallpaper resources to files, or commit preferences. The id and target are fixed at
 * construction, so one instance can be posted many times, and the image clock job reposts itself
 * every second.
 */
package com.android.customization.model.color;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.Toast;

import com.android.photos.views.TiledImageView;
import com.android.wallpaper.module.PrimeHelper;
import com.android.wallpaper.module.WallpaperDbAccess;
import com.example.search.SearchActivity;
import com.welrovan.controlcenter.ControlCenterPanel;
import com.welrovan.os14.blurfilter.TeachingView;
import com.welrovan.os14.launcher.Launcher;
import com.welrovan.os14.launcher.R;
import com.welrovan.os14.notificationtoolbar.NotificationCenterView;
import com.welrovan.os14.widget.SamsungWeatherClockView;
import com.welrovan.theme.store.ThemeApplyActivity;
import com.welrovan.theme.store.ThemeLatestView;
import com.welrovan.theme.store.WallpaperLocalView;
import com.welrovan.theme.store.util.WallpaperUtils;

import provider.BlurLoader;
import widget.clock.ClockWidgetSmall;
import widget.clock.TextClockView;
import dispatch.ActionDispatcher;
import iconback.IconBackHolder;
import app.widget.clock.ImageClockWidget;
import storage.FileUtil;
import themes.ThemeBean;
import tiling.TileManager;
import tiling.TileNode;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public final class DeferredActionRunnable implements Runnable {

    /**
     * Chooses the branch in run and never changes after construction.
     */
    public final int actionId;
    /**
     * Each branch casts this to its own type, so if the id and the target type don't match, run
     * throws ClassCastException.
     */
    public final Object target;

    /**
     * The target comes first and the action id second, which is the reverse of the field order.
     */
    public DeferredActionRunnable(Object target, int i) {
        actionId = i;
        this.target = target;
    }

    @Override
    public final void run() {

        // Every case ends with return, so no case falls through into the next one.
        switch (this.actionId) {
            case 0: {
                ColorDbHolder controller = (ColorDbHolder)target;
                com.android.billingclient.api.ProviderAndScreenHelper config =
                        WallpaperDbAccess.get(controller.context).dbConfig;
                // If the config is null the whole step is skipped and nothing is read or written.
                if (config != null) {
                    Cursor c = controller.database.query(config.settingUri("color_cfg"), null,
                                                                            null, null, null);
                    if (c != null) {
                        if (c.getCount() > 0) {
                            // Only the first column of the first row is used, and any further rows
                            // are ignored.
                            if (c.moveToFirst()) {
                                String wallpaperName = c.getString(0);
                                // A null or empty name skips the update, so the preview row keeps
                                // its old value.
                                if (!TextUtils.isEmpty(wallpaperName)) {
                                    ContentValues v = new ContentValues();
                                    v.put("string_value", wallpaperName);

                                    controller.database.update(config.settingUri("color_cfg_preview"), v, null, null);
                                }
                            }
                        }
                        // The cursor is closed whether or not a usable row was found.
                        c.close();
                    }
                }
                return;
            }
            case 2: {
                NotificationCenterView x = (NotificationCenterView)target;
                try {
                    Bitmap bitmap = WallpaperUtils.getCurrentWallpaper(x.getContext());
                    if (bitmap != null) {
                        // The crop is centred, then moved one pixel left. Example: bitmap 1080
                        // wide and view 1000 gives 80/2 - 1 = 39. If the view is wider, say 1200,
                        // the result is -61, and max clamps it to 0.
                        final int offsetX = Math.max(0, (bitmap.getWidth() - x.getWidth()) / 2 - 1);
                        final int offsetY = Math.max(0, (bitmap.getHeight() - x.getHeight()) / 2 - 1);
                        // Width and height are capped at the bitmap's size. With the 1080/1000
                        // example, 39 + 1000 = 1039 stays inside the bitmap.
                        final int width = Math.min(x.getWidth(), bitmap.getWidth());
                        final int height = Math.min(x.getHeight(), bitmap.getHeight());
                        x.wallpaperBackground = new BitmapDrawable(Bitmap.createBitmap(bitmap, offsetX, offsetY, width, height));
                    }

                    // When no bitmap came back, any background set by an earlier run is reused,
                    // and the default resource is used only if none was ever set.
                    if (x.wallpaperBackground != null) {
                        x.setBackgroundDrawable(x.wallpaperBackground);
                    } else {
                        x.setBackgroundResource(R.drawable.theme_default_background);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    x.setBackgroundResource(R.drawable.theme_default_background);
                }
                return;
            }
            case 3: {
                ControlCenterPanel x = (ControlCenterPanel)target;
                // Scales the icon back to full size over 100 ms.
                x.layout.icon.animate().scaleX(1.0F).scaleY(1.0F).setDuration(100L).start();
                return;
            }
            case 4: {
                TiledImageView x = (TiledImageView)target;
                TileManager manager =  x.tiles.manager;
                // Sets the stop flag and interrupts the worker. join then blocks until that thread
                // ends, so the nodes below are released only after it has stopped.
                manager.stopRequested = true;
                Thread t = manager.worker;
                t.interrupt();
                try {
                    t.join();
                } catch (InterruptedException e) {
                    ;
                }

                TileNode n;
                // Both lists are dropped and the queue is drained while holding manager.lock.
                synchronized (manager.lock) {
                    manager.primary.head = null;
                    manager.secondary.head = null;

                    // Drain the queue, unlinking each node before recycling it
                    n = (TileNode)manager.queue.head;
                    if (n != null) {
                        manager.queue.head = n.next;
                    }
                    while (n != null) {
                        n.recycle();
                        // Content is released only when a node still holds some, so empty nodes
                        // are just recycled.
                        if (n.content != null) {
                            n.releaseContent();
                        }
                        n = (TileNode)manager.queue.head;
                        if (n != null) {
                            manager.queue.head = n.next;
                        }
                    }
                }
                // Nodes held in the tiles map are recycled too before the map is cleared, so no
                // content stays attached.
                int tileCount = manager.tiles.size();
                for (int tileIndex = 0; tileIndex < tileCount; tileIndex++) {
                    TileNode nodec = manager.tiles.valueAt(tileIndex);
                    nodec.recycle();
                    if (nodec.content != null) {
                        nodec.releaseContent();
                    }
                }
                manager.tiles.clear();
                // Zeroing the clip rect leaves the manager with an empty visible area.
                manager.clipRect.set(0, 0, 0, 0);

                // Acquires from the shared static pool until it returns null, which empties it,
                // and the acquired objects are discarded.
                while (TileManager.POOL.acquire() != null) {
                }
                return;
            }
            case 5: {
                try {
                    // The cache is assigned only after the fetch returns, so any failure leaves the
                    // previous id in place.
                    PrimeHelper.cachedValue = PrimeHelper.fetchAdvertisingId(((Context)target)).id;
                } catch (Exception e) {
                    // A failed fetch is only logged.
                    e.printStackTrace();
                }
                return;
            }
            case 6: {
                // The target is a wrapper, and its b field holds the activity that gets refreshed.
                ThemeApplyActivity applyActivity = (ThemeApplyActivity) ((com.android.billingclient.api.DeferredActionTarget)target).b;
                applyActivity.refresh();


                return;
            }
            case 7: {
                ThemeLatestView x = (ThemeLatestView) target;
                try {
                    // The dialog is dismissed only if it exists and is showing.
                    if (x.progressDialog != null && x.progressDialog.isShowing()) {
                        x.progressDialog.dismiss();
                    }

                    // The timeout toast appears only when the list exists and is empty, so a null
                    // list shows nothing.
                    if (x.themes != null && x.themes.size() <= 0) {
                        Toast.makeText(x.context, "Time out, please check later", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    // Any exception here is swallowed, so a failed dismiss or toast does not stop
                    // the caller.
                    ;
                }

                return;
            }
            case 8: {
                WallpaperLocalView x = (WallpaperLocalView)target;
                // The existing list is reused when present, so each run starts from an empty list.
                if (x.themeList != null) {
                    x.themeList.clear();
                } else {
                    x.themeList = new ArrayList();
                }

                try {
                    PackageManager manager = x.context.getPackageManager();
                    // Queries five kinds of launcher intent: three plain actions and two MAIN
                    // intents with theme categories. Each result is passed to addThemes with the
                    // same package manager.
                    Intent intent = new Intent("com.gau.go.launcherex.theme");
                    List list = manager.queryIntentActivities(intent, 0);
                    x.addThemes(manager, list);
                    list = manager.queryIntentActivities(new Intent("org.adw.launcher.THEMES"), 0);
                    x.addThemes(manager, list);
                    list = manager.queryIntentActivities(new Intent("com.oplus.launcher.themes"), 0);
                    x.addThemes(manager, list);
                    intent = new Intent("android.intent.action.MAIN");
                    intent.addCategory("com.fede.launcher.THEME_ICONPACK");
                    list = manager.queryIntentActivities(intent, 0);
                    x.addThemes(manager, list);
                    intent = new Intent("android.intent.action.MAIN");
                    intent.addCategory("com.anddoes.launcher.THEME");
                    list = manager.queryIntentActivities(intent, 0);
                    x.addThemes(manager, list);
                } catch (Exception e) {
                    ;
                } catch (OutOfMemoryError e) {
                    ;
                }

                Iterator iter = x.themeList.iterator();

                while(iter.hasNext()) {
                    ThemeBean bean = (ThemeBean) iter.next();
                    BufferedOutputStream out = null;
                    FileOutputStream fos = null;
                    InputStream in = null;

                    try {
                        // Opens each theme package's resources, reads its string resource
                        // theme_wallpaper, and uses that value as the name of a drawable in the
                        // same package.
                        Resources res = x.context.createPackageContext(bean.packageName, Context.CONTEXT_IGNORE_SECURITY).getResources();
                        int strId = res.getIdentifier("theme_wallpaper", "string", bean.packageName);
                        // getIdentifier returns 0 when a name is not found, so a missing string or
                        // drawable skips that bean without writing a file.
                        if (strId > 0) {
                            String wallName = res.getString(strId);
                            int rawId = res.getIdentifier(wallName, "drawable", bean.packageName);
                            if (rawId > 0) {
                                in = res.openRawResource(rawId);

                                try {
                                    // Writes to the bean's wallpaper path and replaces any
                                    // existing file.
                                    fos = new FileOutputStream(new File(bean.wallpaperPath));
                                    out = new BufferedOutputStream(fos);
                                    // Copies one byte at a time: first while at least 1024 bytes
                                    // are reported available, then until read returns -1. Between
                                    // the two loops the whole resource is copied.
                                    while (in.available() >= 1024) {
                                        out.write(in.read());
                                    }

                                    int len;
                                    while ((len = in.read()) != -1) {
                                        out.write(len);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {

                        // The streams are closed after every bean, even when they were never
                        // opened.
                        com.bumptech.glide.SystemUtils.closeQuietly(in);
                        com.bumptech.glide.SystemUtils.flushAndClose(out);
                        com.bumptech.glide.SystemUtils.flushAndClose(fos);
                    }
                }

                return;
            }
            case 9: {
                ((SharedPreferences.Editor)target).commit();
                return;
            }
            case 10: {
                IconBackHolder controller = (IconBackHolder)target;
                // Works like the first case, but reads and writes through the content resolver
                // with URIs built by the loader. The config is only checked for null here.
                if (WallpaperDbAccess.get(controller.iconBackStore.context).dbConfig != null) {
                    Cursor c = controller.iconBackStore.context.getContentResolver().query(((BlurLoader)controller.iconBackStore.loader).buildUri("icon_back_name"), null,
                            null, null, null);
                    if (c != null) {
                        if (c.getCount() > 0) {
                            if (c.moveToFirst()) {
                                String wallpaperName = c.getString(0);
                                // An empty or missing name leaves the preview row unchanged.
                                if (!TextUtils.isEmpty(wallpaperName)) {
                                    ContentValues v = new ContentValues();
                                    v.put("name", wallpaperName);

                                    controller.iconBackStore.context.getContentResolver().update(((BlurLoader)controller.iconBackStore.loader).buildUri("icon_back_name_preview"), v, null, null);
                                }
                            }
                        }
                        c.close();
                    }
                }
                return;
            }
            case 11: {
                TeachingView teachingView = (TeachingView)target;
                // Runs only when the launcher's static flag is set, and hideRunnable is queued
                // 2600 ms later to hide the message.
                if (Launcher.isShowTeachingView) {
                    teachingView.showMessage(R.string.teaching_help_search_box);
                    teachingView.postDelayed(teachingView.hideRunnable, 2600L);
                }
                return;
            }
            case 12: {
                ((SearchActivity)target).clearSearch();
                return;
            }
            case 13: {
                com.android.billingclient.api.DeferredActionTarget controller = (com.android.billingclient.api.DeferredActionTarget)target;
                // Reads TopSites.txt from the activity. A missing file leaves json null, and
                // TextUtils.isEmpty treats null as empty, so the section is hidden.
                File file = FileUtil.getFile((SearchActivity)controller.b, "TopSites.txt");
                String json = null;
                if (file != null) {
                    json = FileUtil.readFile(file);
                }
                // When content is present, the parsed list replaces the adapter's list before
                // notifyDataSetChanged redraws it.
                if (TextUtils.isEmpty(json)) {
                    ((SearchActivity)controller.b).topSitesHolder.view.setVisibility(View.GONE);
                } else {
                    ((SearchActivity)controller.b).topSitesHolder.view.setVisibility(View.VISIBLE);
                    ((SearchActivity)controller.b).topSites = com.bumptech.glide.f_2.parseTopSites(json);
                    ((SearchActivity)controller.b).topSitesAdapter.sites = ((SearchActivity)controller.b).topSites;
                    ((SearchActivity)controller.b).topSitesAdapter.notifyDataSetChanged();
                }
                return;
            }
            case 14: {
                int minute = Calendar.getInstance().get(Calendar.MINUTE);
                int hour;
                // In 24-hour mode HOUR_OF_DAY gives 0 to 23. Otherwise HOUR gives 0 to 11, and 0
                // is shown as 12, so 15:07 becomes hour 3.
                if (DateFormat.is24HourFormat(((ClockWidgetSmall)target).getContext())) {
                    hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
                } else {
                    hour = Calendar.getInstance().get(Calendar.HOUR);
                    if (hour == 0) {
                        hour = 12;
                    }
                }
                ((ClockWidgetSmall)target).dateText.setText(""+(hour/10)+(hour%10));
                ((ClockWidgetSmall)target).weekText.setText(""+(minute/10)+(minute%10));
                SimpleDateFormat simpleDateFormat = null;
                // Always uses English day and month names, whatever the device locale.
                simpleDateFormat = new SimpleDateFormat("EEEE", Locale.ENGLISH);
                Date curDate = new Date(System.currentTimeMillis());
                String str = simpleDateFormat.format(curDate);
                ((ClockWidgetSmall)target).dayText.setText(str);
                // Writes the full month name and two-digit day into timeText, from the same
                // instant as the day name.
                simpleDateFormat = new SimpleDateFormat("MMMM dd", Locale.ENGLISH);
                str = simpleDateFormat.format(curDate);
                ((ClockWidgetSmall)target).timeText.setText(str);
                return;
            }
            case 15: {
                int minute = Calendar.getInstance().get(Calendar.MINUTE);
                int hour;
                if (DateFormat.is24HourFormat(((TextClockView)target).getContext())) {
                    hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
                } else {
                    hour = Calendar.getInstance().get(Calendar.HOUR);
                    if (hour == 0) {
                        hour = 12;
                    }
                }
                // Pads the hour and minute to two digits, so 9 and 5 give "09:05".
                StringBuilder builder = new StringBuilder();
                if (hour < 10) {
                    builder.append(0);
                }
                builder.append(hour).append(":");
                if (minute < 10) {
                    builder.append(0);
                }
                builder.append(minute);
                ((TextClockView)target).timeText.setText(builder.toString());
                String language = ((TextClockView)target).getResources().getConfiguration().locale.getLanguage().toLowerCase();
                SimpleDateFormat simpleDateFormat = null;
                Date curDate = null;
                String str = null;
                // A Chinese language code gets a Chinese month, day and weekday pattern, and every
                // other language gets a short English weekday, day and month.
                if (TextUtils.equals(language, "zh")
                        || TextUtils.equals(language, "zh_CN")) {
                    simpleDateFormat = new SimpleDateFormat("M月dd日 EEEE", Locale.CHINA);
                    curDate = new Date(System.currentTimeMillis());
                    str = simpleDateFormat.format(curDate);
                } else {
                    simpleDateFormat = new SimpleDateFormat("E, dd MMM", Locale.ENGLISH);
                    curDate = new Date(System.currentTimeMillis());
                    str = simpleDateFormat.format(curDate);
                }
                ((TextClockView)target).dateText.setText(str);
                return;
            }
            case 16: {
                SamsungWeatherClockView clockView = (SamsungWeatherClockView)target;
                // end jumps the animator to its final state and stops it, so no more frames run
                // after reset.
                if (clockView.animator != null) {
                    clockView.animator.end();
                }

                clockView.reset();
                return;
            }
            case 17: {
                ImageClockWidget x = (ImageClockWidget)target;
                // tickRunnable is posted only when both it and the handler exist.
                if (x.tickRunnable!=null && x.handler != null) {
                    x.handler.post(x.tickRunnable);
                }

                try {
                    // Reposts this same runnable one second later, so the branch repeats every
                    // second for as long as posting succeeds. Exceptions from posting are ignored.
                    x.postDelayed(this, 1000L);
                } catch (Exception e) {
                    ;
                }

                return;
            }
            // Every id without its own case, including negative ones, goes to dispatch, so the
            // target must then be an ActionDispatcher.
            default: {
                ((ActionDispatcher)target).dispatch();
            }
        }
    }
}
