/*
 * Runs once a save is done. It hides the saving overlay, sets an OK result carrying the request
 * code, the path and frameState's file name, then finishes the activity; setResult has to come
 * before finish for the result to be delivered.
 */
package actions;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.widgetbox.lib.framewidget.FrameEditActivity;

/** Ends the frame editor after a save: the saved picture's folder and file name go back as the result. */
public class OnResultTask implements Runnable {
    private final int requestCode;
    private final FrameEditActivity activity;
    private final String path;

    /**
     * The path and request code are fixed here, but file_name is read from frameState only when
     * run executes, so it reflects the state at that moment.
     */
    public OnResultTask(int requestCode, FrameEditActivity activity, String path) {
        this.requestCode = requestCode;
        this.activity = activity;
        this.path = path;
    }

    @Override
    public void run() {
        activity.getBinding().savingLayout.setVisibility(View.GONE);
        activity.setResult(Activity.RESULT_OK, new Intent().putExtra("request_code", requestCode).putExtra("path", path)
                .putExtra("file_name", activity.frameState.fileName));
        activity.finish();
    }
}
