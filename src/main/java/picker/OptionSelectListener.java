/*
 * Callback given the option the user tapped in a picker.
 */
package picker;

import customization.CustomizationOption;

/**
 * Told when the user taps an option of a picker.
 */
public interface OptionSelectListener {
    void onOptionSelected(CustomizationOption option);
}
