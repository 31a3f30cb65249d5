package iconcolor;

import com.android.customization.model.decorator.IconDecOption;
import com.android.customization.model.stroke.IconStrokeOption;

/** The icon colour section's choices: the colour and the stroke. */
public class IconColorPresenter {
    public IconDecOption selectedOption;
    public IconStrokeOption strokeOption;
}
