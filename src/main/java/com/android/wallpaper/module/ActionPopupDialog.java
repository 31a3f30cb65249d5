/*
 * Shows a popup with a title, a message and two buttons. Both buttons get the same ClickHandler,
 * and listener picks confirmListener or cancelListener from the tapped view's id.
 */
package com.android.wallpaper.module;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.welrovan.os14.launcher.R;

import app.clicklistener.ClickHandler;

/**
 * A title, a message and confirm/cancel buttons. A button runs its listener, then closes the
 * dialog (ClickHandler 7).
 */
public final class ActionPopupDialog extends Dialog {
    public TextView titleView;
    public TextView messageView;
    /**
     * Either button listener may be left null; listener checks before calling it.
     */
    public View.OnClickListener confirmListener;
    public View.OnClickListener cancelListener;
    /** Runs the tapped button's listener. */
    public final View.OnClickListener listener = view -> {
        // Any id other than popup_confirm counts as cancel. A null listener for the tapped button
        // means the tap runs nothing here.
        View.OnClickListener buttonListener = view.getId() == R.id.popup_confirm ? confirmListener : cancelListener;
        if (buttonListener != null) {
            buttonListener.onClick(view);
        }
    };

    public ActionPopupDialog(Activity activity) {
        super(activity);
        // The layout must be set before the findViewById calls below, or every lookup returns
        // null.
        setContentView(R.layout.action_popup_dialog);
        titleView = findViewById(R.id.popup_title);
        messageView = findViewById(R.id.popup_message);
        findViewById(R.id.popup_confirm).setOnClickListener(new ClickHandler(this, 7));
        findViewById(R.id.popup_cancel).setOnClickListener(new ClickHandler(this, 7));
    }
}
