/*
 * The two states of the wallpaper preview page: the plain preview or the editor.
 */
package preview;

/** What the wallpaper preview page shows: the plain preview or the editor. */
public enum PreviewMode {
    PREVIEW,
    EDIT
}
