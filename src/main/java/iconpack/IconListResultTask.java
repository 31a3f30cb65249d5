/*
 * Delivers the loaded icon pack rows to the select activity's adapter and redraws the list.
 */
package iconpack;

import android.widget.Toast;

import com.welrovan.editlib.ChangeIconSelectActivity;

import java.util.ArrayList;

/** Shows the icon pack's rows once they are loaded, or says the pack could not be read. */
public class IconListResultTask implements Runnable {
    private final ChangeIconSelectActivity activity;
    private final ArrayList<Object> rows;
    private final boolean success;

    public IconListResultTask(ChangeIconSelectActivity activity, ArrayList<Object> rows, boolean success) {
        this.activity = activity;
        this.rows = rows;
        this.success = success;
    }

    /**
     * It shows a toast and changes the adapter, so it must run on the main thread.
     */
    @Override
    public void run() {
        // A failed read still replaces the rows with the given list, after the toast.
        if (!success) {
            Toast.makeText(activity, "Could not read the icon pack", Toast.LENGTH_SHORT).show();
        }
        activity.adapter.rows.clear();
        activity.adapter.rows.addAll(rows);
        activity.adapter.notifyDataSetChanged();
    }
}
