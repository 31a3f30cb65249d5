/*
 * Runnable with two unrelated jobs chosen by action: finishing a folder-icon snap after the
 * workspace has scrolled, or building a wallpaper section inside IconSettingsFragment and
 * inserting it into the fragment's layout. In the second job the view model creates the section,
 * and its concrete type decides where it goes: a wallpaper section goes into the collapsing
 * toolbar, a recommend section may be swapped for a simpler clickable view, and anything else is
 * appended to the container.
 */
package com.welrovan.os14.launcher;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.dispatch.ViewClickDispatcher;
import app.iconedit.IconSettingsFragment;
import com.android.wallpaper.model.WallpaperSectionController;
import com.android.wallpaper.picker.SectionView;
import com.android.wallpaper.picker.WallpaperRecommendSectionView;
import com.android.wallpaper.picker.WallpaperRecommendSimpleSectionView;
import com.android.wallpaper.picker.WallpaperSectionView;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import sections.ViewModelStoreModel;
import sections.WallpaperRecommendState;

/**
 * Field meaning depends on the action. For 0: target FolderIcon, view CellLayout, host Workspace,
 * extra FolderInfo, container int[]. Otherwise: target IconSettingsFragment, view an optional
 * placeholder, host ViewModelStoreModel, extra a root view holding R.id.collapsing_toolbar,
 * container the ViewGroup for other sections.
 */
public final class FolderOrWallpaperSectionTask implements Runnable {
    public final int action;
    public final Object host;
    public final Object extra;
    public final Object target;
    public final Object container;
    public final View view;

    public FolderOrWallpaperSectionTask(Object target, View view, Object host, Object extra, Object container, int action) {
        this.action = action;
        this.target = target;
        this.view = view;
        this.host = host;
        this.extra = extra;
        this.container = container;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                FolderInfo folderInfo = (FolderInfo) this.extra;
                int[] pos = (int[]) this.container;
                FolderIcon target = (FolderIcon) this.target;
                // Action 0 is what FolderIconSnapTask schedules after the snap; it only forwards
                // its fields to FolderIcon.onScreenSnapped.
                FolderIcon.onScreenSnapped((CellLayout) this.view, target, folderInfo, (Workspace) this.host, pos);
                break;
            default:
                IconSettingsFragment fragment = (IconSettingsFragment) this.target;
                View placeholder = this.view;
                // The placeholder is optional; when present it is made visible before any section
                // is created.
                if (placeholder != null) {
                    fragment.getClass();
                    placeholder.setVisibility(0);
                }

                Context context = fragment.getContext();
                // A fragment that is not attached returns a null context; in that case no section
                // is built and nothing is added.
                if (context != null) {
                    SectionView sectionView = ((ViewModelStoreModel) this.host).createView(context);
                    // The wallpaper section is kept on the fragment and inserted at index 0 of the
                    // collapsing toolbar, ahead of the toolbar's other children.
                    if (sectionView instanceof WallpaperSectionView) {
                        fragment.sectionView = (WallpaperSectionView) sectionView;
                        ViewGroup container = (CollapsingToolbarLayout) ((View) this.extra)
                                .findViewById(R.id.collapsing_toolbar);
                        // When the expand_preview_card resource is true, the top padding is
                        // cleared and the other three paddings are kept.
                        if (fragment.getContext().getResources().getBoolean(R.bool.expand_preview_card)) {
                            WallpaperSectionView view = fragment.sectionView;
                            view.setPadding(view.getPaddingLeft(), 0, fragment.sectionView.getPaddingRight(),
                                    fragment.sectionView.getPaddingBottom());
                        }
                        container.addView(fragment.sectionView, 0);
                    } else {
                        // The recommend state copies the section state from the controller, but
                        // only when both the state and the controller exist.
                        if (sectionView instanceof WallpaperRecommendSectionView) {
                            WallpaperRecommendState state = fragment.wallpaperModel;
                            if (state != null) {
                                WallpaperSectionController wallpaperSectionController = fragment.sectionController;
                                if (wallpaperSectionController != null) {
                                    state.sectionState = wallpaperSectionController.sectionState;
                                }
                            }
                            // With use_recommend_simple set, the full recommend view is kept on
                            // the fragment but not added; a simple layout is inflated, given a
                            // ViewClickDispatcher with action 5 as its click handler, appended
                            // instead, and the method returns.
                            if (fragment.getActivity().getResources().getBoolean(R.bool.use_recommend_simple)) {
                                fragment.recommendSection = (WallpaperRecommendSectionView) sectionView;
                                fragment.simpleRecommendSection = (WallpaperRecommendSimpleSectionView) LayoutInflater.from(context).inflate(R.layout.wallpaper_recommend_section_simple, null);
                                fragment.simpleRecommendSection.setOnClickListener(new ViewClickDispatcher(fragment, 5));
                                ViewGroup container2 = (ViewGroup) this.container;
                                container2.addView(fragment.simpleRecommendSection);
                                return;
                            }
                        }
                        // Any other section type, and a recommend section when the simple variant
                        // is off, is appended at the end of the container.
                        ViewGroup container3 = (ViewGroup) this.container;
                        container3.addView(sectionView);
                    }
                }

                break;
        }
    }
}
