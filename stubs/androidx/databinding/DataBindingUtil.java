// Stand-in for androidx.databinding:databinding-runtime's DataBindingUtil (not served). It inflates
// the layout and builds its hand-written binding, which takes the root view: the class the root's
// tag names, or else the one named after the layout (clock_widget_ios_4x4 gives
// <package>.databinding.ClockWidgetIos4x4Binding).
package androidx.databinding;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class DataBindingUtil {
    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(layoutId, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The root's String tag is read here as the binding's class name; the library does not do
        // this and instead picks the binding by layout id through its generated mapper.
        String name = root.getTag() instanceof String ? (String) root.getTag() : null;
        if (name == null) {
            Resources res = inflater.getContext().getResources();
            StringBuilder derived = new StringBuilder(res.getResourcePackageName(layoutId)).append(".databinding.");
            for (String part : res.getResourceEntryName(layoutId).split("_")) {
                if (!part.isEmpty()) {
                    derived.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
                }
            }
            name = derived.append("Binding").toString();
        }
        try {
            return (T) Class.forName(name).getConstructor(View.class).newInstance(root);
        } catch (ReflectiveOperationException e) {
            // A layout with no binding class throws here, while the library's mapper returns null
            // for a layout it has no binding for.
            throw new IllegalArgumentException("no binding for layout " + layoutId, e);
        }
    }
}
