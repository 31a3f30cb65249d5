/*
 * Builds the shape row and keeps the pick in selectedOption, which starts from the saved shape's
 * name. The edit sheet's sliders report back here through FloatValueListener, and each value is
 * written straight to the default preferences.
 */
package iconshape;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.fragment.app.FragmentActivity;

import com.android.customization.model.shape.IconShapeOption;
import com.android.wallpaper.module.PrimeHelper;
import com.android.wallpaper.picker.SectionView;
import com.welrovan.os14.R;

import java.util.Arrays;
import java.util.stream.Stream;

import app.iconedit.FloatValueListener;
import app.iconedit.IconSettingsFragment;
import sections.OptionRow;
import sections.ViewModelStoreModel;

/**
 * The icon shape section: every shape by name; the page applies the choice. "customize" opens
 * the icon edit sheet, whose radius, offset and alpha draw the icons of that shape.
 */
public class IconShapePresenter implements ViewModelStoreModel, FloatValueListener {
    public IconShapeOption selectedOption;
    private final SharedPreferences prefs;

    public IconShapePresenter(Context context) {
        selectedOption = new IconShapeOption(PrimeHelper.getIconShapeName(PrimeHelper.getIconShape(context)));
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    @Override
    public SectionView createView(Context context) {
        // Every shape except DEFAULT by name, then "customize" last: 52 shapes plus "customize"
        // make 53 names, with "customize" at index 52.
        String[] names = Stream.concat(Arrays.stream(IconShape.values()).filter(shape -> shape != IconShape.DEFAULT)
                .map(PrimeHelper::getIconShapeName), Stream.of("customize")).toArray(String[]::new);
        // indexOf gives -1 when the saved name is not in the list.
        return OptionRow.build(context, context.getString(R.string.icon_shape_section), names,
                Arrays.asList(names).indexOf(selectedOption.title), i -> {
                    selectedOption = new IconShapeOption(names[i]);
                    // "customize" also becomes selectedOption, and then the edit sheet opens with
                    // this presenter as its listener.
                    if (i == names.length - 1) {
                        IconSettingsFragment.showIconEditSheet(((FragmentActivity) context).getSupportFragmentManager(), 0, this);
                    }
                });
    }

    @Override
    public void onRadiusChanged(float value) {
        // Every slider change writes its own key at once; apply updates memory now and writes to
        // disk later.
        prefs.edit().putFloat("icon_edit_radius", value).apply();
    }

    @Override
    public void onOffsetChanged(float value) {
        prefs.edit().putFloat("icon_edit_offset", value).apply();
    }

    @Override
    public void onAlphaChanged(float value) {
        prefs.edit().putFloat("icon_edit_alpha", value).apply();
    }
}
