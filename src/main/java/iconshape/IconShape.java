/*
 * Lists the icon shapes, each carrying an outline built from one corner ratio. Every outline is a
 * rounded square, so shapes that share a ratio draw the same path; e.g. all the SHAPE constants
 * use 0.3.
 */
package iconshape;

import android.graphics.Path;

/**
 * The icon shapes offered. Each is drawn as a rounded square whose corner radius is the given
 * share of the icon's size (0 square, 0.5 circle).
 */
public enum IconShape {
    SQUARE(0f),
    CIRCLE(0.5f),
    SQUIRCLE(0.35f),
    ROUND_SQUARE(0.2f),
    TEARDROP(0.3f),
    HEXAGON(0.25f),
    AMBER(0.3f),
    STAMP(0.1f),
    OCTAGON(0.2f),
    LEMON(0.4f),
    HIVE(0.25f),
    ROUND_PENTAGON(0.3f),
    ROUND_RECTANGLE(0.15f),
    HEART(0.4f),
    STAR(0.4f),
    SHAPE1(0.3f),
    SHAPE2(0.3f),
    SHAPE3(0.3f),
    SHAPE4(0.3f),
    SHAPE5(0.3f),
    SHAPE6(0.3f),
    SHAPE7(0.3f),
    SHAPE8(0.3f),
    SHAPE9(0.3f),
    SHAPE10(0.3f),
    SHAPE11(0.3f),
    SHAPE12(0.3f),
    SHAPE13(0.3f),
    SHAPE14(0.3f),
    SHAPE15(0.3f),
    SQUARE_SMALL_CORNER(0.08f),
    BUTTERFLY(0.3f),
    CLOUD(0.3f),
    FIRE(0.3f),
    FRIED_EGG(0.3f),
    MILK(0.3f),
    MANGO(0.3f),
    SUGAR(0.3f),
    TOAST(0.3f),
    FLOWER_1(0.4f),
    FLOWER_2(0.4f),
    FLOWER_3(0.4f),
    FLOWER_4(0.4f),
    FLOWER_5(0.4f),
    FLOWER_6(0.4f),
    FLOWER_7(0.4f),
    FLOWER_8(0.4f),
    FLOWER_9(0.4f),
    FLOWER_10(0.4f),
    FLOWER_11(0.4f),
    FLOWER_12(0.4f),
    IOS_ROUND_SQUARE(0.225f),
    DEFAULT(0.35f);

    public final Outline outline;

    IconShape(float cornerRatio) {
        // The outline is created once per constant, when the enum loads.
        this.outline = new Outline(cornerRatio);
    }

    /** The shape's outline on a 100 x 100 icon. */
    public static final class Outline {
        public final float cornerRatio;

        Outline(float cornerRatio) {
            this.cornerRatio = cornerRatio;
        }

        public Path getPath() {
            Path path = new Path();
            // The radius is the ratio times 100 on both axes; e.g. SQUIRCLE's 0.35 gives 35, and
            // CIRCLE's 0.5 gives 50, half the side, which closes into a circle. A new Path is
            // built on every call, so callers may change it.
            path.addRoundRect(0, 0, 100, 100, 100 * cornerRatio, 100 * cornerRatio, Path.Direction.CW);
            return path;
        }
    }
}
