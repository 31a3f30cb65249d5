/*
 * A single-method callback for leaving a page, given that page's name.
 */
package navigation;

/** Told when the user goes back from a page, with the page's name. */
public interface OnBackListener {
    void back(String page);
}
