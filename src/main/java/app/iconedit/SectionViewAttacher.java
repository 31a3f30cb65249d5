/*
 * Consumer that, for each controller, runs a new FolderOrWallpaperSectionTask of kind 1 with the
 * fragment, placeholder, root and content view fixed at construction.
 */
package app.iconedit;

import android.view.View;
import android.view.ViewGroup;

import com.welrovan.os14.launcher.FolderOrWallpaperSectionTask;

import java.util.function.Consumer;

import sections.ViewModelStoreModel;

/** Builds each controller's section view and adds it to the page. */
public final class SectionViewAttacher implements Consumer<ViewModelStoreModel> {
    public final IconSettingsFragment fragment;
    public final View placeholder;
    public final View root;
    public final ViewGroup content;

    public SectionViewAttacher(IconSettingsFragment fragment, View placeholder, View root, ViewGroup content) {
        this.fragment = fragment;
        this.placeholder = placeholder;
        this.root = root;
        this.content = content;
    }

    @Override
    public void accept(ViewModelStoreModel controller) {
        // run() is called directly, so the section is built on the calling thread before accept
        // returns.
        new FolderOrWallpaperSectionTask(fragment, placeholder, controller, root, content, 1).run();
    }
}
