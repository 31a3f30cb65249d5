/*
 * Runs one of several unrelated UI actions on the main object it was built with, choosing the
 * action by an integer mode fixed at construction, so a given instance always performs the same
 * action each time run() is called. The single target is stored as Any and is cast inside the
 * chosen branch to the type that branch needs; a target of the wrong type fails with a
 * ClassCastException at that cast. The longest branches rebuild the colour picker's tabs and
 * pagers, re-extract wallpaper colours into shared static fields, and rebind every workspace and
 * folder icon.
 */
package app.launcher.actions

import android.app.WallpaperManager
import android.view.View
import androidx.core.view.children
import com.android.customization.model.color.ColorPickerPresenter
import com.android.customization.model.color.DefaultPageSupplier
import com.android.customization.model.mode.DarkModeSectionController
import com.android.wallpaper.util.WallpaperColorWrap
import com.bumptech.glide.AppUtils
import com.bumptech.glide.BitmapUtils
import com.welrovan.os14.launcher.AppInfo
import com.welrovan.os14.launcher.BubbleTextView
import com.welrovan.os14.launcher.FolderIcon
import com.welrovan.os14.launcher.ItemInfo
import com.welrovan.os14.launcher.Launcher
import com.welrovan.os14.launcher.LauncherAppState
import com.welrovan.os14.launcher.R
import com.welrovan.os14.launcher.ShortcutAndWidgetContainer
import com.welrovan.os14.launcher.ShortcutInfo
import com.welrovan.os14.launcher.Utilities
import com.welrovan.os14.launcher.dialog.ColorIconEditBottomDialogFragment
import com.welrovan.os14.launcher.graphics.PreviewSurfaceRenderer
import com.welrovan.os14.slidingmenu.BaseActivity
import com.welrovan.os14.slidingmenu.lib.SidebarLayoutCustom
import com.videoclip.VideoClipActivity
import compat.WallpaperCompat
import modules.LazyModuleFactory
import panels.HeaderPanel
import app.iconedit.LiveWallpaperPageFragment
import selection.SelectAppsController

/**
 * Modes 3, 5–10 and 12–14 are matched explicitly; every other value, for example 0, 4 or 11, falls
 * into the else branch and needs the target to be a Launcher.
 */
public class DispatchingRunnable(val target: Any, val mode: Int) : Runnable {

