package iconstyle;

import com.android.customization.model.iconback.IconBackOption;

/** The icon back style section's choice. */
public class IconStylePresenter {
    public IconBackOption selectedOption;
}
