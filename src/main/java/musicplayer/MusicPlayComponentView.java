package musicplayer;

/** The control center's music player; level is how far (in percent) it is opened. */
public final class MusicPlayComponentView {
    public static int level;

    public static void setLevel(int percent) {
        level = percent;
    }
}
