package popup;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

/** A popup of actions; a tapped item runs listener and closes the popup. */
public class ActionPopupDialog extends Dialog {
    public View.OnClickListener listener;

    public ActionPopupDialog(Context context) {
        super(context);
    }
}
