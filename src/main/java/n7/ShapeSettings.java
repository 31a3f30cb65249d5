package n7;

/**
 * Whether icon shapes are drawn.
 */
public final class ShapeSettings {
    public static boolean enabled = true;
}
