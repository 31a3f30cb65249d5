/*
 * A predicate passed over the icon settings page's section controllers that never rejects an item.
 * For kind 1 it also stores each controller whose type it recognises into the matching field of
 * the fragment, so those fields are filled only as a side effect of test being called on every
 * controller. Any other kind passes everything through untouched.
 */
package actions;

import java.util.function.Predicate;

import app.iconedit.IconSettingsFragment;
import com.android.customization.model.color.ColorSectionController;
import com.android.wallpaper.model.WallpaperSectionController;
import iconcolor.IconColorPresenter;
import iconshape.IconShapePresenter;
import iconstyle.IconStylePresenter;
import sections.WallpaperRecommendState;

/**
 * Kind 1: keeps every section of the icon settings page and hands the fragment the ones it applies
 * from (wallpaper, recommend state, icon presenters, colour options).
 */
public final class SectionFilter implements Predicate<Object> {
    public final IconSettingsFragment fragment;
    public final int kind;

    public SectionFilter(IconSettingsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public boolean test(Object controller) {
        // Any kind other than 1 skips the capture but still keeps the item.
        if (kind != 1) {
            return true;
        }
        // The checks run in this order and stop at the first match, so an object of two of these
        // types lands only in the first matching field. An item matching none is kept without
        // being stored, and a later item of the same type overwrites the earlier reference.
        if (controller instanceof WallpaperSectionController) {
            fragment.sectionController = (WallpaperSectionController) controller;
        } else if (controller instanceof WallpaperRecommendState) {
            fragment.wallpaperModel = (WallpaperRecommendState) controller;
        } else if (controller instanceof IconShapePresenter) {
            fragment.iconPresenter = (IconShapePresenter) controller;
        } else if (controller instanceof IconColorPresenter) {
            fragment.colorPresenter = (IconColorPresenter) controller;
        } else if (controller instanceof IconStylePresenter) {
            fragment.stylePresenter = (IconStylePresenter) controller;
        } else if (controller instanceof ColorSectionController) {
            fragment.colorOptions = (ColorSectionController) controller;
        }
        return true;
    }
}
