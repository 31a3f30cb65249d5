/*
 * Creates one Button per BottomAction at construction and maps each action to its button, so
 * callers can find it.
 */
package widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import java.util.EnumMap;
import java.util.Map;

/** A preview's bottom bar: one button per action. */
public class BottomActionBar extends LinearLayout {
    public final Map<BottomAction, View> actionViews = new EnumMap<>(BottomAction.class);

    public BottomActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // values() runs in declaration order, so the INFORMATION button comes first.
        for (BottomAction action : BottomAction.values()) {
            Button button = new Button(context);
            // Every action other than APPLY is labelled Info.
            button.setText(action == BottomAction.APPLY ? "Apply" : "Info");
            actionViews.put(action, button);
            addView(button);
        }
    }
}
