package iconshape;

import com.android.customization.model.shape.IconShapeOption;

/** The icon shape section's choice. */
public class IconShapePresenter {
    public IconShapeOption selectedOption;
}
