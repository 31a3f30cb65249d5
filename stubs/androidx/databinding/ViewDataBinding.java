package androidx.databinding;

import android.view.View;

/** Stands in for the data-binding runtime's ViewDataBinding (not served): holds the root view. */
public abstract class ViewDataBinding {
    private final View root;

    protected ViewDataBinding(View root) {
        this.root = root;
    }

    public View getRoot() {
        return root;
    }
}
