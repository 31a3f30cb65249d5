package iconshape;

import android.content.Context;

import com.android.customization.model.shape.IconShapeOption;
import com.android.wallpaper.module.PrimeHelper;
import com.android.wallpaper.picker.SectionView;
import com.welrovan.os14.R;

import java.util.Arrays;

import b3.IconShape;
import sections.OptionRow;
import sections.ViewModelStoreModel;

/** The icon shape section: every shape by name; the page applies the choice. */
public class IconShapePresenter implements ViewModelStoreModel {
    public IconShapeOption selectedOption;

    public IconShapePresenter(Context context) {
        selectedOption = new IconShapeOption(PrimeHelper.getIconShapeName(PrimeHelper.getIconShape(context)));
    }

    @Override
    public SectionView createView(Context context) {
        String[] names = Arrays.stream(IconShape.values()).filter(shape -> shape != IconShape.DEFAULT)
                .map(PrimeHelper::getIconShapeName).toArray(String[]::new);
        return OptionRow.build(context, context.getString(R.string.icon_shape_section), names,
                Arrays.asList(names).indexOf(selectedOption.title), i -> selectedOption = new IconShapeOption(names[i]));
    }
}
