/*
 * Does nothing on click; holders set it so that row taps are consumed without effect.
 */
package app.notification;

import android.view.View;

public final class EmptyClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
    }
}
