// Stand-in for androidx.databinding:databinding-runtime's ViewDataBinding (not served): the base of
// the hand-written *Binding classes, holding the root view.
package androidx.databinding;

import android.view.View;

public abstract class ViewDataBinding {
    private final View root;

    protected ViewDataBinding(View root) {
        this.root = root;
    }

    public View getRoot() {
        return root;
    }
}
