/*
 * Bundles one target object with an integer kind so that a single Runnable class can carry many
 * different deferred jobs. Calling run selects a branch by kind, casts target to the type that
 * branch expects and runs that job. The jobs are showing or clicking views, starting an activity,
 * registering a power-save receiver, counting down pending work, reloading wallpaper and icon
 * previews, refreshing icon views, loading upcoming calendar events, posting clock second ticks,
 * or replaying active notifications. The runnable keeps no state beyond its two fields.
 */
package app.launcher.actions

import android.app.Activity
import android.database.Cursor
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.PowerManager
import android.provider.CalendarContract
import android.service.notification.StatusBarNotification
import android.view.View

import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.window.embedding.SelectorCallback

import com.android.customization.model.mode.DarkModeSectionController
import com.welrovan.os14.launcher.BubbleTextView
import com.welrovan.os14.launcher.Folder
import com.welrovan.os14.launcher.FolderIcon
import com.welrovan.os14.launcher.FolderInfo
import com.welrovan.os14.launcher.ItemInfo
import com.welrovan.os14.launcher.ShortcutInfo
import com.welrovan.os14.launcher.Utilities
import com.welrovan.os14.launcher.dialog.ColorIconEditBottomDialogFragment
import com.welrovan.os14.launcher.notificationbadge.ShowBadgeListenerService
import com.welrovan.os14.widget.clock.ClockView
import com.liveeffectlib.edit.EditActivity
import com.weather.widget.WidgetWeatherActivity

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale

import clockupdate.ClockUpdateListener

import picker.InstanceRegistry
import app.iconedit.ServiceFragment
import app.iconedit.LiveWallpaperPageFragment

import com.android.wallpaper.module.IconModel

import util.ImageUtils

import widget.clock.CalendarEvent
import widget.clock.CalendarEventLoader

import app.widget.clock.ImageClockWidget

import compat.CalendarQuery

import handlers.ItemActionHandler
import com.welrovan.os14.launcher.R

/**
 * target is stored untyped and kind decides how it is read, so the pair must match. For example, a
 * runnable with kind 17 built around anything but a ColorIconEditBottomDialogFragment fails with
 * ClassCastException only when run is called, not at construction.
 */