    override fun run() {
        when (mode) {
            3 -> {
                // The target must be a SelectAppsController whose owner is a ColorPickerPresenter;
                // cachedOptions is emptied before the wallpaper colours adapter is told to rebind.
                val presenter = ((target as SelectAppsController).owner) as ColorPickerPresenter
                presenter.cachedOptions.clear()
                presenter.wallpaperColorsAdapter.notifyDataSetChanged()
                // When skipTabSetup is true, tabs and pages are left untouched and control goes
                // straight to disabling swipes and updating the count text.
                if (!presenter.skipTabSetup) {
                    // With splitTabs, each of two tab layouts gets one tab and each has its own
                    // pager; otherwise one tab layout holds both tabs, wallpaper at index 0 and
                    // basic at index 1.
                    if (presenter.splitTabs) {
                        presenter.presetColorsAdapter.notifyDataSetChanged()
                        // Tabs are added only to a non-null layout that has no tabs yet, so
                        // running this again does not duplicate them.
                        if (presenter.primaryTabs != null && presenter.primaryTabs.tabCount == 0) {
                            presenter.primaryTabs.addTab(
                                presenter.primaryTabs.newTab().setText(R.string.color_tab_wallpaper),
                                0
                            )
                        }
                        if (presenter.secondaryTabs != null && presenter.secondaryTabs.tabCount == 0) {
                            presenter.secondaryTabs.addTab(
                                presenter.secondaryTabs.newTab().setText(R.string.color_tab_basic),
                                0
                            )
                        }
                        // With no wallpaper colours the wallpaper tab at index 0 is disabled and
                        // run() returns here, so swipe disabling and the count text are skipped in
                        // this case.
                        if (presenter.wallpaperColorOptions.isEmpty()) {
                            presenter.primaryTabs.getTabAt(0)!!.view.isEnabled = false
                            presenter.primaryPager.setCurrentItem(0, false)
                            return
                        } else {
                            presenter.primaryPager.setCurrentItem(0, false)
                            presenter.secondaryPager.setCurrentItem(0, false)
                        }
                    } else {
                        if (presenter.primaryTabs != null && presenter.primaryTabs.tabCount == 0) {
                            presenter.primaryTabs.addTab(
                                presenter.primaryTabs.newTab().setText(R.string.color_tab_wallpaper),
                                0
                            )
                            presenter.primaryTabs.addTab(
                                presenter.primaryTabs.newTab().setText(R.string.color_tab_basic),
                                1
                            )
                        }
                        if (presenter.wallpaperColorOptions.isEmpty()) {
                            presenter.primaryTabs.getTabAt(0)!!.view.isEnabled = false
                            // In the single-layout case the pager moves to page 1, the basic
                            // colours tab, since page 0 has nothing to show.
                            presenter.primaryPager.setCurrentItem(1, false)
                            return
                        } else {
                            // Uses selectedPage when it holds a value, otherwise the page produced
                            // by a DefaultPageSupplier built from this presenter; the result is
                            // cast to Int.
                            presenter.primaryPager.setCurrentItem(
                                presenter.selectedPage.orElseGet(DefaultPageSupplier(presenter)) as Int,
                                false
                            )
                        }
                    }
                }
                // Reached on every path that did not return early; swipe gestures stop changing
                // the primary pager's page.
                presenter.primaryPager.setUserInputEnabled(false)
                if (presenter.countText != null) {
                    val context = presenter.context
                    // The count shows only when BitmapUtils.maxSelectedColors(context) exceeds 1. The string is formatted
                    // with the option count and an integer resource.
                    if (BitmapUtils.maxSelectedColors(context) > 1) {
                        presenter.countText!!.setText(
                            context.resources.getString(
                                R.string.color_count_format,
                                presenter.colorOptions.size,
                                context.resources.getInteger(R.integer.color_options_max)
                            )
                        )
                    }
                }
            }
            5 -> {
                // The factory's initialize() is the whole action for mode 5.
                val factory = target as LazyModuleFactory
                factory.initialize()
            }
            6 -> {
                val activity = target as VideoClipActivity
                // The progress indicator is hidden before the save-failure toast appears.
                activity.hideProgress()
                val name = activity.getString(R.string.toast_save_fail)
                AppUtils.showToast(activity, name)
            }
            7 -> {
                val activity = target as BaseActivity
                // A null home wallpaper drawable leaves the previous homeColors untouched.
                val drawable = WallpaperManager.getInstance(activity).drawable
                if (drawable != null) {
                    WallpaperColorWrap.homeColors = WallpaperColorWrap.extractColors(drawable)
                }
                // The lock screen wallpaper is read only on Nougat or later; on older versions
                // lockColors keeps whatever value it already had.
                if (Utilities.ATLEAST_NOUGAT) {
                    val lockDrawable = WallpaperCompat.getLockDrawable(WallpaperManager.getInstance(activity))
                    if (lockDrawable != null) {
                        WallpaperColorWrap.lockColors = WallpaperColorWrap.extractColors(lockDrawable)
                    }
                }
                // Runs after both colour sets are stored; the !! throws if LauncherAppState has no
                // icon cache.
                LauncherAppState.getInstance(activity).getIconCache()!!.updateColorAdapter()
            }
            8 -> {
                val holder = target as HeaderPanel
                val container = holder.contentView
                // Only the top padding changes, to 0; left comes from container and right and
                // bottom from holder.contentView, which is the same view.
                container.setPadding(container.paddingLeft, 0, holder.contentView.paddingRight, holder.contentView.paddingBottom)
            }
            9 -> {
                // The owner must be a SidebarLayoutCustom; contentView is added only when it has
                // no parent, because Android's addView throws for a child that already has one.
                val layout = ((target as SelectAppsController).owner) as SidebarLayoutCustom
                if (layout.contentView != null) {
                    if (layout.contentView!!.parent == null) {
                        layout.addView(layout.contentView)
                    }
                    layout.contentView!!.visibility = View.VISIBLE
                }
                // Removing the loading bar and nulling the field means a later run finds nothing
                // to remove.
                val mDialog = layout.loadingBar
                if (mDialog != null) {
                    layout.removeView(mDialog)
                    layout.loadingBar = null
                }
            }
            10 -> {
                val controller = target as DarkModeSectionController
                // The receiver is unregistered only when both the context and the receiver are
                // non-null.
                controller.context?.let {
                    controller.receiver?.let(it::unregisterReceiver)
                }
            }
            12 -> {
                val fragment = target as LiveWallpaperPageFragment
                // Reads the state with the fragment's context, maps it, then applies the mapped
                // result, all in one expression.
                fragment.applyState(fragment.stateMapper.map(fragment.stateSource.read(fragment.context)))
            }
            13 -> {
                val fragment = target as ColorIconEditBottomDialogFragment
                // Mode 13 visits every shortcut and widget container in the workspace and rebinds
                // each top-level BubbleTextView from its ShortcutInfo tag using the model's icon
                // cache.
                var container1: ShortcutAndWidgetContainer
                val mWorkspace = fragment.launcher.mWorkspace
                val containerIterator = mWorkspace.allShortcutAndWidgetContainers.iterator()
                while (containerIterator.hasNext()) {
                    container1 = containerIterator.next()
                    val childrenIterator = container1.children.iterator()
                    while (childrenIterator.hasNext()) {
                        val view = childrenIterator.next()
                        if (view is BubbleTextView) {
                            view.applyFromShortcutInfo(view.tag as ShortcutInfo, fragment.launcher.model.mIconCache)
                        } else if (view is FolderIcon) {
                            val icon = view
                            val folder = icon.folder
                            if (folder != null) {
                                // Icons inside a folder are rebound with fragment.selectedCache
                                // rather than the model's cache; the !! throws only when a folder
                                // actually has items to rebind.
                                val bubbleTextViews: ArrayList<View>? =
                                    folder.getItemsInReadingOrder()
                                if (bubbleTextViews != null) {
                                    val bubbleTextViewIterator = bubbleTextViews.iterator()
                                    while (bubbleTextViewIterator.hasNext()) {
                                        // Every item returned in reading order must be a
                                        // BubbleTextView tagged with a ShortcutInfo.
                                        val view2 = bubbleTextViewIterator.next() as BubbleTextView
                                        val shortcutInfo = view2.tag as ShortcutInfo
                                        view2.applyFromShortcutInfo(
                                            shortcutInfo,
                                            fragment.selectedCache!!
                                        )
                                    }
                                }
                            }
                            // The preview background is redrawn only when mInfo exists, but
                            // onItemsChanged is called for every FolderIcon, including one whose
                            // folder or mInfo is null.
                            val mInfo = icon.mInfo
                            if (mInfo != null) {
                                icon.setPreviewBackground(mInfo, false)
                            }
                            icon.onItemsChanged()
                        }
                    }
                }
                // Runs once, after all workspace containers have been processed.
                fragment.launcher.refreshAllAppsView()
            }
            14 -> (target as PreviewSurfaceRenderer).destroy()
            else -> {
                // Hands bindAppsAdded four newly created empty lists.
                val arrayList1 = ArrayList<Long>()
                var list1 = ArrayList<ItemInfo>()
                var list2 = ArrayList<ItemInfo>()
                val list3 = ArrayList<AppInfo>()
                (target as Launcher).bindAppsAdded(arrayList1, list1, list2, list3)
            }
        }
    }

}
