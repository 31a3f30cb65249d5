/*
 * Reacts to a picked custom color by storing it and, when the option has a second foreground
 * color, deriving a contrasting one for it. It then makes the option the sole selection and hands
 * the redraw to a task posted 100 ms later with the new and previously selected holders.
 */
package com.android.customization.model.color;

import android.graphics.Color;
import android.os.Handler;

import androidx.core.graphics.ColorUtils;

public final class ColorSelectionListener implements ColorPickListener {
    public final ColorPickerPresenter owner;
    public final ColorCustomOption.ColorCustomInfo info;
    public final customization.CustomizationOption option;
    public final ResultCallback holder;

    public ColorSelectionListener(ColorPickerPresenter owner, ColorCustomOption.ColorCustomInfo info,
                                  customization.CustomizationOption option, ResultCallback holder) {
        this.owner = owner;
        this.info = info;
        this.option = option;
        this.holder = holder;
    }

    @Override
    public final void onColorSelected(int selectedColor) {
        this.info.setColors(new int[]{selectedColor});
        ColorCustomOption option = (ColorCustomOption) this.option;
        // Example: pure red (hue 0, saturation 1) drops to saturation 0.7, the hue moves to 10,
        // then the inversion gives 1 - 0.7 = 0.3, a pale red; saturation 0.5 becomes 0.8 and then
        // 0.2.
        if (option.getForegroundColors().size() > 1) {
            float[] hsv = new float[3];
            Color.colorToHSV(selectedColor, hsv);
            float target_s = hsv[1];
            if (target_s > 0.7f) {
                hsv[1] = target_s - 0.3f;
            } else {
                hsv[1] = target_s + 0.3f;
            }
            hsv[0] = (hsv[0] + 10.0f) % 360.0f;
            hsv[1] = 1.0f - hsv[1];
            int target_color = Color.HSVToColor(hsv);
            double contrast = ColorUtils.calculateContrast(target_color, selectedColor);
            // Below a 1.5:1 contrast the value is fixed at 0.7 and the hue moves 20 more degrees,
            // wrapping at 360.
            if (contrast < 1.5d) {
                hsv[2] = 0.7f;
                hsv[0] = (hsv[0] + 20.0f) % 360.0f;
                target_color = Color.HSVToColor(hsv);
            }
            option.getForegroundColors().get(1).setColors(new int[]{target_color});
        }
        ColorPickerPresenter state = this.owner;
        state.selectedOptions.clear();
        state.selectedOptions.add((ColorOption) this.option);
        ResultCallback current = holder;
        ResultCallback previous = state.selectedHolder;
        state.selectedHolder = current;
        // The no-argument Handler binds to the calling thread's looper, so this must run on a
        // looper thread.
        new Handler().postDelayed(new TaskRunnable(this, current, 0, previous), 100L);
    }
}
