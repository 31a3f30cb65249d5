/*
 * Maps each BottomAction to its view; the EnumMap keeps entries in enum order.
 */
package app.iconedit;

import android.view.View;

import java.util.EnumMap;
import java.util.Map;

import widget.BottomAction;

/** The wallpaper preview's bottom bar: one view per action. */
public class BottomActionBar {
    public final Map<BottomAction, View> actionViews = new EnumMap<>(BottomAction.class);
}
