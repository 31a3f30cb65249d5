/*
 * Builds the icon colour row with two choices, none and themed, and keeps the user's pick in
 * selectedOption for the page to apply. The row starts at themed whenever the applied tint is
 * non-zero. While the owner lives, the row also shows the themed icon that was fetched.
 */
package iconcolor;

import android.content.Context;

import com.android.customization.model.decorator.IconDecOption;
import com.android.customization.model.stroke.IconStrokeOption;
import com.android.wallpaper.picker.SectionView;
import com.welrovan.os14.R;

import sections.OptionRow;
import sections.ViewModelStoreModel;

/** The icon colour section's choices: the colour and the stroke. */
public class IconColorPresenter implements ViewModelStoreModel {
    private static final String[] NAMES = {"none", "themed"};

    public IconDecOption selectedOption;
    public IconStrokeOption strokeOption;

    /** The themed icon fetched online (IconSettingsFragment), shown on the "themed" choice while owner lives. */
    private final sections.SystemSectionViewModel viewModel;
    private final androidx.lifecycle.LifecycleOwner owner;

    /** Starts at the applied colour. */
    public IconColorPresenter(Context context, sections.SystemSectionViewModel viewModel, androidx.lifecycle.LifecycleOwner owner) {
        this.viewModel = viewModel;
        this.owner = owner;
        // iconTint returns 0 only for "none", so any themed result, even the gray fallback,
        // selects themed.
        selectedOption = new IconDecOption(NAMES[IconColorHolder.getInstance(context).iconTint() != 0 ? 1 : 0]);
    }

    @Override
    public SectionView createView(Context context) {
        // The starting index comes from the current title, and each choice replaces
        // selectedOption.
        SectionView section = OptionRow.build(context, context.getString(R.string.icon_color_section), NAMES,
                java.util.Arrays.asList(NAMES).indexOf(selectedOption.title), i -> selectedOption = new IconDecOption(NAMES[i]));
        // The fetched themed icon: its name on the "themed" chip, its picture after it.
        android.view.ViewGroup row = (android.view.ViewGroup) ((android.view.ViewGroup) section.getChildAt(1)).getChildAt(0);
        // This relies on OptionRow's layout: the section's child 1 holds the chip row as its first
        // child, with one chip per name, so child 1 of the row is the themed chip.
        viewModel.themedIcon.observe(owner, icon -> {
            ((android.widget.TextView) row.getChildAt(1)).setText(icon.name);
            // The row has exactly one child per name until the picture is added, so the ImageView
            // is added only once however often the icon changes.
            if (row.getChildCount() == NAMES.length) {
                int size = context.getResources().getDimensionPixelSize(com.welrovan.os14.launcher.R.dimen.app_icon_size);
                row.addView(new android.widget.ImageView(context), new android.widget.LinearLayout.LayoutParams(size, size));
            }
            // The picture is always the child after the last chip, at index 2.
            com.lib.request.Request.loadImage(context, (android.widget.ImageView) row.getChildAt(NAMES.length), icon.name, icon.url, 8);
        });
        return section;
    }
}
