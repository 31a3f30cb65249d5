package androidx.core.graphics;

/** App helper (kept under its short name). */
public final class b_2 {
    private b_2() {
    }

    /** Appends the three parts and returns the whole. */
    public static String u(StringBuilder sb, String a, String b, String c) {
        return sb.append(a).append(b).append(c).toString();
    }
}
