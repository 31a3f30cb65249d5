package scroll;

/** Scroll state a SwitchBinding made for a View host keeps. */
public class ScrollHolder {
}
