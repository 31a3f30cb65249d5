/*
 * A ProgressDialog whose content is swapped for a caller-given layout resource once the dialog is
 * created.
 */
package themeutil;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;

/** A progress dialog that shows the given layout as its content. */
public class LoadingDialog extends ProgressDialog {
    private final int layoutRes;

    public LoadingDialog(Context context, int layoutRes) {
        super(context);
        this.layoutRes = layoutRes;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate so the given layout replaces the progress layout the parent
        // installs.
        setContentView(layoutRes);
    }
}