class ActionRunnable(@JvmField val target: Any, @JvmField val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            7 -> {
                val activity = target as EditActivity
                // Only the view's visibility changes, and since it touches an activity view it
                // belongs on that activity's UI thread.
                activity.deferredView.visibility = View.VISIBLE
            }
            8 -> {
                val activity = target as Activity
                // The target activity itself is the launching context, so EditActivity starts in
                // the activity's own task.
                activity.startActivity(Intent(activity, EditActivity::class.java))
            }
            // performClick runs the view's click listener as if the user had tapped it, so
            // whatever that listener does happens here.
            9 -> {
                (target as WidgetWeatherActivity).actionView.performClick()
            }
            10 -> {
                (target as ItemActionHandler).handle()
            }
            11 -> {
                (target as ClockUpdateListener).onDateChange()
            }
            12 -> {
                val sectionController = target as DarkModeSectionController
                // Registration needs both a context and a lifecycle at STARTED or later; if either
                // check fails the runnable does nothing and nothing here retries it.
                if (sectionController.context != null) {
                    val lifecycleState = sectionController.lifecycle.currentState
                    if (lifecycleState.isAtLeast(Lifecycle.State.STARTED)) {
                        // Listens for the system's battery-saver change broadcast; the
                        // not-exported flag keeps other apps from sending to this receiver, while
                        // system broadcasts still arrive.
                        ContextCompat.registerReceiver(
                            sectionController.context,
                            sectionController.receiver,
                            IntentFilter(PowerManager.ACTION_POWER_SAVE_MODE_CHANGED),
                            ContextCompat.RECEIVER_NOT_EXPORTED
                        )
                    }
                }
            }
            14 -> {
                val instance = target as InstanceRegistry
                // decrementAndGet lowers the shared count and returns the new value in one call,
                // so only the run that reaches zero clears busy: with a count of 2, the first run
                // leaves 1 and busy on, the second reaches 0 and calls setBusy(false).
                if (instance.owner.pendingCount.decrementAndGet() == 0) {
                    instance.owner.setBusy(false)
                }
            }
            15 -> {
                val fragment = target as ServiceFragment
                val activity = fragment.activity
                if (activity != null) {
                    // The thumbnail loads only when the preview holder has a view to draw into;
                    // the icon load below runs either way.
                    if (fragment.previewHolder.thumbnailView != null) {
                        // The placeholder colour comes from the current colour info and, when that
                        // is null, falls back to the activity theme's colorBackground attribute.
                        val asset = fragment.currentColorInfo()
                        fragment.wallpaper
                            .getAsset(activity.applicationContext)
                            .loadInto(
                                activity,
                                fragment.previewHolder.thumbnailView,
                                asset.placeholderColor ?: ImageUtils.getColorAttr(
                                    activity,
                                    android.R.attr.colorBackground
                                ),
                                fragment.transformation
                            )
                    }
                    val wallpaper = fragment.wallpaper
                    // fragment.activity is read again instead of reusing activity, and the load is
                    // skipped when that activity is finishing, so no icon load starts for a
                    // closing screen.
                    val currentActivity = fragment.activity
                    if (currentActivity != null && !currentActivity.isFinishing) {
                        IconModel.load(currentActivity, wallpaper.getAsset(currentActivity), SelectorCallback(fragment, 12))
                    }
                }
            }
            16 -> {
                val fragment = target as LiveWallpaperPageFragment
                fragment.update(true)
            }
            17 -> {
                val dialogFragment = target as ColorIconEditBottomDialogFragment
                val items: ArrayList<ItemInfo> = dialogFragment.items
                // Each item is looked up in itemViewMap; items with no view, or whose view is
                // neither a BubbleTextView nor a FolderIcon, are skipped. selectedCache is
                // dereferenced with !!, so it must be set whenever an item maps to a
                // BubbleTextView or to a folder with children.
                for (shortcutInfo in items) {
                    val bubbleTextView = dialogFragment.itemViewMap[shortcutInfo]
                    if (bubbleTextView is BubbleTextView) {
                        // Items mapped to a BubbleTextView are expected to be ShortcutInfo, and
                        // the view is redrawn from it with the selected cache.
                        bubbleTextView.applyFromShortcutInfo(
                            shortcutInfo as ShortcutInfo,
                            dialogFragment.selectedCache!!
                        )
                        continue
                    }
                    if (bubbleTextView is FolderIcon) {
                        val folderInfo: FolderInfo
                        val folder: Folder? = bubbleTextView.folder
                        if (folder != null) {
                            val itemsInReadingOrder: ArrayList<View>? = folder.itemsInReadingOrder
                            if (itemsInReadingOrder != null) {
                                // Every view in the folder's reading order is treated as a
                                // BubbleTextView tagged with its ShortcutInfo and redrawn the same
                                // way.
                                for (itemView: View? in itemsInReadingOrder) {
                                    val itemTextView = itemView as BubbleTextView
                                    itemTextView.applyFromShortcutInfo(
                                        itemTextView.tag as ShortcutInfo,
                                        dialogFragment.selectedCache!!
                                    )
                                }
                            }
                        }
                        // After the children, the folder icon's preview background is rebuilt from
                        // its FolderInfo when one is set, and onItemsChanged runs in every case so
                        // the icon reflects the redrawn items.
                        if (bubbleTextView.mInfo != null) {
                            folderInfo = bubbleTextView.mInfo!!
                            bubbleTextView.setPreviewBackground(folderInfo, false)
                        }
                        bubbleTextView.onItemsChanged()
                    }
                }
            }
            18 -> {
                val loader = target as CalendarEventLoader
                try {
                    val list = ArrayList<CalendarEvent>()
                    val currentTimeMillis = System.currentTimeMillis()
                    // events between now and one week from now
                    val selectionArgs = arrayOf(
                        "" + currentTimeMillis,
                        "" + (currentTimeMillis + 604800000L)
                    )
                    val calendar = Calendar.getInstance()
                    calendar.time = Date()
                    calendar.set(Calendar.HOUR_OF_DAY, 8)
                    calendar.set(Calendar.MINUTE, 0)
                    calendar.set(Calendar.SECOND, 0)
                    calendar.set(Calendar.MILLISECOND, 0)
                    // Column order here fixes the indices read below: 0 title, 1 calendar_color, 2
                    // dtstart, 3 dtend.
                    val projection = arrayOf("title", "calendar_color", "dtstart", "dtend")
                    var cursor: Cursor?
                    if (Utilities.ATLEAST_R) {
                        val contentResolver = loader.context.contentResolver
                        val bundle = Bundle()
                        // These keys are the ContentResolver SQL query-argument keys, so the
                        // bundle carries the same selection, arguments and dtstart order as the
                        // plain query in the else branch. An event must both start at or after now
                        // and end by the window's end, so one that began yesterday and ends
                        // tomorrow is excluded.
                        bundle.putString("android:query-arg-sql-selection", "dtstart >= ? and dtend <= ? ")
                        bundle.putStringArray("android:query-arg-sql-selection-args", selectionArgs)
                        bundle.putString("android:query-arg-sql-sort-order", "dtstart")
                        cursor = CalendarQuery.query(
                            contentResolver,
                            CalendarContract.Events.CONTENT_URI.buildUpon().build(),
                            projection,
                            bundle
                        )
                        // realme devices may keep events in the ColorOS calendar provider
                        if ("realme".equals(Build.BRAND, ignoreCase = true) && (cursor == null || cursor.count == 0)) {
                            // The first cursor is closed before being replaced, and the fallback
                            // provider gets the same projection and bundle, so its rows are read
                            // the same way.
                            cursor?.close()
                            cursor = CalendarQuery.query(
                                contentResolver,
                                Uri.parse("content://com.coloros.calendar/events").buildUpon().build(),
                                projection,
                                bundle
                            )
                        }
                    } else {
                        cursor = loader.context.contentResolver.query(
                            CalendarContract.Events.CONTENT_URI,
                            projection,
                            "dtstart >= ? and dtend <= ? ",
                            selectionArgs,
                            "dtstart"
                        )
                    }
                    // A null cursor from either path goes straight to the empty-list case below.
                    if (cursor != null) {
                        val format: DateFormat = SimpleDateFormat("h:mm a", Locale.ENGLISH)
                        while (cursor.moveToNext()) {
                            val title = cursor.getString(0)
                            val color = cursor.getString(1)
                            val start = cursor.getLong(2)
                            val end = cursor.getLong(3)
                            // no time range for zero-length or exactly one-day events
                            val timeRange = if (start != end && end - start != 86400000L)
                                format.format(Date(start)) + " - " + format.format(Date(end)) else null
                            // Example: an event from 9:00 to 9:30 gets "9:00 AM - 9:30 AM" in the
                            // default time zone, while an event whose end is exactly one day after
                            // its start is stored with a null range.
                            list.add(CalendarEvent(title, timeRange, color))
                            // Reading stops at five events; since rows are sorted by dtstart,
                            // these are the five earliest in the window.
                            if (list.size >= 5) {
                                break
                            }
                        }
                        cursor.close()
                    }
                    // An empty window still yields one entry built from the no-upcoming-events
                    // string, so a successful run never leaves the list empty.
                    if (list.size == 0) {
                        val string = loader.resources.getString(R.string.no_upcoming_events)
                        list.add(CalendarEvent(string))
                    }
                    // The list is built outside the lock and swapped in while synchronized on
                    // loader.events, so code locking the same list sees either the old events or
                    // the full new set. An exception before this point leaves loader.events as it
                    // was.
                    synchronized(loader.events) {
                        loader.events.clear()
                        loader.events.addAll(list)
                    }
                } catch (e: Exception) {}
            }
            19 -> {
                val view = target as ClockView
                // Nothing is posted when the view has no second-tick runnable.
                if (view.secondTickRunnable != null) {
                    val position = IntArray(2)
                    view.getLocationInWindow(position)
                    position[0] += view.width / 2
                    position[1] += view.height / 2
                    // The view's centre in window coordinates must lie in (0, screenWidth] by (0,
                    // screenHeight]. A 200-wide view at x 100 has its centre at 200 and passes on
                    // a 1080-wide screen; one at x -300 has its centre at -200 and gets no tick.
                    if (position[0] > 0 && position[0] <= view.screenWidth && position[1] > 0 && position[1] <= view.screenHeight) {
                        view.post(view.secondTickRunnable!!)
                    }
                }
            }
            20 -> {
                val view = target as ImageClockWidget
                val clockPosition = IntArray(2)
                view.getLocationInWindow(clockPosition)
                clockPosition[0] = clockPosition[0] + view.width / 2
                clockPosition[1] = clockPosition[1] + view.height / 2

                // This is the same centre-on-screen test as the ClockView branch, after which
                // secondTickRunnable is posted directly.
                if (clockPosition[0] > 0 && clockPosition[0] <= view.screenWidth &&
                    clockPosition[1] > 0 && clockPosition[1] <= view.screenHeight
                ) {
                    view.post(view.secondTickRunnable)
                }
            }
            else -> {
                // Every kind not listed above reaches this branch. Each active notification is
                // passed to onNotificationPosted in array order, so the service handles current
                // notifications as if each had just been posted; a null array means nothing is
                // replayed.
                val myObj = target as ShowBadgeListenerService
                try {
                    val mActiveNotifications: Array<StatusBarNotification>? = myObj.getActiveNotifications()
                    if (mActiveNotifications != null) {
                        for (i in mActiveNotifications.indices) {
                            myObj.onNotificationPosted(mActiveNotifications[i])
                        }
                    }
                } catch (e: Exception) {}
            }
        }
    }
}
