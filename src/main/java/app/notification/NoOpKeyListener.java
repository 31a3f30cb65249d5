/*
 * Ignores every key and returns false, so each key event goes on to the view's normal handling.
 */
package app.notification;

import android.view.KeyEvent;
import android.view.View;

public final class NoOpKeyListener implements View.OnKeyListener {
    @Override // android.view.View.OnKeyListener
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        return false;
    }
}
