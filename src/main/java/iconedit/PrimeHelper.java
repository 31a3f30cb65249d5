/*
 * Hides every bottom action bar view on touch down and shows them again on up or cancel.
 */
package iconedit;

import android.view.MotionEvent;
import android.view.View;

import app.iconedit.WallpaperPickerFragment;

/** While the wallpaper is touched (panned) the bottom bar hides, and comes back on release. */
public class PrimeHelper implements View.OnTouchListener {
    public final WallpaperPickerFragment fragment;

    public PrimeHelper(WallpaperPickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getActionMasked();
        // Moves are ignored; cancel is handled too, so the bar comes back when a gesture is taken
        // away.
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            int visibility = action == MotionEvent.ACTION_DOWN ? View.INVISIBLE : View.VISIBLE;
            for (View view : fragment.bottomActionBar.actionViews.values()) {
                view.setVisibility(visibility);
            }
        }
        // Returning false leaves the event unconsumed, so the wallpaper view still gets the drag.
        return false;
    }
}
