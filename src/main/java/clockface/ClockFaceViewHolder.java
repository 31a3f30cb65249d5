/*
 * A RecyclerView row for one clock face that keeps references to the hosting activity wrapper and
 * the shared options controller. option is the face currently bound and starts as null.
 */
package clockface;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/** One clock face in the picker's list. */
public class ClockFaceViewHolder extends RecyclerView.ViewHolder {
    public final ClockFaceHost clockFaceHost;
    public final OptionsController optionsController;
    public ClockFaceOption option;

    public ClockFaceViewHolder(View itemView, ClockFaceHost host, OptionsController controller) {
        super(itemView);
        clockFaceHost = host;
        optionsController = controller;
    }

    /**
     * Taken from the row view, so it is whatever context inflated that view.
     */
    public Context getContext() {
        return itemView.getContext();
    }

    public static class ClockFaceHost {
        public final Activity activity;

        public ClockFaceHost(Activity activity) {
            this.activity = activity;
        }
    }

    public static class ClockFaceOption {
        public final String name;

        public ClockFaceOption(String name) {
            this.name = name;
        }
    }

    /** The faces offered, those chosen, and the list that shows them. */
    public static class OptionsController {
        /**
         * Both lists start empty and, being final, are only changed in place, never replaced.
         */
        public final List<ClockFaceOption> options = new ArrayList<>();
        public final List<ClockFaceOption> selectedOptions = new ArrayList<>();
        /**
         * Null until a caller assigns the adapter of the list.
         */
        public RecyclerView.Adapter<?> adapter;
    }
}
