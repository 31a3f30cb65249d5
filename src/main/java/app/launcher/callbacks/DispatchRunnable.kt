/*
 * Performs deferred work chosen by an integer action, casting the untyped target and payload to
 * what each branch needs. Some branches load data and hand the result to the main thread through
 * view.post, runOnUiThread or a main-looper Handler. The weather branches fetch weather for the
 * saved city code and post a DispatchTask or TaskRunnable. The icon-pack branch builds rows of
 * drawable resource ids for IconListResultTask, and the icon-back branch reads names from a
 * content provider and posts DispatchTask action 3. The remaining branches forward the payload
 * directly to a callback, fragment or view, and codes with no branch of their own, such as 1 and
 * 14, reach the last one.
 */
package app.launcher.callbacks

import actions.OnResultTask
import android.content.Context
import android.graphics.Point
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.View
import com.android.customization.model.color.TaskRunnable
import com.android.wallpaper.module.OutOfMemoryHandler
import com.android.wallpaper.widget.WallpaperInfoView
import com.welrovan.editlib.ChangeIconSelectActivity
import com.welrovan.os14.launcher.folder.FolderSuperLayout
import com.welrovan.os14.launcher.folder.SuperFolderBgItem
import com.welrovan.os14.launcher.guide.ThemeSelectFragment
import com.welrovan.os14.slidingmenu.lib.SidebarLayoutCustom
import com.welrovan.toolboxlib.views.ToolboxWeatherView
import com.weather.widget.WeatherLocation as WeatherPlace
import com.weather.widget.WidgetWeatherActivity
import com.widgetbox.lib.framewidget.FrameEditActivity
import comparators.NameComparator
import app.frame.FrameAdapter
import iconback.IconBackHolder
import app.iconedit.IconSettingsFragment
import app.iconedit.LiveEffectSurface
import app.iconedit.WallpaperInfoHolder
import iconpack.IconListResultTask
import iconstore.IconBackStore
import kotlin.jvm.internal.Ref
import loader.IconLoadCallback
import provider.BlurLoader
import util.CollectionUtils
import callbacks.WallpaperChangeCallback
import java.util.ArrayList
import java.util.Collections

/**
 * action decides how target and payload are cast; a mismatched pair raises ClassCastException when
 * run is called.
 */
