/*
 * Callback interface that receives the RippleView involved when onComplete is called.
 */
package app.theme.ui;

import com.welrovan.theme.store.RippleView;

public interface RippleCompleteListener {
    void onComplete(RippleView rv);
}
