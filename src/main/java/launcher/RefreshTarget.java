package launcher;

/** Holds the value ItemClickListener reads before launching a shortcut. */
public final class RefreshTarget {
    public static int x;
}
