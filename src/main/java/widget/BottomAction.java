/*
 * Two bar actions, declared in display order.
 */
package widget;

/** The buttons of the wallpaper preview's bottom bar. */
public enum BottomAction {
    INFORMATION, APPLY
}
