package m4;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.welrovan.os14.launcher.R;

/**
 * A title, a message and confirm/cancel buttons. A button runs its listener, then closes the
 * dialog.
 */
public final class ActionPopupDialog extends Dialog implements View.OnClickListener {
    public TextView titleView;
    public TextView messageView;
    public View.OnClickListener confirmListener;
    public View.OnClickListener cancelListener;

    public ActionPopupDialog(Activity activity) {
        super(activity);
        setContentView(R.layout.action_popup_dialog);
        titleView = findViewById(R.id.popup_title);
        messageView = findViewById(R.id.popup_message);
        findViewById(R.id.popup_confirm).setOnClickListener(this);
        findViewById(R.id.popup_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        View.OnClickListener listener = view.getId() == R.id.popup_confirm ? confirmListener : cancelListener;
        if (listener != null) {
            listener.onClick(view);
        }
        dismiss();
    }
}
