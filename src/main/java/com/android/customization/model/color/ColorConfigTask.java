/*
 * Runs one of several unrelated background jobs, chosen by an integer type fixed at construction,
 * and the meaning of the three untyped fields depends on that type. Type 1 throttles color apply
 * requests and queues a type 0 task on the color executor. Type 0 writes the chosen color options
 * as a JSON array to a settings row, then reports through the callback. Type 2 finishes a rotating
 * wallpaper update for a broadcast receiver, and types 3 and 4 forward weather queries. Any other
 * type reloads live wallpapers and posts the result to the main thread.
 */
package com.android.customization.model.color;

import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.android.wallpaper.model.LiveWallpaperInfo;
import com.android.wallpaper.module.DefaultModuleProvider;
import com.android.wallpaper.module.ModuleFactory;
import com.android.wallpaper.module.PrimeHelper;
import com.android.wallpaper.module.RotationWallpaperUpdateReceiver;
import com.android.wallpaper.module.StaticWallpaperSetter;
import com.android.wallpaper.module.WallpaperDbAccess;
import com.weather.widget.LiuDigtalClock;
import com.weather.widget.WeatherCallback;
import com.weather.widget.WeatherQuery;

import com.android.wallpaperpicker.LiveWallpaperLoader;
import com.android.wallpaperpicker.SelectAppsController;
import launcher.WeatherWidgetData;
import com.android.wallpaper.module.ErrorReporter;
import com.android.wallpaper.module.WallpaperFileMover;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ColorConfigTask implements Runnable {
    /**
     * Selects the branch in run; owner, data and listener are cast to different types in each
     * branch, so a mismatched combination fails with a ClassCastException at run time.
     */
    public final int taskType;
    public final Object owner;
    public final Object data;
    public final Object listener;

    public ColorConfigTask(Object owner, Object data, int taskType, Object listener) {
        this.taskType = taskType;
        this.owner = owner;
        this.data = data;
        this.listener = listener;
    }

    @Override
    public final void run() {
        // Stays true unless the preview disable call reports failure; the queued non-preview
        // disable cannot change it, so that path reports success before the queued task has run.
        boolean success = true;
        switch (taskType) {
            case 0:
                ColorDbHolder colorDbHolder = (ColorDbHolder) owner;
                // Forces an early NullPointerException when the owner is null.
                colorDbHolder.getClass();
                ArrayList options = (ArrayList) data;
                int count = options.size();
                Context context = colorDbHolder.context;
                ApplyCallback applyCallback = (ApplyCallback) listener;
                // A single special option means color customization is turned off rather than
                // configured; the callback gets the outcome and the color config row is not
                // written.
                if (count == 1 && (options.get(0) instanceof SpecialColorOption)) {
                    if (colorDbHolder.isPreview) {
                        success = WallpaperDbAccess.get(context).setPreviewColorEnabled(false);
                    } else {
                        // Outside preview the disable is submitted to the database executor, so
                        // this thread does not wait for it.
                        WallpaperDbAccess dbAccess = WallpaperDbAccess.get(context);
                        dbAccess.executor.submit(new EnableTask(dbAccess, false, 2));
                    }
                    if (applyCallback != null) {
                        if (success) {
                            applyCallback.onSuccess();
                        } else {
                            applyCallback.onFailure();
                        }
                    }
                    return;
                }
                // Any other selection needs color enabled first, checked against the preview flag
                // or the stored setting depending on the holder's mode; the enable is only issued
                // when it is currently off.
                if (colorDbHolder.isPreview ? !WallpaperDbAccess.get(context).isPreviewColorEnabled()
                        : !WallpaperDbAccess.get(context).colorSettings.isColorEnabled()) {
                    if (colorDbHolder.isPreview) {
                        WallpaperDbAccess.get(context).setPreviewColorEnabled(true);
                    } else {
                        WallpaperDbAccess dbAccess2 = WallpaperDbAccess.get(context);
                        dbAccess2.executor.submit(new EnableTask(dbAccess2, true, 2));
                    }
                }
                // Each option becomes one JSON object holding its package map followed by source,
                // index and style keys; an option that throws JSONException is skipped, so the
                // array can be shorter than the list.
                JSONArray jSONArray = new JSONArray();
                for (int i = 0; i < options.size(); i++) {
                    ColorOption colorOption = (ColorOption) options.get(i);
                    try {
                        JSONObject jSONObject = new JSONObject();
                        JSONObject packages = colorOption.getJsonPackages(true);
                        Iterator<String> it = ColorDbHolder.excludedKeys.iterator();
                        while (it.hasNext()) {
                            jSONObject.remove(it.next());
                        }
                        Iterator<String> keys = packages.keys();
                        while (keys.hasNext()) {
                            String next = keys.next();
                            jSONObject.put(next, packages.get(next));
                        }
                        jSONObject.put("android.theme.customization.color_source", colorOption.getSource());
                        jSONObject.put("android.theme.customization.color_index", String.valueOf(colorOption.getIndex()));
                        jSONObject.put("android.theme.customization.theme_style", colorOption.getStyle().toString());
                        // The marker is added for any source other than "preset", a null source
                        // included, because equals is called on the literal.
                        if (!"preset".equals(colorOption.getSource())) {
                            jSONObject.put("android.theme.customization.color_both", "1");
                        } else {
                            jSONObject.remove("android.theme.customization.color_both");
                        }
                        jSONObject.toString(2);
                        jSONArray.put(jSONObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Without a provider config or provider info nothing is written and the callback
                // is never invoked.
                com.android.billingclient.api.ProviderAndScreenHelper dbConfig =
                        WallpaperDbAccess.get(context).dbConfig;
                if (dbConfig != null && dbConfig.providerInfo != null) {
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("string_value", jSONArray.toString());
                    Uri uri = dbConfig.settingUri(colorDbHolder.isPreview ? "color_cfg_preview" : "color_cfg");
                    // Success requires exactly one updated row; zero or several rows report
                    // failure and leave the cache as it was.
                    if (colorDbHolder.database.update(uri, contentValues, null, null) != 1) {
                        applyCallback.onFailure();
                    } else {
                        colorDbHolder.cache.clear();
                        applyCallback.onSuccess();
                    }
                }
                break;
            case 1:
                ColorPickerPresenter refreshState = (ColorPickerPresenter) owner;
                ArrayList selectedOptions = refreshState.selectedOptions;
                // The wrapping callback carries both result callbacks passed as data and listener,
                // so the nested type 0 task reports back through the presenter.
                ColorApplyCallback colorApplyCallback = new ColorApplyCallback(refreshState,
                        (ResultCallback) data, (ResultCallback) listener);
                // Skip requests that arrive within 500 ms of the previous one
                if (SystemClock.elapsedRealtime() - refreshState.lastApplyTime >= 500L) {
                    // A dropped request gets no callback at all. Example: with the last apply at
                    // 10,000 ms, a request at 10,400 ms is ignored and one at 10,500 ms proceeds.
                    refreshState.lastApplyTime = SystemClock.elapsedRealtime();
                    ColorDbHolder colorDbHolder2 = refreshState.colorDbHolder;
                    colorDbHolder2.getClass();
                    ColorConfigTask colorConfigTask = new ColorConfigTask(colorDbHolder2, selectedOptions, 0, colorApplyCallback);
                    // The apply runs as a separate type 0 task on the shared color executor and is
                    // given the presenter's live selection list itself.
                    ColorDbHolder.executor.submit(colorConfigTask);
                }
                break;
            case 2:
                RotationWallpaperUpdateReceiver rotationWallpaperUpdateReceiver = (RotationWallpaperUpdateReceiver) owner;
                Context receiverContext = (Context) data;
                BroadcastReceiver.PendingResult pendingResult = (BroadcastReceiver.PendingResult) listener;
                rotationWallpaperUpdateReceiver.getClass();
                // The device protected context lets the wallpaper file be read from storage that
                // is available before the user unlocks the device.
                Context applicationContext = receiverContext.getApplicationContext();
                Context protectedContext = applicationContext.createDeviceProtectedStorageContext();
                // A file still in credential storage is moved across first; a failed move is only
                // reported, and the protected location is checked anyway.
                if (receiverContext.getFileStreamPath("rotating_wallpaper.jpg").exists()) {
                    try {
                        WallpaperFileMover.moveToProtectedStorage(applicationContext, protectedContext);
                    } catch (Exception e) {
                        ErrorReporter.report(applicationContext, "RotationWallpaperUpdateReceiver", "Failed to move rotating wallpaper file to device protected storage: " + e.getMessage());
                    }
                }
                File fileStreamPath = protectedContext.getFileStreamPath("rotating_wallpaper.jpg");
                if (fileStreamPath.exists()) {
                    try {
                        ModuleFactory provider = PrimeHelper.getFactory();
                        com.android.billingclient.api.WallpaperPreferences preferences = provider.getWallpaperPreferences(applicationContext);
                        // Only presentation mode 2 applies the file; in any other mode, including
                        // the default 1 when unset, the file is left in place.
                        if (preferences.sharedPreferences.getInt("wallpaper_presentation_mode", 1) == 2) {
                            Bitmap decodeFile = BitmapFactory.decodeFile(fileStreamPath.getAbsolutePath());
                            StaticWallpaperSetter wallpaperSetter =
                                    ((DefaultModuleProvider) provider).getWallpaperSetter(applicationContext);
                            List attributions = preferences.getAttributions();
                            String actionLabel = preferences.sharedPreferences
                                    .getString("home_wallpaper_action_label", null);
                            // Stored names are resolved to resource ids in the preferences' own
                            // package; an unset name gives 0, as does a name getIdentifier cannot
                            // find.
                            int actionLabelRes;
                            if (actionLabel == null) {
                                actionLabelRes = 0;
                            } else {
                                Context preferencesContext = (Context) preferences.context;
                                actionLabelRes = preferencesContext.getResources()
                                        .getIdentifier(actionLabel, "string", preferencesContext.getPackageName());
                            }
                            String actionIcon = preferences.sharedPreferences
                                    .getString("home_wallpaper_action_icon", null);
                            int actionIconRes;
                            if (actionIcon == null) {
                                actionIconRes = 0;
                            } else {
                                Context preferencesContext = (Context) preferences.context;
                                actionIconRes = preferencesContext.getResources()
                                        .getIdentifier(actionIcon, "drawable", preferencesContext.getPackageName());
                            }
                            wallpaperSetter.setWallpaper(decodeFile, attributions, actionLabelRes, actionIconRes,
                                    preferences.sharedPreferences.getString("home_wallpaper_action_url", null),
                                    preferences.sharedPreferences.getString("home_wallpaper_collection_id", null));
                            // The file is deleted only after setWallpaper returns, so a failure
                            // leaves it on disk.
                            fileStreamPath.delete();
                        }
                    } catch (Exception e) {
                        // Any failure in decoding or setting is reported without the exception
                        // details, and control still reaches finish below.
                        ErrorReporter.report(applicationContext, "RotationWallpaperUpdateReceiver", "Unable to set static wallpaper");
                    }
                }
                // Ends the asynchronous broadcast handling held open through the pending result.
                pendingResult.finish();
                break;
            case 3:
                String city = (String) data;
                WeatherCallback weatherCallback = (WeatherCallback) listener;
                // Here owner is an array of queries, handed to the clock's static helper together
                // with the city and callback.
                LiuDigtalClock.queryWeather((WeatherQuery[]) owner, city, weatherCallback);
                break;
            case 4:
                WeatherWidgetData weatherWidgetData = (WeatherWidgetData) owner;
                WeatherQuery weatherQuery = (WeatherQuery) data;
                WeatherCallback weatherCallback2 = (WeatherCallback) listener;
                // Any exception from the query is caught and dropped here without reaching the
                // callback.
                try {
                    weatherWidgetData.query(weatherQuery, weatherCallback2);
                } catch (Exception e) {
                }
                break;
            default:
                LiveWallpaperLoader wallpaperLoader = (LiveWallpaperLoader) owner;
                Context loaderContext = (Context) data;
                SelectAppsController selectAppsController = (SelectAppsController) listener;
                List wallpapers = wallpaperLoader.wallpapers;
                // Loading happens outside the lock, so the lock is held only for the clear and
                // addAll.
                ArrayList loaded = LiveWallpaperInfo.getAll(loaderContext, wallpaperLoader.filter);
                synchronized (wallpaperLoader.lock) {
                    wallpapers.clear();
                    wallpapers.addAll(loaded);
                }
                // Delivery is posted to the main looper, so the controller receives the list on
                // the UI thread.
                new Handler(Looper.getMainLooper()).post(new androidx.browser.trusted.WallpaperListDelivery(5, selectAppsController, wallpapers));
                break;
        }
    }
}
