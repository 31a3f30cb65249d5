/*
 * Plain data holder with one public, mutable listener field.
 */
package uikit;

import android.view.View;

/** A settings row; its listener, if any, gets the row's clicks. */
public class ClickableItem {
    public View.OnClickListener onClickListener;
}
