/*
 * A plain Dialog built in code as a vertical column, with a message TextView above a row of
 * buttons. setMessage returns the dialog for chaining, and each addButton call appends one more
 * button to the right end of the row.
 */
package com.welrovan.os14.launcher.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The launcher's own dialog: a message over two buttons whose click listeners the caller gives. */
public class MaterialDialog extends Dialog {

    private final TextView mMessage;
    private final LinearLayout mButtons;

    public MaterialDialog(Context context) {
        super(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        // 24 dp converted to pixels, e.g. 72 px at density 3; the bottom edge gets half of that,
        // 36 px.
        int pad = (int) (24 * context.getResources().getDisplayMetrics().density);
        content.setPadding(pad, pad, pad, pad / 2);
        mMessage = new TextView(context);
        mButtons = new LinearLayout(context);
        content.addView(mMessage);
        content.addView(mButtons);
        setContentView(content);
    }

    public MaterialDialog setMessage(int text) {
        mMessage.setText(text);
        return this;
    }

    /** Adds a button; its listener decides whether the dialog closes. */
    public Button addButton(int text, View.OnClickListener listener) {
        Button button = new Button(getContext());
        button.setText(text);
        // This listener is the only click handling; nothing here dismisses the dialog.
        button.setOnClickListener(listener);
        mButtons.addView(button);
        return button;
    }
}
