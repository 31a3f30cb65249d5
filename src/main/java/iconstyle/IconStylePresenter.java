package iconstyle;

import android.content.Context;

import com.android.customization.model.iconback.IconBackOption;
import com.android.wallpaper.picker.SectionView;
import com.welrovan.os14.R;

import sections.OptionRow;
import sections.ViewModelStoreModel;

/** The icon back style section's choice. */
public class IconStylePresenter implements ViewModelStoreModel {
    private static final String[] NAMES = {"none"};

    public IconBackOption selectedOption = new IconBackOption(NAMES[0]);

    @Override
    public SectionView createView(Context context) {
        return OptionRow.build(context, context.getString(R.string.icon_style_section), NAMES, 0,
                i -> selectedOption = new IconBackOption(NAMES[i]));
    }
}