class DispatchRunnable(val action: Int, val target: Any?, val payload: Any?) : Runnable {
    override fun run() {
        when (action) {
            0 -> {
                val view = target as ColorDbHolder
                // An empty saved city code means no fetch and nothing posted, and a null fetch
                // result is also dropped.
                val code = WidgetWeatherActivity.getCityCode(WidgetWeatherActivity.getWeatherPrefs(view.context))
                if (!TextUtils.isEmpty(code)) {
                    val arg = payload as WeatherPlace?
                    val weather = com.bumptech.glide.AppUtils.fetchWeather(code, arg)
                    // DispatchTask action 0 passes the weather and place to updateWeather on the
                    // same holder, on the view's thread.
                    if (weather != null) view.post(DispatchTask(view, weather, 0, arg))
                }
            }
            3 -> {
                val activity = target as ChangeIconSelectActivity
                var success = false
                try {
                    // load must come before parse, and parse before drawableNames is read; an
                    // exception at any step leaves success false.
                    activity.iconPackLoader.load(activity, activity.iconPackPackage)
                    activity.iconPackLoader.parse()
                    activity.iconNames = activity.iconPackLoader.drawableNames
                    // When the pack lists no drawable names, the appFilter keys are used instead,
                    // sorted with NameComparator(1), and the row loop below then maps each key to
                    // its drawable.
                    if (CollectionUtils.isEmpty(activity.iconNames)) {
                        val map = activity.iconPackLoader.appFilter
                        if (map != null) {
                            activity.iconNames = java.util.ArrayList(map.keys)
                            Collections.sort(activity.iconNames, NameComparator(1))
                        }
                    }
                    success = true
                } catch (ignored: java.lang.Exception) {}

                // Prepare data for UI update
                val result = payload as ArrayList<Any>
                // On failure no rows are added and the payload list is passed on as it came;
                // either way IconListResultTask receives it on the UI thread together with the
                // success flag.
                if (success) {
                    val adapter = activity.adapter
                    val list = mutableListOf<Any>()
                    val row = mutableListOf<String>()
                    val packdata = adapter.activity
                    val drawableNames = packdata.iconPackLoader.drawableNames
                    val map = packdata.iconPackLoader.appFilter
                    val component = packdata.componentName

                    // A single image header row comes first only when the pack's appFilter has an
                    // entry for the current component.
                    if (component != null && map != null && map[component.toString()] != null) {
                        row.add("image")
                        // toMutableList copies the row, so clearing row afterwards does not empty
                        // the list already added.
                        list.add(row.toMutableList())
                        row.clear()
                    }
                    // added drops repeated drawable names so each icon appears only once.
                    val added: MutableSet<String> = java.util.HashSet()
                    var i = 0
                    while (i < packdata.iconNames.size) {
                        var icon = packdata.iconNames[i] as String?
                        if (icon != null && icon.startsWith("<>")) {
                            // A name starting with <> closes any partial row and becomes a
                            // one-item row of its own. Example with every name resolvable: a, b,
                            // <>X, c gives the rows [a id, b id], [<>X], [c id].
                            if (row.size > 0) {
                                list.add(row.toMutableList())
                                row.clear()
                            }
                            row.add(icon)
                            list.add(row.toMutableList())
                            row.clear()
                        } else if (row.size < 5) {
                            // Without a drawable list the names are component keys and must be mapped
                            if (!CollectionUtils.hasItems(drawableNames)) {
                                icon = if (map != null) map[icon] as String? else null
                            }
                            if (icon != null && !added.contains(icon)) {
                                // getIdentifier returns 0 when the drawable is absent, and such
                                // names are skipped without taking a slot.
                                val resId = packdata.iconPackResources.getIdentifier(
                                    icon,
                                    "drawable",
                                    packdata.iconPackPackage
                                )
                                if (resId > 0) {
                                    added.add(icon)
                                    row.add(resId.toString())
                                    // A full row holds five resource ids as strings; a leftover
                                    // partial row is flushed after the loop.
                                    if (row.size == 5) {
                                        list.add(row.toMutableList())
                                        row.clear()
                                    }
                                }
                            }
                        }
                        i++
                    }
                    if (row.size > 0) {
                        list.add(row.toMutableList())
                        row.clear()
                    }
                    result.addAll(list)
                }
                // Dispatch UI update
                activity.runOnUiThread(IconListResultTask(activity, result, success))
            }
            4 -> {
                val iconCallback = target as IconLoadCallback?
                if (iconCallback != null) {
                    // A null callback makes this a no-op. A null or empty payload reports
                    // onError(null), and otherwise the list goes to onOptionsLoaded.
                    val list = payload as List<Any?>?
                    if (list == null || list.isEmpty()) iconCallback.onError(null)
                    else iconCallback.onOptionsLoaded(list as MutableList<Any?>)
                }
            }
            5 -> (target as WallpaperChangeCallback).onScreenSizeLoaded(payload as Point)
            6 -> {
                var names: ArrayList<*>? = null
                val holder = target as IconBackHolder
                val blurStore = holder.iconBackStore
                // When the loader is not available, names stays null and the posted task reports
                // an error.
                val reference = blurStore.loader as BlurLoader
                if (reference.isAvailable()) {
                    try {
                        // Only the first column of the first row is read; a null or empty cursor
                        // or an exception leaves blurStore.names as it was.
                        val cursor = (blurStore.context as Context).contentResolver.query(
                            reference.buildUri("icon_back_name"), null, null, null, null
                        )
                        if (cursor != null) {
                            if (cursor.count > 0) {
                                cursor.moveToFirst()
                                blurStore.names = IconBackStore.parseNames(cursor.getString(0))
                            }
                            cursor.close()
                        }
                    } catch (ignored: java.lang.Exception) {}
                    // names is whatever the store holds after the query, which may be an earlier
                    // list if the query returned nothing.
                    names = blurStore.names as ArrayList<*>?
                }
                // Posted to the main looper in every case, where DispatchTask action 3 stores the
                // names on the holder and notifies the callback.
                Handler(Looper.getMainLooper()).post(
                    DispatchTask(
                        holder,
                        payload as IconLoadCallback?,
                        3,
                        names
                    )
                )
            }
            2 -> (target as OutOfMemoryHandler).handleOutOfMemory(payload as OutOfMemoryError?)
            11 -> {
                val infoHolder = target as WallpaperInfoHolder
                val view = payload as WallpaperInfoView
                infoHolder.bindInfoView(view)
            }

            7 -> {
                val view = target as SidebarLayoutCustom
                val code = WidgetWeatherActivity.getCityCode(WidgetWeatherActivity.getWeatherPrefs(view.context))
                if (!TextUtils.isEmpty(code)) {
                    // Same flow as action 0, except that the result is posted as TaskRunnable
                    // action 2.
                    val arg = payload as WeatherPlace?
                    val weather = com.bumptech.glide.AppUtils.fetchWeather(code, arg)
                    if (weather != null) view.post(TaskRunnable(view, weather, 2, arg))
                }
            }

            8 -> {
                val activity = target as FrameEditActivity
                activity.runOnUiThread(OnResultTask(15, activity, payload as String))
            }

            9 -> {
                val activity = target as FrameEditActivity
                val adapter = payload as FrameAdapter
                // A destroyed activity gets no UI changes; otherwise the loading view is hidden
                // and the frame list is redrawn.
                if (!activity.isDestroyed()) {
                    activity.getBinding().loadingView.visibility = View.GONE
                    adapter.notifyDataSetChanged()
                }
            }

            10 -> {
                val fragment = target as IconSettingsFragment
                val bundle = payload as Bundle
                // Bundle.getInt returns 0 when the key is missing, so the scroll position then
                // goes back to the top.
                fragment.scrollView.scrollY = bundle.getInt("SCROLL_POSITION_Y")
            }
            12 -> {
                val surface = (target as androidx.activity.result.PreviewResultCallback).target as LiveEffectSurface
                // loading and its progress bar are cleared even when no reply follows.
                surface.loading.set(false)
                surface.showProgress(false)
                val bundle = payload as Bundle?
                if (bundle != null && surface.surface != null) {
                    surface.pendingReply = bundle.getParcelable<Message>("callback")
                    // The view registered in pendingRequests under this surface's callbackId is
                    // attached if present, and a waiting reply is sent only after that.
                    val view = LiveEffectSurface.pendingRequests[surface.callbackId] as View?
                    if (view != null) {
                        surface.attachView(view)
                    }
                    if (surface.replyPending) surface.sendReply()

                }
            }

            13 -> {
                val layout = target as FolderSuperLayout
                val item = payload as SuperFolderBgItem
                layout.updateBgFilePath(item)
            }

            15 -> {
                val fragment = target as ThemeSelectFragment
                val context = payload as Context
                ThemeSelectFragment.applySelectedTheme(fragment, context)
            }

            else -> {
                val view = target as ToolboxWeatherView
                // The place is read from the ObjectRef's element at fetch time, and the same ref
                // is passed on, so DispatchTask binds whatever the element holds when it runs.
                val arg = payload as Ref.ObjectRef<*>
                // As in branches 0 and 7, with no saved city code there is no lookup.
                val code = WidgetWeatherActivity.getCityCode(WidgetWeatherActivity.getWeatherPrefs(view.context))
                if (!TextUtils.isEmpty(code)) {
                    val weather = com.bumptech.glide.AppUtils.fetchWeather(code, arg.element as WeatherPlace?)
                    // DispatchTask has no branch for 5, so this lands in its last branch, which
                    // binds the weather to the ToolboxWeatherView.
                    if (weather != null) view.post(DispatchTask(view, weather, 5, arg))
                }
            }
        }
    }
}
