/*
 * A single callback that hands over the RippleView whose ripple has finished.
 */
package callbacks;

import com.example.search.view.RippleView;

/** Told when a search RippleView's ripple has finished. */
public interface CompletionCallback {

    void onComplete(RippleView view);
}
