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

    /** Starts at the applied colour. */
    public IconColorPresenter(Context context) {
        selectedOption = new IconDecOption(NAMES[IconColorHolder.getInstance(context).iconTint() != 0 ? 1 : 0]);
    }

    @Override
    public SectionView createView(Context context) {
        return OptionRow.build(context, context.getString(R.string.icon_color_section), NAMES,
                java.util.Arrays.asList(NAMES).indexOf(selectedOption.title), i -> selectedOption = new IconDecOption(NAMES[i]));
    }
}
