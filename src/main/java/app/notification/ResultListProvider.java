/*
 * A click listener that takes a kind but does nothing on a tap, whatever the kind, so the view it
 * is set on consumes the tap.
 */
package app.notification;

import android.view.View;

/**
 * The music card's row listener (kind 0): a tap on the row stops there; the card's container and
 * its buttons carry their own listeners.
 */
public final class ResultListProvider implements View.OnClickListener {
    public final int kind;

    public ResultListProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
    }
}
