/*
 * Thin static wrappers over reading Color components, accepting a pin request and setting a
 * Configuration's color mode field.
 */
package app.compat;

import android.content.pm.LauncherApps;
import android.content.res.Configuration;
import android.graphics.Color;

public abstract class SystemCompat {

    public static float red(Color color) {
        // Component indices follow the color's color model; in an RGB color space, 0, 1 and 2 are
        // red, green and blue.
        return color.getComponent(0);
    }

    public static float blue(Color color) {
        return color.getComponent(2);
    }

    public static float green(Color color) {
        return color.getComponent(1);
    }

    public static void accept(LauncherApps.PinItemRequest pinItemRequest) {
        pinItemRequest.accept();
    }

    public static void setColorMode(Configuration configuration, int colorMode) {
        configuration.colorMode = colorMode;
    }
}
