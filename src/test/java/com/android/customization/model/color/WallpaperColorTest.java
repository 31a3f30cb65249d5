/*
 * Checks NormalColorFilter: it accepts a custom option only when its colour info is of type
 * color_normal. It rejects a color_custom entry, an option with an empty info list, and a
 * SpecialColorOption.
 */
package com.android.customization.model.color;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WallpaperColorTest {

    @Test
    public void onlyNormalCustomOptionsPassTheFilter() {
        // Type color_normal with a colour array: accepted.
        ColorCustomOption normal = new ColorCustomOption(Collections.emptyMap(), 0, "S",
                Arrays.asList(new ColorCustomOption.ColorCustomInfo("color_normal", new int[]{Color.RED})));
        // Type color_custom with a null array: rejected.
        ColorCustomOption custom = new ColorCustomOption(Collections.emptyMap(), 1, "S",
                Arrays.asList(new ColorCustomOption.ColorCustomInfo("color_custom", null)));
        // No colour info at all: rejected.
        ColorCustomOption empty = new ColorCustomOption(Collections.emptyMap(), 2, "S", new ArrayList<>());

        assertTrue(NormalColorFilter.INSTANCE.invoke(normal));
        assertFalse(NormalColorFilter.INSTANCE.invoke(custom));
        assertFalse(NormalColorFilter.INSTANCE.invoke(empty));
        // A special option is rejected by the same filter.
        assertFalse(NormalColorFilter.INSTANCE.invoke(new SpecialColorOption(3)));
    }
}
