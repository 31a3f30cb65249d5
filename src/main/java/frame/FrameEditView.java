/*
 * Walks a view tree depth-first, in child order, adding each AddImageView it meets to the given
 * list.
 */
package frame;

import android.view.View;
import android.view.ViewGroup;

import com.widgetbox.lib.framewidget.AddImageView;

import java.util.ArrayList;

public final class FrameEditView {
    private FrameEditView() {
    }

    /** Adds every AddImageView in the view's tree to the list. */
    public static void collectImageViews(ArrayList<AddImageView> list, View view) {
        // An AddImageView is added without searching its own children. The list is not cleared
        // first, so calling this twice on one tree adds each view twice.
        if (view instanceof AddImageView) {
            list.add((AddImageView) view);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectImageViews(list, group.getChildAt(i));
            }
        }
    }
}
